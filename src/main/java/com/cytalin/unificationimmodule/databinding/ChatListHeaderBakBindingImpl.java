/*
 * Concrete binding for chat_list_header_bak that only locates views; the layout has no binding
 * expressions, so nothing is written to any view. The constructor lets mapBindings fill an 18-slot
 * array from the root, casts each slot to the type the parent constructor expects, and leaves one
 * pending bind. executeBindings then merely clears the dirty flags.
 */
package com.cytalin.unificationimmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.R;

public class ChatListHeaderBakBindingImpl extends ChatListHeaderBakBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the bindings array; slot 0 is kept for the root, which
        // has no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.frame_zhuti, 2);
        sViewsWithIds.put(R.id.iv_zhuti, 3);
        sViewsWithIds.put(R.id.unread_msg_number, 4);
        sViewsWithIds.put(R.id.constraint_row, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.linear_user_type, 7);
        sViewsWithIds.put(R.id.tv_user_type, 8);
        sViewsWithIds.put(R.id.scardview_record_current_company, 9);
        sViewsWithIds.put(R.id.tv_record_zhuti, 10);
        sViewsWithIds.put(R.id.tv_record_current_company, 11);
        sViewsWithIds.put(R.id.scardview_session_type, 12);
        sViewsWithIds.put(R.id.tv_session_type, 13);
        sViewsWithIds.put(R.id.business_info, 14);
        sViewsWithIds.put(R.id.business_title, 15);
        sViewsWithIds.put(R.id.message, 16);
        sViewsWithIds.put(R.id.time, 17);
    }

    public ChatListHeaderBakBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root in slot 0 plus the 17 ids above in slots 1 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ChatListHeaderBakBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so slot numbers jump around;
        // moving a view to another slot means changing both the map above and the matching cast.
        super(bindingComponent, root, 0
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.cytalin.unificationmanagement.library.customview.UserDefinedCircleImageView) bindings[3]
            , (com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.cytalin.expressionlibrary.expresstextview.ExpressTextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout) bindings[9]
            , (com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's tag once mapBindings has read it.
        this.listItemLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 so hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // There are no variables to set, so the id is not checked and the result is true for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions to apply; clearing the flags is the whole bind, after which
        // hasPendingBindings returns false.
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
