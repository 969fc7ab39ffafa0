package com.cytalin.unificationattendancemodule.ui.attendancestatistics.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.databinding.ActivityKaoqinStatisticsBinding;

public class KaoQinStatisticsActivity extends CommonActivity {
    private ActivityKaoqinStatisticsBinding activityKaoqinStatisticsBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The key is removed before super.onCreate, so the base class never sees it in the
        // restored bundle.
        if (savedInstanceState != null) {
            savedInstanceState.remove("Android:support:fragments");
        }
        // The binding is inflated before super.onCreate, the same order the other activities use.
        activityKaoqinStatisticsBinding = DataBindingUtil.setContentView(this, R.layout.activity_kaoqin_statistics);
        super.onCreate(savedInstanceState);
        initView();
        setListener();
    }

    private void initView() {
        activityKaoqinStatisticsBinding.actionbar.setLightStatusBar();
        activityKaoqinStatisticsBinding.actionbar.setActionBarTitle("考勤统计");

    }

    private void setListener() {
        activityKaoqinStatisticsBinding.actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View tabView, CustomTabEntity entity) {
                finish();
            }
        });

    }
}
