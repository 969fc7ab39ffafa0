/*
 * Binds FunctionItem rows, drawn as a title with the item's icon on its left, into recycled row
 * views; the list and inflater come from MyBaseAdapter.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationmanagement.library.R;

/** Rows of FunctionItem: icon left of the title. */
public class FunctionAdapter extends MyBaseAdapter<FunctionItem> {
    public FunctionAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and only its text and icon are rebound below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.unification_uilibrary_module_function_item, parent, false);
        }
        FunctionItem item = list.get(position);
        TextView tv = convertView.findViewById(R.id.tv_function_title);
        tv.setText(item.getTitle());
        // Any icon id that is not positive becomes 0, which removes the left drawable so the row
        // shows the title alone.
        tv.setCompoundDrawablesWithIntrinsicBounds(item.getIcon() > 0 ? item.getIcon() : 0, 0, 0, 0);
        return convertView;
    }
}
