/*
 * Lets the user choose a font size on a seek bar, previewing it on two sample texts beside their
 * avatar. The choice is saved only when the done tab is tapped. initFontScale restores the saved
 * progress from ShareInfo under the key progress, and the seek bar listener resizes the samples
 * live through getRawTextSize. Saving stores the progress as a string. After the user confirms the
 * restart dialog, the screen posts a finish event for the home screen, reopens the configured
 * current app and closes itself.
 */
package com.cytalin.unification.usermanagement.ui.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.HintDialog;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.utils.PropertiesUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unification.usermanagement.R;
import com.cytalin.unification.usermanagement.app.UnificationUserManagementApp;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.RaeSeekBar;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.event.EventBusObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 字体大小
 *
 */
public class ChangeFontSizeActivity extends CommonActivity {

    private ActionBarView actionbar;
    private RaeSeekBar seek_font_size;
    private TextView tv_font_size_demo, tv_font_size_demo1;
    private RoundImageView iv_user_avator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.change_font_size_layout);
        super.onCreate(savedInstanceState);
        actionbar.setLightStatusBar();
        initView();
        setListener();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        setActionBarTitle("字体大小", R.id.title);
        initFontScale();
        // The right-hand tab, titled 完成, carries the id setting, which the listener matches to
        // save. The back id is matched to close without saving.
        List<CustomTabEntity> tabList = new ArrayList<>();
        CustomTabEntity customTabEntity = new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "完成";
            }
        };
        customTabEntity.setTabId("setting");
        tabList.add(customTabEntity);
        actionbar.setActionBarRightData(true, tabList);

        ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(user.getUserAvator()), iv_user_avator);
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View view, CustomTabEntity customTabEntity) {
                if ("back".equals(customTabEntity.getTabId())) {
                    finish();
                }
                if ("setting".equals(customTabEntity.getTabId())) {
                    // Progress is stored as a decimal string, which is the form initFontScale
                    // parses back.
                    ShareInfo.newInstance(ChangeFontSizeActivity.this).put("progress", "" + seek_font_size.getProgress());
                    HintDialog dialog = new HintDialog(ChangeFontSizeActivity.this, "重启应用后生效", true);
                    dialog.tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object tipData) {
                            // The new size takes effect only after a restart. The event asks the
                            // home screen to finish, the app id read from the config file is
                            // reopened, and this activity finishes last.
                            EventBus.getDefault().post(new EventBusObject("finish_activity_logout", "homeFinish", "HomeActivity"));
                            String appId = PropertiesUtil.readData(context, "appCurrentAppId", BaseApplication.config_file_path);
                            UnificationUserManagementApp.getAppImp().openApp(appId);
                            finish();
                        }
                    });
                }
            }
        });
        seek_font_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This is a preview only: nothing is saved until the done tab is tapped, so
                // leaving by back discards the change.
                tv_font_size_demo.setTextSize(seek_font_size.getRawTextSize(progress));
                tv_font_size_demo1.setTextSize(seek_font_size.getRawTextSize(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 字体大小  本地缓存取值
     */
    private void initFontScale() {
        String share = ShareInfo.newInstance(this).getString("progress");
        // A blank or absent value falls back to progress 1. For example, a stored "3" sets the bar
        // to 3 and both samples to getRawTextSize(3). Non-numeric text would make parseInt throw,
        // but the save path here only writes integers.
        if (StringUtils.isBlank(share)) {
            share = "1";
        }
        seek_font_size.setProgress(Integer.parseInt(share));
        // initView runs before setListener, so no change listener is attached yet. The samples are
        // therefore sized here directly rather than through onProgressChanged.
        tv_font_size_demo.setTextSize(seek_font_size.getRawTextSize(Integer.parseInt(share)));
        tv_font_size_demo1.setTextSize(seek_font_size.getRawTextSize(Integer.parseInt(share)));
    }
}
