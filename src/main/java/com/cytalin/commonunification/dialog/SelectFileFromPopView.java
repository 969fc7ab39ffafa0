/*
 * Pops up a full-width list of two fixed sources, the app's download folder (key "app", labeled
 * with the application name) and phone storage (key "storage"), shown through a FunctionAdapter. A
 * tap closes the pop-up and returns that FunctionItem.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.FunctionAdapter;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down of FilePickActivity: where to pick files from, the app's download folder ("app") or
 * the whole phone storage ("storage"). The chosen FunctionItem goes back to the caller.
 */
public class SelectFileFromPopView extends BasePopWindow {
    private ListView listview_file_from;
    private FunctionItem select;

    public SelectFileFromPopView(Context context, FunctionItem select) {
        super(context, R.layout.select_file_from_pop_layout);
        this.select = select;
    }

    @Override
    public void initView(View view) {
        listview_file_from = view.findViewById(R.id.listview_file_from);
        FunctionAdapter adapter = new FunctionAdapter(mContext);
        listview_file_from.setAdapter(adapter);
        List<FunctionItem> options = new ArrayList<>();
        // Labels are built each time the view is made; the first joins the application name with
        // the Chinese for "downloaded files", the second reads "phone storage".
        options.add(new FunctionItem(-1, CommonApplication.getAppImp().getApplicationName() + "下载的文件", "app"));
        options.add(new FunctionItem(-1, "手机存储", "storage"));
        adapter.addData(options);
        listview_file_from.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item back through the list's adapter, so the returned object is the
                // FunctionItem at that row.
                closeAndReturn(parent.getAdapter().getItem(position));
            }
        });
    }

    @Override
    public void setLayoutParam() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // A transparent background leaves only the list visible; with outside touches and focus
        // enabled, a tap outside dismisses the pop-up.
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.unification_resource_module_TRANSPARENT));
    }
}
