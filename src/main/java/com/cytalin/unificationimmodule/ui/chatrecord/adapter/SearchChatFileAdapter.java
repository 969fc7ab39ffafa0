/*
 * Lists a chat's messages grouped by month, one list row per month key, with the month as a header
 * and one child view per message under it. Callers either pass a map to addData or fill getList()
 * directly and then pass that same map back, and either way the list refreshes. getView gets each
 * row's month by position and rebuilds its children through itemView, which subclasses override to
 * show something other than file names. content parses a message's JSON body for itemView to read.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationimmodule.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A chat's files by month: one row per month (in the order the months came), its header and the
 * file names (messageContent's fileName) sent that month.
 */
public class SearchChatFileAdapter extends BaseAdapter {
    protected final Context context;
    protected final String messageGatewayUrl;
    /**
     * LinkedHashMap keeps months in insertion order, so the row order follows the order in which
     * callers added the months.
     */
    private final Map<String, List<ImChatMessageEntity>> list = new LinkedHashMap<>();

    public SearchChatFileAdapter(Context context, String messageGatewayUrl) {
        this.context = context;
        this.messageGatewayUrl = messageGatewayUrl;
    }

    /** The month groups; callers add to it, then call addData with it. */
    public Map<String, List<ImChatMessageEntity>> getList() {
        return list;
    }

    public void addData(Map<String, List<ImChatMessageEntity>> data) {
        // When the caller filled getList() itself, data is this same map; copying a map into
        // itself is skipped and only the refresh runs.
        if (data != list) {
            list.putAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public String getKey(int position) {
        // Copies the key set on each call, so a lookup costs time in proportion to the number of
        // months; a position outside 0 to size−1 throws.
        return new ArrayList<>(list.keySet()).get(position);
    }

    public Object getMapItem(String key) {
        return list.get(key);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return getMapItem(getKey(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_chat_month_item, parent, false);
        }
        String key = getKey(position);
        ((TextView) convertView.findViewById(R.id.tv_month)).setText(key);
        // A recycled row still holds the previous month's children, so they are removed before
        // this month's messages are added.
        LinearLayout items = convertView.findViewById(R.id.linear_month_items);
        items.removeAllViews();
        for (ImChatMessageEntity message : list.get(key)) {
            items.addView(itemView(message, items));
        }
        return convertView;
    }

    /** The view of one message of the month: its file name. */
    protected View itemView(ImChatMessageEntity message, ViewGroup parent) {
        TextView name = new TextView(context);
        name.setPadding(0, 12, 0, 12);
        name.setText(String.valueOf(content(message).get("fileName")));
        return name;
    }

    /**
     * A null parse result or any parse error gives an empty map, so lookups such as "fileName"
     * return null instead of throwing.
     */
    protected static Map content(ImChatMessageEntity message) {
        try {
            Map map = new Gson().fromJson(message.getMessageContent(), Map.class);
            return map == null ? new LinkedHashMap() : map;
        } catch (Exception e) {
            return new LinkedHashMap();
        }
    }
}
