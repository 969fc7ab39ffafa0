/*
 * Shows each FileEntity as a center-cropped ImageView in a RecyclerView, loading it through
 * Universal Image Loader from a URL built from the login's business URL and the file's fileId.
 */
package com.cytalin.unificationxietongmodule.ui.card.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytalin.instantmessage.base.base.BaseRecyclerViewAdapter;
import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;
import com.cytalin.unificationxietongmodule.app.XietongApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/** A card's pictures in a grid, each loaded from the card server. */
public class CardDetailImageListAdapter extends BaseRecyclerViewAdapter<FileEntity> {
    private final String loginTokenInfo;

    public CardDetailImageListAdapter(Context context, String loginTokenInfo) {
        super(context);
        this.loginTokenInfo = loginTokenInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Full width and a fixed height of 240, a pixel value since LayoutParams take pixels.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
        // The cell is the ImageView itself, so an empty anonymous ViewHolder is enough; bindView
        // casts itemView back.
        return new RecyclerView.ViewHolder(image) { };
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        // The URL is rebuilt on every bind from the current business URL for this login.
        String url = CardRequestApi.getCardAttachmentImg(XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo), getItem(position).getFileId());
        ImageLoader.getInstance().displayImage(url, (ImageView) holder.itemView);
    }
}
