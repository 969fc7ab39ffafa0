package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.dialog.TipWebViewDialog;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.JsonValidator;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalMessageService;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.RowReceivedLinkEnterpriseMsgBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedNewuserGuide22MsgBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedNewuserGuideMsgBinding;
import com.cytalin.unificationimmodule.databinding.RowSentGuideMsgBinding;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {

    private String helpUrl;
    private String loginTokenInfo;

    /**
     * 发送者---引导消息
     */
    @SuppressLint("SetTextI18n")
    private View handleGuideMessageSent(final ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final RowSentGuideMsgBinding newGuideBinding;
        if (view == null) {
            newGuideBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_guide_msg, parent, false);
            view = newGuideBinding.getRoot();
            view.setTag(newGuideBinding);
        } else {
            newGuideBinding = (RowSentGuideMsgBinding) view.getTag();
        }
        setCommonData(message, null, newGuideBinding.ivUserhead, null, newGuideBinding.timestamp,
                newGuideBinding.ivSelected, position);
        final String message_json = message.getMessageContent();
        final JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(message_json)) {
            try {
                final JSONObject messageContentJson = new JSONObject(message_json);
                newGuideBinding.tvGuideTitle.setText(messageContentJson.optString("messageTitle"));
                String summaryRichText = messageContentJson.optString("summaryRichText");
                newGuideBinding.tvGuideContent.setText(summaryRichText);
                newGuideBinding.llFileContainer
                        .setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ("7".equals(messageContentJson.optString("messageType"))) {
                                    String url = helpUrl + messageContentJson.optString("loadPath");
                                    new TipWebViewDialog(mContext, url, loginTokenInfo).tipShow();
                                } else {
                                    String userType = ImApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "userType");
                                    if ("1".equals(userType)) {
                                        final Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                        intent.putExtra("loginTokenInfo", loginTokenInfo);
                                        intent.putExtra("showNativeActionbar", "0");
                                        //由h5LocalKey和h5LocalUrl得到移动端要打开的地址
                                        String h5LocalKey = messageContentJson.optString("h5LocalKey");
                                        String h5LocalUrl = messageContentJson.optString("h5LocalUrl");
                                        if ("1".equals(messageContentJson.optString("appNo"))
                                                || "2".equals(messageContentJson.optString("appNo"))) {
                                            Map paramsMap = new LinkedMap();
                                            String loginTokenDomainGatewayUrl = ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
                                            paramsMap.put("domainGatewayUrl", loginTokenDomainGatewayUrl);
                                            Gson gson = new Gson();
                                            String paramsJson = gson.toJson(paramsMap);
                                            intent.putExtra("params", paramsJson);
                                        }
                                        String url = H5ViewUtils.getH5LocalUrl(h5LocalKey, h5LocalUrl);
                                        if (!StringUtils.isBlank(url)) {
                                            intent.putExtra("url", url);
                                            mContext.startActivity(intent);
                                        } else {
                                            ToastUtil.showToast(mContext, "移动端暂不支持此功能，请到web端进行设置");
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
        newGuideBinding.tvGuideCompanyName
                .setText("公司名称:" + message.getEnterpriseName());
        return view;
    }

    /**
     * 接收者---新用户引导消息
     */
    @SuppressLint("SetTextI18n")
    private View handleNewUserGuideMessageReceived(ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final RowReceivedNewuserGuideMsgBinding newHelpBinding;
        if (view == null) {
            newHelpBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_newuser_guide_msg, parent, false);
            view = newHelpBinding.getRoot();
            view.setTag(newHelpBinding);
        } else {
            newHelpBinding = (RowReceivedNewuserGuideMsgBinding) view.getTag();
        }
        setCommonData(message, newHelpBinding.tvUserid, newHelpBinding.ivUserhead, null,
                newHelpBinding.timestamp, newHelpBinding.ivSelected, position);

        String message_json = message.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(message_json)) {
            try {
                JSONObject messageContentJson = new JSONObject(message_json);
                String messageBodyJsonStr = messageContentJson.optString("messageBodyJson");
                JSONObject messageBodyJson = new JSONObject(messageBodyJsonStr);

                final List<JSONObject> dataList = new ArrayList<>();
                JSONArray contentJSONArray = messageBodyJson.optJSONArray("content");
                for (int i = 0; i < contentJSONArray.length(); i++) {
                    dataList.add(contentJSONArray.optJSONObject(i));
                }
                String registryMessageType = messageContentJson.optString("registryMessageType");
                final CompanyZhuShouListAdapter companyZhuShouListAdapter = new CompanyZhuShouListAdapter(mContext, registryMessageType);
                newHelpBinding.listviewContent.setAdapter(companyZhuShouListAdapter);
                newHelpBinding.listviewContent
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int pos, long id) {
                                JSONObject itemJSONObject = (JSONObject) parent
                                        .getAdapter().getItem(pos);
                                if (!StringUtils
                                        .isBlank(itemJSONObject.optString("h5Url"))) {
                                    final Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                    intent.putExtra("showNativeActionbar", "1");
                                    intent.putExtra("url",
                                            itemJSONObject.optString("h5Url"));
                                    intent.putExtra("tokenFlag", "1");
                                    mContext.startActivity(intent);
                                } else {
                                    ToastUtil.showToast(mContext, "暂未开放,请到web端查看");
                                }
                            }
                        });
                companyZhuShouListAdapter.clear();
                companyZhuShouListAdapter.addData(dataList);
                newHelpBinding.tvHelpFunction
                        .setText(messageBodyJson.optString("functionName"));
                final String imgUrl = messageBodyJson.optString("mobileImage");
                if ("0001".equals(registryMessageType)) {
                    newHelpBinding.relNewuser
                            .setVisibility(View.VISIBLE);
                    newHelpBinding.linearHasCompany
                            .setVisibility(View.GONE);
                    newHelpBinding.tvNewuserTitle1
                            .setText(messageBodyJson.optString("imageFirstTitle"));
                    newHelpBinding.tvNewuserTitle2
                            .setText(messageBodyJson.optString("imageSecondTitle"));

                    if (!StringUtils.isBlank(imgUrl)) {
                        newHelpBinding.ivHelpHeaderImg1
                                .setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(imgUrl, newHelpBinding.ivHelpHeaderImg1, ImApplication.imgDisplayImgOption, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                double bitmapWidth = bitmap.getWidth();
                                double bitmapHeight = bitmap.getHeight();
                                double c = bitmapWidth / bitmapHeight;
                                RelativeLayout.LayoutParams linearParams1 = (RelativeLayout.LayoutParams) newHelpBinding.ivHelpHeaderImg1.getLayoutParams();
                                linearParams1.width = DisplayUtil.widthPixels - mContext.getResources().getDimensionPixelOffset(R.dimen.DIMEN_30DP);
                                linearParams1.height = (int) ((linearParams1.width / c)) - 20;
                                newHelpBinding.ivHelpHeaderImg1.setLayoutParams(linearParams1);
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                    } else {
                        newHelpBinding.ivHelpHeaderImg1
                                .setVisibility(View.GONE);
                    }
                } else if ("0002".equals(registryMessageType)) {
                    newHelpBinding.tvNewuserTitle3.setText(messageContentJson.optString("messageTitle"));
                    newHelpBinding.relNewuser
                            .setVisibility(View.GONE);
                    newHelpBinding.linearHasCompany
                            .setVisibility(View.VISIBLE);
                    if (!StringUtils.isBlank(imgUrl)) {
                        newHelpBinding.ivHelpHeaderImg2
                                .setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(imgUrl, newHelpBinding.ivHelpHeaderImg2, ImApplication.imgDisplayImgOption, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }
                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                double bitmapWidth = bitmap.getWidth();
                                double bitmapHeight = bitmap.getHeight();
                                double c = bitmapWidth / bitmapHeight;
                                LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) newHelpBinding.ivHelpHeaderImg2.getLayoutParams();
                                linearParams1.width = DisplayUtil.widthPixels - mContext.getResources().getDimensionPixelOffset(R.dimen.DIMEN_60DP);
                                linearParams1.height = (int) ((linearParams1.width / c)) - 40;
                                newHelpBinding.ivHelpHeaderImg2.setLayoutParams(linearParams1);
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                    } else {
                        newHelpBinding.ivHelpHeaderImg2.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
            }
        }
        return view;
    }

    /**
     * 接收者---关联企业消息
     */
    private View handleLinkEnterpriseMessageReceived(final ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final RowReceivedLinkEnterpriseMsgBinding linkEnterpriseBinding;
        if (view == null) {
            linkEnterpriseBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_link_enterprise_msg, parent, false);
            view = linkEnterpriseBinding.getRoot();
            view.setTag(linkEnterpriseBinding);
        } else {
            linkEnterpriseBinding = (RowReceivedLinkEnterpriseMsgBinding) view.getTag();
        }
        setCommonData(message, null, null, null, linkEnterpriseBinding.timestamp, null, position);
        String message_json = message.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(message_json)) {
            try {
                final JSONObject messageContentJson = new JSONObject(message_json);
                linkEnterpriseBinding.tvTitle.setText(messageContentJson.optString("messageTitle"));
                ImageLoader.getInstance().displayImage(RegisterRequestApi.getEnterpriseLogoUrl(messageContentJson.optString("enterpriseId")),
                        linkEnterpriseBinding.ivEnterpriseLogo, ImApplication.userLogoDisplayImgOption);
                linkEnterpriseBinding.tvEnterpriseName.setText(messageContentJson.optString("enterpriseName"));
                //处理状态为-1时显示同意和拒绝按钮，为2时显示拒绝提示，为1时隐藏按钮区
                linkEnterpriseBinding.shapeNo.setVisibility("-1".equals(message.getProcessStatus()) ? View.VISIBLE : View.GONE);
                linkEnterpriseBinding.shapeOk.setVisibility("-1".equals(message.getProcessStatus()) ? View.VISIBLE : View.GONE);
                linkEnterpriseBinding.shapeNoTip.setVisibility("2".equals(message.getProcessStatus()) ? View.VISIBLE : View.GONE);
                linkEnterpriseBinding.linearBtn.setVisibility("1".equals(message.getProcessStatus()) ? View.GONE : View.VISIBLE);
                linkEnterpriseBinding.tvLinkEnterpriseTip.setText(messageContentJson.optString("remark"));
                linkEnterpriseBinding.shapeOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addEnterpriseCustomRelation(message, "1");
                    }
                });
                linkEnterpriseBinding.shapeNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addEnterpriseCustomRelation(message, "2");
                    }
                });
                linkEnterpriseBinding.linearEnterprise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInfoUtils.switchUserIdentityForGuest(messageContentJson.optString("enterpriseId"), new UserInfoUtils.UserInfoUtilsListener() {
                            @Override
                            public void infoUtilsListener(Object obj) {
                                String guestLoginTokenInfo = StringUtils.nullToString(obj);
                                if (!StringUtils.isBlank(guestLoginTokenInfo)) {
                                    final Intent intent = StartActivityTools.getActivityIntent(mContext, "GuestCompanyMainActivity");
                                    intent.putExtra("loginTokenInfo", guestLoginTokenInfo);
                                    intent.putExtra("enterpriseId", messageContentJson.optString("enterpriseId"));
                                    intent.putExtra("currentActivityIdentityId",
                                            StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(guestLoginTokenInfo, "identityId")));
                                    mContext.startActivity(intent);
                                } else {
                                    ToastUtil.showToast(mContext, "网络异常，请稍后重试");
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
            }
        }
        return view;
    }

    private void addEnterpriseCustomRelation(ImChatMessageEntity message, String relationStatus) {
        try {
            String message_json = message.getMessageContent();
            JSONObject messageContentJson = new JSONObject(message_json);
            Map<String, String> header = ImApplication.getAppImp().getHeader();
            header.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
            Map map = new LinkedMap();
            map.put("relationId", messageContentJson.optString("businessId"));
            map.put("relationStatus", relationStatus);
            JSONObject jsonObject = new JSONObject(map);
            ImChatRequestApi.addEnterpriseCustomRelation(new ConfigServer() {
                @Override
                public String getServerUrl() {
                    return ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
                }
            }, header, jsonObject, new RequestListener<BaseResponse<String, String>>() {
                @Override
                public void requestCallBack(BaseResponse<String, String> response) {
                    message.setProcessStatus(relationStatus);
                    LocalMessageService.getInstance(ImApplication.getAppImp().getApplication(), ImChatMessageEntity.class).insert(message);
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 接收者---新用户引导消息（22）
     */
    @SuppressLint("SetTextI18n")
    private View handleNewUserGuide22MessageReceived(ImChatMessageEntity message, int position, View convertView,
                                                     ViewGroup parent) {
        View view = convertView;
        final RowReceivedNewuserGuide22MsgBinding newHelpBinding;
        if (view == null) {
            newHelpBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_newuser_guide22_msg, parent, false);
            view = newHelpBinding.getRoot();
            view.setTag(newHelpBinding);
        } else {
            newHelpBinding = (RowReceivedNewuserGuide22MsgBinding) view.getTag();
        }
        setCommonData(message, newHelpBinding.tvUserid, newHelpBinding.ivUserhead, null, newHelpBinding.timestamp, null, position);
        String message_json = message.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(message_json)) {
            try {
                JSONObject messageContentJson = new JSONObject(message_json);
                String messageTitle = messageContentJson.optString("messageTitle");

                String messageBodyJsonStr = messageContentJson.optString("messageBodyJson");
                JSONObject messageBodyJson = new JSONObject(messageBodyJsonStr);
                newHelpBinding.tvNewuserTitle.setText(messageTitle);
                List<JSONObject> dataList = new ArrayList<>();
                JSONArray contentJSONArray = messageBodyJson.optJSONArray("content");
                for (int i = 0; i < contentJSONArray.length(); i++) {
                    dataList.add(contentJSONArray.optJSONObject(i));
                }
                String registryMessageType = messageContentJson.optString("registryMessageType");
                CompanyZhuShouListAdapter companyZhuShouListAdapter = new CompanyZhuShouListAdapter(mContext, registryMessageType);
                newHelpBinding.listviewContent.setAdapter(companyZhuShouListAdapter);
                companyZhuShouListAdapter.clear();
                companyZhuShouListAdapter.addData(dataList);
                newHelpBinding.tvHelpFunction.setText(messageBodyJson.optString("functionName"));
                String imgUrl = messageBodyJson.optString("mobileImage");
                if (!StringUtils.isBlank(imgUrl)) {
                    newHelpBinding.ivHelpHeaderImg.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(imgUrl, newHelpBinding.ivHelpHeaderImg, ImApplication.imgDisplayImgOption, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            double bitmapWidth = bitmap.getWidth();
                            double bitmapHeight = bitmap.getHeight();
                            double c = bitmapWidth / bitmapHeight;
                            LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) newHelpBinding.ivHelpHeaderImg.getLayoutParams();
                            linearParams1.width = DisplayUtil.widthPixels - mContext.getResources().getDimensionPixelOffset(R.dimen.DIMEN_75DP);
                            linearParams1.height = (int) ((linearParams1.width / c)) - 50;
                            newHelpBinding.ivHelpHeaderImg.setLayoutParams(linearParams1);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
                } else {
                    newHelpBinding.ivHelpHeaderImg.setVisibility(View.GONE);
                }

                newHelpBinding.linearMsgHeader
                        .setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                final Intent intent = StartActivityTools.getActivityIntent(mContext, "HelpListActivity");
                                intent.putExtra("loginTokenInfo", loginTokenInfo);
                                intent.putExtra("templateCode", messageBodyJson.optString("templateCode"));
                                intent.putExtra("title", messageBodyJson.optString("functionName"));
                                intent.putExtra("messageType", message.getMessageContentType());
                                mContext.startActivity(intent);
                            }
                        }, null));
            } catch (Exception e) {
            }
        }
        return view;
    }
}
