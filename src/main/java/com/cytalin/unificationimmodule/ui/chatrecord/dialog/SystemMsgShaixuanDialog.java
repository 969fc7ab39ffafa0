/*
 * A side filter panel for system messages; it is seeded from, and returns, a map of filter values
 * under "shaixuan_" keys. The constructor copies earlier selections out of showMap. initView binds
 * the views and tints the buttons with the theme's primary color, then setCurData shows the
 * sections for the session type and restores the selections, and setListener wires the buttons.
 * Reset closes with every filter key set to null, while OK closes with only the keys of the
 * current session type, read back from the section views.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.chatrecord.view.SystemMsgByDateView;
import com.cytalin.unificationimmodule.ui.chatrecord.view.SystemMsgSearchPostAdminShenHeStatusView;
import com.cytalin.unificationimmodule.ui.chatrecord.view.SystemMsgSearchPostClientShenHeStatusView;
import com.cytalin.unificationimmodule.ui.chatrecord.view.SystemMsgSearchPostCompanyView;
import com.cytalin.unificationimmodule.ui.chatrecord.view.SystemMsgSearchPostQuanziView;
import com.cytalin.unificationimmodule.ui.chatrecord.view.SystemMsgSearchReadStatusView;
import com.cytalin.unificationimmodule.ui.chatrecord.view.SystemMsgSearchShenHeStatusView;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class SystemMsgShaixuanDialog extends BaseDialog {
    /**
     * Each entry must hold the type it is cast to, DictEntity or String, or the constructor throws
     * ClassCastException. An absent key leaves its field null, and showMap itself must not be
     * null.
     */
    public SystemMsgShaixuanDialog(Context context, Map<String, Object> showMap) {
        super(context, R.layout.system_msg_shaixuan_layout, R.style.unification_uilibrary_module_dialog_right_in, 5, true, true);
        this.showMap = showMap;
        shenheStatus = (DictEntity) showMap.get("shaixuan_shenhe");
        byDate = (DictEntity) showMap.get("shaixuan_bydate");
        byDateStart = (String) showMap.get("shaixuan_bydate_start");
        byDateEnd = (String) showMap.get("shaixuan_bydate_end");
        dicReadStatus = (DictEntity) showMap.get("shaixuan_readstatus");
        dicshenhePostAdminStatus = (DictEntity) showMap.get("shaixuan_post_admin_shenhe");
        dicshenhePostClientStatus = (DictEntity) showMap.get("shaixuan_post_client_shenhe");
        postQuanzi = (DictEntity) showMap.get("shaixuan_quanzi");
        postCompany = (DictEntity) showMap.get("shaixuan_post_company");
        keyWord = (String) showMap.get("shaixuan_keyWord");
    }

    /**
     * Kept for its sessionType, which setCurData and OK read again, and for the containsKey checks
     * that decide which sections appear.
     */
    private Map<String, Object> showMap;
    private ShapeLinearLayout shapelinear_reset;
    private TextView tv_shaixuan_reset;
    private ShapeLinearLayout shapelinear_ok;
    private TextView tv_shaixuan_ok;
    private LinearLayout linear_shenhe;
    private LinearLayout linear_date;
    private LinearLayout linear_read;
    private LinearLayout linear_postadminshenhe;
    private LinearLayout linear_postclientshenhe;
    private LinearLayout linear_quanzi;
    private SystemMsgSearchShenHeStatusView shaixuan_shenhestatus;
    private SystemMsgSearchPostAdminShenHeStatusView shaixuan_postadminshenhestatus;
    private SystemMsgSearchPostClientShenHeStatusView shaixuan_postclientshenhestatus;
    private SystemMsgSearchPostQuanziView shaixuan_post_quanzi;
    private SystemMsgSearchPostCompanyView shaixuan_post_company;
    private SystemMsgByDateView shaixuan_bydate;
    private SystemMsgSearchReadStatusView shaixuan_readstatus;
    private DictEntity shenheStatus;
    private DictEntity byDate;
    private String byDateStart;
    private String byDateEnd;
    private DictEntity dicReadStatus;
    private DictEntity dicshenhePostAdminStatus;
    private DictEntity dicshenhePostClientStatus;
    private DictEntity postQuanzi;
    private DictEntity postCompany;
    private LinearLayout linear_shaixuan_by_input;
    private EditText tv_shaixuan_input;
    private String keyWord;

    @Override
    public void initView(View view) {
        ViewBindUtil.bindViews(SystemMsgShaixuanDialog.this, view);
        // The same primary color outlines the reset button, colors its text and fills the OK
        // button.
        shapelinear_reset.setAttrStrokeColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        tv_shaixuan_reset.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        shapelinear_ok.setAttrFillColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        // Selections are restored before the listeners are attached.
        setCurData();
        setListener();
    }

    private void setListener() {
        tv_shaixuan_reset.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the date and read views are cleared here. The other sections keep their
                // state, but the dialog closes anyway and the caller gets every filter key set to
                // null.
                shaixuan_bydate.setCurData(null);
                shaixuan_readstatus.setCurData(null);
                Map<String, Object> shaixuanMap = new LinkedMap();
                // This dialog never reads the youxianji and frommodule keys, but it still returns
                // them as null for the caller.
                shaixuanMap.put("shaixuan_youxianji", null);
                shaixuanMap.put("shaixuan_frommodule", null);
                shaixuanMap.put("shaixuan_bydate", null);
                shaixuanMap.put("shaixuan_readstatus", null);
                shaixuanMap.put("shaixuan_bydate_start", null);
                shaixuanMap.put("shaixuan_bydate_end", null);
                shaixuanMap.put("shaixuan_shenhe", null);
                shaixuanMap.put("shaixuan_keyWord", null);
                shaixuanMap.put("shaixuan_post_client_shenhe", null);
                shaixuanMap.put("shaixuan_post_admin_shenhe", null);
                shaixuanMap.put("shaixuan_quanzi", null);
                shaixuanMap.put("shaixuan_post_company", null);
                tipCloseAndReturn(shaixuanMap);
            }
        }, null));
        tv_shaixuan_ok.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned map holds only the keys of the active branch, so the keys of the
                // other branches are absent rather than null.
                Map<String, Object> shaixuanMap = new LinkedMap();
                // sessionType must be the String "26" or "27" to match; any other value, including
                // a non-String such as an Integer, takes the general branch.
                if ("26".equals(showMap.get("sessionType"))) {
                    shaixuanMap.put("shaixuan_post_client_shenhe", shaixuan_postclientshenhestatus.getCurDic());
                    shaixuanMap.put("shaixuan_quanzi", shaixuan_post_quanzi.getCurDic());
                    shaixuanMap.put("shaixuan_post_company", shaixuan_post_company.getCurDic());
                } else if ("27".equals(showMap.get("sessionType"))) {
                    shaixuanMap.put("shaixuan_post_admin_shenhe", shaixuan_postadminshenhestatus.getCurDic());
                    shaixuanMap.put("shaixuan_quanzi", shaixuan_post_quanzi.getCurDic());
                    shaixuanMap.put("shaixuan_post_company", shaixuan_post_company.getCurDic());
                } else {
                    shaixuanMap.put("shaixuan_bydate", shaixuan_bydate.getCurDic());
                    // A range picked by hand requires both a start and an end time (a preset empties
                    // both). If either is blank, a toast is shown and the method returns, so the
                    // dialog stays open.
                    if (!StringUtils.isBlank(shaixuan_bydate.getStartTime()) || !StringUtils.isBlank(shaixuan_bydate.getEndTime())) {
                        if (StringUtils.isBlank(shaixuan_bydate.getStartTime())) {
                            ToastUtil.showToast(mContext, "请选择时间");
                            return;
                        }
                        if (StringUtils.isBlank(shaixuan_bydate.getEndTime())) {
                            ToastUtil.showToast(mContext, "请选择时间");
                            return;
                        }
                    }
                    // Both times are passed on as read, blank ones included, next to the preset
                    // from getCurDic.
                    shaixuanMap.put("shaixuan_bydate_start", shaixuan_bydate.getStartTime());
                    shaixuanMap.put("shaixuan_bydate_end", shaixuan_bydate.getEndTime());
                    shaixuanMap.put("shaixuan_readstatus", shaixuan_readstatus.getCurDic());
                    shaixuanMap.put("shaixuan_shenhe", shaixuan_shenhestatus.getCurDic());
                    // The keyword is the field's text as typed, or an empty string when nothing
                    // was entered.
                    shaixuanMap.put("shaixuan_keyWord", tv_shaixuan_input.getText().toString());
                }
                tipCloseAndReturn(shaixuanMap);
            }
        }, null));
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Takes 85% of the screen width, e.g. 1080 px gives 918, over the full height.
        params.width = (int) (DisplayUtil.widthPixels * 0.85);
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        return params;
    }

    /**
     * Decides which sections are visible and puts the values saved by the constructor back into
     * them; it uses the same sessionType tests as OK, so what is shown matches what is returned.
     */
    private void setCurData() {
        // Types 26 and 27 show their review status, quanzi and company; the date, read, keyword and
        // processing status sections, which OK ignores for them, are hidden.
        if ("26".equals(showMap.get("sessionType")) || "27".equals(showMap.get("sessionType"))) {
            linear_date.setVisibility(View.GONE);
            linear_read.setVisibility(View.GONE);
            linear_shenhe.setVisibility(View.GONE);
            tv_shaixuan_input.setVisibility(View.GONE);
        }
        // Types 26 and 27 differ only in the review status section they show, client or admin;
        // both show and restore quanzi and company.
        if ("26".equals(showMap.get("sessionType"))) {
            linear_postclientshenhe.setVisibility(View.VISIBLE);
            linear_quanzi.setVisibility(View.VISIBLE);
            shaixuan_post_quanzi.setCurData(postQuanzi);
            shaixuan_post_company.setCurData(postCompany);
            shaixuan_postclientshenhestatus.setCurData(dicshenhePostClientStatus);
        } else if ("27".equals(showMap.get("sessionType"))) {
            linear_postadminshenhe.setVisibility(View.VISIBLE);
            linear_quanzi.setVisibility(View.VISIBLE);
            shaixuan_post_quanzi.setCurData(postQuanzi);
            shaixuan_post_company.setCurData(postCompany);
            shaixuan_postadminshenhestatus.setCurData(dicshenhePostAdminStatus);
        } else {
            // In the general branch a section appears only when showMap contains its key, even
            // with a null value, which is then handed to the view as it is.
            if (showMap.containsKey("shaixuan_shenhe")) {
                linear_shenhe.setVisibility(View.VISIBLE);
                shaixuan_shenhestatus.setCurData(shenheStatus);
            } else {
                linear_shenhe.setVisibility(View.GONE);
            }
            if (showMap.containsKey("shaixuan_bydate")) {
                linear_date.setVisibility(View.VISIBLE);
                // The preset first: setCurData empties the times, which are then shown again.
                shaixuan_bydate.setCurData(byDate);
                shaixuan_bydate.setStartTime(byDateStart);
                shaixuan_bydate.setEndTime(byDateEnd);
            } else {
                linear_date.setVisibility(View.GONE);
            }
            if (showMap.containsKey("shaixuan_readstatus")) {
                linear_read.setVisibility(View.VISIBLE);
                shaixuan_readstatus.setCurData(dicReadStatus);
            } else {
                linear_read.setVisibility(View.GONE);
            }
            // The keyword is restored only in the general case; for types 26 and 27 its field is
            // hidden.
            tv_shaixuan_input.setText(keyWord);
        }
    }
}
