/*
 * Fills each actionbar_tab_item row from a CustomTabEntity: the icon only when the entity has one,
 * and the title in a colour chosen by the theme given at construction.
 */
package com.cytalin.commonunification.ui.actionbarview.adaper;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytalin.commonunification.R;
import com.cytalin.instantmessage.base.base.BaseRecyclerViewAdapter;
import com.cytalin.instantmessage.base.base.CustomTabEntity;

/**
 * Entries on the left of ActionBarView: icon and title. Theme "dark" (a dark bar) draws the title
 * white, any other theme dark grey.
 */
public class ActionbarLeftListAdapter extends BaseRecyclerViewAdapter<CustomTabEntity> {
    private final String theme;

    public ActionbarLeftListAdapter(Context context, String theme) {
        super(context);
        this.theme = theme;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row; bindView
        // looks the views up again.
        return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.actionbar_tab_item, parent, false)) {
        };
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        CustomTabEntity entity = getItem(position);
        ImageView icon = holder.itemView.findViewById(R.id.iv_tab_icon);
        TextView title = holder.itemView.findViewById(R.id.tv_tab_title);
        // Resource id 0 means no icon; GONE lets the title take the room.
        icon.setVisibility(entity.getIconResource() != 0 ? View.VISIBLE : View.GONE);
        if (entity.getIconResource() != 0) {
            icon.setImageResource(entity.getIconResource());
        }
        title.setText(entity.getTabTitle());
        // Compared with "dark".equals, so a null theme gets the grey.
        title.setTextColor("dark".equals(theme) ? Color.WHITE : Color.parseColor("#222222"));
    }
}
