// Stands in for androidx.databinding.adapters.ImageViewBindingAdapter (data-binding runtime, not
// served): the adapter the generated bindings call for android:src with a Drawable.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
