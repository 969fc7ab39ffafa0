/*
 * Shows a Baidu map in one of two modes, chosen by the "latitude" extra. When that value is 0, the
 * map helper locates the device and its listener stores each fix. A "发送" button then returns the
 * last fix's coordinates, description and address to the caller through setResult. Any other
 * latitude shows the given point, and a menu icon opens SelectMapAppDialog with the coordinates.
 * The map view's pause, resume and destroy calls follow the activity lifecycle.
 */
package com.cytalin.commonunification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.TextureMapView;
import com.cytalin.commonunification.R;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.dialog.SelectMapAppDialog;
import com.cytalin.commonunification.utils.ChatMapHelper;
import com.cytalin.commonunification.utils.ClickProxy;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class BaiduMapActivity extends CommonActivity {
    private TextureMapView bmapView = null;
    private ChatMapHelper mapHelper;
    private BDLocation mLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Agrees to the SDK privacy terms and initializes the SDK before setContentView, so the
        // SDK is set up before the layout's map view is created.
        SDKInitializer.setAgreePrivacy(CommonApplication.getAppImp().getApplication(), true);
        SDKInitializer.initialize(CommonApplication.getAppImp().getApplication());
        // The layout is set before super.onCreate because CommonActivity.onCreate binds views over
        // the decor view and styles the action bar, and both need this layout to exist.
        setContentView(R.layout.activity_baidumap);
        super.onCreate(savedInstanceState);
        setLightStatusBar(R.id.view_actionbar_status);
        initView();
    }

    private void initView() {
        // Both coordinates default to 0 when the extra is absent.
        final double latitude = getIntent().getDoubleExtra("latitude", 0);
        final double longtitude = getIntent().getDoubleExtra("longitude", 0);

        setActionBarTitle("位置信息", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bmapView = (TextureMapView) findViewById(R.id.bmapView);
        mapHelper = new ChatMapHelper(false, bmapView, this);
        // A latitude of exactly 0, whether missing or real, selects the locate-and-send mode.
        // Longitude is not checked.
        if (latitude == 0) {
            mapHelper.dingWei();
            mapHelper.setSignMapListener(new ChatMapHelper.SimpleMapListener() {

                @Override
                public void resultSuccess(BDLocation bdLocation) {
                    // Keeps only the latest fix. sendLocation does nothing until this has been set
                    // at least once.
                    mLocation = bdLocation;

                }
            });
            setTextViewVisibily("发送", R.id.right_text, new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendLocation();
                }
            }, null));

        } else {
            mapHelper.showMap(latitude, longtitude);
            setActionbarIcon(R.drawable.more, R.id.right_icon, new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // LinkedMap keeps insertion order, so the dialog receives lat, lon and
                    // locationName in that order. locationName is left empty.
                    Map<String, String> map = new LinkedMap();
                    // String concatenation uses Double's text form; for example, 30.25 becomes
                    // "30.25".
                    map.put("lat", latitude + "");
                    map.put("lon", longtitude + "");
                    map.put("locationName", "");
                    new SelectMapAppDialog(BaiduMapActivity.this, map).tipShow();
                }
            }, null));

        }
    }


    @Override
    protected void onPause() {
        // Forwards the pause to the map view before the activity pauses.
        bmapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {

        bmapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the helper before the map view, then clears the field. No lifecycle callback
        // may touch bmapView after this point.
        mapHelper.onDestroy();
        bmapView.onDestroy();
        bmapView = null;
        super.onDestroy();
    }


    private void sendLocation() {
        // Taps made before any location has arrived are ignored, and the screen stays open.
        if (mLocation == null) {
            return;
        }
        // Reuses the launching intent: the two coordinate extras are overwritten, and any other
        // extras it carried go back to the caller unchanged.
        Intent intent = getIntent();
        intent.putExtra("latitude", mLocation.getLatitude());
        intent.putExtra("longitude", mLocation.getLongitude());
        intent.putExtra("name", mLocation.getLocationDescribe());
        intent.putExtra("address", mLocation.getAddrStr());
        setResult(RESULT_OK, intent);
        finish();
    }
}
