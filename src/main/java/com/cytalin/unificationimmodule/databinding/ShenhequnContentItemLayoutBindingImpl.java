/*
 * Binds one content row: a LinearLayout root with a TextView that shows the map entry under
 * "contentKey". setContentMap, or setVariable with BR.contentMap, stores the map, raises dirty bit
 * 0x1, notifies listeners and requests a rebind. executeBindings copies and clears the mask under
 * the object lock and looks up that single key. It then writes the string to the text view.
 * invalidateAll sets bit 0x2 to force a refresh with the current map.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.BR;

public class ShenhequnContentItemLayoutBindingImpl extends ShenhequnContentItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ShenhequnContentItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: 0 is the root LinearLayout and 1 is the TextView; no view is found
        // by id, hence the null tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ShenhequnContentItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are passed, matching onFieldChange always returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Called last so the first pass sees both views set; the mask becomes 0x2 in place of the
        // all-ones start value.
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
        // Any id other than BR.contentMap yields false; a value that is not a Map fails the cast
        // at runtime.
        if (BR.contentMap == variableId) {
            setContentMap((java.util.Map<String,String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentMap(@Nullable java.util.Map<String,String> ContentMap) {
        this.mContentMap = ContentMap;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contentMap);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then clear inside the lock, so a setter running after this point raises a fresh
            // bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentMapContentKey = null;
        java.util.Map<String,String> contentMap = mContentMap;

        // Entered for 0x1 (map replaced) or 0x2 (full refresh); a null map skips the lookup and
        // the text becomes null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (contentMap != null) {
                    // read contentMap.get("contentKey")
                    contentMapContentKey = contentMap.get("contentKey");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, contentMapContentKey);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentMap
        flag 1 (0x2L): null
    flag mapping end*/
}
