package com.cytalin.expressionlibrary.expresstextview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.cytalin.expressionlibrary.expressdata.FaceData;

import java.util.Map;

/**
 * Turns the expression codes in a text ("/微笑/", the keys of FaceData.staticFaceInfo) into
 * pictures the height of the text; the text itself is kept, so copying gives the codes back.
 */
class ExpressSpans {
    static CharSequence of(Context context, String text, float textSize) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        int size = Math.max(1, (int) (textSize * 1.3f));
        for (Map.Entry<String, Integer> face : FaceData.staticFaceInfo.entrySet()) {
            int from = 0;
            int at;
            while ((at = spannable.toString().indexOf(face.getKey(), from)) >= 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), face.getValue());
                if (bitmap != null) {
                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, size, size, true));
                    drawable.setBounds(0, 0, size, size);
                    spannable.setSpan(new ImageSpan(drawable), at, at + face.getKey().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                from = at + face.getKey().length();
            }
        }
        return spannable;
    }
}
