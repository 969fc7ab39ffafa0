/*
 * Resolves this module's data-binding layouts: given a view and a layout resource id, it checks
 * the view's tag and builds the matching binding class. INTERNAL_LAYOUT_ID_LOOKUP turns resource
 * ids into small local ids for the switch, InnerLayoutIdLookup turns tag strings back into
 * resource ids, and InnerBrLookup turns BR ids into variable names. Layouts outside these seven
 * give null or 0. collectDependencies lists the mappers of other modules so the binding framework
 * can consult them too.
 */
package com.cytalin.unificationappmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationappmodule.databinding.AppHomeLayoutBindingImpl;
import com.cytalin.unificationappmodule.databinding.AppInfoDetailLayoutBindingImpl;
import com.cytalin.unificationappmodule.databinding.CompanyHelpBindingImpl;
import com.cytalin.unificationappmodule.databinding.CompanyMainLayoutBindingImpl;
import com.cytalin.unificationappmodule.databinding.CompassViewBindingImpl;
import com.cytalin.unificationappmodule.databinding.GuestCompanyMainLayoutBindingImpl;
import com.cytalin.unificationappmodule.databinding.ShareCenterMainLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup tables are static and filled in static initializers, so they are shared by every
 * instance and complete before any method runs.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 always means
   * the layout does not belong to this module.
   */
  private static final int LAYOUT_APPHOMELAYOUT = 1;

  private static final int LAYOUT_APPINFODETAILLAYOUT = 2;

  private static final int LAYOUT_COMPANYHELP = 3;

  private static final int LAYOUT_COMPANYMAINLAYOUT = 4;

  private static final int LAYOUT_COMPASSVIEW = 5;

  private static final int LAYOUT_GUESTCOMPANYMAINLAYOUT = 6;

  private static final int LAYOUT_SHARECENTERMAINLAYOUT = 7;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_home_layout, LAYOUT_APPHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_info_detail_layout, LAYOUT_APPINFODETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.company_help, LAYOUT_COMPANYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.company_main_layout, LAYOUT_COMPANYMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.compass_view, LAYOUT_COMPASSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guest_company_main_layout, LAYOUT_GUESTCOMPANYMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_center_main_layout, LAYOUT_SHARECENTERMAINLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.compass_view maps to 5 and reaches the compass_view case, while a
    // resource id from another module maps to 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag cannot match any expected tag string, so it is rejected before the switch with
      // a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_APPHOMELAYOUT: {
          // Only the exact tag "layout/app_home_layout_0" is accepted. A different tag on a known
          // layout throws IllegalArgumentException naming the layout and the tag received, and
          // every case below follows the same rule.
          if("layout/app_home_layout_0".equals(tag)) {
            return new AppHomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_home_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_APPINFODETAILLAYOUT: {
          if("layout/app_info_detail_layout_0".equals(tag)) {
            return new AppInfoDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_info_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPANYHELP: {
          if("layout/company_help_0".equals(tag)) {
            return new CompanyHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for company_help is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPANYMAINLAYOUT: {
          if("layout/company_main_layout_0".equals(tag)) {
            return new CompanyMainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for company_main_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPASSVIEW: {
          if("layout/compass_view_0".equals(tag)) {
            return new CompassViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for compass_view is invalid. Received: " + tag);
        }
        case  LAYOUT_GUESTCOMPANYMAINLAYOUT: {
          if("layout/guest_company_main_layout_0".equals(tag)) {
            return new GuestCompanyMainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guest_company_main_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARECENTERMAINLAYOUT: {
          if("layout/share_center_main_layout_0".equals(tag)) {
            return new ShareCenterMainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_center_main_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] is never read from an empty
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and this overload returns null on every path that
      // does not throw.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag. For example, "layout/compass_view_0"
    // gives R.layout.compass_view, while "layout/compass_view_1" gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for absent keys, so ids not registered in InnerBrLookup, such
    // as BR.adapter, yield null rather than a name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cytalin.commonunification.DataBinderMapperImpl());
    result.add(new com.cytalin.huaweipushmodule.DataBinderMapperImpl());
    result.add(new com.cytalin.instantmessage.library.DataBinderMapperImpl());
    result.add(new com.cytalin.modulebridgelibrary.DataBinderMapperImpl());
    result.add(new com.cytalin.unificationapilibrary.DataBinderMapperImpl());
    result.add(new com.cytalin.unificationbase.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of the tag check in getDataBinder: each key is the exact tag string accepted there.
     * Adding a layout means updating this table, INTERNAL_LAYOUT_ID_LOOKUP and the switch
     * together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/app_home_layout_0", R.layout.app_home_layout);
      sKeys.put("layout/app_info_detail_layout_0", R.layout.app_info_detail_layout);
      sKeys.put("layout/company_help_0", R.layout.company_help);
      sKeys.put("layout/company_main_layout_0", R.layout.company_main_layout);
      sKeys.put("layout/compass_view_0", R.layout.compass_view);
      sKeys.put("layout/guest_company_main_layout_0", R.layout.guest_company_main_layout);
      sKeys.put("layout/share_center_main_layout_0", R.layout.share_center_main_layout);
    }
  }

  /**
   * Maps the BR ids of this mapper's variables to their names. The keys are the BR constants, so
   * they match the ids the binding framework passes in.
   */
  private static class InnerBrLookup {
    /**
     * Seven of the 47 BR ids are registered here, and convertBrIdToString returns null for the
     * other forty.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.appInfo, "appInfo");
      sKeys.put(BR.identity, "identity");
      sKeys.put(BR.invitationShareActivity, "invitationShareActivity");
      sKeys.put(BR.selected, "selected");
      sKeys.put(BR.shareParams, "shareParams");
      sKeys.put(BR.showInfoMap, "showInfoMap");
    }
  }
}
