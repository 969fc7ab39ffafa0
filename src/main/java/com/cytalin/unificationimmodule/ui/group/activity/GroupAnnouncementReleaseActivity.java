/*
 * Lets the user type a group announcement and publish it to the server. onCreate sets up the
 * title, a back icon and a publish text button that share one click listener, and reads the group
 * id and optional gateway URL from the intent. Publishing reads the text field, rejects empty
 * input with a toast, and sends announcement and groupId as a JSON body. The reply goes to
 * onsuccess, which closes the screen on success and otherwise keeps it open with a toast.
 */
package com.cytalin.unificationimmodule.ui.group.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.group.ImGroupRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.UIHelper;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

public class GroupAnnouncementReleaseActivity extends CommonActivity {


    private String messageGatewayUrl;
    private EditText content;
    private String groupid;
    /**
     * One listener serves both action bar controls and chooses by view id: the left icon closes
     * the screen, the right text publishes, and any other id does nothing.
     */
    private View.OnClickListener onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.left_icon) {
                finish();
            } else if (id == R.id.right_text) {
                editGroupAnnounce();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        setLightStatusBar(R.id.view_actionbar_status);
        //编辑群公告
        setActionBarTitle("编辑群公告", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, onclickListener);
        setTextViewVisibily("发布", R.id.right_text, onclickListener);
        content = (EditText) findViewById(R.id.et_view_content);
        groupid = getIntent().getStringExtra("groupId");
        messageGatewayUrl = getIntent().getStringExtra("messageGatewayUrl");
    }

    private void editGroupAnnounce() {
        // The text is taken as typed, with no trimming before the emptiness check or before
        // sending.
        final String announcement = content.getText().toString();
        if (StringUtils.isEmpty(announcement)) {
            ToastUtil.showToast(GroupAnnouncementReleaseActivity.this, "请输入公告内容");
            return;
        }
        Map<String, String> header = ImApplication.getAppImp().getHeader();

        Map bodyMap = new LinkedMap();
        bodyMap.put("announcement", announcement);
        bodyMap.put("groupId", groupid);
        JSONObject body = new JSONObject(bodyMap);

        // The server URL is chosen when the API asks for it: the intent's gateway URL unless it is
        // blank, otherwise the user's.
        ImGroupRequestApi.editGroupAnnounce(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                } else {
                    return user.getMessageGatewayUrl();
                }
            }
        }, header, body, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse BaseResponse) {
                onsuccess(BaseResponse);
            }
        });
    }

    private void onsuccess(BaseResponse BaseResponse) {
        // Only a valid reply finishes the activity; an invalid one shows the server's message and
        // a null one shows a fixed failure text, leaving the typed text in place for another try.
        if (BaseResponse != null) {
            if (BaseResponse.isVaild()) {

                finish();
            } else {
                ToastUtil.showToast(GroupAnnouncementReleaseActivity.this, BaseResponse.getMessage());
            }
        } else {
            ToastUtil.showToast(GroupAnnouncementReleaseActivity.this, "发布群公告失败");
        }
        // This runs after every branch, so the loading dialog is dismissed whether publishing
        // succeeded or not.
        UIHelper.hideDialogForLoading();
    }
}
