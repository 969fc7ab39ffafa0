/*
 * Lists group members with a checkbox image so the user can mark members, then returns the marked
 * ones through getSelectList. Selection lives on each entity's selected flag rather than in the
 * views, so it survives row recycling and is read back by filtering the adapter's list. The
 * logged-in user's own row cannot be toggled; tapping it shows a toast instead.
 */
package com.cytalin.unificationimmodule.ui.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collection;

import org.apache.commons.collections.Predicate;

/**
 * 群成员配置适配器
 */
public class GroupMemPickAdapter extends MyBaseAdapter<ImGroupMemEntity> {

    private String messageGatewayUrl;

    public GroupMemPickAdapter(Context context, String messageGatewayUrl) {
        super(context);
        this.messageGatewayUrl = messageGatewayUrl;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            view = mInflater.inflate(R.layout.row_contact_with_checkbox, null);
        } else {
            view = convertView;
        }

        final ImGroupMemEntity memEntity = getItem(position);

        // Views are looked up on every bind since no holder is kept for these rows.
        final ImageView iv_selected = (ImageView) view.findViewById(R.id.iv_selected);
        ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
        TextView name = (TextView) view.findViewById(R.id.name);

        name.setText(memEntity.getUserNickName());
        ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(memEntity.getIdentityPhoto()), avatar, ImApplication.userLogoDisplayImgOption);

        // The entity flag is copied onto the view on every bind, so a recycled row shows the state
        // of its current member.
        iv_selected.setSelected(memEntity.isSelected());
        iv_selected.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A match with the logged-in user's id returns before the flag changes, so the
                // user can never mark themselves.
                if (ImApplication.getAppImp().getUserId().equals(memEntity.getUserId())) {
                    ToastUtil.showToast(mContext, "不能删除自己");
                    return;
                }

                // Flips the flag and redraws the whole list so the checkbox picks up the new
                // state.
                memEntity.setSelected(!memEntity.isSelected());
                notifyDataSetChanged();

            }
        }, null));

        return view;
    }

    /**
     * Filters the adapter's list down to entries whose selected flag is true. Example: with five
     * members and two of them tapped once each, two come back; tapping one of those again drops it
     * from the result.
     */
    public Collection<ImGroupMemEntity> getSelectList() {
        Collection<ImGroupMemEntity> result = ObjectUtils.checkList(list, new Predicate() {
            @Override
            public boolean evaluate(Object object) {

                ImGroupMemEntity memEntity = (ImGroupMemEntity) object;

                return memEntity.isSelected();
            }
        });


        return result;
    }


}
