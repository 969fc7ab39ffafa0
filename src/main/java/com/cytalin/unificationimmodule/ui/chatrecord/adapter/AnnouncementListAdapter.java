/*
 * Lists a group's announcements in card_detail_row_item rows, one ImChatMessageEntity per row. The
 * title line shows the title from the message content when that content is JSON, and the raw
 * content when it is not. Unread rows are drawn in bold, and the second line shows the send time.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationimmodule.R;

import org.json.JSONObject;

/** A group's announcements: the title (or the plain text) of each, and when it was sent; unread ones in bold. */
public class AnnouncementListAdapter extends MyBaseAdapter<ImChatMessageEntity> {

    public AnnouncementListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.card_detail_row_item, parent, false);
        }
        ImChatMessageEntity item = getItem(position);
        String content = item.getMessageContent();
        try {
            // For {"title":"Holiday"} this shows Holiday; JSON without a title key keeps the whole
            // content.
            content = new JSONObject(content).optString("title", content);
        } catch (Exception e) {
            // plain text
        }
        TextView title = convertView.findViewById(R.id.tv_row_title);
        title.setText(content);
        // Set on every bind, both true and false, so a recycled row does not keep the previous
        // row's bold.
        title.getPaint().setFakeBoldText("1".equals(item.getUnreadFlag()));
        ((TextView) convertView.findViewById(R.id.tv_row_desc)).setText(item.getSendTime());
        return convertView;
    }
}
