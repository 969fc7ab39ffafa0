/*
 * Hosts three attendance statistics pages (group by day, group by month, personal by month) in a
 * ViewPager with a matching tab bar, under the title 考勤统计. The fragment list and the tab titles
 * are built in the same order, so a tab index and a page index always name the same page. Tapping
 * a tab clears identityId and attend_date from the shared ExtraDataUtil store and then moves the
 * pager. Swiping the pager calls clickTab so the tab bar follows. Restored fragment state under
 * one key is dropped on create, and nothing is written on save.
 */
package com.cytalin.unificationattendancemodule.ui.attendancestatistics.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.ui.customtab.listener.OnTabSelectListener;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.databinding.ActivityKaoqinStatisticsBinding;
import com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment;
import com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.MounthFragment;
import com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.MyAttendanceFragment;
import com.cytalin.unificationattendancemodule.ui.attendgrowth.adapter.KaoQinViewPageAdapter;
import com.cytalin.unificationattendancemodule.ui.daka.fragment.BaseKaoQinFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 按日/月统计
 */
public class KaoQinStatisticsActivity extends CommonActivity {
    private ActivityKaoqinStatisticsBinding activityKaoqinStatisticsBinding;
    /**
     * The page order is 0 day, 1 month, 2 personal. The list is filled once in initView and handed
     * to the pager adapter.
     */
    private List<BaseKaoQinFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The key is removed from the restored bundle before super.onCreate receives it, so
        // recreation does not carry entries under that key.
        if (savedInstanceState != null) {
            savedInstanceState.remove("Android:support:fragments");
        }
        activityKaoqinStatisticsBinding = DataBindingUtil.setContentView(this, R.layout.activity_kaoqin_statistics);
        super.onCreate(savedInstanceState);
        initView();
        setListener();
    }

    private void initView() {
        activityKaoqinStatisticsBinding.actionbar.setLightStatusBar();
        activityKaoqinStatisticsBinding.actionbar.setActionBarTitle("考勤统计");
        // Each page is given its title and the login token info, which it needs for its own
        // requests.
        fragments.add(new DayFragment("考勤组按日", loginTokenInfo));
        fragments.add(new MounthFragment("考勤组按月", loginTokenInfo));
        fragments.add(new  MyAttendanceFragment("个人按月", loginTokenInfo));

        KaoQinViewPageAdapter kaoQinViewPageAdapter = new KaoQinViewPageAdapter(getSupportFragmentManager());
        kaoQinViewPageAdapter.setFragments(fragments);
        activityKaoqinStatisticsBinding.viewpager.setAdapter(kaoQinViewPageAdapter);


        List<CustomTabEntity> titles = new ArrayList<>();
        titles.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "考勤组按日";
            }
        });
        titles.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "考勤组按月";
            }
        });
        titles.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "个人按月";
            }
        });
        activityKaoqinStatisticsBinding.recyclerTabLayout.setTabData(titles);
        // Selects tab 0 at start, which matches the pager's initial page.
        activityKaoqinStatisticsBinding.recyclerTabLayout.clickTab(null,0);
    }


    private void setListener() {
        activityKaoqinStatisticsBinding.actionbar.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View tabView, CustomTabEntity entity) {
                finish();
            }
        });
        activityKaoqinStatisticsBinding.recyclerTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(View view, int position) {
                // PeopleAttendanceListActivity fills these two keys before it opens a personal
                // record. Every tab change removes them before the page switches.
                ExtraDataUtil.getInstance().remove("identityId");
                ExtraDataUtil.getInstance().remove("attend_date");
                activityKaoqinStatisticsBinding.viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabLongClick(View view, int position) {

            }

            @Override
            public void onTabReselect(View view, int position) {

            }
        });
        activityKaoqinStatisticsBinding.viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the highlighted tab in step when the user swipes instead of tapping.
                activityKaoqinStatisticsBinding.recyclerTabLayout.clickTab(null,i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }
}

