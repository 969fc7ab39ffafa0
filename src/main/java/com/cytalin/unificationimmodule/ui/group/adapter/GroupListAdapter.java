/*
 * Shows chat records as group rows, each with the record's session name and its session photo as
 * the avatar. Rows are reused when available, and their child views are fetched through the
 * ViewHolder helper on each bind.
 */
package com.cytalin.unificationimmodule.ui.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GroupListAdapter extends MyBaseAdapter<ImRecord> {

    public GroupListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            // With a null parent the root's layout parameters are not resolved against the list.
            view = mInflater.inflate(R.layout.group_list_item, null);
        } else {
            view = convertView;
        }

        View line = ViewHolder.get(view, R.id.line);
        ImageView avatar = (ImageView) ViewHolder.get(view, R.id.iv_group_avatar);
        TextView name = (TextView) ViewHolder.get(view, R.id.tv_group_name);
        TextView count = (TextView) ViewHolder.get(view, R.id.tv_group_count);
        LinearLayout linearGroup = (LinearLayout) ViewHolder.get(view, R.id.linear_group);

        // Visibility is set on every bind because a recycled row keeps its last state; the count
        // text is always hidden in this list.
        line.setVisibility(View.VISIBLE);
        linearGroup.setVisibility(View.VISIBLE);
        count.setVisibility(View.GONE);
        ImRecord record = getItem(position);

        name.setText(record.getSessionName());
        // The session photo goes through the same avatar URL builder and display options used for
        // member avatars.
        ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(record.getSessionPhoto()), avatar, ImApplication.userLogoDisplayImgOption);

        return view;
    }
}
