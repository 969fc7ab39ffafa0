/*
 * Builds four stacked children: an editable title, an editable description, a date line and a
 * form-data line. setData fills the first three from a CardInfo, and the host reads the edited
 * title and description back through the two EditText getters.
 */
package com.cytalin.unificationxietongmodule.ui.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.card.entity.CardInfo;

/** A card's title, description and dates at the top of its detail screen. */
public class MyCardBaseInfoView extends LinearLayout {
    private final EditText cardTitle;
    private final EditText cardDesc;
    private final TextView cardTime;
    private final TextView formData;

    public MyCardBaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        cardTitle = new EditText(context);
        cardDesc = new EditText(context);
        cardTime = new TextView(context);
        formData = new TextView(context);
        addView(cardTitle);
        addView(cardDesc);
        addView(cardTime);
        addView(formData);
    }

    public void setData(CardInfo cardInfo) {
        cardTitle.setText(cardInfo.getTaskTitle());
        cardDesc.setText(StringUtils.nullToString(cardInfo.getTaskDesc()));
        // Start and end go through StringUtils.nullToString and are joined by " ~ ", while the
        // title above is set without conversion.
        cardTime.setText(StringUtils.nullToString(cardInfo.getStartTime()) + " ~ " + StringUtils.nullToString(cardInfo.getEndTime()));
    }

    /** Shows or hides (View.VISIBLE / GONE) the form data part. */
    public void setFormDataView(int visibility) {
        // This class gives formData no text; it only sets formData's visibility.
        formData.setVisibility(visibility);
    }

    public EditText getCardTitleEdit() {
        return cardTitle;
    }

    public EditText getCardDescEdit() {
        return cardDesc;
    }
}
