/*
 * Lets the user compose a link share for a chat session and send it as a chat message. The session
 * id arrives as an intent extra. Tapping the image opens a single-image picker, and the returned
 * path is uploaded so the server's file id can be kept in contentJsonMap under "picture". On
 * publish, createNews checks the title and link and adds title, description and URL to that same
 * map. It then serializes the map as the message content and posts it to the message gateway; a
 * valid reply broadcasts a chat refresh event and closes the screen.
 */
package com.cytalin.unificationimmodule.ui.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.UpLoadFileCommonTask;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.config.ImChatHttpConfig;
import com.cytalin.unificationapilibrary.im.chat.response.UploadFileResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

public class NewsCreateActivity extends CommonActivity {
    private ImageView iv_share_img;
    private EditText et_share_title;
    private EditText et_share_desc;
    private EditText et_share_link;
    /**
     * Carries the share's content fields between the upload callback and createNews; LinkedMap
     * keeps insertion order, so the JSON keys follow the order they were first put.
     */
    private Map<String, String> contentJsonMap = new LinkedMap();
    private String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.create_share_data_layout);
        super.onCreate(savedInstanceState);

        setLightStatusBar(R.id.view_actionbar_status);
        // Read once here and sent unchanged as the message's sessionId.
        sessionId = getIntent().getStringExtra("sessionId");
        initView();
        setListener();
        contentJsonMap.clear();
    }

    private void initView() {
        setActionBarTitle("新建分享", R.id.title);
    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null));

        iv_share_img.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePicture();
            }
        }, null));

        setTextViewVisibily("发布", R.id.right_text, new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createNews();
            }
        }, null));
    }

    private void takePicture() {
        Intent i = StartActivityTools.getActivityIntent(this, "ImagePickerActivity");
        i.putExtra("singleSelect", true);
        // Request code 1012 is matched again in onActivityResult to pick out this picker's result.
        startActivityForResult(i, 1012);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must hold; a cancelled pick, another request code or a missing intent
        // is ignored.
        if (Activity.RESULT_OK == resultCode && 1012 == requestCode && data != null) {
            List<String> tempList = new ArrayList<>();
            tempList = data.getStringArrayListExtra("data");
            Map<String, String> tempMap = new LinkedMap();
            tempMap.put("localPath", tempList.get(0));
            String json = new Gson().toJson(tempMap);
            // Only the first returned path is uploaded, in line with the single-select request.
            uploadImg(tempList.get(0));
        }
    }

    /**
     * 上传图片
     */
    private void uploadImg(String path) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        // Sends the file as the "file" form field to the upload path under the message gateway URL
        // from the login token info, with the app's headers.
        UpLoadFileCommonTask upLoadFileCommonTask = new UpLoadFileCommonTask(this, StringUtils.nullToString(ImApplication.getAppImp().getLoginTokenInfoValue("", "messageGatewayUrl")) + ImChatHttpConfig.IM_CHAT_UPLOAD_FILE, header, null, null, "file", path, true) {
            @Override
            public void onSuccess(String result) {
                UploadFileResponse uploadFileResponse = new Gson().fromJson(result, UploadFileResponse.class);
                if (uploadFileResponse != null && uploadFileResponse.isVaild()) {
                    // The returned file id becomes the "picture" field; a later upload overwrites
                    // it, and a failed one leaves any earlier value in place.
                    contentJsonMap.put("picture", uploadFileResponse.getData().getFileId());
                    // The preview loads the uploaded copy from its server display URL, not the
                    // local file.
                    ImageLoader.getInstance().displayImage(ImChatRequestApi.getImgShowUrl(StringUtils.nullToString(ImApplication.getAppImp().getLoginTokenInfoValue("", "messageGatewayUrl")), uploadFileResponse.getData().getFileId()), iv_share_img, ImApplication.imgDisplayImgOption);
                }
            }

            @Override
            public void onError() {
            }
        };
        // Starts the upload in the background; the outcome comes back through onSuccess or
        // onError.
        upLoadFileCommonTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    private void createNews() {
        // Checks run in order and stop at the first failure, each with its own toast: blank title,
        // blank link, then a link that StringUtils.isValidUrl rejects. The description may be
        // empty.
        if (StringUtils.isBlank(et_share_title.getText().toString())) {
            ToastUtil.showToast(this, "请输入标题");
            return;
        }
        if (StringUtils.isBlank(et_share_link.getText().toString())) {
            ToastUtil.showToast(this, "请输入链接");
            return;
        }
        if (!StringUtils.isValidUrl(et_share_link.getText().toString())) {
            ToastUtil.showToast(this, "请正确输入链接");
            return;
        }

        Map<String, String> params = new LinkedMap();

        // These puts overwrite earlier values, so tapping publish again after a failed send
        // resends the current field text together with any uploaded picture.
        contentJsonMap.put("title", et_share_title.getText().toString());
        contentJsonMap.put("desc", et_share_desc.getText().toString());
        contentJsonMap.put("url", et_share_link.getText().toString());
        // The content map is nested as a JSON string, not as an object, inside the request body.
        params.put("messageContent", new Gson().toJson(contentJsonMap));
        params.put("fromObjectId", user.getUserId());
        params.put("messageContentType", "12");
        params.put("messageType", "1");
        params.put("sessionId", sessionId);
        JSONObject jsonObject = new JSONObject(params);
        Map<String, String> headers = ImApplication.getAppImp().getHeader();
        ImChatRequestApi.createChatMessage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Built from the message gateway URL in the login token info plus the send-message
                // path.
                return StringUtils.nullToString(ImApplication.getAppImp().getLoginTokenInfoValue("", "messageGatewayUrl")) + ImChatHttpConfig.IM_CHAT_SEND_MESSAGE;
            }
        }, headers, jsonObject, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> baseResponse) {
                // Three outcomes: no response shows a generic failure toast, an invalid one shows
                // the server's message, and a valid one tells chat screens to refresh through
                // EventBus and closes this screen.
                if (baseResponse != null) {
                    if (baseResponse.isVaild()) {
                        EventBus.getDefault().post(new EventBusObject("notification_chat_refresh_message"));
                        finish();
                    } else {
                        ToastUtil.showToast(NewsCreateActivity.this, baseResponse.getMessage());
                    }
                } else {
                    ToastUtil.showToast(NewsCreateActivity.this, "创建失败");
                }
            }
        });
    }
}
