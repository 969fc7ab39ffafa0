/*
 * Adds a new contact group, or renames an existing one, depending on whether a group was passed to
 * the constructor. initView binds the views, then setData picks the title and label for the mode,
 * then setListener wires the two buttons. The OK button reads the typed name and rejects it if
 * empty. It then sends a JSON body to the registry server and passes the raw response to
 * tipCloseAndReturn. The cancel button only closes the dialog.
 */
package com.cytalin.unificationimmodule.ui.contact.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.im.contact.entity.ImContactGroupEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 描述:添加修改名称
 */
public class CreateSectionDialog extends BaseDialog {
    private TextView tv_ui_title;
    private TextView tv_section_name;
    private EditText edit_create_section_name;
    private TextView tv_create_section_cancel;
    private TextView tv_create_section_ok;
    /**
     * A null value means create mode and a non-null value means rename mode; the same test picks
     * both the texts in setData and the request sent on OK.
     */
    private ImContactGroupEntity section;
    private DbUser user;

    public CreateSectionDialog(Context context, ImContactGroupEntity section) {
        super(context, R.layout.create_setcion_dialog, R.style.unification_uilibrary_module_gray_bg_style, Gravity.CENTER, false, true);
        this.section = section;
        user = DbUserService.getInstance(ImApplication.getAppImp().getApplication(), DbUser.class).getUser(ImApplication.getAppImp().getUserId());
    }

    /**
     * In rename mode the label shows the group's current name, while the edit field stays empty,
     * so the user must type the full new name.
     */
    private void setData() {
        if (section != null) {
            tv_ui_title.setText("重命名");
            tv_section_name.setText(section.getFriendGroupName());
        } else {
            tv_section_name.setText("请为新分组输入名称");
            tv_ui_title.setText("添加分组");
        }


    }

    @Override
    public void initView(View view) {
        ViewBindUtil.bindViews(this, view);
        // Runs after bindViews because both setData and setListener use the bound fields.
        setData();
        setListener();
    }

    private void setListener() {
        tv_create_section_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        }, null));
        tv_create_section_ok.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is taken from whether a group was given, not from anything the user
                // typed.
                if(section==null){
                    createGroup();
                }else {
                    updateGroup();
                }
            }
        }, null));

    }


    //创建分组
    private void createGroup() {
        Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
        String name = edit_create_section_name.getText().toString();
        // An empty name shows a toast and sends no request. The cast means mContext must be an
        // Activity, or this line throws ClassCastException.
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showToast(((Activity) mContext), "请输入分组名称");
            return;
        }
        // The request body holds a single key, groupName, with the typed text as entered and no
        // trimming.
        Map mapParams = new LinkedMap();
        mapParams.put("groupName", name);
        JSONObject jsonObject = new JSONObject(mapParams);
        // The anonymous ConfigServer reads the registry URL each time getServerUrl is called,
        // rather than capturing it when the dialog is built.
        ImContactRequestApi.createContactGroup(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        }, headerMap, jsonObject, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse result) {
                // The response is not inspected here; null or failed results go to
                // tipCloseAndReturn exactly like successful ones.
                tipCloseAndReturn(result);
            }
        });
    }

    //修改分组
    private void updateGroup() {
        Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
        String name = edit_create_section_name.getText().toString();
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showToast(((Activity) mContext), "请输入分组名称");
            return;
        }
        Map mapParams = new LinkedMap();
        // section is non-null here because updateGroup is reached only from the rename branch; its
        // id tells the server which group to rename.
        mapParams.put("groupId", section.getFriendGroupId());
        mapParams.put("groupName", name);
        JSONObject jsonObject = new JSONObject(mapParams);
        ImContactRequestApi.updateContactGroup(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        }, headerMap, jsonObject, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse result) {
                // As with create, the dialog closes and returns the raw response whatever its
                // outcome.
                tipCloseAndReturn(result);
            }
        });
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // At 80% width, a 720-pixel screen gives a 576-pixel dialog.
        params.width = (int) (DisplayUtil.widthPixels * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
