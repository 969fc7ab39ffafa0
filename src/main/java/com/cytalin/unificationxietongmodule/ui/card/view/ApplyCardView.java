/*
 * Stacks a heading over a full-width WebView fixed at 600 px high. setCardInfoData sets the
 * heading text and stores type as the view's tag, and setData loads a page into the WebView.
 */
package com.cytalin.unificationxietongmodule.ui.card.view;

import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.unificationapilibrary.card.entity.CardInfo;

/** A card's H5 form or report under its heading ("表单", "报告"). */
public class ApplyCardView extends LinearLayout {
    private final TextView heading;
    private final WebView webView;

    public ApplyCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        heading = new TextView(context);
        webView = new WebView(context);
        addView(heading);
        // The 600 is in pixels, so the visible page height changes with screen density.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 600));
    }

    public void setCardInfoData(String title, CardInfo cardInfo, String type, String loginTokenInfo) {
        heading.setText(title);
        setTag(type);
    }

    /** Loads the page at url. */
    public void setData(String url) {
        webView.loadUrl(url);
    }
}
