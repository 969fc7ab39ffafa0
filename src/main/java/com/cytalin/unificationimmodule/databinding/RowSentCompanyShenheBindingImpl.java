/*
 * Binds a chat row for an approval request. It hands the row's views to the base binding's fields.
 * When the message entity is set, or the binding is invalidated, it turns the message's process
 * status into a label and a text color on the one text view it keeps for itself. setMessage and
 * invalidateAll each record a dirty bit under the object's lock and ask for a rebind.
 * executeBindings later takes and clears those bits, walks a chain of status checks, and writes
 * the view only when one of those two bits was set.
 */
package com.cytalin.unificationimmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

public class RowSentCompanyShenheBindingImpl extends RowSentCompanyShenheBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 (the root) and slot 1 (the
        // status text view) have no id entry, so the table starts at 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timestamp, 2);
        sViewsWithIds.put(R.id.linear_business_info, 3);
        sViewsWithIds.put(R.id.iv_record_type_img, 4);
        sViewsWithIds.put(R.id.linear_business_data, 5);
        sViewsWithIds.put(R.id.tv_apply_title, 6);
        sViewsWithIds.put(R.id.tv_apply_user_realname, 7);
        sViewsWithIds.put(R.id.tv_apply_user_phone, 8);
        sViewsWithIds.put(R.id.tv_apply_joined_organ, 9);
        sViewsWithIds.put(R.id.linear_session, 10);
        sViewsWithIds.put(R.id.iv_record_certain_business, 11);
        sViewsWithIds.put(R.id.iv_record_business_status, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public RowSentCompanyShenheBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count, the highest slot 12 plus one; adding an id above 12 needs this
        // number raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RowSentCompanyShenheBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order; for example,
        // the first view argument is slot 12 and the seventh is slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root and on the status view once both are held in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs a first pass even if setMessage is never called. With a null message every status
        // check is false, so the row starts with the pending label and color.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 is dropped. This loses nothing,
                // because executeBindings treats 0x1 and 0x2 alike through the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the message variable is known; any other id returns false and is left unset.
        if (BR.message == variableId) {
            setMessage((ImChatMessageEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable ImChatMessageEntity Message) {
        // The field is written before the lock is taken; bit 0x1 is what executeBindings looks for
        // to know the message changed.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        // Asks the base class to schedule executeBindings rather than binding here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 local fields, so no observed field can trigger a rebind on its
        // own.
        return false;
    }

    // Status "-1" and unknown values show pending (orange), "2" and "4" approved (green), "3" rejected (red).
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step. A setMessage that arrives during this pass
        // then sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImChatMessageEntity message = mMessage;
        java.lang.String messageProcessStatus = null;
        boolean statusIsPending = false;
        boolean statusIsApproved = false;
        boolean statusIsRejected = false;
        java.lang.String statusText = null;
        int statusColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (message != null) {
                    messageProcessStatus = message.getProcessStatus();
                }
                // A null message or null status makes every equals check below false, so it ends
                // in the last branch with the pending label and color.
                statusIsPending = "-1".equals(messageProcessStatus);
            if((dirtyFlags & 0x3L) != 0) {
                if(statusIsPending) {
                        // Bits above 0x3 live only in this local copy and record which branch was
                        // taken, one bit for text and one for color. For example, 0x40 and 0x4000
                        // mean "not -1, go on to test 2".
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // Runs only when the status is not "-1".
        if ((dirtyFlags & 0x4040L) != 0) {
                if (message != null) {
                    messageProcessStatus = message.getProcessStatus();
                }
                statusIsApproved = "2".equals(messageProcessStatus);
            if((dirtyFlags & 0x40L) != 0) {
                if(statusIsApproved) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x4000L) != 0) {
                if(statusIsApproved) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Reached through 0x10 or 0x100, meaning the status is neither "-1" nor "2"; it now tests
        // "3".
        if ((dirtyFlags & 0x110L) != 0) {
                if (message != null) {
                    messageProcessStatus = message.getProcessStatus();
                }
                statusIsRejected = "3".equals(messageProcessStatus);
            if((dirtyFlags & 0x10L) != 0) {
                if(statusIsRejected) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x100L) != 0) {
                if(statusIsRejected) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        if ((dirtyFlags & 0x11000L) != 0) {
                // Reached only when the status is none of "-1", "2" or "3". "4" gets the same text
                // and color as "2", and anything else, null included, gets those of "-1".
                boolean statusIsPassed = "4".equals(messageProcessStatus);
            if((dirtyFlags & 0x1000L) != 0) {
                if(statusIsPassed) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x10000L) != 0) {
                if(statusIsPassed) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // Computed here only because 0x1000 and 0x10000 are set; the steps below leave
                // this value alone unless their own status matched.
                statusText = ((dirtyFlags & 0x1000L) != 0) ? ((statusIsPassed) ? ("已通过") : ("待审核")) : (null);
                statusColor = ((dirtyFlags & 0x10000L) != 0) ? (ColorUtil.convertToColorInt((statusIsPassed) ? ("#2fb946") : ("#f38a01"))) : (0);
        }

        // The resolve steps run from the deepest branch outward. Each step overwrites only when
        // its own status matched, and it resets the value when its own bit is absent. A deeper
        // result exists only if every outer bit is set. Status "4" sets 0x40, 0x10 and 0x1000, so
        // no reset branch runs and its text survives.
        if ((dirtyFlags & 0x10L) != 0) {
                if (statusIsRejected) {
                    statusText = "已拒绝";
                }
        }
        else {
                statusText = null;
        }
        if ((dirtyFlags & 0x100L) != 0) {
                if (statusIsRejected) {
                    statusColor = ColorUtil.convertToColorInt("#d83a3b");
                }
        }
        else {
                statusColor = 0;
        }
        // Trace for "2": 0x10 was absent, so the step above has already nulled the text; 0x40 is
        // set and the status is approved, so the approved label is chosen here.
        if ((dirtyFlags & 0x40L) != 0) {
                if (statusIsApproved) {
                    statusText = "已通过";
                }
        }
        else {
                statusText = null;
        }
        if ((dirtyFlags & 0x4000L) != 0) {
                if (statusIsApproved) {
                    statusColor = ColorUtil.convertToColorInt("#2fb946");
                }
        }
        else {
                statusColor = 0;
        }
        // Trace for "-1": every earlier step saw its bit absent and reset to null and 0; only this
        // step matches, giving the pending label and color.
        if ((dirtyFlags & 0x3L) != 0) {
                if (statusIsPending) {
                    statusText = "待审核";
                }
                if (statusIsPending) {
                    statusColor = ColorUtil.convertToColorInt("#f38a01");
                }
        }
        else {
                statusText = null;
                statusColor = 0;
        }
        // The view is left untouched when neither 0x1 nor 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, statusText);
            this.mboundView1.setTextColor(statusColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
