/*
 * Implements the card record binding with a two-bit dirty mask: bit 0 marks a new record, and bit
 * 1, set by invalidateAll, forces a full pass. setRecord stores the record, sets bit 0, notifies
 * listeners and requests a rebind. executeBindings then copies and clears the mask and writes the
 * record's session name into the only text view bound by an expression. The other views are
 * located by id through sViewsWithIds and handed to the base class.
 */
package com.cytalin.unificationimmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

public class CardRecordListItemBindingImpl extends CardRecordListItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 2 to 15 hold the views exposed by id; slots 0 and 1 are the root and the session-name
    // text.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.timestamp, 2);
    sViewsWithIds.put(R.id.avatar_container, 3);
    sViewsWithIds.put(R.id.iv_sys_avator, 4);
    sViewsWithIds.put(R.id.unread_msg_number, 5);
    sViewsWithIds.put(R.id.linear_session, 6);
    sViewsWithIds.put(R.id.linear_record_last_msg, 7);
    sViewsWithIds.put(R.id.tv_card_record_last_msg, 8);
    sViewsWithIds.put(R.id.tv_goutongtype, 9);
    sViewsWithIds.put(R.id.linear_business_data, 10);
    sViewsWithIds.put(R.id.iv_record_type_img, 11);
    sViewsWithIds.put(R.id.tv_card_title, 12);
    sViewsWithIds.put(R.id.tv_card_info, 13);
    sViewsWithIds.put(R.id.iv_record_certain_business, 14);
    sViewsWithIds.put(R.id.iv_record_business_status, 15);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  public CardRecordListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots, indices 0 to 15: 2 bound views plus 14 id views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private CardRecordListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (com.cytalin.expressionlibrary.expresstextview.ExpressTextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    // Clears the tag through which mapBindings located this view.
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial mask with bit 1 and requests the first pass, so the
    // session-name view is written even before a record is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from setRecord or invalidateAll until executeBindings clears the mask.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.record == variableId) {
      setRecord((com.cytalin.unificationapilibrary.im.record.entity.ImRecord) variable);
    }
    else {
      // Any id other than BR.record is rejected with false; a value that is not an ImRecord fails
      // the cast.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRecord(@Nullable com.cytalin.unificationapilibrary.im.record.entity.ImRecord Record) {
    this.mRecord = Record;
    synchronized(this) {
      // Bit 0 alone is enough to rewrite the session name, because mask 0x3 covers both bits.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.record);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock lets a concurrent setRecord mark the next pass, so its
      // change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.cytalin.unificationapilibrary.im.record.entity.ImRecord record = mRecord;
    java.lang.String recordSessionName = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null record leaves the session name null, so the text view is set to null
                // text.
                if (record != null) {
                    // read record.sessionName
                    recordSessionName = record.getSessionName();
                }
      }
      if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, recordSessionName);
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): record
      flag 1 (0x2L): null
    flag mapping end*/
}
