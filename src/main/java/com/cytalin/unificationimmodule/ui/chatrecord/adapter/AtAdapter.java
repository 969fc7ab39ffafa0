/*
 * Lists the group members that can be mentioned, using ChatAtMemberListItemBinding rows that are
 * reused through the view tag. Each bind sets the member, applies it at once and then loads the
 * avatar. The avatar comes from the message gateway when identityPhoto is set, and is a local
 * drawable when it is not.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.ChatAtMemberListItemBinding;
import com.nostra13.universalimageloader.core.ImageLoader;

/** The group members to mention: name and avatar (identityPhoto, on the message gateway) per row. */
public class AtAdapter extends MyBaseAdapter<ImGroupMemEntity> {
    /**
     * Base address combined with each member's identityPhoto to build the avatar URL.
     */
    private final String messageGatewayUrl;

    public AtAdapter(Context context, String messageGatewayUrl) {
        super(context);
        this.messageGatewayUrl = messageGatewayUrl;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        ChatAtMemberListItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.chat_at_member_list_item, parent, false);
            // Storing the binding in the root's tag lets a recycled convertView give it back
            // below.
            binding.getRoot().setTag(binding);
        } else {
            // Works only for views this adapter created, since only those carry the binding as
            // their tag.
            binding = (ChatAtMemberListItemBinding) convertView.getTag();
        }
        ImGroupMemEntity member = getItem(position);
        binding.setGroupUser(member);
        // Applies the new member now instead of on the next frame, so a reused row never shows the
        // previous member's data.
        binding.executePendingBindings();
        if (!StringUtils.isBlank(member.getIdentityPhoto())) {
            ImageLoader.getInstance().displayImage(ImChatRequestApi.getImgShowUrl(messageGatewayUrl, member.getIdentityPhoto()), binding.ivUserAvator, ImApplication.userLogoDisplayImgOption);
        } else {
            // Without this reset, a recycled row would keep the last avatar loaded into it.
            binding.ivUserAvator.setImageResource(R.drawable.unification_resource_module_signin_local_gallry);
        }
        return binding.getRoot();
    }
}
