/*
 * Shows a title and a single-column list, and a tap returns that row's item through
 * tipCloseAndReturn to the TipCallBack. The subclass must set adapter before tipShow, because
 * initView binds it to the list. The list exists only after initView, so setSelectItem has effect
 * only once the dialog has been shown.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationmanagement.library.R;

/**
 * A dialog with a title and one list column; a tapped row closes it and is returned through the
 * TipCallBack. The layout holds a TextView tv_title and a ListView lv_one_column.
 */
public abstract class OneColumnSelectDialog<T> extends BaseDialog {
    private final String title;
    protected MyBaseAdapter<T> adapter;
    private ListView listView;

    public OneColumnSelectDialog(Context context, int layoutId, String title, int gravity) {
        // Unlike the hint dialogs, this one can be closed by the back key or a tap outside, which
        // sends nothing to the TipCallBack.
        super(context, layoutId, R.style.unification_uilibrary_module_gray_bg_style, gravity, true, true);
        this.title = title;
    }

    @Override
    public void initView(View view) {
        TextView tv_title = view.findViewById(R.id.tv_title);
        // The title view is optional in the layout, but lv_one_column must exist or the lines
        // below fail.
        if (tv_title != null) {
            tv_title.setText(title);
        }
        listView = view.findViewById(R.id.lv_one_column);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The adapter field is read now, so an adapter assigned after tipShow is not seen by the
        // list.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                tipCloseAndReturn(adapter.getItem(position));
            }
        });
    }

    public void setSelectItem(int index) {
        // Before the dialog has been shown the list is null and the call is silently ignored.
        // Single choice mode makes the new check replace any earlier one.
        if (listView != null) {
            listView.setItemChecked(index, true);
        }
    }
}
