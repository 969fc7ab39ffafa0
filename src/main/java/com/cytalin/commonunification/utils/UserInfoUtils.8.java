/*
 * Derives a lighter or darker hex colour from a base hex colour, and declares a one-method
 * callback interface. The colour method splits the parsed value into red, green and blue channels
 * and moves each one by the same fraction, either toward white or toward black. It then rebuilds a
 * lowercase "#rrggbb" string and logs it before returning it.
 */
package com.cytalin.commonunification.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.icu.math.BigDecimal;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import com.google.gson.Gson;
import com.cytalin.commonunification.R;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.PropertiesUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.entity.MyBusinessEntity;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoUtils {

    /**
     * Callback with a single method that receives an untyped Object.
     */
    public interface UserInfoUtilsListener {
        void infoUtilsListener(Object object);
    }

    private static MediaPlayer mMediaPlayer;

    private static ImChatMessageEntity curMessage;







    /**
     * @param hexColor
     * @param shader   |tint
     * @return
     */
    public static String getTintColorByPrimaryColor(String hexColor,
                                                    int percent, String shader) {
        // The percent is counted in tenths: 3 becomes 0.30 after dividing by 10 and rounding
        // half-up to two places.
        double pencent = new BigDecimal(percent).divide(new BigDecimal(10), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Parsing through Long lets eight-digit ARGB strings above Integer.MAX_VALUE parse. The
        // int cast keeps the low 32 bits, where Color.red/green/blue read their channels.
        int primaryColorValue = (int) Long.parseLong(hexColor.replace("#", ""), 16);
        int red = Color.red(primaryColorValue);
        int green = Color.green(primaryColorValue);
        int blue = Color.blue(primaryColorValue);

        int tintRed;
        int tintGreen;
        int tintBlue;
        // A zero fraction returns the input string untouched, so it keeps its own case and any
        // alpha digits, unlike a rebuilt result.
        if (pencent == 0) {
            return hexColor;
        } else {
            // Any other shader value, null included since equals is called on the literal, takes
            // the shade branch. For example, a tint of "#336699" at 5 gives red 51 + round(204 *
            // 0.5) = 153, green 179 and blue 204, which is "#99b3cc".
            if ("tint".equals(shader)) {
                tintRed = (int) (red + Math
                        .round((255 - red) * pencent));
                tintGreen = (int) (green + Math
                        .round((255 - green) * pencent));
                tintBlue = (int) (blue + Math
                        .round((255 - blue) * pencent));

            } else {
                // The same input shaded at 5 gives round(51 * 0.5) = 26, 51 and 77, which is
                // "#1a334d".
                tintRed = (int) Math.round(red
                        * (1 - pencent));
                tintGreen = (int) Math.round(green
                        * (1 - pencent));
                tintBlue = (int) Math.round(blue
                        * (1 - pencent));
            }
            // Alpha is not written back, so the result always has six hex digits.
            StringBuilder tintShadeColor = new StringBuilder();
            tintShadeColor.append("#");
            if (tintRed == 0) {
                tintShadeColor.append("00");
            } else {
                // Padding keeps two digits per channel; for example, 10 becomes "0a" rather than
                // "a".
                if (tintRed < 16) {
                    tintShadeColor.append("0");
                }
                tintShadeColor.append(""
                        + Integer.toHexString(tintRed));
            }
            if (tintGreen == 0) {
                tintShadeColor.append("00");
            } else {
                if (tintGreen < 16) {
                    tintShadeColor.append("0");
                }
                tintShadeColor.append(""
                        + Integer.toHexString(tintGreen));
            }
            if (tintBlue == 0) {
                tintShadeColor.append("00");
            } else {
                if (tintBlue < 16) {
                    tintShadeColor.append("0");
                }
                tintShadeColor.append(""
                        + Integer.toHexString(tintBlue));
            }
            LogUtils.paintE(true,"tintShadeColor="+tintShadeColor.toString(),UserInfoUtils.class);
            return tintShadeColor.toString();
        }
    }

}
