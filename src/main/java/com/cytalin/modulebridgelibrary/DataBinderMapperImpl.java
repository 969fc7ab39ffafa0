/*
 * Maps seven layouts of this module to their binding classes for data binding. A layout resource
 * id is first turned into a local number from 1 to 7 through INTERNAL_LAYOUT_ID_LOOKUP, and the
 * root view's tag must then equal that layout's "layout/NAME_0" string before the matching
 * BindingImpl is built. getLayoutId runs the other way, from that tag string to the resource id.
 * Each layout therefore appears in four places that must agree: a constant, a table entry, a
 * switch case and an InnerLayoutIdLookup entry.
 */
package com.cytalin.modulebridgelibrary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytalin.modulebridgelibrary.databinding.CardMemberListItemLayoutBindingImpl;
import com.cytalin.modulebridgelibrary.databinding.InvitationLayoutBindingImpl;
import com.cytalin.modulebridgelibrary.databinding.PickUserActivityBindingImpl;
import com.cytalin.modulebridgelibrary.databinding.PickUserForCreateSessionActivityBindingImpl;
import com.cytalin.modulebridgelibrary.databinding.PickUserFromContactByEnterpriseItemBindingImpl;
import com.cytalin.modulebridgelibrary.databinding.PickUserFromOrganForCreateSessionItemBindingImpl;
import com.cytalin.modulebridgelibrary.databinding.SelectIdentityByEnterpriseItemLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown layout id, so 0
   * must stay free to mean not found.
   */
  private static final int LAYOUT_CARDMEMBERLISTITEMLAYOUT = 1;

  private static final int LAYOUT_INVITATIONLAYOUT = 2;

  private static final int LAYOUT_PICKUSERACTIVITY = 3;

  private static final int LAYOUT_PICKUSERFORCREATESESSIONACTIVITY = 4;

  private static final int LAYOUT_PICKUSERFROMCONTACTBYENTERPRISEITEM = 5;

  private static final int LAYOUT_PICKUSERFROMORGANFORCREATESESSIONITEM = 6;

  private static final int LAYOUT_SELECTIDENTITYBYENTERPRISEITEMLAYOUT = 7;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    // Keys are R.layout ids and values are local numbers; for example, R.layout.invitation_layout
    // maps to 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_member_list_item_layout, LAYOUT_CARDMEMBERLISTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invitation_layout, LAYOUT_INVITATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pick_user_activity, LAYOUT_PICKUSERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pick_user_for_create_session_activity, LAYOUT_PICKUSERFORCREATESESSIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pick_user_from_contact_by_enterprise_item, LAYOUT_PICKUSERFROMCONTACTBYENTERPRISEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pick_user_from_organ_for_create_session_item, LAYOUT_PICKUSERFROMORGANFORCREATESESSIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_identity_by_enterprise_item_layout, LAYOUT_SELECTIDENTITYBYENTERPRISEITEMLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id not in the table this is 0, so the test below fails and the method returns null
    // without reading the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for the seven known layouts, and a null tag there throws
      // RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the same one InnerLayoutIdLookup uses as its
      // key, and throws IllegalArgumentException quoting the received tag for anything else. For
      // example, layoutId R.layout.invitation_layout gives 2, and only a tag of
      // "layout/invitation_layout_0" yields an InvitationLayoutBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_CARDMEMBERLISTITEMLAYOUT: {
          if ("layout/card_member_list_item_layout_0".equals(tag)) {
            return new CardMemberListItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_member_list_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INVITATIONLAYOUT: {
          if ("layout/invitation_layout_0".equals(tag)) {
            return new InvitationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invitation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKUSERACTIVITY: {
          if ("layout/pick_user_activity_0".equals(tag)) {
            return new PickUserActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pick_user_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKUSERFORCREATESESSIONACTIVITY: {
          if ("layout/pick_user_for_create_session_activity_0".equals(tag)) {
            return new PickUserForCreateSessionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pick_user_for_create_session_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKUSERFROMCONTACTBYENTERPRISEITEM: {
          if ("layout/pick_user_from_contact_by_enterprise_item_0".equals(tag)) {
            return new PickUserFromContactByEnterpriseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pick_user_from_contact_by_enterprise_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKUSERFROMORGANFORCREATESESSIONITEM: {
          if ("layout/pick_user_from_organ_for_create_session_item_0".equals(tag)) {
            return new PickUserFromOrganForCreateSessionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pick_user_from_organ_for_create_session_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTIDENTITYBYENTERPRISEITEMLAYOUT: {
          if ("layout/select_identity_by_enterprise_item_layout_0".equals(tag)) {
            return new SelectIdentityByEnterpriseItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_identity_by_enterprise_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id outside the seven, since every case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This multi-view form builds nothing: for the seven layouts it only checks that the first
    // view carries a tag, and it returns null in every case that does not throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Inverse of the tag check in getDataBinder: for example, "layout/pick_user_activity_0" gives
    // R.layout.pick_user_activity, while an unknown tag, like a null one, gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside the five in InnerBrLookup; for example, 22 gives "identity" and
    // 1 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added, and a new instance of each is made on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cytalin.commonunification.DataBinderMapperImpl());
    result.add(new com.cytalin.instantmessage.library.DataBinderMapperImpl());
    result.add(new com.cytalin.unificationapilibrary.DataBinderMapperImpl());
    result.add(new com.cytalin.unificationbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is filled the first time convertBrIdToString touches it, since Java
   * runs a class's static initializer on first use.
   */
  private static class InnerBrLookup {
    /**
     * The keys are the BR ids of the five names this module uses.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Values are the field names themselves, so each string must match its BR constant, as
      // "identity" does for BR.identity (22).
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.identity, "identity");
      sKeys.put(BR.invitationShareActivity, "invitationShareActivity");
      sKeys.put(BR.selected, "selected");
      sKeys.put(BR.shareParams, "shareParams");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      // These keys must be the same strings that the switch in getDataBinder compares the tag
      // against, or getLayoutId and getDataBinder would disagree about a layout.
      sKeys.put("layout/card_member_list_item_layout_0", R.layout.card_member_list_item_layout);
      sKeys.put("layout/invitation_layout_0", R.layout.invitation_layout);
      sKeys.put("layout/pick_user_activity_0", R.layout.pick_user_activity);
      sKeys.put("layout/pick_user_for_create_session_activity_0", R.layout.pick_user_for_create_session_activity);
      sKeys.put("layout/pick_user_from_contact_by_enterprise_item_0", R.layout.pick_user_from_contact_by_enterprise_item);
      sKeys.put("layout/pick_user_from_organ_for_create_session_item_0", R.layout.pick_user_from_organ_for_create_session_item);
      sKeys.put("layout/select_identity_by_enterprise_item_layout_0", R.layout.select_identity_by_enterprise_item_layout);
    }
  }
}
