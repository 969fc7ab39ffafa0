/*
 * Implements the row_sent_voice binding by mapping id-tagged views into a ten-slot array and
 * passing slots 1 to 9 to the parent. Slot 0 holds the root LinearLayout. Binding state is a
 * single dirty flag guarded by the binding's monitor. Construction sets it, and executeBindings
 * clears it without touching any view, since no expressions exist.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;

/**
 * Binding with no variables or expressions. It only maps id-tagged views to fields.
 */
public class RowSentVoiceBindingImpl extends RowSentVoiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The table pairs each id with a slot from 1 to 9. If an id appears here, its view must exist
     * in the layout, or its slot stays empty.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_selected, 1);
        sViewsWithIds.put(R.id.iv_sending, 2);
        sViewsWithIds.put(R.id.iv_userhead, 3);
        sViewsWithIds.put(R.id.iv_voice, 4);
        sViewsWithIds.put(R.id.scardview_message_current_company, 5);
        sViewsWithIds.put(R.id.timestamp, 6);
        sViewsWithIds.put(R.id.tv_cur_read_member, 7);
        sViewsWithIds.put(R.id.tv_length, 8);
        sViewsWithIds.put(R.id.tv_message_current_company, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowSentVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots hold nine mapped ids plus the root. This count must grow whenever the table
        // does.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RowSentVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the table's order; for example, R.id.tv_length maps to 8, and
        // bindings[8] becomes a TextView. A view of another type under that id fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's existing tag so that setRootTag can attach this binding to the root
        // view for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones initial value of mDirtyFlags is already set by the time this runs. This
        // call narrows it to 0x1 and schedules a rebind once the fields are ready.
        invalidateAll();
    }

    /**
     * Marks bit 0 dirty under the lock, then requests the rebind outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever mDirtyFlags is non-zero. That holds from construction or any
     * invalidateAll until the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No field is observed, because the local field count is 0, so a change never triggers a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flags atomically with respect to invalidateAll. The local copy goes unused
     * because no bound value has to be recomputed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
