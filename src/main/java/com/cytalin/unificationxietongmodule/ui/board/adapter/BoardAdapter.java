/*
 * Shows a list of BoardEntity items as rows inflated from board_item, each row showing the board's
 * name; items come from the base adapter's own list through getItem.
 */
package com.cytalin.unificationxietongmodule.ui.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationapilibrary.board.entity.BoardEntity;
import com.cytalin.unificationxietongmodule.R;

/** The boards of a desk or of the list view: one row each, by name. */
public class BoardAdapter extends MyBaseAdapter<BoardEntity> {

    public BoardAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; a recycled row keeps its layout
        // and only gets the new name.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.board_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_board_name)).setText(getItem(position).getBoardName());
        return convertView;
    }
}
