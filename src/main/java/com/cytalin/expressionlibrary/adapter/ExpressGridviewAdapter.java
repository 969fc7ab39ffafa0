/*
 * Supplies the cells of an emoji grid: each item is a face token string, looked up in
 * FaceData.staticFaceInfo to get a resource that is decoded into a bitmap. Tokens with no entry
 * are drawn as invisible cells that still take up space, which ExpressView uses to pad short
 * pages.
 */
package com.cytalin.expressionlibrary.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.cytalin.expressionlibrary.R;
import com.cytalin.expressionlibrary.expressdata.FaceData;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.DisplayUtil;

public class ExpressGridviewAdapter extends MyBaseAdapter<String> {
    public ExpressGridviewAdapter(Context mContext) {
        super(mContext);

    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        ExpressViewHolder viewHolder;
        // Inflates and tags a holder only for new cells; recycled cells reuse the holder stored in
        // the tag.
        if (convertView == null) {
            viewHolder = new ExpressViewHolder();
            convertView = mInflater.inflate(R.layout.row_expression, null);
            viewHolder.tv_express = (ImageView) convertView
                    .findViewById(R.id.tv_expression);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ExpressViewHolder) convertView.getTag();
        }
        String content = getItem(position);
        // Padding tokens such as "#null#" have no map entry, so they fall to the INVISIBLE branch
        // and leave a blank, unclickable-looking gap.
        Integer gif = FaceData.staticFaceInfo.get(content);
        if (gif != null) {
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), gif.intValue());
            viewHolder.tv_express.setImageBitmap(bitmap);
            viewHolder.tv_express.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_express.setVisibility(View.INVISIBLE);
        }
        // Each cell is a square of (width − 250) / 7 pixels with integer division; on a
        // 1080-pixel-wide screen that is 830 / 7 = 118.
        convertView.setLayoutParams(new AbsListView.LayoutParams((DisplayUtil.widthPixels - 250) / 7, (DisplayUtil.widthPixels - 250) / 7));
        return convertView;
    }

    private class ExpressViewHolder {
        public ImageView tv_express;
    }
}
