/*
 * Shows the screen for joining or creating an organisation, with a title that depends on the
 * current app key. It starts the apply-list load in HomeNoCompanyView. It registers with EventBus
 * and closes itself when a "finish_activity" event arrives, and it unregisters in onDestroy.
 */
package com.cytalin.commonunification.activity;

import android.os.Bundle;
import android.view.View;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.view.HomeNoCompanyView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

public class NoCompanyActivity extends CommonActivity {
    /**
     * Not assigned in this class. It is used after super.onCreate has bound views over the layout.
     */
    private HomeNoCompanyView no_company_view;

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.no_company_layout);
        super.onCreate(savedInstanceState);
        setLightStatusBar(R.id.view_actionbar_status);
        initView();
        setListener();
        // Runs after the views are bound and the listeners are set, so the view can show what it
        // loads.
        no_company_view.getApplyCompanyList();
        // Registered last, once the screen is set up. onEventMainThread follows greenrobot
        // EventBus naming, so events are delivered on the main thread.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // The app key "QHXYL" selects the school wording. Any other key, including null, gets the
        // unit wording.
        if ("QHXYL".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
            setActionBarTitle("加入或创建学校", R.id.title);
        } else {
            setActionBarTitle("加入或创建单位", R.id.title);
        }
    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void onEventMainThread(EventBusObject object) {
        // Events of other types are ignored.
        if ("finish_activity".equals(object.getType())) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus drops its reference to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
