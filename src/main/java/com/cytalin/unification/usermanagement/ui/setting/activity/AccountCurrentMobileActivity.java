/*
 * Shows the user's current mobile number and opens a current-password check dialog from the update
 * button. The activity registers with EventBus in onCreate and unregisters in onDestroy. While it
 * is alive, a finish_activity event posted anywhere closes it.
 */
package com.cytalin.unification.usermanagement.ui.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.unification.usermanagement.R;
import com.cytalin.unification.usermanagement.app.UnificationUserManagementApp;
import com.cytalin.unification.usermanagement.ui.setting.dialog.CheckCurrentPwdDailog;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

/**
 * 更换手机号码  输入当前密码 弹框
 *
 */
public class AccountCurrentMobileActivity extends CommonActivity {

    private NewTitleLeftView newtitle_cur_mobile;
    private TextView tv_update_mobile;
    private ImageView iv_mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.account_current_mobile_layout);
        super.onCreate(savedInstanceState);
        initView();
        setListener();
        // Registration comes after the views and listeners are set up. It must stay paired with
        // the unregister in onDestroy, or EventBus keeps a reference to the finished activity and
        // keeps delivering events to it.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        setLightStatusBar(R.id.view_actionbar_status);
        setActionBarTitle("更换手机号", R.id.title);
        // The illustration is picked by app key: the QHXYL key gets the second drawable, and every
        // other key gets the first.
        if ("QHXYL".equals(UnificationUserManagementApp.getAppImp().getCurrentAppKey())) {
            iv_mobile.setImageResource(R.drawable.account_cur_mobile2);
        } else {
            iv_mobile.setImageResource(R.drawable.account_cur_mobile1);
        }
        // The mobile number comes from the user field inherited from the base class and is passed
        // as both arguments.
        newtitle_cur_mobile.setSelectType(user.getUserMobile(), user.getUserMobile());
    }

    /**
     * 设置监听
     */
    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null));
        tv_update_mobile.setSelected(true);
        tv_update_mobile.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each click. This activity does nothing further after
                // showing it.
                CheckCurrentPwdDailog dailog = new CheckCurrentPwdDailog(AccountCurrentMobileActivity.this);
                dailog.tipShow();
            }
        }, null));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread, so finish() runs on the UI
     * thread. Every other event type is ignored.
     */
    public void onEventMainThread(EventBusObject eventObject) {

        if ("finish_activity".equals(eventObject.getType())) {
            finish();
        }
    }

}
