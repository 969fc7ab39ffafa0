/*
 * Binds a string map onto a list row: the "key" entry becomes the row's text, and the
 * "componentName" entry selects the right-hand icon and whether it shows. setDynamicData stores
 * the map, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings
 * copies and clears the bits under the lock, then writes all three values whenever either bit is
 * set.
 */
package com.cytalin.unificationimmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

public class LoginStatusItemLayoutBindingImpl extends LoginStatusItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the row container and the right text view have ids without expressions; they fill
        // slots 3 and 4 of the 5-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_data_row, 3);
        sViewsWithIds.put(R.id.tv_right, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;

    public LoginStatusItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoginStatusItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared on the three bound views, so the root tag set afterwards is what links
        // the tree to this binding.
        this.ivRight.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than OR-ing is enough, since every check in executeBindings
                // tests 0x3; this also replaces the field's all-ones start value.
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
        // A non-Map value for dynamicData fails the cast; any other id returns false.
        if (BR.dynamicData == variableId) {
            setDynamicData((java.util.Map<java.lang.String, java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDynamicData(@Nullable java.util.Map<java.lang.String, java.lang.String> DynamicData) {
        this.mDynamicData = DynamicData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dynamicData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No bound value is observable, so field changes never cause a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during the bind leaves
            // its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Map<java.lang.String, java.lang.String> dynamicData = mDynamicData;
        java.lang.String dynamicDataGetKey = null;
        boolean isEmptyComponentName = false;
        int isEmptyComponentNameVISIBLEGONE = 0;
        java.lang.String dynamicDataGetComponentName = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null map leaves both key and componentName null, and those nulls are passed on
                // to the blank check and the views.
                if (dynamicData != null) {
                    // read dynamicData.get("key")
                    dynamicDataGetKey = dynamicData.get("key");
                    // read dynamicData.get("componentName")
                    dynamicDataGetComponentName = dynamicData.get("componentName");
                }

                // read StringUtils.isBlank(dynamicData.get("componentName"))
                isEmptyComponentName = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(dynamicDataGetComponentName);
            if((dirtyFlags & 0x3L) != 0) {
                // Bits 0x4 and 0x8 only record the branch taken; nothing reads them afterwards.
                if(isEmptyComponentName) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read StringUtils.isBlank(dynamicData.get("componentName")) ? View.GONE : View.VISIBLE
                isEmptyComponentNameVISIBLEGONE = ((isEmptyComponentName) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon is hidden when StringUtils.isBlank reports the component name blank, yet
            // the same name is still passed to RoundImageView.setImageResourceLocal.
            this.ivRight.setVisibility(isEmptyComponentNameVISIBLEGONE);
            com.cytalin.unificationmanagement.library.customview.RoundImageView.setImageResourceLocal(this.ivRight, dynamicDataGetComponentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dynamicDataGetKey);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
