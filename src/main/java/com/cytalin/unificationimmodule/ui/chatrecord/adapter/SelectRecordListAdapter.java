/*
 * Lists chat records with a name, an avatar and a selection mark, and lets the user toggle records
 * by tapping rows. The selection flag lives on each ImRecord, so it survives view recycling.
 * getSelectRecordList later collects the flagged records from the adapter's list.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collection;

import org.apache.commons.collections.Predicate;

public class SelectRecordListAdapter extends MyBaseAdapter<ImRecord> {

    private boolean show = false;

    private static class ViewHolder {
        TextView name;
        RoundImageView avatar;
        ImageView iv_select_record;

    }

    public SelectRecordListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ImRecord conversation = getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.select_record_item, parent, false);
            holder.name = (TextView) convertView
                    .findViewById(R.id.name);
            holder.avatar = (RoundImageView) convertView
                    .findViewById(R.id.avatar);

            holder.iv_select_record = (ImageView) convertView
                    .findViewById(R.id.iv_select_record);



            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(conversation.getSessionName());

        //设置头像
        if ("25".equals(conversation.getSessionType())) {
            // Session type "25" is checked first and always gets the file_record drawable,
            // whatever its photo key.
            holder.avatar.setImageResource(R.drawable.file_record);
        } else
        if (!StringUtils.isBlank(conversation.getSessionPhoto())) {
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(conversation.getSessionPhoto()), holder.avatar, ImApplication.userLogoDisplayImgOption);
        } else {
            holder.avatar.setImageResource(R.drawable.unification_resource_module_signin_local_gallry);
        }


        // The checkmark's selected state comes from the item each time, so recycled rows show the
        // right state.
        holder.iv_select_record.setSelected(conversation.isSelected());

        // A new listener is attached on every bind because it captures this position's record;
        // reusing the old one would toggle the wrong item.
        convertView.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                conversation.setSelected(!conversation.isSelected());

                // Refreshing the whole list re-runs convertToView, which redraws the checkmark
                // from the flipped flag.
                notifyDataSetChanged();
            }
        }, null));

        return convertView;
    }

    public Collection<ImRecord> getSelectRecordList() {
        // Passes the backing list to ObjectUtils.checkList with a predicate that accepts records
        // whose isSelected() is true, and returns whatever checkList produces.
        Collection collection1 = ObjectUtils.checkList(list, new Predicate() {

            @Override
            public boolean evaluate(Object object) {
                return ((ImRecord) object).isSelected();
            }
        });

        return collection1;
    }

}
