/*
 * Hosts the attendance module's five screens as tabs of one TabActivity, each running in its own
 * embedded activity that receives the login token passed to this host. A custom row of
 * icon-and-label views sits in place of the tab widget: clicks and a "changeTab" bus event reset
 * every row to the gray look, then highlight one row and switch to the matching tab index.
 * Location permission is checked when "check_permission1" or "check_permission2" events arrive and
 * after any activity result. If access is in place, "start_location" is posted on the same
 * EventBus, and a permanent refusal leads to a dialog that offers app settings.
 */
package com.cytalin.unificationattendancemodule.ui.home.activity;

import android.Manifest;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cytalin.commonunification.dialog.HintDialog;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.PermissionUtil;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.cytalin.unificationattendancemodule.ui.attendancestatistics.activity.KaoQinStatisticsActivity;
import com.cytalin.unificationattendancemodule.ui.attendapply.activity.AttendApplyActivity;
import com.cytalin.unificationattendancemodule.ui.daka.activity.AttendanceMyActivity;
import com.cytalin.unificationattendancemodule.ui.daka.activity.NewDaKaActivity;
import com.cytalin.unificationattendancemodule.ui.sign.activity.SignActivity;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.customtab.view.ViewUtils;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

/**
 * Tab indices used in onClick and onEventMainThread follow the order of the addTab calls in
 * onCreate, not the tag strings.
 */
public class KaoQinHostActivity extends TabActivity implements View.OnClickListener {

    /**
     * Set from getTabHost() in onCreate; bindViews() and every tab switch depend on it being
     * assigned first.
     */
    private TabHost tabHost;

    /**
     * Read once from the launching intent and copied into every tab's intent, so it must be set
     * before the addTab calls run.
     */
    private String loginTokenInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system is recreating this activity; instead of rebuilding
        // tabs, the app restarts at InitActivity in a fresh task and this instance finishes
        // without registering on the EventBus.
        if (savedInstanceState != null) {
            Intent intent = StartActivityTools.getActivityIntent(this, "InitActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }

        // May be null if the launcher omitted the extra; it is then forwarded to every tab as
        // null.
        loginTokenInfo = getIntent().getStringExtra("loginTokenInfo");

        setContentView(R.layout.activity_kaoqin_tab_host);
        // The view fields declared below are assigned nowhere in this class, yet bindViews() and
        // clear() dereference them, so this call must come before both.
        ViewBindUtil.bindViews(this, getWindow().getDecorView());
        setImmergeState();


        tabHost = getTabHost();
        bindViews();


        // Five tabs are added, at indices 0 to 4: clock-in, sign, apply, statistics and "my".
        addTab("act1", "打卡", NewDaKaActivity.class);
        addTab("act2", "签到", SignActivity.class);
        addTab("act4", "申请", AttendApplyActivity.class);
        addTab("act5", "统计", KaoQinStatisticsActivity.class);
        addTab("act6", "我的", AttendanceMyActivity.class);

        // Registration happens last so bus events are only handled once the tabs and views exist;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    /**
     * Posts "start_location" only when every listed location permission is already granted,
     * otherwise asks for both with request code 1020.
     */
    private void requestPermission() {
        String[] requestPermission;
        requestPermission = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        boolean requestNormalPermission = false;
        // The flag ends true only if no entry is below PERMISSION_GRANTED. Example: coarse granted
        // sets true, then fine denied (-1) resets it to false and breaks, so both permissions are
        // requested.
        for (String permission : requestPermission) {
            int checkSelfPermission =ContextCompat.checkSelfPermission(KaoQinHostActivity.this,permission);
            LogUtils.paintE(true,permission+" is "+checkSelfPermission,KaoQinHostActivity.this);
            if (checkSelfPermission < PackageManager.PERMISSION_GRANTED) {//权限未开启
                requestNormalPermission = false;
                break;
            } else {
                requestNormalPermission = true;
            }
        }

        if (!requestNormalPermission) {//判断是否有权限
            ActivityCompat.requestPermissions(this, requestPermission, 1020);
        }else{
            //开启定位
            EventBus.getDefault().post(new EventBusObject("start_location"));
        }
    }

    /**
     * 设置状态栏透明(子类可重写来改变沉浸效果)
     */
    protected void setImmergeState() {
        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // On API 21 and up, the translucent flag from the branch above is removed again in
            // favour of a fully transparent status bar drawn by the window, with content laid out
            // behind it.
            if (Build.VERSION.SDK_INT >= 21) {

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                //全透明实现
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.TRANSPARENT);

            }
        }
    }

    /**
     * The icon, label and container fields are grouped per tab row by name: daka, sign, shenqing,
     * statistics, attend_growth and my.
     */
    private ImageView dakaImg, iv_shenqing, iv_statistics, iv_sign, iv_attend_growth, iv_my;

    private TextView dakaText, tv_shenqing, tv_statistics, tv_sign, tv_my, tv_attend_growth;

    private LinearLayout dakaLL, linear_shenqing, linear_statistics, linear_sign, linear_attend_growth, linear_my;

    /**
     * Every row routes through a ClickProxy built with the same arguments to this activity's
     * onClick. Then the clock-in row is shown as selected and tab 0 is made current.
     */
    private void bindViews() {
        dakaLL.setOnClickListener(new ClickProxy(1000, this, null));
        linear_sign.setOnClickListener(new ClickProxy(1000, this, null));
        linear_shenqing.setOnClickListener(new ClickProxy(1000, this, null));
        linear_statistics.setOnClickListener(new ClickProxy(1000, this, null));
        linear_attend_growth.setOnClickListener(new ClickProxy(1000, this, null));
        linear_my.setOnClickListener(new ClickProxy(1000, this, null));

        clear();

        dakaImg.setImageResource(R.drawable.unification_attendance_module_daka_pressed);
        tabHost.setCurrentTab(0);
        // The highlight colour is the theme's "colorRes.primary" value, converted to a colour int
        // and applied to both the label text and the icon tint.
        dakaText.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        ViewUtils.changeImgColor(dakaImg, ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));

    }

    /**
     * The labelId string is used directly as indicator text, and the tab content is an Intent for
     * intentClass that carries loginTokenInfo.
     */
    private void addTab(String tag, String labelId, Class<?> intentClass) {
        // 为每一个Tab按钮设置文字和内容
        TabHost.TabSpec spec = tabHost.newTabSpec(tag);

        // 设置Tab按钮的文字
        spec.setIndicator(labelId);

        // 设置Tab内容
        Intent intent = new Intent(getApplicationContext(), intentClass);
        intent.putExtra("loginTokenInfo", loginTokenInfo);
        spec.setContent(intent);
        tabHost.addTab(spec);
    }

    @Override
    public void onClick(View v) {
        // All rows are reset first so that exactly one row ends up highlighted after a matched
        // click.
        clear();
        int id = v.getId();
        // Branch order maps each row to its tab index: dakaLL 0, linear_sign 1, linear_shenqing 2,
        // linear_statistics 3, linear_my 4.
        if (id == R.id.dakaLL) {
            dakaImg.setImageResource(R.drawable.unification_attendance_module_daka_pressed);
            tabHost.setCurrentTab(0);
            dakaText.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
            ViewUtils.changeImgColor(dakaImg, ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        } else if (id == R.id.linear_sign) {
            iv_sign.setImageResource(R.drawable.unification_attendance_module_qiandao_pressed);
            tabHost.setCurrentTab(1);
            tv_sign.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
            ViewUtils.changeImgColor(iv_sign, ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));

        } else if (id == R.id.linear_shenqing) {
            iv_shenqing.setImageResource(R.drawable.unification_attendance_module_shenqing_pressed);
            tabHost.setCurrentTab(2);
            tv_shenqing.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
            ViewUtils.changeImgColor(iv_shenqing, ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));

        } else if (id == R.id.linear_statistics) {
            iv_statistics.setImageResource(R.drawable.unification_attendance_module_tongji_pressed);
            tabHost.setCurrentTab(3);
            tv_statistics.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
            ViewUtils.changeImgColor(iv_statistics, ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));

        } else if (id == R.id.linear_my) {
            iv_my.setImageResource(R.drawable.my_center_selected);
            tabHost.setCurrentTab(4);
            tv_my.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
            ViewUtils.changeImgColor(iv_my, ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        }
    }

    /**
     * Returns all six rows, attend_growth included, to their normal icon and the gray text colour.
     * Each selection path calls it before highlighting.
     */
    private void clear() {
        dakaImg.setImageResource(R.drawable.unification_attendance_module_daka_normal);
        dakaText.setTextColor(getResources().getColor(R.color.unification_resource_module_gray));
        iv_sign.setImageResource(R.drawable.unification_attendance_module_qiandao_normal);
        tv_sign.setTextColor(getResources().getColor(R.color.unification_resource_module_gray));
        iv_shenqing.setImageResource(R.drawable.unification_attendance_module_shenqing_normal);
        tv_shenqing.setTextColor(getResources().getColor(R.color.unification_resource_module_gray));
        iv_statistics.setImageResource(R.drawable.unification_attendance_module_tongji_normal);
        tv_statistics.setTextColor(getResources().getColor(R.color.unification_resource_module_gray));
        iv_attend_growth.setImageResource(R.drawable.unification_attendance_module_kaoqin_normal);
        tv_attend_growth.setTextColor(getResources().getColor(R.color.unification_resource_module_gray));
        iv_my.setImageResource(R.drawable.my_center_normal);
        tv_my.setTextColor(getResources().getColor(R.color.unification_resource_module_gray));
    }

    /**
     * 不保存实例状态
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
    }

    /**
     * 收到消息后的处理
     *
     * @param busObj 自定义的消息类型
     */
    public void onEventMainThread(EventBusObject busObj) {
        // Both permission event types trigger the same check in requestPermission().
        if ("check_permission1".equals(busObj.getType())) {
            requestPermission();
        }
        if ("check_permission2".equals(busObj.getType())) {
            requestPermission();
        }

        // Only the message "my" is acted on; it repeats the linear_my click path and selects tab
        // 4.
        if ("changeTab".equals(busObj.getType())){
            if ("my".equals(busObj.getMessage())){  //如果是跳转到个人页面
                clear();
                iv_my.setImageResource(R.drawable.my_center_selected);
                tabHost.setCurrentTab(4);
                tv_my.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
                ViewUtils.changeImgColor(iv_my, ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
            }
        }

    }


    /**
     * The request code is not checked, so every result returned to this activity re-runs the
     * location permission check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        requestPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.paintE(true,"requestCode is "+requestCode,KaoQinHostActivity.this);
        // Results are evaluated for any request code; the grantResults array is not read, and
        // checkSelfPermission is queried again for each permission instead.
        checkPermissionResult(permissions,requestCode);
    }

    /**
     * Two outcomes are taken from the loop. A denied permission whose rationale is not to be shown
     * stops the loop and leads to the settings dialog. Any granted permission sets
     * allowAllPermission. A denied permission that still allows a rationale changes neither flag.
     */
    private void checkPermissionResult(String[] permission,int requestCode) {
        boolean unAllowPermission = false;
        boolean allowAllPermission = false;

        // Example: coarse granted, then fine denied with rationale still allowed, gives
        // allowAllPermission true and unAllowPermission false, so "start_location" is posted. An
        // empty permissions array leaves both flags false, and nothing happens.
        for (String s : permission) {
           boolean show = ActivityCompat.shouldShowRequestPermissionRationale(this,s);
            int checkSelfPermission =ContextCompat.checkSelfPermission(KaoQinHostActivity.this,s);//检查APP是否有权限
            LogUtils.paintE(true,s + " is " + checkSelfPermission+"=========show is "+show,KaoQinHostActivity.this);
            if (checkSelfPermission < PackageManager.PERMISSION_GRANTED) {//权限未开启
                if (!show){//当他点击了不在询问
                    unAllowPermission = true;
                    break;//直接跳出循环
                }
            } else {
                allowAllPermission = true;
            }
        }

        if (unAllowPermission) {//权限被拒绝了
            // The dialog text describes the coarse location permission, whichever permission
            // triggered the refusal.
            HintDialog hintDialog = new HintDialog(this,
                    PermissionUtil.PermissionDesc.getPermissionDesc(Manifest.permission.ACCESS_COARSE_LOCATION), true);
            hintDialog.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object data) {
                    // Confirming hands this activity and request code 9998 to the application's
                    // getAppDetailSettingIntent, and a later onActivityResult then re-checks the
                    // permissions.
                    AttendanceApplication.getAppImp().getAppDetailSettingIntent(KaoQinHostActivity.this,9998);
                }
            });
            hintDialog.setCancelCallBack(new BaseDialog.CancelCallBack() {
                @Override
                public void cancelCallBack(Object cancelData) {
                    // Declining the dialog closes the whole tab host.
                    finish();
                }
            });
        } else {
            if (allowAllPermission){
                //直接进行定位
                EventBus.getDefault().post(new EventBusObject("start_location"));
            }
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the bus subscription made at the end of onCreate so no events reach a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
