/*
 * Finds the message row's views once, passes them to the parent's final fields and tracks one
 * dirty flag. The constructor collects the tree into a 14-slot array, casts each slot, attaches
 * this binding to the root and invalidates, which requests a rebind. executeBindings only resets
 * the flag and changes no view, so message content is written directly through the fields by
 * callers.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.R;

public class RowReceivedMessageBindingImpl extends RowReceivedMessageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Thirteen ids take slots 1 to 13, and slot 0 holds the root, so mapBindings must be given an
     * array size of 14. Unlike the other rows, timestamp is slot 1 and iv_selected is slot 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.timestamp, 1);
        sViewsWithIds.put(R.id.relat, 2);
        sViewsWithIds.put(R.id.iv_selected, 3);
        sViewsWithIds.put(R.id.iv_userhead, 4);
        sViewsWithIds.put(R.id.tv_userid, 5);
        sViewsWithIds.put(R.id.scardview_message_current_company, 6);
        sViewsWithIds.put(R.id.tv_message_current_company, 7);
        sViewsWithIds.put(R.id.tv_chatcontent, 8);
        sViewsWithIds.put(R.id.tv_cur_read_member, 9);
        sViewsWithIds.put(R.id.linear_target, 10);
        sViewsWithIds.put(R.id.linear_target_set, 11);
        sViewsWithIds.put(R.id.linear_rel_business, 12);
        sViewsWithIds.put(R.id.linear_rel_business_set, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RowReceivedMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One traversal of the tree under root fills the 14 slots that the private constructor
        // then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RowReceivedMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order rather than slot order. For example,
        // iv_selected in slot 3 is the first view argument, linear_rel_business in slot 12 is the
        // third, and timestamp in slot 1 is the ninth. Passing the wrong slot wires a field to the
        // wrong view or fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[4]
            , (com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.cytalin.expressionlibrary.expresstextview.ExpressTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the root, a ConstraintLayout in this layout, so the cast differs from the
        // LinearLayout roots of the other rows.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the layout marker tag so setRootTag can store this binding on the root for
        // retrieval from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes and reads all happen under the binding's monitor, so the three methods see
        // one consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending; the flag stays set until executeBindings clears
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // No expression updates any view, so clearing the flags completes the rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (local field count 0), so this never reports a change.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): root
    flag mapping end*/
}
