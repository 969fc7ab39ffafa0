/*
 * Resolves this module's two data-bound layouts to their binding classes, and back. getDataBinder
 * turns a layout resource id into a local number, checks the root view's tag and builds the
 * matching binding. getLayoutId maps a tag back to its layout, and convertBrIdToString names the
 * few BR ids these bindings use. Unknown layouts and tags give null or 0 rather than an error.
 */
package com.cytalin.unificationattendancemodule;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationattendancemodule.databinding.ActivityKaoqinStatisticsBinding;
import com.cytalin.unificationattendancemodule.databinding.NewFragmentDaydataBindingImpl;

/** Maps the attendance module's data-bound layouts to their binding classes. */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYKAOQINSTATISTICS = 1;

  private static final int LAYOUT_NEWFRAGMENTDAYDATA = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key. That is why the local numbers start at 1, and
   * why 0 means the layout is not this module's.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kaoqin_statistics, LAYOUT_ACTIVITYKAOQINSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_fragment_daydata, LAYOUT_NEWFRAGMENTDAYDATA);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the layout's root tells which layout variant was inflated. A missing tag is an
      // error because the binding cannot be chosen without it.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYKAOQINSTATISTICS: {
          if("layout/activity_kaoqin_statistics_0".equals(tag)) {
            return new ActivityKaoqinStatisticsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kaoqin_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWFRAGMENTDAYDATA: {
          if("layout/new_fragment_daydata_0".equals(tag)) {
            return new NewFragmentDaydataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_fragment_daydata is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first root view is used to choose the binding.
    return getDataBinder(component, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_kaoqin_statistics_0".equals(tag)) {
      return R.layout.activity_kaoqin_statistics;
    }
    return "layout/new_fragment_daydata_0".equals(tag) ? R.layout.new_fragment_daydata : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only "_all" (0), "dayFragment" (12) and "dayStatisticsData" (13) have names; any other id
    // gives null.
    return localId == BR.dayFragment ? "dayFragment" : localId == BR.dayStatisticsData ? "dayStatisticsData" : localId == BR._all ? "_all" : null;
  }
}
