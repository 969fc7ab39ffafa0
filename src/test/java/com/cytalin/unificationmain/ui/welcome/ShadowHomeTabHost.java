package com.cytalin.unificationmain.ui.welcome;

import android.widget.TabHost;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTabHost;

/** Robolectric's TabHost shadow keeps its own tab list but lacks clearAllTabs, which home calls on every reload. */
@Implements(TabHost.class)
public class ShadowHomeTabHost extends ShadowTabHost {
    @Implementation
    protected void clearAllTabs() throws Exception {
        Field tabSpecs = ShadowTabHost.class.getDeclaredField("tabSpecs");
        tabSpecs.setAccessible(true);
        ((List<?>) tabSpecs.get(this)).clear();
        Field currentTab = ShadowTabHost.class.getDeclaredField("currentTab");
        currentTab.setAccessible(true);
        currentTab.setInt(this, -1);
    }
}
