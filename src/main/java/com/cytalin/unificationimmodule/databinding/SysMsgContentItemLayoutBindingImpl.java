/*
 * Binds one system message detail row from a string map: the "key" entry goes to one text view,
 * "value" goes to tvRight, and "componentName" decides whether ivRight is shown. setDynamicData
 * stores the map, raises bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2 for a full
 * refresh. executeBindings reads all three entries in one pass whenever either bit is set. ivRight
 * is hidden with View.GONE when StringUtils.isBlank reports the componentName blank, and is
 * VISIBLE otherwise. The row's linear_data_row view is located by id but gets no bound value.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

public class SysMsgContentItemLayoutBindingImpl extends SysMsgContentItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // linear_data_row has an id but no expression, so it is found by id and given slot 4,
        // which the parent constructor receives as its LinearLayout argument.
        sViewsWithIds.put(R.id.linear_data_row, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public SysMsgContentItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 the key text view, 2 tvRight, 3 ivRight, 4 linear_data_row.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SysMsgContentItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 4 and 2 fill the parent's typed fields for ivRight, the data-row LinearLayout
        // and tvRight, in the parent's parameter order.
        super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.ivRight.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvRight.setTag(null);
        setRootTag(root);
        // Runs after every view is assigned; replaces the all-ones start mask with 0x2 so the
        // first pass reads the map.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.dynamicData is accepted, and any other id returns false; a non-Map value throws
        // ClassCastException on the cast.
        if (BR.dynamicData == variableId) {
            setDynamicData((java.util.Map<String,String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDynamicData(@Nullable java.util.Map<String,String> DynamicData) {
        this.mDynamicData = DynamicData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dynamicData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String dynamicDataComponentName = null;
        // Starts at 0, the same value as View.VISIBLE, and is reassigned in the dirty branch
        // before it is used.
        int androidxDatabindingViewDataBindingSafeUnboxLinearLayoutMboundView2AndroidVisibilityVISIBLEViewGONE = 0;
        java.lang.String dynamicDataKey = null;
        boolean utilitiesStringUtilsIsBlankDynamicDataComponentName = false;
        java.lang.String dynamicDataValue = null;
        synchronized(this) {
            // The mask is copied and zeroed under the lock, so a setter that runs during the view
            // writes raises a new bit and a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Map<String,String> dynamicData = mDynamicData;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null map all three strings stay null, yet isBlank is still called below
                // with null.
                if (dynamicData != null) {
                    // read dynamicData.get("key")
                    dynamicDataKey = dynamicData.get("key");
                    // read dynamicData.get("value")
                    dynamicDataValue = dynamicData.get("value");
                    // read dynamicData.get("componentName")
                    dynamicDataComponentName = dynamicData.get("componentName");
                }


                // read com.cytalin.instantmessage.base.utils.StringUtils.isBlank(dynamicData.get("componentName"))
                utilitiesStringUtilsIsBlankDynamicDataComponentName = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(dynamicDataComponentName);
            if((dirtyFlags & 0x3L) != 0) {
                if(utilitiesStringUtilsIsBlankDynamicDataComponentName) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (StringUtils.isBlank(dynamicData.get("componentName"))) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxLinearLayoutMboundView2AndroidVisibilityVISIBLEViewGONE = ((utilitiesStringUtilsIsBlankDynamicDataComponentName) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // ivRight visibility and both texts are written together, so every pass leaves the row
        // consistent with one map.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivRight.setVisibility(androidxDatabindingViewDataBindingSafeUnboxLinearLayoutMboundView2AndroidVisibilityVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dynamicDataKey);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRight, dynamicDataValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dynamicData
        flag 1 (0x2L): null
        flag 2 (0x4L): com.cytalin.instantmessage.base.utils.StringUtils.isBlank(dynamicData.get("componentName"))
        flag 3 (0x8L): !com.cytalin.instantmessage.base.utils.StringUtils.isBlank(dynamicData.get("componentName"))
    flag mapping end*/
}
