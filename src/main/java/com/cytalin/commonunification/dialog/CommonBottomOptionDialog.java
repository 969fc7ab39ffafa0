/*
 * Shows a list of FunctionItem options at the bottom of the screen, with a cancel button below it.
 * initView creates the adapter and loads the caller's list into it. Tapping an option closes the
 * dialog and returns that item, while cancel closes it without a value.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.adapter.CommonBottomOptionListAdapter;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.OnItemClickProxy;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;

import java.util.List;

/**
 * @Title: CommonBottomOptionDialog.java
 * @Description: 底部弹出的option选择器
 */
public class CommonBottomOptionDialog extends BaseDialog {
    private ListView listview_option;
    private CommonBottomOptionListAdapter functionAdapter;

    /**
     * The caller's options, shown in the order given.
     */
    private List<FunctionItem> optionList;
    private TextView tv_cancel;

    /**
     * Read from the local user store for the current user id in the constructor.
     */
    private DbUser user;

    /**
     * 创建一个底部弹出的option选择器
     *
     * @param context
     * @param optionList
     */
    public CommonBottomOptionDialog(Context context, List<FunctionItem> optionList) {
        super(context, R.layout.common_bottom_option_list_layout, R.style.unification_uilibrary_module_gray_bg_style, Gravity.BOTTOM, false, true);
        this.optionList = optionList;

        //初始化当前用户
        user = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
    }


    private void setData() {
        // Clearing first means the adapter holds exactly optionList even if initView runs again.
        functionAdapter.clear();
        functionAdapter.addData(optionList);
    }

    @Override
    public void initView(View mainView) {
        tv_cancel = (TextView) mainView.findViewById(R.id.tv_cancel);


        listview_option = (ListView) mainView.findViewById(R.id.listview_option);
        // The adapter must exist and be attached before setData, which writes into it.
        functionAdapter = new CommonBottomOptionListAdapter(mContext);
        listview_option.setAdapter(functionAdapter);

        setData();
        setListener();
    }

    private void setListener() {
        tv_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        }, null));


        listview_option.setOnItemClickListener(new OnItemClickProxy(1000, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the list's own adapter, so position maps straight onto
                // optionList order.
                FunctionItem item = (FunctionItem) (parent.getAdapter().getItem(position));
                // A null item is ignored and the dialog stays open.
                if (item != null) {
                    tipCloseAndReturn(item);
                }
            }
        }, null));
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 95 % of the screen width, e.g. 1080 px gives 1026; with bottom gravity it sits along the
        // lower edge.
        attributes.width = (int) (DisplayUtil.widthPixels * 0.95);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return attributes;
    }

}
