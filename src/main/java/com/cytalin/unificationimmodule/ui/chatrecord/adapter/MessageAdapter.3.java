package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.cytalin.commonunification.dialog.CallPhoneDialog;
import com.cytalin.commonunification.dialog.QPopuWindow;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.JsonValidator;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.RowReceivedApplyClientItemLayoutBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedMessageBinding;
import com.cytalin.unificationimmodule.databinding.SysMsgContentItemLayoutBinding;
import com.cytalin.unificationimmodule.ui.chatrecord.dialog.BusinessInfoPop;
import com.cytalin.unificationimmodule.ui.chatrecord.dialog.TargetInfoPop;
import com.cytalin.unificationimmodule.util.LinkClickListener;
import com.cytalin.unificationimmodule.util.LinkMovementMethodEx;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.customtab.view.ViewUtils;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {

    private View handleApplyClientMessageReceived(final ImChatMessageEntity message, final int position, View convertView, ViewGroup parent) {
        RowReceivedApplyClientItemLayoutBinding binding;
        if (null == convertView) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.row_received_apply_client_item_layout, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (RowReceivedApplyClientItemLayoutBinding) convertView.getTag();
        }
        setCommonData(message, null, null, null, binding.timestamp, null, position);
        binding.linearSysContent.removeAllViews();
        binding.ivSysAvator.setBackgroundColor(ColorUtil.convertToColorInt("ffffff"));
        binding.linearApplyDetail.setVisibility(View.GONE);
        binding.tvOpenApplyDetail.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        ViewUtils.changeImgColor(binding.ivOpenApplyDetail, ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        binding.setMessage(message);
        final List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
        String messageContent = message.getMessageContent();
        JsonValidator jsonValidator = new JsonValidator();
        if (jsonValidator.isJsonObject(messageContent)) {
            try {
                JSONObject jsonObject = new JSONObject(messageContent);
                binding.tvSysMsgTitle.setText(jsonObject.optString("messageTitle"));
                String messageBodyJson = jsonObject.optString("messageBodyJson");
                if (jsonValidator.isJsonObject(messageBodyJson)) {
                    final JSONObject messageBodyJsonObject = new JSONObject(messageBodyJson);
                    if ("0002".equals(jsonObject.optString("registryMessageType"))) {//通过
                        binding.ivSysAvator.setImageResource(R.drawable.company_shenhe__status_success);
                        //获取通过列表
                        JSONArray columnList = messageBodyJsonObject.optJSONArray("columnList");
                        int passCount = columnList.length();
                        for (int i = 0; i < passCount; i++) {
                            JSONObject itemObj = columnList.optJSONObject(i);
                            Map<String, String> dataMap = new LinkedMap();
                            dataMap.put("key", itemObj.optString("name") + ":");
                            dataMap.put("value", itemObj.optString("value"));
                            dataMap.put("enterpriseId", message.getEnterpriseId());
                            dataMap.put("applyId", messageBodyJsonObject.optString("applyId"));
                            if (!StringUtils.isBlank(itemObj.optString("componentName")) && ("contactAdmin").equals(itemObj.optString("componentName"))) {
                                dataMap.put("componentName", "icon_communication");
                            }
                            dataList.add(dataMap);
                        }
                    } else if ("0003".equals(jsonObject.optString("registryMessageType"))) {//审核中
                        JSONArray columnList = messageBodyJsonObject.optJSONArray("columnList");
                        int passCount = columnList.length();
                        for (int i = 0; i < passCount; i++) {
                            JSONObject itemObj = columnList.optJSONObject(i);
                            Map<String, String> dataMap = new LinkedMap();
                            dataMap.put("key", itemObj.optString("name") + ":");
                            dataMap.put("value", itemObj.optString("value"));
                            dataMap.put("enterpriseId", message.getEnterpriseId());
                            dataMap.put("applyId", messageBodyJsonObject.optString("applyId"));
                            if (!StringUtils.isBlank(itemObj.optString("componentName")) && ("contactAdmin").equals(itemObj.optString("componentName"))) {
                                dataMap.put("componentName", "icon_communication");
                            }
                            dataList.add(dataMap);
                        }
                        if ("1".equals(message.getProcessStatus())) {
                            binding.ivSysAvator.setImageResource(R.drawable.company_shenhe__status_do);
                        } else if ("2".equals(message.getProcessStatus())) {
                            binding.ivSysAvator.setImageResource(R.drawable.company_shenhe__status_success);
                        } else if ("3".equals(message.getProcessStatus())) {
                            binding.ivSysAvator.setImageResource(R.drawable.company_shenhe__status_do);
                        } else if ("4".equals(message.getProcessStatus())) {
                            binding.ivSysAvator.setBackgroundColor(ColorUtil.convertToColorInt("007aff"));
                            binding.ivSysAvator.setImageResource(R.drawable.icon_community_line);
                        }
                        binding.linearApplyDetail.setVisibility(View.VISIBLE);
                        binding.linearApplyDetail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                querySession(message.getEnterpriseId(), messageBodyJsonObject.optString("applyId"));
                            }
                        });

                    } else if ("0005".equals(jsonObject.optString("registryMessageType"))) {//拒绝
                        binding.ivSysAvator.setImageResource(R.drawable.company_shenhe__status_refuse);
                        //获取拒绝列表
                        JSONArray columnList = messageBodyJsonObject.optJSONArray("columnList");
                        int passCount = columnList.length();
                        for (int i = 0; i < passCount; i++) {
                            JSONObject itemObj = columnList.optJSONObject(i);
                            Map<String, String> dataMap = new LinkedMap();
                            dataMap.put("key", itemObj.optString("name") + ":");
                            dataMap.put("value", itemObj.optString("value"));
                            dataMap.put("enterpriseId", message.getEnterpriseId());
                            dataMap.put("applyId", messageBodyJsonObject.optString("applyId"));
                            if (!StringUtils.isBlank(itemObj.optString("componentName")) && ("contactAdmin").equals(itemObj.optString("componentName"))) {
                                dataMap.put("componentName", "icon_communication");
                            }
                            dataList.add(dataMap);
                        }

                    }
                }
            } catch (Exception e) {
                binding.tvSysMsgColumnContent.setText(messageContent);
            }
        } else {
            binding.tvSysMsgColumnContent.setText(messageContent);
        }

        if (dataList != null && dataList.size() > 0) {
            binding.linearSysContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < dataList.size(); i++) {
                Map<String, String> itemMap = dataList.get(i);
                SysMsgContentItemLayoutBinding linertItemBinding = SysMsgContentItemLayoutBinding.inflate(mInflater, null, false);
                linertItemBinding.setDynamicData(itemMap);
                ViewUtils.changeImgColor(linertItemBinding.ivRight, ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
                binding.linearSysContent.addView(linertItemBinding.getRoot());
                linertItemBinding.ivRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        querySession(itemMap.get("enterpriseId"), itemMap.get("applyId"));
                    }
                });

            }
        } else {
            binding.linearSysContent.setVisibility(View.GONE);
        }
        return convertView;
    }
    private void querySession(String enterpriseId,String applyId) {
        UserInfoUtils.getEnterpriseBusinessUrl(enterpriseId, new UserInfoUtils.UserInfoUtilsListener() {
            @Override
            public void infoUtilsListener(Object object) {
                String businessUrl=StringUtils.nullToString(object);
                if(!StringUtils.isBlank(businessUrl)) {
                    Map<String, String> header = ImApplication.getAppImp().getHeader();
                    Map params = new LinkedMap();
                    params.put("applyId", applyId);
                    RegisterRequestApi.queryAuditSession(new ConfigServer() {
                        @Override
                        public String getServerUrl() {
                            return businessUrl;
                        }
                    }, header, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
                        @Override
                        public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                            if (response != null) {
                                if (response.isVaild()) {
                                    Map<String, String> resultMap = response.getData();
                                    if (resultMap != null && !resultMap.isEmpty()) {
                                        ImRecord imRecord = new Gson().fromJson(new Gson().toJson(resultMap), ImRecord.class);
                                        if (imRecord != null) {
                                            imRecord.setLoginUserId(ImApplication.getAppImp().getUserId());
                                            imRecord.setLoginIdentityId(ImApplication.getAppImp().getLoginTokenInfoIdentityId(""));
                                            imRecord.setKeyId(imRecord.getUserSessionId());
                                            LocalRecordService.getInstance(ModuleBridgeAppImp.getAppImp().getApplication(), ImRecord.class).insert(imRecord);
                                            Intent intent = StartActivityTools.getActivityIntent(mContext, "ChatActivity");
                                            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                                            ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", imRecord.getBusinessArgs());
                                            ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "audit");
                                            ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", imRecord.getEnterpriseId());
                                            ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity", "apply_user_type", "personal");
                                            mContext.startActivity(intent);
                                        }
                                    } else {
                                        ToastUtil.showToast(mContext, "跳转聊天失败");
                                    }
                                } else {
                                    ToastUtil.showToast(mContext, "跳转聊天失败");
                                }
                            } else {
                                ToastUtil.showToast(mContext, "跳转聊天失败");
                            }
                        }


                    });
                }else{
                    ToastUtil.showToast(mContext, "跳转聊天失败");
                }
            }
        });
    }
    private int getViewHeight(View view){
        int w=View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h=View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w,h);
        return view.getMeasuredHeight();
    }
    private String sessionType;// 会话类型
    /**
     * 处理接收文本信息
     */
    private View handleTextMessageRecived(final ImChatMessageEntity message, final int position, View convertView, ViewGroup parent) {
        RowReceivedMessageBinding binding;
        if (null == convertView) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.row_received_message, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (RowReceivedMessageBinding) convertView.getTag();
        }
        setCommonData(message, binding.tvUserid, binding.ivUserhead, binding.tvCurReadMember, binding.timestamp, binding.ivSelected, position);
        final RowReceivedMessageBinding rowReceivedMessageBinding = binding;
        if("2".equals(sessionType)){/**会话类型为2时显示企业名称**/
            binding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            binding.tvMessageCurrentCompany.setText(message.getEnterpriseName());
        }else{
            binding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }
        String body = message.getMessageContent();
        body = StringUtils.replaceSomeString2(body).replaceAll("&nbsp;", " ").replaceAll("<br>", "\n");
        binding.tvChatcontent.setSpanText(body);
        if(!StringUtils.isBlank(message.getBusinessType())&& message.getBusinessType().equals("1000")) {
            binding.linearTarget.setVisibility(View.VISIBLE);
        }else{
            binding.linearTarget.setVisibility(View.GONE);
        }
        if(!StringUtils.isBlank(message.getBusinessType())&& message.getBusinessType().equals("0001")) {
            binding.linearRelBusiness.setVisibility(View.VISIBLE);
        }else{
            binding.linearRelBusiness.setVisibility(View.GONE);
        }
        binding.linearTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TargetInfoPop targetInfoPop = new TargetInfoPop(mContext,message.getBusinessArgs());
                targetInfoPop.showAsDropDown(rowReceivedMessageBinding.tvChatcontent,rawX,0);
            }
        });
        binding.linearRelBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusinessInfoPop businessInfoPop = new BusinessInfoPop(mContext,message.getBusinessArgs());
                businessInfoPop.showAsDropDown(rowReceivedMessageBinding.tvChatcontent,rawX,0);
            }
        });

        binding.tvChatcontent.setMovementMethod(new LinkMovementMethodEx(new LinkClickListener() {

            @Override
            public boolean onLinkClick(String url) {
                if (!StringUtils.isBlank(url)) {
                    if (url.startsWith("tel")) {
                        CallPhoneDialog callphoneDialog = new CallPhoneDialog(mContext, url.substring(url.lastIndexOf(":") + 1));
                        callphoneDialog.tipShow();
                    } else {
                        Intent msgIntent = StartActivityTools.getActivityIntent(mContext,
                                "MyWebViewActivity");
                        msgIntent.putExtra("loginTokenInfo", loginTokenInfo);
                        msgIntent.putExtra("showNativeActionbar", "1");
                        msgIntent
                                .putExtra("url", url);
                        msgIntent.putExtra("tokenFlag", "1");
                        msgIntent.putExtra("setNativeTitle", true);
                        msgIntent.putExtra("supportZoom", true);
                        mContext.startActivity(msgIntent);
                    }
                }
                return true;
            }
        }));
        binding.tvChatcontent.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                List<FunctionItem> data = new ArrayList<FunctionItem>();
                data.add(new FunctionItem(R.drawable.opt_copy, "复制", 1));
                data.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发",2));
                data.add(new FunctionItem(R.drawable.opt_task, "任务",3));
                if (StringUtils.isBlank(message.getBusinessType())) {
                    data.add(new FunctionItem(R.drawable.opt_relationbus, "关联业务", 10));
                }
                data.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));

                data.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                if (ImApplication.getAppImp().getUserId().equals(message.getFromObjectId())) {
                    //如果是本人发送的消息
                    Date currentDate=CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString());
                    Date sendDate = CalendarUtil.stringToDateTime(message.getSendTime());
                    long time= currentDate.getTime()-sendDate.getTime();
                    long minute = time / 1000/ 60;
                    if(minute<2) {
                        data.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                    }
                }

                QPopuWindow.getInstance(mContext).builder
                        .bindView(v, position)
                        .setPopupItemList(data)
                        .setPointers(rawX, rawY)
                        .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                            @Override
                            public void onPopuListItemClick(View view, int position,
                                                            int itemId, FunctionItem item) {
                                int type = item.getType();
                                if (1 == type) {//复制
                                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将文本内容放到系统剪贴板里。
                                    cm.setPrimaryClip(ClipData.newPlainText("text", rowReceivedMessageBinding.tvChatcontent.getText().toString()));
                                    if (cm.hasPrimaryClip()) {
                                        ToastUtil.showToast(mContext, "复制成功");
                                    }
                                } else if (2 == type) {//转发
                                    goForwardMessageIntent(message);
                                } else if (3 == type) {
                                    String textValue = rowReceivedMessageBinding.tvChatcontent.getText().toString();
                                    Map params = new LinkedMap();
                                    params.put("taskTitle", StringUtils.nullToString(textValue));
                                    UserInfoUtils.createTask(mContext, params, "", loginTokenInfo);
                                } else if (4 == type) {
                                    ToastUtil.showToast(mContext, "暂未开放");
                                } else if (6 == type) {
                                    deleteMessage(message);
                                } else if (7 == type) {
                                    chehuiMessage(message);
                                } else if (8 == type) {//多选
                                    // 通知界面
                                    EventBus.getDefault().post(
                                            new EventBusObject(
                                                    "notification_chat_ui_select_mode"));
                                }  else if (9 == type) {
                                    Map<String, String> targetObj = new LinkedMap();
                                    targetObj.put("messageTitle", message.getMessageContent());
                                    targetObj.put("sessionName", record.getSessionName());
                                    targetObj.put("messageDomainId", record.getMessageDomainId());
                                    targetObj.put("userSessionId", record.getUserSessionId());
                                    new Gson().toJson(targetObj);
                                    UserInfoUtils.convertContentToTarget(mContext, message.getHistoryId(), "4", targetObj);
                                }  else if (10 == type) {//转业务
                                    Map<String, String> businessObj = new LinkedMap();
                                    businessObj.put("messageTitle", message.getMessageContent());
                                    businessObj.put("sessionName", record.getSessionName());
                                    businessObj.put("messageDomainId", record.getMessageDomainId());
                                    businessObj.put("userSessionId", record.getUserSessionId());
                                    UserInfoUtils.convertContentToBusiness(mContext, message.getHistoryId(), "4", businessObj);
                                }
                            }
                        }).show();
                return true;
            }
        });


        return convertView;
    }

    private int rawX;// 当前位置的x
    private int rawY;// 当前位置的Y

    private ImRecord record;
    private String loginTokenInfo;

}
