/*
 * Implements the announcement item binding by recording which variables changed in the long
 * mDirtyFlags and, on rebind, writing derived values into the views. Each setter stores its
 * variable, sets its own flag bit, notifies listeners and requests a rebind, while invalidateAll
 * sets flag 3 so that everything is recomputed. executeBindings copies and clears the flags under
 * a lock. It then derives the sender name, a "▪"-prefixed enterprise name, the unread dot's
 * visibility, the title from the JSON object and whether the enterprise name shows. It writes only
 * the views whose source bits are set. Flags 4 to 11 are set during that pass to record which
 * branch each condition took.
 */
package com.cytalin.unificationimmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

public class AnnouncementItemLayoutBindingImpl extends AnnouncementItemLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array: slots 7 to 16 hold the views exposed by
    // id, and slots 0 to 6 are the root and the views written by expressions.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.timestamp, 7);
    sViewsWithIds.put(R.id.linear_announce, 8);
    sViewsWithIds.put(R.id.tv_announce_content, 9);
    sViewsWithIds.put(R.id.linear_announce_content, 10);
    sViewsWithIds.put(R.id.iv_open_detail_ann, 11);
    sViewsWithIds.put(R.id.linear_business, 12);
    sViewsWithIds.put(R.id.rel_business, 13);
    sViewsWithIds.put(R.id.iv_help_header_bussiness_img1, 14);
    sViewsWithIds.put(R.id.tv_bussiness_title1, 15);
    sViewsWithIds.put(R.id.iv_open_ann_help, 16);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Views 1 to 6 are absent from sViewsWithIds, so they are reachable only through these private
   * fields.
   */
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final android.widget.TextView mboundView6;

  public AnnouncementItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is the array size: 7 expression-bound views plus 10 id views, in slots 0 to 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private AnnouncementItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields, so no variable is watched for its own changes; a change inside an
    // object that is already set reaches the views only through a later setter call or
    // invalidateAll.
    super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (com.cytalin.unificationmanagement.library.customview.ChildClickableLinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (com.cytalin.unificationmanagement.library.customview.ChildClickableLinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag through which mapBindings located this view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    // Tags the root with this binding, so that a later bind on the same view returns this
    // instance.
    setRootTag(root);
    // Replaces the all-ones starting flags with flag 3 and requests the first pass, which sets
    // every view, including the theme text colours.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 3 lies in every mask that executeBindings tests (0x9, 0xe, 0xa, 0x8), so all views
        // are rewritten.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from any setter or invalidateAll until executeBindings clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns false for an unknown id, so the caller can tell that no such variable exists here; a
   * value of the wrong type fails the cast with ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.messageContentJson == variableId) {
      setMessageContentJson((org.json.JSONObject) variable);
    }
    else if (BR.announcement == variableId) {
      setAnnouncement((com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity) variable);
    }
    else if (BR.identity == variableId) {
      setIdentity((com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMessageContentJson(@Nullable org.json.JSONObject MessageContentJson) {
    this.mMessageContentJson = MessageContentJson;
    synchronized(this) {
      // Flag 0 feeds only the title text, through mask 0x9.
      mDirtyFlags |= 0x1L;
    }
    // Listeners are told at once, but the views change only later, in executeBindings.
    notifyPropertyChanged(BR.messageContentJson);
    super.requestRebind();
  }
  @Override
  public void setAnnouncement(@Nullable com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity Announcement) {
    this.mAnnouncement = Announcement;
    synchronized(this) {
      // Flag 1 drives the sender, the enterprise name and the unread dot (mask 0xa) as well as the
      // enterprise comparison (mask 0xe).
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.announcement);
    super.requestRebind();
  }
  @Override
  public void setIdentity(@Nullable com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity Identity) {
    this.mIdentity = Identity;
    synchronized(this) {
      // Flag 2 affects only the enterprise-name visibility, through mask 0xe.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.identity);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the flags together under the lock means a setter running meanwhile
      // sets bits for the next pass, and those bits are not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads each field once, so the whole pass uses one consistent set of values.
    org.json.JSONObject messageContentJson = mMessageContentJson;
    com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity announcement = mAnnouncement;
    com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity identity = mIdentity;
    java.lang.String stringValue = null;
    boolean isSame = false;
    java.lang.String unreadFlag = null;
    boolean unreadFlagValue1 = false;
    int unreadVisibility = 0;
    java.lang.String enterpriseName = null;
    java.lang.String announcementFromObjectName = null;
    java.lang.String announcementEnterpriseId = null;
    boolean isSameEnter1 = false;
    java.lang.String identityUserEnterpriseId = null;
    boolean isSame1 = false;
    int enterpriseNameVisibility = 0;

    if ((dirtyFlags & 0x9L) != 0) {



                // A null JSON leaves the title null; optString returns an empty string when the
                // key is absent.
                if (messageContentJson != null) {
                    // read messageContentJson.optString("messageTitle")
                    stringValue = messageContentJson.optString("messageTitle");
                }
      }
    if ((dirtyFlags & 0xeL) != 0) {
        // Mask 0xa means only an announcement change or a full pass rereads the announcement's
        // text fields.
        if ((dirtyFlags & 0xaL) != 0) {
            // With a null announcement all three values stay null, and the concatenation below
            // then yields "▪null" as the enterprise text.
            if (announcement != null) {
                // read announcement.enterpriseName
                enterpriseName = announcement.getEnterpriseName();
                // read announcement.unreadFlag
                unreadFlag = announcement.getUnreadFlag();
                // read announcement.fromObjectName
                announcementFromObjectName = announcement.getFromObjectName();
            }


            // read ("▪"+(announcement.enterpriseName))
            enterpriseName = ("▪") + (enterpriseName);
            // read ("1".equals(announcement.unreadFlag))
            unreadFlagValue1 = ("1").equals(unreadFlag);
            // An unread flag of "1" shows the dot, while null or any other value hides it, because
            // "1".equals(null) is false; bits 9 and 8 record the branch taken.
            if(unreadFlagValue1) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            // read ("1".equals(announcement.unreadFlag)) ? View.VISIBLE : View.GONE
            unreadVisibility = unreadFlagValue1 ? android.view.View.VISIBLE : android.view.View.GONE;
        }

            // The enterprise id is reread on identity changes too, because the comparison needs
            // both sides even when only the identity changed.
            if (announcement != null) {
                // read announcement.enterpriseId
                announcementEnterpriseId = announcement.getEnterpriseId();
            }


            // read !StringUtils.isBlank(announcement.enterpriseId)
            isSameEnter1 = !com.cytalin.instantmessage.base.utils.StringUtils.isBlank(announcementEnterpriseId);
        if(isSameEnter1) {
                dirtyFlags |= 0x800L;
        }
        else {
                dirtyFlags |= 0x400L;
        }
        // the enterprises are only compared when the announcement has one and an identity is set
        isSame = isSameEnter1 && identity != null;
        // Example: announcement id "E1" with an identity set gives isSame true, sets bit 0x80, and
        // the comparison below runs; a blank id or a null identity sets bit 0x40 instead, and
        // isSame1 stays false.
        if(isSame) {
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x40L;
        }
    }
    // Runs only if bit 0x80 was set in this pass, so isSame1 can be true only when both an
    // enterprise id and an identity are present.
    if ((dirtyFlags & 0x80L) != 0) {

                if (identity != null) {
                    // read identity.enterpriseId
                    identityUserEnterpriseId = identity.getEnterpriseId();
                }


                // read (announcement.enterpriseId).equals(identity.enterpriseId)
                if (announcementEnterpriseId != null) {
                    // Example: "E1" against "E1" gives true and hides the enterprise name; "E1"
                    // against a null identity id gives false and shows it.
                    isSame1 = announcementEnterpriseId.equals(identityUserEnterpriseId);
                }
      }
    if ((dirtyFlags & 0xeL) != 0) {
        if(isSame1) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }
        // the enterprise name is hidden for announcements of the user's own enterprise
        enterpriseNameVisibility = isSame1 ? android.view.View.GONE : android.view.View.VISIBLE;
    }

      if ((dirtyFlags & 0xaL) != 0) {
            // Each view is written only when its mask changed: the dot, the sender and the
            // enterprise text for 0xa, the visibility for 0xe, and the title for 0x9.
            this.mboundView1.setVisibility(unreadVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, announcementFromObjectName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, enterpriseName);
      }
    if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView3.setVisibility(enterpriseNameVisibility);
      }
      if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringValue);
      }
      if ((dirtyFlags & 0x8L) != 0) {
            // The primary theme colour is read and applied only on a full pass (flag 3); setter
            // calls never recolour these two views.
            this.mboundView5.setTextColor(com.cytalin.instantmessage.base.utils.ColorUtil.convertToColorInt(com.cytalin.commonunification.utils.UserInfoUtils.getThemeValue("colorRes.primary")));
            this.mboundView6.setTextColor(com.cytalin.instantmessage.base.utils.ColorUtil.convertToColorInt(com.cytalin.commonunification.utils.UserInfoUtils.getThemeValue("colorRes.primary")));
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): messageContentJson
      flag 1 (0x2L): announcement
      flag 2 (0x4L): identity
      flag 3 (0x8L): null
      flag 4 (0x10L): enterprise name visible
      flag 5 (0x20L): enterprise name hidden
      flag 6 (0x40L): enterprises not compared
      flag 7 (0x80L): announcement.enterpriseId compared with identity.enterpriseId
      flag 8 (0x100L): "1".equals(announcement.unreadFlag) is false
      flag 9 (0x200L): "1".equals(announcement.unreadFlag) is true
      flag 10 (0x400L): announcement.enterpriseId blank
      flag 11 (0x800L): announcement.enterpriseId not blank
    flag mapping end*/
}
