/*
 * Intercepts taps on links in a text view and offers the tapped link's URL to the listener. If the
 * listener returns true the tap is consumed; otherwise, or for any other touch, the standard
 * LinkMovementMethod handles it.
 */
package com.cytalin.unificationimmodule.util;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A link movement that hands a tapped link's address to a listener first; links the listener
 * leaves alone open as usual.
 */
public class LinkMovementMethodEx extends LinkMovementMethod {
    private final LinkClickListener listener;

    public LinkMovementMethodEx(LinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Only a finger lift is checked, so a press or a drag still reaches the default handling.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            // Converts touch coordinates to layout coordinates; for example, a touch at x 120 with
            // left padding 20 and no scroll gives 100.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                // Finds the line for y, then the character offset nearest x on that line.
                int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                // Only spans that cover that offset are returned, and when several overlap the
                // first is used.
                URLSpan[] links = buffer.getSpans(off, off, URLSpan.class);
                if (links.length > 0 && listener.onLinkClick(links[0].getURL())) {
                    return true;
                }
            }
        }
        // Reached when the listener is null, the layout is missing, no link was hit or the
        // listener declined.
        return super.onTouchEvent(widget, buffer, event);
    }
}
