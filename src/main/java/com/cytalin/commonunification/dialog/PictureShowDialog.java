/*
 * Shows one picture at a time full screen, either from FileEntity show paths loaded through
 * ImageLoader or from ready Bitmaps; when bitmaps is set it takes priority. The current index
 * lives in a field, shown as a 1-based counter, and each tap on the picture advances it, wrapping
 * from the last back to the first.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Full-screen picture viewer: shows the picture at index of the list (its show path); a tap moves
 * to the next one.
 */
public class PictureShowDialog extends BaseDialog {
    private List<FileEntity> pictures;
    private int index;
    /**
     * Set only by the bitmap constructor, after the delegating constructor has run; non-null
     * switches show to bitmap mode.
     */
    private List<android.graphics.Bitmap> bitmaps;
    private ImageView iv_picture;
    private TextView tv_picture_index;

    /**
     * @param showDelete whether a delete option is offered (not used by this viewer)
     */
    public PictureShowDialog(Context context, List<FileEntity> pictures, boolean showDelete, int index) {
        super(context, R.layout.picture_show_dialog_layout, R.style.unification_uilibrary_module_gray_bg_style, Gravity.CENTER, true, true);
        this.pictures = pictures;
        this.index = index;
    }

    /** Shows ready pictures (bitmaps) instead of a list of files. */
    public PictureShowDialog(Context context, boolean showDelete, List<android.graphics.Bitmap> bitmaps, int index) {
        this(context, (List<FileEntity>) null, showDelete, index);
        this.bitmaps = bitmaps;
    }

    @Override
    public void initView(View view) {
        iv_picture = view.findViewById(R.id.iv_picture);
        tv_picture_index = view.findViewById(R.id.tv_picture_index);
        show(index);
        iv_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Modulo wraps the index: with 3 pictures, a tap on index 2 gives (2 + 1) % 3 = 0,
                // back to the first.
                show((index + 1) % (bitmaps != null ? bitmaps.size() : pictures.size()));
            }
        });
    }

    /**
     * Stores position as the new index before drawing, so the next tap advances from what is
     * shown.
     */
    private void show(int position) {
        index = position;
        if (bitmaps != null) {
            // The counter is 1-based: position 0 of 3 reads 1/3.
            tv_picture_index.setText((position + 1) + "/" + bitmaps.size());
            iv_picture.setImageBitmap(bitmaps.get(position));
            return;
        }
        tv_picture_index.setText((position + 1) + "/" + pictures.size());
        ImageLoader.getInstance().displayImage(pictures.get(position).getShowPath(), iv_picture);
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        return params;
    }
}
