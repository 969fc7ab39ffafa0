/*
 * Tells the current user that a request to join an organisation was approved and offers to switch
 * to it. The constructor reads the current user from the local user store. initView then fills the
 * hint from applyInfo and picks the buttons based on whether that user is in the personal centre.
 * Pressing switch changes the user identity through UserInfoUtils. When that returns a user, it is
 * published to UserViewModel and EventBus events are posted; the dialog closes afterwards either
 * way.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * @Title: ApplyJoinCompanyStatusHintDialog.java
 */
public class ApplyJoinCompanyStatusHintDialog extends BaseDialog {
    private ShapeLinearLayout scardview_switch;
    private LinearLayout linear_cancel;
    private TextView tv_join, tv_cancel, tv_join_hint;
    /**
     * Approval details from the caller; only "path" (shown in the hint) and "identityId" (the
     * identity to switch to) are read.
     */
    private Map<String, String> applyInfo;

    /**
     * Loaded once in the constructor and dereferenced in initView, so the store must hold a user
     * for the current user id.
     */
    private DbUser user;//当前用户

    public ApplyJoinCompanyStatusHintDialog(Context context, Map<String, String> applyInfo) {
        super(context, R.layout.apply_join_company_hint_layout, R.style.unification_uilibrary_module_gray_bg_style_no_animation, Gravity.CENTER, false, false);
        this.applyInfo = applyInfo;

        //初始化当前用户
        user = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
    }

    @Override
    public void initView(View mainView) {
        ViewBindUtil.bindViews(this, mainView);

        // If "path" is absent, Map.get gives null and string concatenation prints the word null
        // inside the hint.
        tv_join_hint.setText("你已申请加入的" + applyInfo.get("path") + ",已通过审核，可以切换到新机构,体验功能。你也可以“点击首页-页面上方机构名称”中进行切换。");

        // A personal-centre user is offered only the join action, with both cancel controls
        // hidden; any other user keeps cancel and sees a switch label.
        if (user.isPersonalCenter()) {
            tv_cancel.setVisibility(View.GONE);
            tv_join.setText("立即加入");
            linear_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
            tv_join.setText("立即切换");
            linear_cancel.setVisibility(View.VISIBLE);
        }

        setListener();
    }

    private void setListener() {
        linear_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        }, null));

        tv_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        }, null));

        scardview_switch.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home hands the approved identity over under "identityId"; it becomes the current one.
                UserInfoUtils.switchUserIdentity(applyInfo.get("identityId"), new UserInfoUtils.UserInfoUtilsListener() {
                    @Override
                    public void infoUtilsListener(Object t) {
                        if (t != null) {//说明保存成功
                            // postValue may be called from any thread; observers receive the new
                            // user on the main thread.
                            UserViewModel.getInstance().getUserLiveData().postValue((DbUser) t);

                            // Each event carries only string keys, and the second adds
                            // "init_tab_index"; a subscriber has to compare against these exact
                            // strings.
                            EventBus.getDefault().post(new EventBusObject("notification_update_company_list_after_switch_identity"));//刷新机构列表
                            EventBus.getDefault().post(new EventBusObject("refresh_validate_token", "init_tab_index"));
                            EventBus.getDefault().post(new EventBusObject("finish_regist_next_ui_activity_when_success"));
                        }

                        // Runs whether or not the switch succeeded, so the dialog always closes
                        // once the request answers, returning an empty string.
                        tipCloseAndReturn("");
                    }
                });
            }
        }, null));
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 85 % of the screen width, e.g. 1080 px gives 918.
        attributes.width = (int) (DisplayUtil.widthPixels * 0.85);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

        return attributes;
    }

}
