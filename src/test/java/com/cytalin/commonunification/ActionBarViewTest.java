/*
 * Builds an ActionBarView from an attribute set carrying a title and a left icon and title, adds
 * one centre tab and two right tabs, then lays it out so its RecyclerViews create their rows. It
 * checks the title text and the text of chosen rows. It also checks that clicking the left row and
 * the second right row reports their tab ids in click order.
 */
package com.cytalin.commonunification;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.instantmessage.base.base.CustomTabEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ActionBarView, built from layout attributes: title, left/centre/right entries, clicks reported. */
@RunWith(RobolectricTestRunner.class)
public class ActionBarViewTest {

    @Test
    public void showsTitleAndEntriesAndReportsClicks() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.actionbarview_title, "通讯录")
                .addAttribute(R.attr.actionbarview_left_icon, "@drawable/back")
                .addAttribute(R.attr.actionbarview_left_title, "返回")
                .build();
        ActionBarView bar = new ActionBarView(activity, attrs);
        List<String> clicked = new ArrayList<>();
        bar.setOnTabSelectListener((view, entity) -> clicked.add(entity.getTabId()));
        bar.setActionBarCenterData(true, Arrays.asList(tab("chat", "消息")));
        bar.setActionBarRightData(true, Arrays.asList(tab("add", "添加"), tab("search", "搜索")));
        activity.setContentView(bar);
        // Measuring at 1080 wide and then laying out is needed because RecyclerView creates its
        // child views only during layout, and without this getChildAt would return null.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, 1080, bar.getMeasuredHeight());

        assertEquals("通讯录", ((TextView) bar.findViewById(R.id.actionBarTitle)).getText().toString());
        assertEquals("返回", title(bar, R.id.recyclerview_tab_left, 0));
        assertEquals("消息", title(bar, R.id.recyclerview_tab_center, 0));
        assertEquals("搜索", title(bar, R.id.recyclerview_tab_right, 1));
        row(bar, R.id.recyclerview_tab_left, 0).performClick();
        row(bar, R.id.recyclerview_tab_right, 1).performClick();
        // The test never sets the left entry's id "back", so ActionBarView supplies it.
        assertEquals(Arrays.asList("back", "search"), clicked);
    }

    private static CustomTabEntity tab(String id, String title) {
        // An anonymous subclass supplies the title, and the id goes in through setTabId.
        CustomTabEntity tab = new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return title;
            }
        };
        tab.setTabId(id);
        return tab;
    }

    private static View row(View bar, int listId, int position) {
        // getChildAt indexes the laid-out children, which match adapter positions here because
        // every row fits and nothing is scrolled.
        return ((RecyclerView) bar.findViewById(listId)).getChildAt(position);
    }

    private static String title(View bar, int listId, int position) {
        return ((TextView) row(bar, listId, position).findViewById(R.id.tv_tab_title)).getText().toString();
    }
}
