/*
 * Renders a system-message session with two row types chosen by whether the message body parses as
 * a JSON object. Plain text becomes a timestamped line. A JSON body becomes a card that shows
 * either the notice section or the business section, depending on businessType. Both row kinds
 * store their data binding as the root view's tag so that a recycled view can be refilled.
 * getPosition and addData let callers find and insert messages by id.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.bean.message.NewImChatMessageEntity;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationapilibrary.im.chat.entity.SystemMsgBusinessEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.databinding.RowSysMessageBinding;
import com.cytalin.unificationimmodule.databinding.SystemMessageItemLayoutBinding;
import com.cytalin.unificationimmodule.ui.chatrecord.dialog.BusinessInfoPop;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

/**
 * The rows of a system-message session. A plain-text message is one line (row_sys_message); a
 * message whose content is a JSON object is a card (system_message_item_layout): a notice with
 * title, application, company, unread dot and its business fields, or, for businessType "0001", a
 * business card whose "open" shows the business's details (BusinessInfoPop).
 */
public class SystemMessageAdapter extends MyBaseAdapter<NewImChatMessageEntity> {
    /** The rows look the same in every session type. */
    public SystemMessageAdapter(Context context, String sessionType) {
        // sessionType is not kept.
        super(context);
    }

    /**
     * index must be between 0 and the current size; any other value makes list.add throw.
     */
    public void addData(int index, NewImChatMessageEntity message) {
        list.add(index, message);
        notifyDataSetChanged();
    }

    /** Position of the first row whose field ("messageId" or "historyId") equals value, or -1. */
    public int getPosition(String field, String value) {
        // A field other than the two named ones gives a null v for every row, so the search
        // returns -1.
        for (int i = 0; i < list.size(); i++) {
            NewImChatMessageEntity m = list.get(i);
            String v = "messageId".equals(field) ? m.getMessageId() : "historyId".equals(field) ? m.getHistoryId() : null;
            if (v != null && v.equals(value)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is the plain-text row and type 1 is the JSON card. The list only recycles views
        // within the same type, which is what makes the casts of getTag in convertToView hold.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The body is parsed again on every call; any text that is not a JSON object, such as
        // plain text or an array, is type 0.
        return content(getItem(position)) == null ? 0 : 1;
    }

    /**
     * Any failure, including a body that is not a JSON object, is turned into null, and callers
     * read null as the plain-text case.
     */
    private static JSONObject content(NewImChatMessageEntity message) {
        try {
            return new JSONObject(message.getMessageContent());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        final NewImChatMessageEntity message = getItem(position);
        JSONObject json = content(message);
        if (json == null) {
            // The tag is set on the next line for each new view, so a reused view of this type
            // always carries its RowSysMessageBinding.
            RowSysMessageBinding binding = convertView == null ? DataBindingUtil.inflate(mInflater, R.layout.row_sys_message, parent, false) : (RowSysMessageBinding) convertView.getTag();
            binding.getRoot().setTag(binding);
            binding.timestamp.setText(message.getSendTime());
            binding.tvSysContent.setText(message.getMessageContent());
            return binding.getRoot();
        }
        final SystemMessageItemLayoutBinding binding = convertView == null ? DataBindingUtil.inflate(mInflater, R.layout.system_message_item_layout, parent, false) : (SystemMessageItemLayoutBinding) convertView.getTag();
        binding.getRoot().setTag(binding);
        // "0001" picks the business card; every other type shows the notice section, and both
        // titles are filled either way.
        boolean business = "0001".equals(message.getBusinessType());
        binding.timestamp.setText(message.getSendTime());
        binding.linearSys.setVisibility(business ? View.GONE : View.VISIBLE);
        binding.linearBusiness.setVisibility(business ? View.VISIBLE : View.GONE);
        // The unread dot shows only when unreadFlag is exactly "1".
        binding.ivReadStatus.setVisibility("1".equals(message.getUnreadFlag()) ? View.VISIBLE : View.GONE);
        binding.tvSysMsgTitle.setText(json.optString("title"));
        binding.tvBussinessTitle1.setText(json.optString("title"));
        binding.tvYingyongName.setText(json.optString("applicationName"));
        binding.tvEnterpriseName.setText(message.getEnterpriseName());
        // A missing "messageColumnList" defaults to "[]", which gives an empty list, and the
        // columns box is then hidden.
        List<SystemMsgBusinessEntity> columns = new Gson().fromJson(json.optString("messageColumnList", "[]"), new TypeToken<List<SystemMsgBusinessEntity>>() { }.getType());
        // A new column adapter is made on every bind, so a recycled card never shows another
        // message's columns.
        SystemMsgContentListAdapter columnAdapter = new SystemMsgContentListAdapter(mContext);
        columnAdapter.addData(columns);
        binding.listviewContent.setAdapter(columnAdapter);
        binding.linearListRoot.setVisibility(columns.isEmpty() ? View.GONE : View.VISIBLE);
        // The listener is replaced on every bind, so it captures this row's message and binding
        // and not those of an earlier row.
        binding.tvOpenHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pop receives the message's whole JSON body and is anchored under the
                // business title.
                new BusinessInfoPop(mContext, message.getMessageContent()).showAsDropDown(binding.tvBussinessTitle1);
            }
        });
        return binding.getRoot();
    }
}
