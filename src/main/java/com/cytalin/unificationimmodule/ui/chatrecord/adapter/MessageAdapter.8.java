package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.cytalin.commonunification.dialog.QPopuWindow;
import com.cytalin.commonunification.dialog.TipWebViewDialog;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.JsonValidator;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.application.ApplicationRequestApi;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.RowReceivedCompanyShenheBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedGuideMsgBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedLoginInfoBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedRobotBinding;
import com.cytalin.unificationimmodule.databinding.RowSentCompanyShenheBinding;
import com.cytalin.unificationimmodule.databinding.RowSentNewsBinding;
import com.cytalin.unificationimmodule.databinding.RowSentRobotBinding;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {

    private String loginTokenInfo;
    private String helpUrl;
    private int rawX;//点击位置X坐标
    private int rawY;//点击位置Y坐标
    private String sessionType;
    private String userSessionId;
    private String messageGatewayUrl;

    /**
     * 处理 新闻 消息类型-发送
     *
     * @param message
     * @param convertView
     * @param parent
     * @return
     */
    private View handleNewsMessageSent(ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        RowSentNewsBinding viewDataBinding;
        if (convertView == null) {
            viewDataBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_news, parent, false);
            convertView = viewDataBinding.getRoot();
            convertView.setTag(viewDataBinding);
        } else {
            viewDataBinding = (RowSentNewsBinding) convertView.getTag();
        }

        //修改背景-tint
        viewDataBinding.llFileContainer.getBackground().setTint(ColorUtil.convertToColorInt(UserInfoUtils.getTintColorByPrimaryColor(UserInfoUtils.getThemeValue("colorRes.primary"), 9, "tint")));

        //处理显示item
        setCommonData(message, null, viewDataBinding.ivUserhead, viewDataBinding.tvCurReadMember, viewDataBinding.timestamp, viewDataBinding.ivSelected, position);

        if ("2".equals(sessionType)) {
            viewDataBinding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            viewDataBinding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        } else {
            viewDataBinding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageBody = message.getMessageContent();
        Gson gson = new Gson();
        Map<String, Object> map = gson.fromJson(messageBody, Map.class);
        if (null != map) {
            viewDataBinding.tvNewsTitle.setText((CharSequence) map.get("title"));
            viewDataBinding.tvNewsDesc.setText((CharSequence) map.get("desc"));

            String tempMessageGatewayUrl = ImApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl(loginTokenInfo);
            if (!StringUtils.isBlank(messageGatewayUrl)) {
                tempMessageGatewayUrl = messageGatewayUrl;
            }
            ImageLoader.getInstance().displayImage(ImChatRequestApi.getImgShowUrl(tempMessageGatewayUrl, (String) map.get("picture")), viewDataBinding.ivNewsImg, ImApplication.imgDisplayImgOption);

            viewDataBinding.llFileContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<FunctionItem> popuList = new ArrayList<>();
                    popuList.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                    popuList.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                    popuList.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));

                    //两分钟撤回
                    if (ImApplication.getAppImp().getUserId().equals(message.getFromObjectId())) {
                        long mi = (CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString()).getTime() - CalendarUtil.stringToDateTime(message.getSendTime()).getTime()) / 1000 / 60;
                        if (mi < 2) {
                            popuList.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                        }
                    }

                    QPopuWindow.getInstance(mContext)
                            .builder.bindView(v, position)
                            .setPopupItemList(popuList)
                            .setPointers(rawX, rawY)
                            .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                                @Override
                                public void onPopuListItemClick(View popuWindow, int position, int itemPosition, FunctionItem bean) {
                                    int type = bean.getType();
                                    if (2 == type) {//转发
                                        goForwardMessageIntent(message);
                                    } else if (6 == type) {//删除
                                        deleteMessage(message);
                                    } else if (7 == type) {//撤回
                                        chehuiMessage(message);
                                    } else if (8 == type) {//多选
                                        EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                    }
                                }
                            }).show();
                    return true;
                }
            });

            viewDataBinding.llFileContainer.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isValidUrl((String) map.get("url"))) {
                        Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                        intent.putExtra("showNativeActionbar", "1");
                        intent.putExtra("url", (String) map.get("url"));
                        intent.putExtra("tokenFlag", "1");
                        intent.putExtra("nativeTitle", (String) map.get("title"));
                        intent.putExtra("supportZoom", true);
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.showToast(mContext, "链接无效");
                    }
                }
            }, null));
        }
        return convertView;
    }

    /**
     * 处理 机器人 消息类型-接收
     *
     * @param message
     * @param convertView
     * @param parent
     * @return
     */
    private View handleRobotMessageReceived(ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        RowReceivedRobotBinding viewDataBinding;
        if (convertView == null) {
            viewDataBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_robot, parent, false);
            convertView = viewDataBinding.getRoot();
            convertView.setTag(viewDataBinding);
        } else {
            viewDataBinding = (RowReceivedRobotBinding) convertView.getTag();
        }

        //处理显示item
        setCommonData(message, viewDataBinding.tvUserid, viewDataBinding.ivUserhead, viewDataBinding.tvCurReadMember, viewDataBinding.timestamp, viewDataBinding.ivSelected, position);

        String messageContent = message.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {//Json对象
            try {
                JSONObject messageContentJson = new JSONObject(messageContent);
                //消息内容
                viewDataBinding.tvMessageContent.setText(StringUtils.nullToString(messageContentJson.optString("messageContent")));

                //应用图标
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo), messageContentJson.optString("applicationIcon")), viewDataBinding.ivApplicationIcon, ImApplication.appLogoDisplayImgOption);

                //业务信息（应用名称-模块名称:业务名称）
                String businessInfo = StringUtils.nullToString(messageContentJson.optString("applicationName")) + "-" + StringUtils.nullToString(messageContentJson.optString("moduleName")) + ":" + StringUtils.nullToString(messageContentJson.optString("businessName"));
                viewDataBinding.tvBusinessInfo.setText(businessInfo);

                viewDataBinding.llFileContainer.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchEnterprise(message, messageContentJson);
                    }
                }, null));
            } catch (JSONException e) {
                viewDataBinding.tvMessageContent.setText(messageContent);
            }
        } else {//普通字符串

            viewDataBinding.tvMessageContent.setText(messageContent);
        }
        return convertView;
    }

    /**
     * 处理 机器人 消息类型-发送
     *
     * @param message
     * @param convertView
     * @param parent
     * @return
     */
    private View handleRobotMessageSent(ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        RowSentRobotBinding viewDataBinding;
        if (convertView == null) {
            viewDataBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_robot, parent, false);
            convertView = viewDataBinding.getRoot();
            convertView.setTag(viewDataBinding);
        } else {
            viewDataBinding = (RowSentRobotBinding) convertView.getTag();
        }

        //处理显示item
        setCommonData(message, null, viewDataBinding.ivUserhead, viewDataBinding.tvCurReadMember, viewDataBinding.timestamp, viewDataBinding.ivSelected, position);

        String messageContent = message.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {//Json对象
            try {
                JSONObject messageContentJson = new JSONObject(messageContent);
                //消息内容
                viewDataBinding.tvMessageContent.setText(StringUtils.nullToString(messageContentJson.optString("messageContent")));

                //应用图标
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo), messageContentJson.optString("applicationIcon")), viewDataBinding.ivApplicationIcon, ImApplication.appLogoDisplayImgOption);

                //业务信息（应用名称-模块名称:业务名称）
                String businessInfo = StringUtils.nullToString(messageContentJson.optString("applicationName")) + "-" + StringUtils.nullToString(messageContentJson.optString("moduleName")) + ":" + StringUtils.nullToString(messageContentJson.optString("businessName"));
                viewDataBinding.tvBusinessInfo.setText(businessInfo);

                viewDataBinding.llFileContainer.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchEnterprise(message, messageContentJson);
                    }
                }, null));
            } catch (JSONException e) {
                viewDataBinding.tvMessageContent.setText(messageContent);
            }
        } else {//普通字符串

            viewDataBinding.tvMessageContent.setText(messageContent);
        }
        return convertView;
    }

    /**
     * 处理 消息类型-系统消息（登录信息）
     */
    private View handleLoginInfoMessageReceived(ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        RowReceivedLoginInfoBinding viewDataBinding;
        if (convertView == null) {
            viewDataBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_login_info, parent, false);
            convertView = viewDataBinding.getRoot();
            convertView.setTag(viewDataBinding);
        } else {
            viewDataBinding = (RowReceivedLoginInfoBinding) convertView.getTag();
        }
        setCommonData(message, viewDataBinding.tvUserid, viewDataBinding.ivUserhead, null, viewDataBinding.timestamp, viewDataBinding.ivSelected, position);

        //设置内容
        String messageContent = message.getMessageContent();

        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                JSONObject messageContentJson = new JSONObject(messageContent);
                viewDataBinding.tvTitle.setText(StringUtils.nullToString(messageContentJson.optString("title")));
                viewDataBinding.tvLoginHintTitle.setText(StringUtils.nullToString(messageContentJson.optString("subTitle")));

                LoginStatusListAdapter loginStatusListAdapter = new LoginStatusListAdapter(mContext);
                viewDataBinding.listviewContent.setAdapter(loginStatusListAdapter);
                loginStatusListAdapter.clear();

                List<Map<String, String>> listValue = new ArrayList<>();
                String body = messageContentJson.optString("body");
                //body
                if (!StringUtils.isBlank(body)) {
                    JSONArray jsonArray = new JSONArray(body);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        Map map = new LinkedMap();
                        map.put("key", jsonObject.optString("name"));
                        map.put("value", StringUtils.nullToString(jsonObject.optString("value")));
                        listValue.add(map);
                    }
                } else {
                    //登录时间
                    Map loginTime = new LinkedMap();
                    loginTime.put("key", "登录时间");
                    loginTime.put("value", StringUtils.nullToString(messageContentJson.optString("loginTime")));
                    listValue.add(loginTime);

                    //登录设备
                    Map deviceName = new LinkedMap();
                    deviceName.put("key", "登录设备");
                    deviceName.put("value", StringUtils.nullToString(messageContentJson.optString("deviceName")));
                    listValue.add(deviceName);

                    //登录类型
                    Map deviceIp = new LinkedMap();
                    deviceIp.put("key", "登录类型");
                    deviceIp.put("value", StringUtils.nullToString(messageContentJson.optString("loginType")));
                    listValue.add(deviceIp);
                }
                loginStatusListAdapter.addData(listValue);

                viewDataBinding.tvLoginHintTitleSub.setText(StringUtils.nullToString(messageContentJson.optString("attach")));
                viewDataBinding.tvLoginHintTitleSub.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getTintColorByPrimaryColor(UserInfoUtils.getThemeValue("colorRes.primary"), 4, "tint")));
            } catch (JSONException e) {
            }
        }
        return convertView;
    }

    /***
     * 处理申请信息 消息类型-接收
     */
    private View handleApplyInfoMessageReceived(ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        RowReceivedCompanyShenheBinding viewDataBinding;
        if (convertView == null) {
            viewDataBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_company_shenhe, parent, false);
            convertView = viewDataBinding.getRoot();
            convertView.setTag(viewDataBinding);
        } else {
            viewDataBinding = (RowReceivedCompanyShenheBinding) convertView.getTag();
        }
        viewDataBinding.setMessage(message);

        //设置共同数据（userName->txtUserid,userHead->ivUserhead,timestampText->timestamp）
        setCommonData(message, viewDataBinding.tvUserid, viewDataBinding.ivUserhead, null, viewDataBinding.timestamp, viewDataBinding.ivSelected, position);

        //设置内容
        String messageContent = message.getMessageContent();

        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                JSONObject messageContentJson = new JSONObject(messageContent);

                //标题
                viewDataBinding.tvApplyTitle.setText(messageContentJson.optString("briefTitle"));

                //用户信息
                String briefContentText = messageContentJson.optString("briefContent");
                JSONObject briefContentJson = new JSONObject(briefContentText);

                //business_variables_json -> 重要属性
                String businessVariablesText = messageContentJson.optString("businessVariablesJson");
                JSONObject businessVariablesJson = new JSONObject(businessVariablesText);

                viewDataBinding.tvApplyUserRealname.setText(briefContentJson.optString("name"));
                viewDataBinding.tvApplyUserPhone.setText(briefContentJson.optString("mobile"));
                String joinOrganName = briefContentJson.optString("joinOrganName");
                if (StringUtils.isBlank(joinOrganName)) {
                    joinOrganName = "暂无";
                }
                viewDataBinding.tvApplyJoinedOrgan.setText(joinOrganName);

                viewDataBinding.linearSession.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isBlank(businessVariablesJson.optString("joinId"))) {
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "JoinEnterpriseApplyInfoActivity");
                            intent.putExtra("loginTokenInfo", loginTokenInfo);
                            intent.putExtra("applyId", businessVariablesJson.optString("joinId"));
                            intent.putExtra("sessionId", message.getRecordId());
                            intent.putExtra("userSessionId", userSessionId);
                            intent.putExtra("messageGatewayUrl", messageGatewayUrl);

                            mContext.startActivity(intent);
                        }
                    }
                }, null));

                //同意、拒绝
                viewDataBinding.tvApplyOptAgreen.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getRegistryApplyInfo(businessVariablesJson.optString("joinId"), message.getRecordId());
                    }
                }, null));

                viewDataBinding.tvApplyOptRefuse.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyCancel(businessVariablesJson.optString("joinId"), message.getRecordId());
                    }
                }, null));
            } catch (Exception e) {
            }
        }
        return convertView;
    }

    /**
     * 处理申请信息 消息类型-发送
     */
    private View handleApplyInfoMessageSent(ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        RowSentCompanyShenheBinding viewDataBinding;
        if (convertView == null) {
            viewDataBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_company_shenhe, parent, false);
            convertView = viewDataBinding.getRoot();
            convertView.setTag(viewDataBinding);
        } else {
            viewDataBinding = (RowSentCompanyShenheBinding) convertView.getTag();
        }
        viewDataBinding.setMessage(message);

        //设置共同数据（userName->txtUserid,userHead->ivUserhead,timestampText->timestamp）
        setCommonData(message, null, null, null, viewDataBinding.timestamp, null, position);

        //设置内容
        String messageContent = message.getMessageContent();

        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                JSONObject messageContentJson = new JSONObject(messageContent);

                //标题
                viewDataBinding.tvApplyTitle.setText(messageContentJson.optString("briefTitle"));

                //用户信息
                String briefContentText = messageContentJson.optString("briefContent");
                JSONObject briefContentJson = new JSONObject(briefContentText);

                //business_variables_json -> 重要属性
                String businessVariablesText = messageContentJson.optString("businessVariablesJson");
                JSONObject businessVariablesJson = new JSONObject(businessVariablesText);

                viewDataBinding.tvApplyUserRealname.setText(briefContentJson.optString("name"));
                viewDataBinding.tvApplyUserPhone.setText(briefContentJson.optString("mobile"));
                viewDataBinding.tvApplyJoinedOrgan.setText(briefContentJson.optString("joinOrganName"));

                viewDataBinding.linearSession.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isBlank(businessVariablesJson.optString("joinId"))) {

                            Intent intent = StartActivityTools.getActivityIntent(mContext, "JoinEnterpriseApplyInfoActivity");
                            intent.putExtra("loginTokenInfo", loginTokenInfo);
                            intent.putExtra("applyId", businessVariablesJson.optString("joinId"));
                            intent.putExtra("sessionId", message.getRecordId());
                            intent.putExtra("userSessionId", userSessionId);
                            intent.putExtra("messageGatewayUrl", messageGatewayUrl);

                            mContext.startActivity(intent);
                        }
                    }
                }, null));

            } catch (Exception e) {
            }
        }
        return convertView;
    }

    /**
     * 处理新手指引信息 消息类型-接收
     */
    private View handleGuideMessageReceived(ImChatMessageEntity entity, int position, View convertView, ViewGroup parent) {
        RowReceivedGuideMsgBinding viewDataBinding;
        if (convertView == null) {
            viewDataBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_guide_msg, parent, false);
            convertView = viewDataBinding.getRoot();
            convertView.setTag(viewDataBinding);
        } else {
            viewDataBinding = (RowReceivedGuideMsgBinding) convertView.getTag();
        }

        //设置共同数据（userName->txtUserid,userHead->ivUserhead,timestampText->timestamp）
        setCommonData(entity, viewDataBinding.tvUserid, viewDataBinding.ivUserhead, null, viewDataBinding.timestamp, viewDataBinding.ivSelected, position);

        //设置内容
        String messageContent = entity.getMessageContent();

        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                JSONObject messageContentJson = new JSONObject(messageContent);

                //标题
                viewDataBinding.tvGuideTitle.setText(messageContentJson.optString("messageTitle"));

                //简短描述（显示：摘要富文本内容）
                String summaryRichTextText = messageContentJson.optString("summaryRichText");
                viewDataBinding.tvGuideContent.setText(summaryRichTextText);

                viewDataBinding.llFileContainer.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("7".equals(messageContentJson.optString("messageType"))) {//帮助中心URL
                            String url = helpUrl + messageContentJson.optString("loadPath");
                            new TipWebViewDialog(mContext, url, loginTokenInfo).tipShow();
                        } else {
                            String currentUSerType = ImApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "userType");
                            if ("1".equals(currentUSerType)) {

                                Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                intent.putExtra("loginTokenInfo", loginTokenInfo);
                                intent.putExtra("showNativeActionbar", "0");

                                String appNo = messageContentJson.optString("appNo");
                                String h5LocalKey = messageContentJson.optString("h5LocalKey");
                                String h5LocalPath = messageContentJson.optString("h5LocalUrl");

                                if ("1".equals(appNo) || "2".equals(appNo)) {
                                    Map map = new LinkedMap();
                                    map.put("domainGatewayUrl", ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo));
                                    intent.putExtra("params", new Gson().toJson(map));
                                }

                                String h5Url = H5ViewUtils.getH5LocalUrl(h5LocalKey, h5LocalPath);
                                if (!StringUtils.isBlank(h5Url)) {
                                    intent.putExtra("url", h5Url);
                                    mContext.startActivity(intent);
                                } else {
                                    ToastUtil.showToast(mContext, "移动端暂不支持此功能，请到web端进行设置");
                                    return;
                                }
                            } else {
                                ToastUtil.showToast(mContext, "您没有权限进行此操作");
                            }
                        }
                    }
                }, null));
            } catch (Exception e) {
            }
        }

        //公司名称
        viewDataBinding.tvGuideCompanyName.setText("公司名称:" + entity.getEnterpriseName());

        viewDataBinding.tvUserid.setText((String) entity.getEnterpriseName());

        return convertView;
    }
}
