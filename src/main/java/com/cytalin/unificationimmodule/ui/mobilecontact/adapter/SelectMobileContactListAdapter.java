/*
 * Binds a list of named entries, each a map, to rows that show a short avatar text, a letter
 * header and a tick box. convertToView fills a recycled row. It calls getSectionForPosition and
 * getPositionForSection to decide whether the row is the first of its letter group. A tap on the
 * tick box toggles the row's "select" value. Ticks are stored in the item maps themselves, so
 * getSelectedList reads them back from the same list the adapter draws.
 */
package com.cytalin.unificationimmodule.ui.mobilecontact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationimmodule.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectMobileContactListAdapter extends MyBaseAdapter<Map<String, Object>> implements SectionIndexer {

    public SelectMobileContactListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row view is inflated once and its child views are cached in a ViewHolder tag, so
        // recycled rows skip the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.select_mobile_contact_item, null);
            holder.tv_user_name = convertView.findViewById(R.id.tv_user_name);
            holder.catalog = convertView.findViewById(R.id.catalog);
            holder.contact_name = convertView.findViewById(R.id.contact_name);
            holder.iv_select = convertView.findViewById(R.id.iv_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Cast to a raw Map so the click listener below can write the "select" flag back into the
        // very map the list holds.
        Map contactsList = (Map<String, String>) (Map) getItem(position);

        holder.contact_name.setText(StringUtils.nullToString(contactsList.get("name")));
        if (!StringUtils.isBlank(StringUtils.nullToString(contactsList.get("name")))) {
            // The avatar text is at most two characters: "abcd" and "abc" both show "ab", while
            // "ab" is shown whole.
            if (StringUtils.nullToString(contactsList.get("name")).length() >= 3) {
                holder.tv_user_name.setText(StringUtils.nullToString(contactsList.get("name")).substring(0, 2));
            } else {
                holder.tv_user_name.setText(StringUtils.nullToString(contactsList.get("name")));
            }
        }
        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        // 如果当前位置等于该分类首字母的Char的位置 则认为是第一次出现
        if (position == getPositionForSection(section)) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(StringUtils.nullToString(contactsList.get("sortLetters")));
        } else {
            holder.catalog.setVisibility(View.GONE);
        }
        // Only the exact string "1" counts as selected; any other or missing value shows the
        // unchecked icon.
        if ("1".equals(contactsList.get("select"))) {
            holder.iv_select.setImageResource(R.drawable.check_selected_new);
        } else {
            holder.iv_select.setImageResource(R.drawable.check_normal_new);
        }
        holder.iv_select.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between "1" and an empty string in the item map, then redraws all rows
                // so each icon follows its map's current state.
                if ("1".equals(contactsList.get("select"))) {
                    contactsList.put("select", "");
                } else {
                    contactsList.put("select", "1");
                }
                notifyDataSetChanged();
            }
        }, null));
        return convertView;
    }

    private final class ViewHolder {
        TextView contact_name;
        TextView catalog;
        TextView tv_user_name;
        ImageView iv_select;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Requires the item's sortLetters value to give at least one character, since charAt(0) is
        // read; for sortLetters "B" the result is 66.
        return StringUtils.nullToString(((Map<String, String>) (Map) getItem(position)).get("sortLetters")).charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // A linear scan, so the first matching row wins, and the match is against the upper-cased
        // first character. For rows sorted A, A, B, section 65 gives 0 and section 66 gives 2, so
        // rows 0 and 2 get headers; -1 means no row matched.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = StringUtils.nullToString(((Map<String, String>) (Map) getItem(i)).get("sortLetters"));
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Collects the item maps themselves, not copies, whose "select" is "1"; the result is empty
     * when nothing is ticked.
     */
    public List<Map<String, Object>> getSelectedList() {
        List<Map<String, Object>> selctedList = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> map : list) {
            if ("1".equals(map.get("select"))) {
                selctedList.add(map);
            }
        }
        return selctedList;
    }
}
