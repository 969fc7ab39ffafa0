/*
 * Concrete binding for chat_list_header that finds its views once and has no expressions to apply.
 * mapBindings walks the root and fills a 16-slot array using the id map below, the private
 * constructor hands each slot, cast to its type, to the parent, and invalidateAll leaves one
 * pending bind that executeBindings settles by clearing the flags.
 */
package com.cytalin.unificationimmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;

public class ChatListHeaderBindingImpl extends ChatListHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 15; slot 0 is the root, found without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.unread_msg_number, 2);
        sViewsWithIds.put(R.id.constraint_row, 3);
        sViewsWithIds.put(R.id.business_info, 4);
        sViewsWithIds.put(R.id.business_title, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.linear_user_type, 7);
        sViewsWithIds.put(R.id.tv_user_type, 8);
        sViewsWithIds.put(R.id.scardview_record_current_company, 9);
        sViewsWithIds.put(R.id.tv_record_zhuti, 10);
        sViewsWithIds.put(R.id.tv_record_current_company, 11);
        sViewsWithIds.put(R.id.scardview_session_type, 12);
        sViewsWithIds.put(R.id.tv_session_type, 13);
        sViewsWithIds.put(R.id.time, 14);
        sViewsWithIds.put(R.id.message, 15);
    }

    public ChatListHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 = root plus 15 mapped ids; a view added to the map needs this count raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ChatListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match ChatListHeaderBinding's parameters: for example, slot 4 (business_info)
        // goes second as businessInfo, and slot 0 becomes listItemLayout.
        super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.cytalin.expressionlibrary.expresstextview.ExpressTextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout) bindings[9]
            , (com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // The root's tag is cleared after mapBindings has used it.
        this.listItemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so every invalidation sets the same single bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the id is ignored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the entire bind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
