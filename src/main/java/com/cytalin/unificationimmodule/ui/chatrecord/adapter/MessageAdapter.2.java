package com.cytalin.unificationimmodule.ui.chatrecord.adapter;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.RowSysMessageBinding;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter for chat-record rows. This part renders group system messages as one line of text with
 * clickable user names.
 */
public class MessageAdapter extends MyBaseAdapter<ImChatMessageEntity> {
    /**
     * Used to resolve the current user's identity id for the "你" checks, and forwarded to the user
     * detail page.
     */
    private String loginTokenInfo;

    /**
     * Builds the row view for group system messages (invites, recalls, removals, renames, announcements).
     */
    private View handleSysMessageReceived(final ImChatMessageEntity message, int position, View convertView, ViewGroup parent) {
        RowSysMessageBinding binding = null;
        View root = null;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.row_sys_message, parent, false);
            root = binding.getRoot();
            // The binding is kept as the view tag so a recycled convertView can reuse it without
            // inflating again.
            root.setTag(binding);
        } else {
            root = convertView;
            binding = (RowSysMessageBinding) root.getTag();
        }
        // Every branch below only appends, so the text left over from a recycled row must be
        // cleared first or it would be prefixed to this message.
        binding.tvSysContent.setText(null);
        // Only the timestamp view is passed; the remaining common fields are null for system rows.
        setCommonData(message, null, null, null, binding.timestamp, null, position);

        String messageContent = message.getMessageContent();
        // Any exception while parsing or building the text is caught below, and the row is
        // returned with whatever was appended up to that point.
        try {
            JSONObject messageContentJsonObj = new JSONObject(messageContent);
            String systemMsgType = messageContentJsonObj.optString("systemMsgType");
            // A systemMsgType matching none of the branches appends nothing, so the row shows only
            // the timestamp.
            if ("3".equals(systemMsgType)) {
                JSONObject target = messageContentJsonObj.optJSONObject("target");
                JSONObject initiator = target.optJSONObject("initiator");
                JSONArray invitators = target.optJSONArray("invitators");
                // When the initiator is the logged-in identity, it is shown as plain "你" with no
                // link. Only other users get a clickable name.
                if (ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo).equals(initiator.optString("identityId"))) {
                    SpannableString initiatorName = new SpannableString("你");
                    binding.tvSysContent.append(initiatorName);
                } else {
                    final SpannableString initiatorName = new SpannableString(initiator.optString("userName"));
                    initiatorName.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            // Opens the user detail web page, passing the same login token and
                            // string flags as every other name link in this method.
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                            intent.putExtra("loginTokenInfo", loginTokenInfo);
                            intent.putExtra("showNativeActionbar", "0");
                            intent.putExtra("showBackFlag", "0");
                            intent.putExtra("tokenFlag", "1");
                            intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + initiator.optString("userId") + "&identityId=" + initiator.optString("userId") + "&userType=2&btmType=2");
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Clickable names use the title colour and no underline, so they do
                            // not look like default links.
                            ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                            ds.setUnderlineText(false);
                        }
                    }, 0, initiatorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.tvSysContent.append(initiatorName);
                }
                binding.tvSysContent.append("邀请");
                // Names of other invitees are collected here and appended after the loop. The
                // current user's "你" goes straight to the TextView, so it always comes before
                // them. For example, [A, current user, B] renders as "X邀请你,A,B 加入群聊".
                SpannableStringBuilder invitatorNamesBuilder = new SpannableStringBuilder();
                for (int i = 0, size = invitators.length(); i < size; i++) {
                    JSONObject temp = invitators.optJSONObject(i);
                    if (ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo).equals(temp.optString("identityId"))) {
                        // The comma depends on the index in the whole array, not on where the name
                        // ends up in the rendered text.
                        if (i != size - 1) {
                            SpannableString invitatorName = new SpannableString("你,");
                            binding.tvSysContent.append(invitatorName);
                        } else {
                            SpannableString invitatorName = new SpannableString("你");
                            binding.tvSysContent.append(invitatorName);
                        }
                    } else {
                        if (i != size - 1) {
                            invitatorNamesBuilder.append(temp.optString("userName") + ",");
                        } else {
                            invitatorNamesBuilder.append(temp.optString("userName") + " ");
                        }
                        // The span runs from 0 to the builder's current length, so it covers every
                        // name appended so far. With INCLUSIVE_EXCLUSIVE, names appended later at
                        // the end are not added to earlier spans.
                        invitatorNamesBuilder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                intent.putExtra("loginTokenInfo", loginTokenInfo);
                                intent.putExtra("showNativeActionbar", "0");
                                intent.putExtra("showBackFlag", "0");
                                intent.putExtra("tokenFlag", "1");
                                // temp is declared inside the loop, so each span's click handler
                                // captures its own invitee entry.
                                intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + temp.optString("userId") + "&identityId=" + temp.optString("userId") + "&userType=2&btmType=2");
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                                ds.setUnderlineText(false);
                            }
                        }, 0, invitatorNamesBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                binding.tvSysContent.append(invitatorNamesBuilder);
                binding.tvSysContent.append("加入群聊");
                // LinkMovementMethod is what lets taps reach the ClickableSpans; without it the
                // names are coloured but do nothing.
                binding.tvSysContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else if ("5".equals(systemMsgType)) {
                // A recall takes the actor from the message's sender fields rather than from the
                // content JSON.
                if (ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo).equals(message.getFromObjectId())) {
                    SpannableString initiatorName = new SpannableString("你");
                    binding.tvSysContent.append(initiatorName);
                } else {
                    final SpannableString initiatorName = new SpannableString(message.getFromObjectName());
                    initiatorName.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                            intent.putExtra("loginTokenInfo", loginTokenInfo);
                            intent.putExtra("showNativeActionbar", "0");
                            intent.putExtra("showBackFlag", "0");
                            intent.putExtra("tokenFlag", "1");
                            intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + message.getFromObjectId() + "&identityId=" + message.getFromObjectId() + "&userType=2&btmType=2");
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                            ds.setUnderlineText(false);
                        }
                    }, 0, initiatorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.tvSysContent.append(initiatorName);
                }
                binding.tvSysContent.append(" 撤回了一条消息");
                binding.tvSysContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else if ("6".equals(systemMsgType)) {
                JSONObject target = messageContentJsonObj.optJSONObject("target");
                JSONObject initiator = target.optJSONObject("initiator");
                JSONArray targetUsers = target.optJSONArray("targetUsers");
                if (ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo).equals(initiator.optString("identityId"))) {
                    SpannableString initiatorName = new SpannableString("你");
                    binding.tvSysContent.append(initiatorName);
                } else {
                    final SpannableString initiatorName = new SpannableString(initiator.optString("userName"));
                    initiatorName.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                            intent.putExtra("loginTokenInfo", loginTokenInfo);
                            intent.putExtra("showNativeActionbar", "0");
                            intent.putExtra("showBackFlag", "0");
                            intent.putExtra("tokenFlag", "1");
                            intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + initiator.optString("userId") + "&identityId=" + initiator.optString("userId") + "&userType=2&btmType=2");
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                            ds.setUnderlineText(false);
                        }
                    }, 0, initiatorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.tvSysContent.append(initiatorName);
                }
                // An empty targetUsers array means the initiator left the group. Otherwise the
                // initiator removed the listed users.
                int length = targetUsers.length();
                if (length <= 0) {
                    binding.tvSysContent.append("离开群聊");
                } else {
                    binding.tvSysContent.append(" 将 ");
                    SpannableStringBuilder targetUserNamesBuilder = new SpannableStringBuilder();
                    // The same ordering applies as for invites: "你" is appended before the
                    // builder, so it comes ahead of the other removed users.
                    for (int i = 0; i < length; i++) {
                        JSONObject temp = targetUsers.optJSONObject(i);
                        if (ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo).equals(temp.optString("identityId"))) {
                            if (i != length - 1) {
                                SpannableString targetUserName = new SpannableString("你,");
                                binding.tvSysContent.append(targetUserName);
                            } else {
                                SpannableString targetUserName = new SpannableString("你");
                                binding.tvSysContent.append(targetUserName);
                            }
                        } else {
                            if (i != length - 1) {
                                targetUserNamesBuilder.append(temp.optString("userName") + ",");
                            } else {
                                // Unlike the invite list, the last name gets no trailing space,
                                // because " 移出群聊" supplies the leading space.
                                targetUserNamesBuilder.append("" + temp.optString("userName"));
                            }
                            targetUserNamesBuilder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                    intent.putExtra("loginTokenInfo", loginTokenInfo);
                                    intent.putExtra("showNativeActionbar", "0");
                                    intent.putExtra("showBackFlag", "0");
                                    intent.putExtra("tokenFlag", "1");
                                    intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + temp.optString("userId") + "&identityId=" + temp.optString("userId") + "&userType=2&btmType=2");
                                    mContext.startActivity(intent);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                                    ds.setUnderlineText(false);
                                }
                            }, 0, targetUserNamesBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                    binding.tvSysContent.append(targetUserNamesBuilder);
                    binding.tvSysContent.append(" 移出群聊");
                }
                binding.tvSysContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else if ("1".equals(systemMsgType)) {
                JSONObject target = messageContentJsonObj.optJSONObject("target");
                JSONObject initiator = target.optJSONObject("initiator");
                if (ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo).equals(initiator.optString("identityId"))) {
                    SpannableString initiatorName = new SpannableString("你");
                    binding.tvSysContent.append(initiatorName);
                } else {
                    final SpannableString initiatorName = new SpannableString(initiator.optString("userName"));
                    initiatorName.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                            intent.putExtra("loginTokenInfo", loginTokenInfo);
                            intent.putExtra("showNativeActionbar", "0");
                            intent.putExtra("showBackFlag", "0");
                            intent.putExtra("tokenFlag", "1");
                            intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + initiator.optString("userId") + "&identityId=" + initiator.optString("userId") + "&userType=2&btmType=2");
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                            ds.setUnderlineText(false);
                        }
                    }, 0, initiatorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.tvSysContent.append(initiatorName);
                }
                // The new group name is appended as plain text with no span.
                binding.tvSysContent.append(" 修改群名称为 " + target.optString("newGroupName"));
                binding.tvSysContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else if ("7".equals(systemMsgType)) {
                JSONObject target = messageContentJsonObj.optJSONObject("target");
                JSONObject initiator = target.optJSONObject("initiator");
                if (ImApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo).equals(initiator.optString("identityId"))) {
                    SpannableString initiatorName = new SpannableString("你");
                    binding.tvSysContent.append(initiatorName);
                } else {
                    final SpannableString initiatorName = new SpannableString(initiator.optString("userName"));
                    initiatorName.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                            intent.putExtra("loginTokenInfo", loginTokenInfo);
                            intent.putExtra("showNativeActionbar", "0");
                            intent.putExtra("showBackFlag", "0");
                            intent.putExtra("tokenFlag", "1");
                            intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + initiator.optString("userId") + "&identityId=" + initiator.optString("userId") + "&userType=2&btmType=2");
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ColorUtil.getColorById(mContext, R.color.unification_resource_module_titlecolor));
                            ds.setUnderlineText(false);
                        }
                    }, 0, initiatorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.tvSysContent.append(initiatorName);
                }
                binding.tvSysContent.append(" 发布群公告");
                binding.tvSysContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }
}
