/*
 * Serves as the base screen for the app's activities. onCreate reads the login token and identity
 * extras, stores the identity per user in ShareInfo, binds views and styles the status and action
 * bars. It then loads the current user from the database and applies the saved font scale. A
 * UserViewModel observer reloads the user, saves the token and calls the onUserChange hook.
 * bindViewsInit registers a local receiver that shows or closes a call notification pop-up and
 * stops sounds and timers. onDestroy unregisters it. Subclasses call setContentView before
 * super.onCreate.
 */
package com.cytalin.commonunification.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.dialog.CallNotificaionVoicePopView;
import com.cytalin.commonunification.utils.TimerUtil;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseActivity;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import com.cytalin.unificationmanagement.library.customview.SystemUtil;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

public class CommonActivity extends BaseActivity {
    protected DbUser user;
    private String currentActivityIdentityId;
    protected String loginTokenInfo;
    /**
     * Dispatches on the intent action; bindViewsInit decides which actions reach it. The final
     * branch handles any other action by stopping the timer and hanging up.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if ("show_notification_voice_video".equals(intent.getAction())) {
                ImChatMessageEntity vo = (ImChatMessageEntity) intent.getSerializableExtra("message");
                // Closes any pop-up already showing before a new one is created, so this field
                // refers to at most one.
                if (popView != null) {
                    popView.closeNotification();
                    popView = null;
                }
                popView = new CallNotificaionVoicePopView(CommonActivity.this, vo);
                popView.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
            } else if ("close_notification_voice_video".equals(intent.getAction())) {
                if (popView != null) {
                    // Clears the stored call_status before closing. The hang-up, sound stop and
                    // timer stop run even when no pop-up is showing.
                    ExtraDataUtil.getInstance().put("call_status", "");
                    popView.closeNotification();
                    popView = null;
                }
                UserInfoUtils.hangUp(CommonActivity.this);
                UserInfoUtils.stopSound();
                TimerUtil.stopTask();
            } else if ("receiver_line_busy_voice_video".equals(intent.getAction())) {
                ToastUtil.showToast(CommonActivity.this, "对方占线");
                UserInfoUtils.stopSound();
                TimerUtil.stopTask();
            } else if ("receiver_is_the_line_is_answer".equals(intent.getAction())) {
                UserInfoUtils.stopSound();
                TimerUtil.stopTask();
            } else {
                TimerUtil.stopTask();
                UserInfoUtils.hangUp(CommonActivity.this);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.paintE(true,"CommonActivity       savedInstanceState=======" + savedInstanceState, this);
        // A non-null state means the activity is being recreated. Instead of restoring, the app
        // restarts from InitActivity in a fresh task and this screen finishes. Subclass code after
        // super.onCreate still runs in this case, so the set-up below runs as well.
        if (savedInstanceState != null) {
            Intent intent = StartActivityTools.getActivityIntent(CommonActivity.this, "InitActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        // Either value is null when the launcher did not supply it.
        loginTokenInfo = getIntent().getStringExtra("loginTokenInfo");
        currentActivityIdentityId = getIntent().getStringExtra("currentActivityIdentityId");
        // The key includes the user id, for example "current_activity_identity_42", so each user
        // keeps a separate entry. A null identity is written as given.
        ShareInfo.newInstance(this).put("current_activity_identity_" + CommonApplication.getAppImp().getUserId(), currentActivityIdentityId);
        // Binds over the whole decor view, which is why subclasses set their layout before calling
        // super.onCreate.
        ViewBindUtil.bindViews(this, getWindow().getDecorView());
        setLightStatusBar(this, true);
        setActionbarHeight(-1);
        setActionBarBackground(R.id.linear_actionbar, R.color.white, -1);
        // Loaded synchronously from the database. The result is whatever getUser returns for an id
        // that has no row.
        user = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
        // Observed with this activity as lifecycle owner, so LiveData stops delivering after
        // destroy.
        UserViewModel.getInstance().getUserLiveData().observe(this, new Observer<DbUser>() {

            @Override
            public void onChanged(DbUser user) {
                // The field is reloaded from the database, while the parameter named user, which
                // hides the field, supplies the token below. The saved token therefore comes from
                // the emitted object, not from the reloaded row.
                CommonActivity.this.user = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("token", user.getToken());
                // Called after both the field and the token are updated, so subclasses see the new
                // user.
                onUserChange();
            }

        });
        this.changeFontScale();
        bindViewsInit();
    }


    /**
     * Protected so subclasses can change the action set. An override that skips super leaves the
     * receiver unregistered.
     */
    protected void bindViewsInit() {
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("show_notification_voice_video");
        localIntentFilter.addAction("close_notification_voice_video");
        localIntentFilter.addAction("receiver_line_busy_voice_video");
        LocalBroadcastManager.getInstance(CommonActivity.this).registerReceiver(broadcastReceiver, localIntentFilter);
    }

    /**
     * 设置字体
     */
    private void changeFontScale() {
        ShareInfo share = ShareInfo.newInstance(this);
        String progress = share.getString("progress");

        float scale = 1;
        // A blank or missing setting counts as "1", the normal size.
        if (StringUtils.isBlank(progress)) {
            progress = "1";
        }

        // Maps "0" to 0.85, "1" to 1, "2" to 1.15 and "3" to 1.3. Any other text keeps the initial
        // 1.
        if (progress.equals("1")) {
            scale = 1;
        } else if (progress.equals("0")) {
            scale = 0.85f;
        } else if (progress.equals("2")) {
            scale = 1.15f;
        } else if (progress.equals("3")) {
            scale = 1.3f;
        }

        Configuration configuration = this.getResources().getConfiguration();
        configuration.fontScale = scale;
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Text is sized by scaledDensity. For example, density 3.0 with setting "2" gives 1.15 ×
        // 3.0 = 3.45.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        // Applies the scale to this activity's resources. Views inflated earlier keep their old
        // text size.
        this.getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Writes the identity again on resume, so after returning from another screen the stored
        // value is this activity's.
        ShareInfo.newInstance(this).put("current_activity_identity_" + CommonApplication.getAppImp().getUserId(), currentActivityIdentityId);
    }

    /**
     * Empty hook that runs on the main thread after each user update.
     */
    protected void onUserChange() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the ExtraDataUtil entries stored under this class's simple name.
        ExtraDataUtil.getInstance().removeAll(getClass().getSimpleName());
        LocalBroadcastManager.getInstance(CommonActivity.this).unregisterReceiver(broadcastReceiver);
    }

    /**
     * 顶部状态栏图片隐藏为白色
     *
     * @param activity
     */
    public void setLightStatusBar(Activity activity, boolean isLight) {
        SystemUtil.setLightStatusBar(activity, isLight);
    }

    /**
     * The view must sit inside a LinearLayout, because its layout params are cast to
     * LinearLayout.LayoutParams. A missing view is skipped.
     */
    public void setLightStatusBar(int ResId) {
        LinearLayout view = ((LinearLayout) this.findViewById(ResId));
        if (view != null) {
            LayoutParams linearParams =
                    (LayoutParams) view.getLayoutParams();// 取控件当前的布局参数
            // Adds 20 px to the status bar height; for example, 72 becomes 92.
            linearParams.height = DisplayUtil.getStatusHeight(this) + 20;
            view.setLayoutParams(linearParams);
        }
    }

    /**
     * Holds the current call pop-up, or null when none is shown.
     */
    private CallNotificaionVoicePopView popView;
}
