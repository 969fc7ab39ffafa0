/*
 * Fills the seven text views of company_help from the showInfoMap variable. The constructor gets
 * nine slots from mapBindings: the root, the seven texts in slots 1 to 7, and the back view in
 * slot 8. It keeps the texts in an array aligned with KEYS and calls invalidateAll. Setting the
 * map raises a dirty bit and requests a rebind. executeBindings then clears the flags and, when
 * either bit is set, writes every text from the map.
 */
package com.cytalin.unificationappmodule.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationappmodule.BR;
import com.cytalin.unificationappmodule.R;

import java.util.Map;

/** Concrete binding for company_help: the title and three parts (title, text) read showInfoMap. */
public class CompanyHelpBindingImpl extends CompanyHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tv_back is mapped by id, to slot 8; slots 1 to 7 hold the text views the
        // constructor loop reads.
        sViewsWithIds.put(R.id.tv_back, 8);
    }

    /** binding_1 .. binding_7: title, partyTitle1, partyDesc1, partyTitle2, partyDesc2, partyTitle3, partyDesc3. */
    private static final String[] KEYS = {"title", "partyTitle1", "partyDesc1", "partyTitle2", "partyDesc2", "partyTitle3", "partyDesc3"};
    /**
     * Index i holds slot i+1 and shows KEYS[i], so a new key needs a matching view slot in the
     * layout.
     */
    private final TextView[] mboundViews = new TextView[KEYS.length];
    private long mDirtyFlags = -1L;

    public CompanyHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CompanyHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        for (int i = 0; i < KEYS.length; i++) {
            mboundViews[i] = (TextView) bindings[i + 1];
            mboundViews[i].setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate bit; setShowInfoMap raises 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.showInfoMap == variableId) {
            setShowInfoMap((Map) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setShowInfoMap(@Nullable Map showInfoMap) {
        this.mShowInfoMap = showInfoMap;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showInfoMap);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The map is read before the lock, so a map set during this pass is applied by the rebind
        // its setter requests.
        Map showInfoMap = mShowInfoMap;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers both bits: after only setShowInfoMap, 0x1 & 0x3 = 1, so all seven texts
        // are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            for (int i = 0; i < KEYS.length; i++) {
                // A null map or missing key clears the view; other values become text, e.g. an
                // Integer 5 shows "5".
                Object text = showInfoMap == null ? null : showInfoMap.get(KEYS[i]);
                mboundViews[i].setText(text == null ? null : String.valueOf(text));
            }
        }
    }
}
