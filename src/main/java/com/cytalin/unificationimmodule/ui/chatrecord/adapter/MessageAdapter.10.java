package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import com.cytalin.commonunification.dialog.QPopuWindow;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.JsonValidator;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.application.ApplicationRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.RowReceivedBusinessBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedOptionBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedRegistryAdminMsgBinding;
import com.cytalin.unificationimmodule.databinding.RowReceivedUserCardBinding;
import com.cytalin.unificationimmodule.databinding.RowSentBusinessBinding;
import com.cytalin.unificationimmodule.databinding.RowSentOptionBinding;
import com.cytalin.unificationimmodule.databinding.RowSentRegistryAdminMsgBinding;
import com.cytalin.unificationimmodule.databinding.RowSentUserCardBinding;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationroot.event.EventBusObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 即时通信消息--列表
 */
public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {

    /**
     * Pointer coordinates where the long-press popup is shown.
     */
    private int rawX;
    private int rawY;
    /**
     * Compared with "2" to decide whether a row shows its enterprise name.
     */
    private String sessionType;
    /**
     * Used to resolve the base URL for application icons and passed on to the profile web page.
     */
    private String loginTokenInfo;


    private View handleBusinessMessageReceived(final ImChatMessageEntity entity, final int position, View convertView, ViewGroup parent) {
        RowReceivedBusinessBinding rowReceivedBusinessBinding;
        View view;
        if (convertView == null) {
            rowReceivedBusinessBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_business, parent, false);
            view = rowReceivedBusinessBinding.getRoot();
            view.setTag(rowReceivedBusinessBinding);
        } else {
            // A recycled row reuses the binding kept in its tag. The cast holds only if
            // convertView was inflated by this same method, so the caller must route recycled
            // views by message type.
            rowReceivedBusinessBinding = (RowReceivedBusinessBinding) convertView.getTag();
            view = convertView;
        }

        setCommonData(entity, rowReceivedBusinessBinding.tvUserid, rowReceivedBusinessBinding.ivUserhead, rowReceivedBusinessBinding.tvCurReadMember, rowReceivedBusinessBinding.timestamp, rowReceivedBusinessBinding.ivSelected, position);

        // Rows are recycled, so both branches set the company card's visibility. Setting it only
        // in one branch would let a reused row keep the previous message's state.
        if ("2".equals(sessionType)) {
            rowReceivedBusinessBinding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            rowReceivedBusinessBinding.tvMessageCurrentCompany.setText(entity.getEnterpriseName());
        } else {
            rowReceivedBusinessBinding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = entity.getMessageContent();
        // Only content that validates as a JSON object is parsed. Anything else, or a parse that
        // still fails, is shown verbatim in the content line.
        if (new JsonValidator().isJsonObject(messageContent)) {
            try {
                final JSONObject messageContentJson = new JSONObject(messageContent);

                rowReceivedBusinessBinding.tvMessageTitle.setText(StringUtils.nullToString(messageContentJson.optString("shareContent")));
                rowReceivedBusinessBinding.tvMessageContent.setText(StringUtils.nullToString(messageContentJson.optString("shareDesc")));
                // Both icon views receive the same URL, built from the business base URL resolved
                // for loginTokenInfo plus the payload's applicationIcon.
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo), messageContentJson.optString("applicationIcon")), rowReceivedBusinessBinding.ivApplicationIcon, ImApplication.appLogoDisplayImgOption);
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo), messageContentJson.optString("applicationIcon")), rowReceivedBusinessBinding.ivApplicationIcon1, ImApplication.appLogoDisplayImgOption);
                // A missing key reads as an empty string through optString, so the separators
                // always appear. For example, "A", "M" and "B" give "A-M:B", and an empty payload
                // gives "-:".
                String info = StringUtils.nullToString(messageContentJson.optString("applicationName")) + "-" + StringUtils.nullToString(messageContentJson.optString("moduleName")) + ":" + StringUtils.nullToString(messageContentJson.optString("businessName"));
                rowReceivedBusinessBinding.tvBusinessInfo.setText(info);

                rowReceivedBusinessBinding.llFileContainer.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        List<FunctionItem> menuItemList = new ArrayList<FunctionItem>();
                        menuItemList.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                        menuItemList.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                        menuItemList.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                        // Recall is offered only for the current user's own messages whose age in
                        // whole minutes is below 2. Integer division truncates, so 119,999 ms
                        // gives 1 and is offered, while 120,000 ms gives 2 and is not.
                        if (ImApplication.getAppImp().getUserId().equals(entity.getFromObjectId()) && ((CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString()).getTime() - CalendarUtil.stringToDateTime(entity.getSendTime()).getTime()) / 1000 / 60) < 2) {
                            menuItemList.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                        }
                        // The popup is placed at rawX/rawY, the pointer position last stored in
                        // these fields, so those must be updated before a long press opens the
                        // menu.
                        QPopuWindow.getInstance(mContext).builder.bindView(view, position).setPopupItemList(menuItemList).setPointers(rawX, rawY).setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                            @Override
                            public void onPopuListItemClick(View v, int position, int startX, FunctionItem functionItem) {
                                // The action is chosen by the item's type code, not its position
                                // in the list, so reordering or omitting menu entries is harmless.
                                // The codes 2, 6, 7 and 8 must stay in step with the ones given to
                                // FunctionItem above.
                                int optIndex = functionItem.getType();
                                if (2 == optIndex) {
                                    goForwardMessageIntent(entity);
                                } else if (6 == optIndex) {
                                    deleteMessage(entity);
                                } else if (7 == optIndex) {
                                    chehuiMessage(entity);
                                } else if (8 == optIndex) {
                                    EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                }
                            }
                        }).show();
                        return true;
                    }
                });

                // The tap is wrapped in ClickProxy with 1000L and a null second argument. The
                // messageContentJson captured here is the one parsed for this entity at bind time.
                rowReceivedBusinessBinding.llFileContainer.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the link resource code "TASK001" takes the enterprise-info path.
                        // Every other code, including an absent one, goes through
                        // switchEnterprise.
                        if ("TASK001".equals(messageContentJson.optString("linkResourceCode"))) {
                            getEnterpriseInfo(messageContentJson);
                        } else {
                            switchEnterprise(entity, messageContentJson);
                        }
                    }
                }, null));
            } catch (JSONException e) {
                // The JSON validated but still failed to parse, so the raw text is shown instead.
                rowReceivedBusinessBinding.tvMessageContent.setText(messageContent);
            }
        } else {
            rowReceivedBusinessBinding.tvMessageContent.setText(messageContent);
        }
        return view;
    }


    private View handleBusinessMessageSent(final ImChatMessageEntity entity, final int position, View convertView, ViewGroup parent) {
        RowSentBusinessBinding rowSentBusinessBinding;
        View view;
        if (convertView == null) {
            rowSentBusinessBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_business, parent, false);
            view = rowSentBusinessBinding.getRoot();
            view.setTag(rowSentBusinessBinding);
        } else {
            rowSentBusinessBinding = (RowSentBusinessBinding) convertView.getTag();
            view = convertView;
        }

        // Unlike the received row, null fills the user-id slot. setCommonData must therefore
        // accept null there, and the same applies to the read-member slot in the registry-admin
        // and user-card rows.
        setCommonData(entity, null, rowSentBusinessBinding.ivUserhead, rowSentBusinessBinding.tvCurReadMember, rowSentBusinessBinding.timestamp, rowSentBusinessBinding.ivSelected, position);

        if ("2".equals(sessionType)) {
            rowSentBusinessBinding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            rowSentBusinessBinding.tvMessageCurrentCompany.setText(entity.getEnterpriseName());
        } else {
            rowSentBusinessBinding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }
        String messageContent = entity.getMessageContent();
        if (new JsonValidator().isJsonObject(messageContent)) {
            try {
                final JSONObject messageContentJson = new JSONObject(messageContent);
                rowSentBusinessBinding.tvMessageTitle.setText(StringUtils.nullToString(messageContentJson.optString("shareContent")));
                rowSentBusinessBinding.tvMessageContent.setText(StringUtils.nullToString(messageContentJson.optString("shareDesc")));
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo), messageContentJson.optString("applicationIcon")), rowSentBusinessBinding.ivApplicationIcon, ImApplication.appLogoDisplayImgOption);
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo), messageContentJson.optString("applicationIcon")), rowSentBusinessBinding.ivApplicationIcon1, ImApplication.appLogoDisplayImgOption);
                String info = StringUtils.nullToString(messageContentJson.optString("applicationName")) + "-" + StringUtils.nullToString(messageContentJson.optString("moduleName")) + ":" + StringUtils.nullToString(messageContentJson.optString("businessName"));
                rowSentBusinessBinding.tvBusinessInfo.setText(info);

                rowSentBusinessBinding.llFileContainer.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        List<FunctionItem> menuItemList = new ArrayList<FunctionItem>();
                        menuItemList.add(new FunctionItem(R.drawable.opt_zhuanfa, "转发", 2));
                        menuItemList.add(new FunctionItem(R.drawable.opt_delete, "删除", 6));
                        menuItemList.add(new FunctionItem(R.drawable.opt_duoxuan, "多选", 8));
                        // This check matches the received row. Recall appears only when the sender
                        // is the current user and the message is under two whole minutes old by
                        // truncated division.
                        if (ImApplication.getAppImp().getUserId().equals(entity.getFromObjectId()) && ((CalendarUtil.stringToDateTime(CalendarUtil.getCurrentByString()).getTime() - CalendarUtil.stringToDateTime(entity.getSendTime()).getTime()) / 1000 / 60) < 2) {
                            menuItemList.add(new FunctionItem(R.drawable.opt_chehui, "撤回", 7));
                        }
                        // The popup is placed at the stored rawX/rawY, so the pointer position
                        // must be recorded before this long press fires.
                        QPopuWindow.getInstance(mContext).builder.bindView(view, position).setPopupItemList(menuItemList).setPointers(rawX, rawY).setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                            @Override
                            public void onPopuListItemClick(View v, int position, int startX, FunctionItem functionItem) {
                                int optIndex = functionItem.getType();
                                if (2 == optIndex) {
                                    goForwardMessageIntent(entity);
                                } else if (6 == optIndex) {
                                    deleteMessage(entity);
                                } else if (7 == optIndex) {
                                    chehuiMessage(entity);
                                } else if (8 == optIndex) {
                                    EventBus.getDefault().post(new EventBusObject("notification_chat_ui_select_mode"));
                                }
                            }
                        }).show();
                        return true;
                    }
                });

                rowSentBusinessBinding.llFileContainer.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("TASK001".equals(messageContentJson.optString("linkResourceCode"))) {
                            getEnterpriseInfo(messageContentJson);
                        } else {
                            switchEnterprise(entity, messageContentJson);
                        }
                    }
                }, null));
            } catch (JSONException e) {
                // The JSON validated but still failed to parse, so the raw text is shown instead.
                rowSentBusinessBinding.tvMessageContent.setText(messageContent);
            }
        } else {
            rowSentBusinessBinding.tvMessageContent.setText(messageContent);
        }

        return view;
    }


    private View handleOptionMessageReceived(final ImChatMessageEntity entity, final int position, View convertView, ViewGroup parent) {
        RowReceivedOptionBinding rowReceivedOptionBinding;
        View view;
        if (convertView == null) {
            rowReceivedOptionBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_option, parent, false);
            view = rowReceivedOptionBinding.getRoot();
            view.setTag(rowReceivedOptionBinding);
        } else {
            rowReceivedOptionBinding = (RowReceivedOptionBinding) convertView.getTag();
            view = convertView;
        }
        setCommonData(entity, null, rowReceivedOptionBinding.ivUserhead, rowReceivedOptionBinding.tvCurReadMember, rowReceivedOptionBinding.timestamp, rowReceivedOptionBinding.ivSelected, position);

        String messageContent = entity.getMessageContent();
        if (new JsonValidator().isJsonObject(messageContent)) {
            try {
                final JSONObject messageContentJson = new JSONObject(messageContent);

                // Option payloads carry their text under "messageContent", so the same key name
                // appears on both the outer entity and the inner JSON.
                rowReceivedOptionBinding.tvOptionContent.setText(StringUtils.nullToString(messageContentJson.optString("messageContent")));

                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo), messageContentJson.optString("applicationIcon")), rowReceivedOptionBinding.ivApplicationIcon, ImApplication.appLogoDisplayImgOption);
                // Option rows show only "application-module", with no business part. For example,
                // "A" and "M" give "A-M".
                String info = StringUtils.nullToString(messageContentJson.optString("applicationName")) + "-" + StringUtils.nullToString(messageContentJson.optString("moduleName"));
                rowReceivedOptionBinding.tvOptionInfo.setText(info);

                // Option rows have no TASK001 branch, so a tap always goes through
                // switchEnterprise.
                rowReceivedOptionBinding.llFileContainer.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchEnterprise(entity, messageContentJson);
                    }
                }, null));
            } catch (JSONException e) {
                rowReceivedOptionBinding.tvOptionContent.setText(messageContent);
            }
        } else {
            rowReceivedOptionBinding.tvOptionContent.setText(messageContent);
        }

        return view;
    }


    private View handleOptionMessageSent(final ImChatMessageEntity entity, final int position, View convertView, ViewGroup parent) {
        RowSentOptionBinding rowSentOptionBinding;
        View view;
        if (convertView == null) {
            rowSentOptionBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_option, parent, false);
            view = rowSentOptionBinding.getRoot();
            view.setTag(rowSentOptionBinding);
        } else {
            rowSentOptionBinding = (RowSentOptionBinding) convertView.getTag();
            view = convertView;
        }
        // Sent option rows pass null in the user-id slot.
        setCommonData(entity, null, rowSentOptionBinding.ivUserhead, rowSentOptionBinding.tvCurReadMember, rowSentOptionBinding.timestamp, rowSentOptionBinding.ivSelected, position);

        String messageContent = entity.getMessageContent();
        if (new JsonValidator().isJsonObject(messageContent)) {
            try {
                final JSONObject messageContentJson = new JSONObject(messageContent);
                rowSentOptionBinding.tvOptionContent.setText(StringUtils.nullToString(messageContentJson.optString("messageContent")));
                ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo), messageContentJson.optString("applicationIcon")), rowSentOptionBinding.ivApplicationIcon, ImApplication.appLogoDisplayImgOption);
                String info = StringUtils.nullToString(messageContentJson.optString("applicationName")) + "-" + StringUtils.nullToString(messageContentJson.optString("moduleName"));
                rowSentOptionBinding.tvOptionInfo.setText(info);

                rowSentOptionBinding.llFileContainer.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchEnterprise(entity, messageContentJson);
                    }
                }, null));
            } catch (JSONException e) {
                rowSentOptionBinding.tvOptionContent.setText(messageContent);
            }
        } else {
            rowSentOptionBinding.tvOptionContent.setText(messageContent);
        }

        return view;
    }


    private View handleRegistryAdminMessageReceived(final ImChatMessageEntity entity, final int position, View convertView, ViewGroup parent) {
        RowReceivedRegistryAdminMsgBinding rowReceivedRegistryAdminMsgBinding;
        View view;
        if (convertView == null) {
            rowReceivedRegistryAdminMsgBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_registry_admin_msg, parent, false);
            view = rowReceivedRegistryAdminMsgBinding.getRoot();
            view.setTag(rowReceivedRegistryAdminMsgBinding);
        } else {
            rowReceivedRegistryAdminMsgBinding = (RowReceivedRegistryAdminMsgBinding) convertView.getTag();
            view = convertView;
        }

        // Registry-admin rows pass null in the read-member slot, so setCommonData must tolerate
        // it.
        setCommonData(entity, rowReceivedRegistryAdminMsgBinding.tvUserid, rowReceivedRegistryAdminMsgBinding.ivUserhead, null, rowReceivedRegistryAdminMsgBinding.timestamp, rowReceivedRegistryAdminMsgBinding.ivSelected, position);

        String messageContent = entity.getMessageContent();
        try {
            // Registry-admin content is parsed without a validator, so any failure falls through
            // to the catch below.
            final JSONObject messageContentJson = new JSONObject(messageContent);
            // A blank title, including one that is whitespace-only, is shown as an empty string.
            final String titleStr = !StringUtils.isBlank(messageContentJson.optString("messageTitle")) ? messageContentJson.optString("messageTitle") : "";
            rowReceivedRegistryAdminMsgBinding.tvRegistryAdminTitle.setText(titleStr);
            //消息主体
            String messageBodyJsonStr = messageContentJson.optString("messageBodyJson");
            // The body is a JSON object stored as a string under "messageBodyJson". When the key
            // is missing, optString yields an empty string, this parse throws, and the catch
            // replaces the title with the raw content.
            JSONObject messageBodyJson = new JSONObject(messageBodyJsonStr);
            final String msgContentStr = !StringUtils.isBlank(messageBodyJson.optString("content")) ? messageBodyJson.optString("content") : "";
            rowReceivedRegistryAdminMsgBinding.tvRegistryAdminContent.setText(msgContentStr);

        } catch (Exception e) {
            // The catch takes any Exception, so a nested parse failure overwrites the title
            // already set above with the whole raw content. The content line is left untouched.
            rowReceivedRegistryAdminMsgBinding.tvRegistryAdminTitle.setText(messageContent);
        }
        return view;
    }

    private View handleRegistryAdminMessageSent(final ImChatMessageEntity entity, final int position, View convertView, ViewGroup parent) {
        RowSentRegistryAdminMsgBinding rowSentRegistryAdminMsgBinding;
        View view;
        if (convertView == null) {
            rowSentRegistryAdminMsgBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_registry_admin_msg, parent, false);
            view = rowSentRegistryAdminMsgBinding.getRoot();
            view.setTag(rowSentRegistryAdminMsgBinding);
        } else {
            rowSentRegistryAdminMsgBinding = (RowSentRegistryAdminMsgBinding) convertView.getTag();
            view = convertView;
        }

        setCommonData(entity, null, rowSentRegistryAdminMsgBinding.ivUserhead, null, rowSentRegistryAdminMsgBinding.timestamp, rowSentRegistryAdminMsgBinding.ivSelected, position);

        String messageContent = entity.getMessageContent();
        try {
            // Same rule as the received row: any failure in either parse puts the raw content into
            // the title.
            final JSONObject messageContentJson = new JSONObject(messageContent);
            final String titleStr = !StringUtils.isBlank(messageContentJson.optString("messageTitle")) ? messageContentJson.optString("messageTitle") : "";
            rowSentRegistryAdminMsgBinding.tvRegistryAdminTitle.setText(titleStr);
            //消息主体
            String messageBodyJsonStr = messageContentJson.optString("messageBodyJson");
            // The nested body must itself be a JSON object string, or the catch below takes over.
            JSONObject messageBodyJson = new JSONObject(messageBodyJsonStr);
            final String msgContentStr = !StringUtils.isBlank(messageBodyJson.optString("content")) ? messageBodyJson.optString("content") : "";
            rowSentRegistryAdminMsgBinding.tvRegistryAdminContent.setText(msgContentStr);

        } catch (Exception e) {
            rowSentRegistryAdminMsgBinding.tvRegistryAdminTitle.setText(messageContent);
        }

        return view;
    }

    private View handleUserCardMessageReceived(final ImChatMessageEntity entity, final int position, View convertView, ViewGroup parent) {
        RowReceivedUserCardBinding rowReceivedUserCardBinding;
        View view;
        if (convertView == null) {
            rowReceivedUserCardBinding = DataBindingUtil.inflate(mInflater, R.layout.row_received_user_card, parent, false);
            view = rowReceivedUserCardBinding.getRoot();
            view.setTag(rowReceivedUserCardBinding);
        } else {
            rowReceivedUserCardBinding = (RowReceivedUserCardBinding) convertView.getTag();
            view = convertView;
        }
        // User-card rows pass null in the read-member slot.
        setCommonData(entity, rowReceivedUserCardBinding.tvUserid, rowReceivedUserCardBinding.ivUserhead, null, rowReceivedUserCardBinding.timestamp, rowReceivedUserCardBinding.ivSelected, position);

        if ("2".equals(sessionType)) {
            rowReceivedUserCardBinding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            rowReceivedUserCardBinding.tvMessageCurrentCompany.setText(entity.getEnterpriseName());
        } else {
            rowReceivedUserCardBinding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = entity.getMessageContent();
        try {
            JSONObject messageContentJson = new JSONObject(messageContent);
            // The user data is a JSON object stored as a string under "businessVariablesJson", so
            // it is parsed a second time.
            String userData = messageContentJson.optString("businessVariablesJson");
            final JSONObject userDataJsonObj = new JSONObject(userData);
            rowReceivedUserCardBinding.tvCardUsername.setText(userDataJsonObj.optString("userName"));
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(userDataJsonObj.optString("userPhoto")), rowReceivedUserCardBinding.ivCardAvator, ImApplication.userLogoDisplayImgOption);
            // The listener goes on the whole row view, so a tap anywhere on the card opens the
            // profile page.
            view.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page opens in MyWebViewActivity with the current loginTokenInfo and the
                    // flags below. The query values are appended as read, without encoding.
                    Intent startToMyWebViewIntent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                    startToMyWebViewIntent.putExtra("loginTokenInfo", loginTokenInfo);
                    startToMyWebViewIntent.putExtra("showNativeActionbar", "0");
                    startToMyWebViewIntent.putExtra("showBackFlag", "0");
                    startToMyWebViewIntent.putExtra("tokenFlag", "1");
                    startToMyWebViewIntent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + userDataJsonObj.optString("userId") + "&identityId=" + userDataJsonObj.optString("userId") + "&userType=2&btmType=2");
                    mContext.startActivity(startToMyWebViewIntent);
                }
            }, null));
        } catch (Exception e) {
        }

        return view;
    }


    private View handleUserCardMessageSent(final ImChatMessageEntity entity, final int position, View convertView, ViewGroup parent) {
        RowSentUserCardBinding rowSentUserCardBinding;
        View view;
        if (convertView == null) {
            rowSentUserCardBinding = DataBindingUtil.inflate(mInflater, R.layout.row_sent_user_card, parent, false);
            view = rowSentUserCardBinding.getRoot();
            view.setTag(rowSentUserCardBinding);
        } else {
            rowSentUserCardBinding = (RowSentUserCardBinding) convertView.getTag();
            view = convertView;
        }
        setCommonData(entity, null, rowSentUserCardBinding.ivUserhead, null, rowSentUserCardBinding.timestamp, rowSentUserCardBinding.ivSelected, position);

        if ("2".equals(sessionType)) {
            rowSentUserCardBinding.scardviewMessageCurrentCompany.setVisibility(View.VISIBLE);
            rowSentUserCardBinding.tvMessageCurrentCompany.setText(entity.getEnterpriseName());
        } else {
            rowSentUserCardBinding.scardviewMessageCurrentCompany.setVisibility(View.GONE);
        }

        String messageContent = entity.getMessageContent();
        try {
            // Any failure in either parse is swallowed, and then neither the name, the avatar nor
            // the click listener is set for this row.
            JSONObject messageContentJson = new JSONObject(messageContent);
            String userData = messageContentJson.optString("businessVariablesJson");
            final JSONObject userDataJsonObj = new JSONObject(userData);
            rowSentUserCardBinding.tvCardUsername.setText(userDataJsonObj.optString("userName"));
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(userDataJsonObj.optString("userPhoto")), rowSentUserCardBinding.ivCardAvator, ImApplication.userLogoDisplayImgOption);
            // The listener goes on the whole row view, so a tap anywhere on the card opens the
            // profile page.
            view.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent startToMyWebViewIntent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                    startToMyWebViewIntent.putExtra("loginTokenInfo", loginTokenInfo);
                    startToMyWebViewIntent.putExtra("showNativeActionbar", "0");
                    startToMyWebViewIntent.putExtra("showBackFlag", "0");
                    startToMyWebViewIntent.putExtra("tokenFlag", "1");
                    // The URL carries the card's userId and identityId and fixed userType=2 and
                    // btmType=2.
                    startToMyWebViewIntent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + userDataJsonObj.optString("userId") + "&identityId=" + userDataJsonObj.optString("identityId") + "&userType=2&btmType=2");
                    mContext.startActivity(startToMyWebViewIntent);
                }
            }, null));
        } catch (Exception e) {
        }

        return view;
    }


}
