/*
 * Shows a chat's pictures by month by reusing the month grouping of SearchChatFileAdapter. The
 * only change is that each message becomes an image view loaded from the gateway, instead of a
 * file-name text.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/** A chat's pictures by month: each month's header and its pictures (by messageContent's fileId). */
public class SearchChatImgAdapter extends SearchChatFileAdapter {

    public SearchChatImgAdapter(Context context, String messageGatewayUrl) {
        super(context, messageGatewayUrl);
    }

    @Override
    protected View itemView(ImChatMessageEntity message, ViewGroup parent) {
        ImageView img = new ImageView(context);
        // Fixes each picture at 200 by 200 px.
        img.setLayoutParams(new ViewGroup.LayoutParams(200, 200));
        // The tag holds the image URL built from the gateway and the message's fileId, and the
        // load on the next line reads it back from there.
        img.setTag(ImChatRequestApi.getImgShowUrl(messageGatewayUrl, String.valueOf(content(message).get("fileId"))));
        ImageLoader.getInstance().displayImage((String) img.getTag(), img, ImApplication.imgDisplayImgOption);
        return img;
    }
}
