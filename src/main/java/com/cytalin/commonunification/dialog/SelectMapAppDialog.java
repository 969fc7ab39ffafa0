/*
 * Shows a location's name and, on tap, builds a geo URI from the lat, lon and locationName
 * entries, starts whatever app handles ACTION_VIEW for it, then closes.
 */
package com.cytalin.commonunification.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;

import java.util.Map;

/**
 * Shows a place (lat, lon, locationName) and opens it in the phone's map app.
 */
public class SelectMapAppDialog extends BaseDialog {
    private final Map<String, String> mapData;

    public SelectMapAppDialog(Context context, Map<String, String> mapData) {
        super(context, R.layout.select_map_app_dialog_layout, R.style.unification_uilibrary_module_gray_bg_style, Gravity.BOTTOM, true, true);
        this.mapData = mapData;
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_location_name)).setText(mapData.get("locationName"));
        view.findViewById(R.id.tv_open_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is URI-encoded for the query but lat and lon go in as given: lat 30.5,
                // lon 114.3 and name "A B" give geo:30.5,114.3?q=A%20B.
                Uri geo = Uri.parse("geo:" + mapData.get("lat") + "," + mapData.get("lon") + "?q=" + Uri.encode(mapData.get("locationName")));
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, geo));
                } catch (ActivityNotFoundException e) {
                    // No installed app handles geo links.
                }
                // Runs whether or not an app opened.
                tipClose();
            }
        });
    }
}
