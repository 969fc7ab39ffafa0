/*
 * Shows a centered list of FunctionItem options and closes, returning whichever one is tapped; it
 * has no cancel button of its own.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.utils.OnItemClickProxy;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.FunctionAdapter;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;

import java.util.List;

/**
 * @Title: CommonOptionDialog.java
 * @Description: 普通的option选择器
 */
public class CommonOptionDialog extends BaseDialog {
    private ListView list_option;
    private FunctionAdapter functionAdapter;

    /**
     * The caller's options, loaded into a new FunctionAdapter each time initView runs.
     */
    private List<FunctionItem> optionList;

    /**
     * 创建一个普通的option选择器
     *
     * @param context
     * @param optionList
     */
    public CommonOptionDialog(Context context, List<FunctionItem> optionList) {
        super(context, R.layout.common_option_layout, R.style.unification_uilibrary_module_dialog_bottom_in, Gravity.CENTER, true, true);
        this.optionList = optionList;
    }

    @Override
    public void initView(View mainView) {
        list_option = (ListView) mainView.findViewById(R.id.list_option);
        functionAdapter = new FunctionAdapter(mContext);
        list_option.setAdapter(functionAdapter);
        setData();
        setListener();
    }

    private void setData() {
        // Cleared first so repeated loads don't duplicate entries.
        functionAdapter.clear();
        functionAdapter.addData(optionList);
    }

    private void setListener() {
        list_option.setOnItemClickListener(new OnItemClickProxy(1000, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the bottom variant there is no null check, so whatever the adapter
                // returns, null included, is handed back.
                FunctionItem item = (FunctionItem) (parent.getAdapter().getItem(position));

                tipCloseAndReturn(item);
            }
        }, null));
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 60 % of the screen width, e.g. 1080 px gives 648.
        attributes.width = (int) (DisplayUtil.widthPixels * 0.6);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return attributes;
    }


}
