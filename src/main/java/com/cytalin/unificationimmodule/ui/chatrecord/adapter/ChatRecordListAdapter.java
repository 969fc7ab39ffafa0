/*
 * Lists the message tab's sessions, one ImRecord per chat_record_list_item row. Each row shows a
 * name, with the company added when showCompany is on, along with the latest content, the time and
 * the unread count, and pinned rows are shaded. getItem returns null outside the list, and
 * getPosition finds a row by userSessionId. addData inserts a row and refreshes. Two view types
 * separate "list_header" rows (type 0) from all others (type 1), though both inflate the same row
 * layout.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationimmodule.R;

/**
 * The message tab's sessions: name (with the company when all companies are shown), latest
 * content, time and unread count; pinned rows are shaded. View type 1 rows carry the swipe menu,
 * the "list_header" row (type 0) has none.
 */
public class ChatRecordListAdapter extends MyBaseAdapter<ImRecord> {
    /**
     * Defaults to true; when false, names are shown without the enterprise suffix.
     */
    private boolean showCompany = true;

    public ChatRecordListAdapter(Context context) {
        super(context);
    }

    public void setShowCompany(boolean showCompany) {
        this.showCompany = showCompany;
    }

    /** The row, or null when position is outside the list. */
    @Override
    public ImRecord getItem(int position) {
        // A position of -1 or one equal to size returns null instead of throwing.
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    /** Position of the first row whose field (only "userSessionId") equals value, or -1. */
    public int getPosition(String field, String value) {
        for (int i = 0; i < list.size(); i++) {
            // Only the field "userSessionId" is matched; any other field name or a null value
            // returns -1.
            if ("userSessionId".equals(field) && value != null && value.equals(list.get(i).getUserSessionId())) {
                return i;
            }
        }
        return -1;
    }

    public void addData(int index, ImRecord record) {
        // List.add accepts index 0 up to size; a larger index throws before the refresh.
        list.add(index, record);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both values returned by getItemViewType, 0 and 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return "list_header".equals(getItem(position).getSessionType()) ? 0 : 1;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.chat_record_list_item, parent, false);
        }
        ImRecord record = getItem(position);
        String name = StringUtils.nullToString(record.getSessionName());
        if (showCompany && !StringUtils.isEmpty(record.getTargetEnterpriseName())) {
            // For example, session Team with enterprise Branch shows "Team · Branch".
            name = name + " · " + record.getTargetEnterpriseName();
        }
        ((TextView) convertView.findViewById(R.id.tv_session_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_session_content)).setText(StringUtils.nullToString(record.getLastestContent()));
        ((TextView) convertView.findViewById(R.id.tv_session_time)).setText(StringUtils.nullToString(record.getLastestMessageTime()));
        TextView unread = convertView.findViewById(R.id.tv_unread_count);
        int count = 0;
        try {
            // A null or non-numeric count throws here and leaves count at 0, which hides the
            // badge.
            count = Integer.parseInt(record.getUnreadCount());
        } catch (Exception e) {
        }
        // 150 shows 99+ and 5 shows 5; 0 shows nothing because the badge is hidden below.
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Both colours are set on every bind, so a recycled pinned row goes back to white.
        convertView.setBackgroundColor("1".equals(record.getTopFlag()) ? Color.parseColor("#F2F4F7") : Color.WHITE);
        return convertView;
    }
}
