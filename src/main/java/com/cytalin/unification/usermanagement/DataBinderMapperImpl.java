/*
 * Maps this module's seven layouts to their binding classes and serves the reverse lookups the
 * data-binding runtime asks for. getDataBinder turns a layout resource id into a local number from
 * 1 to 7 through INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag against the expected string for
 * that layout and builds the matching binding. getLayoutId goes from tag to resource id through
 * InnerLayoutIdLookup, and convertBrIdToString names the BR ids this module binds.
 * collectDependencies returns eight further mappers, one from androidx and seven from other
 * project libraries.
 */
package com.cytalin.unification.usermanagement;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unification.usermanagement.databinding.AccountManagerLayoutBindingImpl;
import com.cytalin.unification.usermanagement.databinding.LoginDeviceItemLayoutBindingImpl;
import com.cytalin.unification.usermanagement.databinding.MysettingLayoutBindingImpl;
import com.cytalin.unification.usermanagement.databinding.NewMysettingLayoutBindingImpl;
import com.cytalin.unification.usermanagement.databinding.RecommendLayoutBindingImpl;
import com.cytalin.unification.usermanagement.databinding.WxShareJoinOrganLayoutBindingImpl;
import com.cytalin.unification.usermanagement.databinding.WxShareLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for unknown keys, so the "> 0"
   * tests in getDataBinder read 0 as "not this module's layout".
   */
  private static final int LAYOUT_ACCOUNTMANAGERLAYOUT = 1;

  private static final int LAYOUT_LOGINDEVICEITEMLAYOUT = 2;

  private static final int LAYOUT_MYSETTINGLAYOUT = 3;

  private static final int LAYOUT_NEWMYSETTINGLAYOUT = 4;

  private static final int LAYOUT_RECOMMENDLAYOUT = 5;

  private static final int LAYOUT_WXSHAREJOINORGANLAYOUT = 6;

  private static final int LAYOUT_WXSHARELAYOUT = 7;

  /**
   * Filled once, in the static block when the class is initialised, and only read after that; each
   * resource id gets a distinct local number.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_manager_layout, LAYOUT_ACCOUNTMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_device_item_layout, LAYOUT_LOGINDEVICEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mysetting_layout, LAYOUT_MYSETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_mysetting_layout, LAYOUT_NEWMYSETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommend_layout, LAYOUT_RECOMMENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_share_join_organ_layout, LAYOUT_WXSHAREJOINORGANLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wx_share_layout, LAYOUT_WXSHARELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only this module's layouts pass this test; for any other id the tag is never read and the
    // method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTMANAGERLAYOUT: {
          // equals is called on the literal, so a tag that is not a String fails the match and
          // reaches the throw.
          if ("layout/account_manager_layout_0".equals(tag)) {
            return new AccountManagerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_manager_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINDEVICEITEMLAYOUT: {
          if ("layout/login_device_item_layout_0".equals(tag)) {
            return new LoginDeviceItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_device_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSETTINGLAYOUT: {
          if ("layout/mysetting_layout_0".equals(tag)) {
            return new MysettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mysetting_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWMYSETTINGLAYOUT: {
          if ("layout/new_mysetting_layout_0".equals(tag)) {
            return new NewMysettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_mysetting_layout is invalid. Received: " + tag);
        }
        // Example: a view inflated from recommend_layout maps to 5 and needs the tag
        // "layout/recommend_layout_0" to get a RecommendLayoutBindingImpl; any other tag, even
        // "layout/recommend_layout", throws below.
        case  LAYOUT_RECOMMENDLAYOUT: {
          if ("layout/recommend_layout_0".equals(tag)) {
            return new RecommendLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WXSHAREJOINORGANLAYOUT: {
          if ("layout/wx_share_join_organ_layout_0".equals(tag)) {
            return new WxShareJoinOrganLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wx_share_join_organ_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WXSHARELAYOUT: {
          if ("layout/wx_share_layout_0".equals(tag)) {
            return new WxShareLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wx_share_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no case here, so even a known layout with a tagged first view falls through to
      // null; this module's bindings come only from the single-view overload.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Keys include the "_0" suffix: "layout/wx_share_layout_0" returns R.layout.wx_share_layout,
    // while "layout/wx_share_layout" is not a key and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id not put into InnerBrLookup, such as BR.adapter (1).
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 equals the number of mappers added, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cytalin.commonunification.DataBinderMapperImpl());
    result.add(new com.cytalin.huanxinlibrary.DataBinderMapperImpl());
    result.add(new com.cytalin.huaweipushmodule.DataBinderMapperImpl());
    result.add(new com.cytalin.instantmessage.library.DataBinderMapperImpl());
    result.add(new com.cytalin.modulebridgelibrary.DataBinderMapperImpl());
    result.add(new com.cytalin.unificationapilibrary.DataBinderMapperImpl());
    result.add(new com.cytalin.unificationbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, Java runs its static block on first access to sKeys, so the name
   * table is built only when convertBrIdToString first needs it.
   */
  private static class InnerBrLookup {
    /**
     * The keys are the BR ids of the nine names this module uses.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // The keys are the BR constants, so each name sits at its own id with gaps between them, for
      // example "identity" at 22 and "wxShareActivity" at 46.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.identity, "identity");
      sKeys.put(BR.invitationShareActivity, "invitationShareActivity");
      sKeys.put(BR.loginUser, "loginUser");
      sKeys.put(BR.recommendActivity, "recommendActivity");
      sKeys.put(BR.selected, "selected");
      sKeys.put(BR.shareParams, "shareParams");
      sKeys.put(BR.user, "user");
      sKeys.put(BR.wxShareActivity, "wxShareActivity");
    }
  }

  /**
   * Built on first use like InnerBrLookup; its seven tags are the same strings getDataBinder
   * compares against, so a tag found here also passes that check.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/account_manager_layout_0", R.layout.account_manager_layout);
      sKeys.put("layout/login_device_item_layout_0", R.layout.login_device_item_layout);
      sKeys.put("layout/mysetting_layout_0", R.layout.mysetting_layout);
      sKeys.put("layout/new_mysetting_layout_0", R.layout.new_mysetting_layout);
      sKeys.put("layout/recommend_layout_0", R.layout.recommend_layout);
      sKeys.put("layout/wx_share_join_organ_layout_0", R.layout.wx_share_join_organ_layout);
      sKeys.put("layout/wx_share_layout_0", R.layout.wx_share_layout);
    }
  }
}
