package com.cytalin.unificationimmodule.ui.chatrecord.adapter;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.google.gson.Gson;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.UpLoadFileCommonTask;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.chat.response.UploadFileResponse;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.UIHelper;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {

    private int rawX, rawY;//点击的位置

    private ImRecord record;

    /**
     * 上传文件, 成功后把文件信息写入消息内容并发送
     */
    private void uploadFile(final ImChatMessageEntity messageEntity, final Map<String, Object> extra, final boolean isCompress) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));

        String defaultGatewayUrl = ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
        // The gateway set on the adapter wins; the login token's gateway is used only when that
        // one is blank.
        String gatewayUrl = !StringUtils.isBlank(messageGatewayUrl) ? messageGatewayUrl : defaultGatewayUrl;

        new UpLoadFileCommonTask(mContext, ImChatRequestApi.getChatFileUploadUrl(gatewayUrl), header, null, null,
                "file", "" + extra.get("localPath"), false, true, -1) {
            @Override
            public void onSuccess(String result) {
                UploadFileResponse response = new Gson().fromJson(result, UploadFileResponse.class);
                if (response != null) {
                    if (response.isVaild()) {
                        Map<String, Object> params = new LinkedMap();
                        params.put("fileId", response.getData().getFileId());
                        params.put("fileName", response.getData().getFileName());
                        params.put("fileSize", "" + response.getData().getFileSize());
                        String loginGatewayUrl = ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
                        params.put("messageGatewayUrl",
                                "" + (!StringUtils.isBlank(messageGatewayUrl) ? messageGatewayUrl : loginGatewayUrl));
                        // The "second" value is added only for content type "4".
                        if ("4".equals(messageEntity.getMessageContentType())) {
                            params.put("second", "" + extra.get("second"));
                        }
                        if (isCompress) {
                            try {
                                //只读取图片宽高
                                BufferedInputStream stream = new BufferedInputStream(new FileInputStream("" + extra.get("localPath")));
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // Reads only the image header to fill outWidth and outHeight,
                                // without decoding pixels. If the file is missing, width and
                                // height are left out and the message is still sent.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeStream(stream, (Rect) null, options);
                                params.put("width", "" + options.outWidth);
                                params.put("height", "" + options.outHeight);
                            } catch (FileNotFoundException e) {
                            }
                        }
                        // The message content is replaced by the upload result before sending.
                        messageEntity.setMessageContent(new Gson().toJson(params));
                        sendMessageInAdapter(messageEntity);
                    } else {
                        // "-1" marks the send as failed. An invalid response, a null response and
                        // onError all set it the same way, and the list is refreshed to show it.
                        messageEntity.setSendStatus("-1");
                        notifyDataSetChanged();
                    }
                } else {
                    messageEntity.setSendStatus("-1");
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError() {
                messageEntity.setSendStatus("-1");
                notifyDataSetChanged();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Stores the click position given by the caller.
     */
    public void setRawXRawY(int rawX, int rawY) {
        this.rawX = rawX;
        this.rawY = rawY;
    }

    /**
     * 是否显示 用户姓名
     */
    private boolean showUserName = true;

    /**
     * Redraws every row so the new setting applies at once.
     */
    public void showUserName(boolean showUserName) {
        this.showUserName = showUserName;
        notifyDataSetChanged();
    }

    /**
     * 机构业务 url
     */
    private String organBusinessUrl;

    public void setBusinessUrl(String businessUrl) {
        this.organBusinessUrl = businessUrl;
    }

    /**
     * 帮助 url
     */
    private String helpUrl;

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    /**
     * 会话类型
     */
    private String sessionType;

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    /**
     * 用户会话id
     */
    private String userSessionId;

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }


    /**
     * Blocks the calling thread until the request callback counts the latch down, so it is called
     * here only from doInBackground. Returns null when the response is missing, invalid or blank,
     * and also when the wait is interrupted before the callback has run.
     */
    private String getEnterpriseMessageGatewayInfo(String enterpriseId) {

        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // One-element array so the anonymous callback can write the result while the local stays
        // effectively final.
        final String[] enterpriseMessageGatewayUrl = {null};

        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));


        Map<String, String> params = new LinkedMap();
        params.put("enterpriseId", enterpriseId);

        RegisterRequestApi.getEnterpriseMessageGatewayUrlByEnterpriseId(
                header,
                params,
                new RequestListener<BaseResponse<String, String>>() {
                    @Override
                    public void requestCallBack(BaseResponse<String, String> response) {
                        if (response != null
                                && response.isVaild()
                        ) {

                            String emgu = response.getData();

                            if (!StringUtils.isBlank(emgu)) {
                                enterpriseMessageGatewayUrl[0] = emgu;
                            }
                        }
                        countDownLatch.countDown();
                    }
                });

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return enterpriseMessageGatewayUrl[0];
    }


    private ImRecord getAdminRecord(String enterpriseId, final String messageGatewayUrl) {

        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final ImRecord[] r = {null};

        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));


        Map<String, String> params = new LinkedMap();
        params.put("enterpriseId", enterpriseId);

        JSONObject dataJson = new JSONObject(params);

        ImRecordRequestApi.skipToAuditSession(new ConfigServer() {
                                                  @Override
                                                  public String getServerUrl() {
                                                      if (!StringUtils.isBlank(messageGatewayUrl)) {
                                                          return messageGatewayUrl + "/message/process";
                                                      }
                                                      return ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo) + "/message/process";
                                                  }
                                              },
                header,
                dataJson,
                new RequestListener<BaseResponse<Map<String, String>, String>>() {
                    @Override
                    public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                        if (response != null && response.isVaild()) {
                            Map<String, String> data = response.getData();

                            if (data != null && !data.isEmpty()) {

                                // Turns the response map into an ImRecord by writing it to JSON
                                // and reading it back.
                                ImRecord imRecord = new Gson().fromJson(new Gson().toJson(data), ImRecord.class);

                                r[0] = imRecord;
                            }
                        }
                        countDownLatch.countDown();
                    }
                }
        );

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return r[0];
    }


    /**
     * The message content holds a JSON string under "messageBodyJson", which is parsed a second
     * time to read enterpriseId. Malformed JSON at either level ends in the catch, which closes
     * the loading dialog and shows the toast. Both blocking lookups run in doInBackground, and
     * onPostExecute always closes the dialog.
     */
    private void registryCallAdmin(ImChatMessageEntity record) {
        UIHelper.showDialogForLoading(mContext, "", false);

        String messageContent = record.getMessageContent();
        try {
            JSONObject messageContentJson = new JSONObject(messageContent);

            final String messageBodyJson = messageContentJson.optString("messageBodyJson");

            final JSONObject messageBodyJsonObj = new JSONObject(messageBodyJson);

            new AsyncTask<Void, Void, ImRecord>() {

                @Override
                protected ImRecord doInBackground(Void... voids) {
                    String eg = getEnterpriseMessageGatewayInfo(messageBodyJsonObj.optString("enterpriseId"));

                    return getAdminRecord(messageBodyJsonObj.optString("enterpriseId"), eg);
                }

                @Override
                protected void onPostExecute(ImRecord r) {
                    super.onPostExecute(r);
                    UIHelper.hideDialogForLoading();

                    if (r != null) {
                        r.setLoginUserId(ImApplication.getAppImp().getUserId());
                        r.setLoginIdentityId(ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                        // keyId is copied from userSessionId before the record is stored locally.
                        r.setKeyId(r.getUserSessionId());

                        LocalRecordService recordService = LocalRecordService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), ImRecord.class);
                        recordService.insert(r);

                        // Only loginTokenInfo goes in the intent. The other values are handed over
                        // through ExtraDataUtil under the target activity's name, and they must be
                        // put there before startActivity.
                        Intent intent = StartActivityTools
                                .getActivityIntent(mContext, "ChatActivity");
                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                        ExtraDataUtil.getInstance().put("ChatActivity",
                                "userSessionId", r.getUserSessionId());
                        ExtraDataUtil.getInstance().put("ChatActivity",
                                "businessType", "normal");
                        ExtraDataUtil.getInstance().put("ChatActivity",
                                "record_user_type", "record_customer");
                        ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity",
                                "apply_user_type", "personal");
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.showToast(mContext, "无法联系到管理员");
                    }

                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            UIHelper.hideDialogForLoading();
            ToastUtil.showToast(mContext, "无法联系到管理员");
        }
    }

    private void getRegistryApplyInfo(String applyId, final String sessionId) {
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));

        Map<String, String> params = new LinkedMap();
        params.put("applyId", applyId);

        RegisterRequestApi.getRegistryApplyInfo(
                header,
                params,
                new RequestListener<BaseResponse<Map<String, String>, String>>() {
                    @Override
                    public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                        if (response != null && response.isVaild()) {
                            Map<String, String> data = response.getData();

                            // A failed or empty response does nothing and shows no message. A
                            // blank local page URL shows the toast instead.
                            if (data != null && !data.isEmpty()) {
                                //获取成功 打开网页
                                Intent intent = StartActivityTools
                                        .getActivityIntent(mContext, "MyWebViewActivity");
                                intent.putExtra("loginTokenInfo", loginTokenInfo);
                                intent.putExtra("showNativeActionbar", "0");

                                String bindUser = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/bindUser/bindIndex");
                                if (!StringUtils.isBlank(bindUser)) {
                                    intent.putExtra("url", bindUser);
                                    Map<String, Object> params = new LinkedMap();
                                    params.put("detail", data);
                                    params.put("sessionId", sessionId);
                                    // The business URL comes from the "businessDomainGateway"
                                    // entry of the apply info.
                                    params.put("businessUrl", data.get("businessDomainGateway"));
                                    // The adapter's gateway is passed as it is, without the
                                    // login-token fallback that the requests use.
                                    params.put("messageGatewayUrl", messageGatewayUrl);
                                    intent.putExtra("params", new Gson().toJson(params));
                                    mContext.startActivity(intent);
                                } else {
                                    ToastUtil.showToast(mContext, "暂未开放,请到web端查看");
                                }

                            }
                        }
                    }
                }
        );

    }

    /**
     * finishBusiness runs only after the cancel request succeeds, so the session is ended only for
     * a cancelled apply.
     */
    private void applyCancel(String applyId, final String sessionId) {

        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));

        Map<String, String> params = new LinkedMap();
        params.put("applyId", applyId);

        RegisterRequestApi.setApplyCancel(
                header,
                params,
                new RequestListener<BaseResponse>() {
                    @Override
                    public void requestCallBack(BaseResponse response) {
                        if (response != null && response.isVaild()) {
                            finishBusiness(sessionId);
                        }
                    }
                }
        );

    }


    private void finishBusiness(final String sessionId) {

        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));


        Map<String, String> params = new LinkedMap();
        params.put("sessionId", sessionId);

        // Unlike getAdminRecord, the base URL here is the gateway itself, with no path added.
        ImRecordRequestApi.handleFinishBusiness(new ConfigServer() {
                                                    @Override
                                                    public String getServerUrl() {
                                                        if (!StringUtils.isBlank(messageGatewayUrl)) {

                                                            return messageGatewayUrl;
                                                        }
                                                        return ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
                                                    }
                                                },
                header,
                params,
                new RequestListener<BaseResponse>() {
                    @Override
                    public void requestCallBack(BaseResponse response) {
                        if (response != null && response.isVaild()) {
                            // The update event carries the adapter's userSessionId, not the
                            // sessionId argument.
                            EventBus.getDefault().post(new EventBusObject("notification_childrecord_update_byusersessionid", userSessionId));
                            EventBus.getDefault().post(new EventBusObject("notification_chat_refresh_message"));
                        }
                    }
                }
        );

    }

    /**
     * 查询机构网关地址, 写入 curOrgan 后打开机构信息页面
     *
     * @param curOrgan 当前机构
     */
    private void getEnterpriseInfo(String enterpriseId, final DictEntity curOrgan) {
        // On success, curOrgan gets the gateway URL set on it before it goes into the intent. On
        // failure or a blank URL nothing is opened.
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));


        Map<String, String> params = new LinkedMap();
        params.put("enterpriseId", enterpriseId);

        RegisterRequestApi.getEnterpriseGatewayUrlByEnterpriseId(
                header,
                params,
                new RequestListener<BaseResponse<String, String>>() {
                    @Override
                    public void requestCallBack(BaseResponse<String, String> response) {
                        if (response != null
                                && response.isVaild()
                                && !StringUtils.isBlank(response.getData())
                        ) {

                            String enterpriseInfo = response.getData();
                            String accessUrl = enterpriseInfo;
                            curOrgan.setDomainGatewayUrl(accessUrl);

                            Intent intent = StartActivityTools
                                    .getActivityIntent(mContext, "RegistUserConfigCompanyInfoActivity");
                            intent.putExtra("loginTokenInfo", loginTokenInfo);
                            intent.putExtra("curOrgan", curOrgan);
                            intent.putExtra("from", "chat_share");
                            mContext.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * 查询机构网关地址, 成功后打开任务详情
     *
     * @param messageContentJson 消息内容
     */
    private void getEnterpriseInfo(final JSONObject messageContentJson) {

        // enterpriseId stays "" when businessVariablesJson is not valid JSON, and the request is
        // still sent with it.
        String businessVariablesJson = messageContentJson.optString("businessVariablesJson");

        String enterpriseId = "";

        try {
            JSONObject jsonObject = new JSONObject(businessVariablesJson);
            enterpriseId = jsonObject.optString("enterpriseId");
        } catch (Exception e) {

        }

        ImApplication.getAppImp().getLoginTokenInfoEnterpriseId(loginTokenInfo).equals(enterpriseId);


        Map<String, String> header = ImApplication.getAppImp().getHeader();
        header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));


        Map<String, String> params = new LinkedMap();
        params.put("enterpriseId", enterpriseId);

        RegisterRequestApi.getEnterpriseGatewayUrlByEnterpriseId(
                header,
                params,
                new RequestListener<BaseResponse<String, String>>() {
                    @Override
                    public void requestCallBack(BaseResponse<String, String> response) {
                        if (response != null
                                && response.isVaild()
                        ) {

                            String enterpriseGatewayUrl = response.getData();

                            // The gateway URL is only checked for being non-blank; openTaskDetail
                            // gets the businessId and the token.
                            if (!StringUtils.isBlank(enterpriseGatewayUrl)) {
                                UserInfoUtils.openTaskDetail(mContext, messageContentJson.optString("businessId"), loginTokenInfo);
                            }
                        }
                    }
                });
    }

    private String messageGatewayUrl;

    public void setMessageGatewayUrl(String messageGatewayUrl) {
        this.messageGatewayUrl = messageGatewayUrl;
    }

    /**
     * Source of the Authorization header for every request here and of the fallback gateway.
     */
    private String loginTokenInfo;

    /**
     * 开启视频会话
     *
     * @param record
     */
    private void startVideoSession(ImChatMessageEntity record) {
        try {
//            会议结束时间 meetingTimeEnd
            String meetingTimeEnd = new JSONObject(record.getMessageContent()).optString("meetingTimeEnd");

            if (!StringUtils.isBlank(meetingTimeEnd)) {

                //会议结束时间
                Date dateStart = CalendarUtil.stringToDate1(StringUtils.nullToString(meetingTimeEnd), "yyyy-MM-dd HH:mm");
                //当前时间
                Date nowDate = CalendarUtil.stringToDate1(StringUtils.nullToString(CalendarUtil.getCurrentDate("yyyy-MM-dd HH:mm")), "yyyy-MM-dd HH:mm");

                if (nowDate.before(dateStart)) {
                    UserInfoUtils.startJitsi(mContext, record);
                } else {
                    ToastUtil.showToast(mContext, "会议已结束，不能继续参加");
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the item id.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType must return values from 0 to 42 for this count.
        return 43;
    }

}
