/*
 * Connects one list row's views to an ImChatMessageEntity and turns the message's process status
 * into a status image, that image's visibility and a caption. setMessage and invalidateAll set
 * bits in mDirtyFlags under a lock and ask for a rebind. executeBindings later takes and clears
 * those bits, then writes the three untagged views from the status string. Bits above 0x3 exist
 * only inside executeBindings. There they record which status comparisons matched, and so which
 * branch supplies the image and the caption.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unificationimmodule.BR;

public class RowReceivedApplyAdminItemLayoutBindingImpl extends RowReceivedApplyAdminItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slots 0 to 2 are the
        // untagged root, image and text that this class writes itself, so id slots start at 3 and
        // the array needs 14 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_selected, 3);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.timestamp, 4);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_sys_avator, 5);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_read_status, 6);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.tv_enterprise_name, 7);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.tv_sys_msg_title, 8);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.tv_sys_msg_column_content, 9);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_sys_content, 10);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.linear_apply_detail, 11);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.tv_open_apply_detail, 12);
        sViewsWithIds.put(com.cytalin.unificationimmodule.R.id.iv_open_apply_detail, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public RowReceivedApplyAdminItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns the 14-slot array that the private constructor
        // casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RowReceivedApplyAdminItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields. The view arguments follow the superclass parameter order, not
        // slot order, so slot 13 comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.cytalin.unificationmanagement.library.customview.RoundImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared after it has been located, and setRootTag then attaches
        // this binding to the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to 0x2 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; this changes nothing,
                // because 0x2 alone already makes executeBindings re-read the message.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.message is handled, and any other id returns false. An object of the wrong type
        // passed under BR.message makes the cast throw ClassCastException.
        if (BR.message == variableId) {
            setMessage((com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity Message) {
        // Stores the message, then sets bit 0x1 under the same lock executeBindings uses, so a
        // rebind that sees the bit also sees the new field. Setting the same message again still
        // causes a full recompute.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. A setMessage arriving during this pass
        // therefore sets fresh bits and leads to another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity message = mMessage;
        java.lang.String messageProcessStatus = null;
        // processStatus with any ".0" suffix removed
        java.lang.String processStatus = null;
        boolean processStatusBlank = false;
        boolean processStatusOne = false;
        boolean processStatusTwo = false;
        boolean processStatusThree = false;
        int visibility = android.view.View.VISIBLE;
        android.graphics.drawable.Drawable statusDrawable = null;
        java.lang.String statusText = null;

        // Either input bit recomputes everything. 0x8000 marks a blank status and 0x4000 a
        // non-blank one. 0x2000 marks status "1", and 0x100 with 0x1000 marks any other status,
        // which opens the later comparisons.
        if ((dirtyFlags & 0x3L) != 0) {
            if (message != null) {
                // read message.processStatus
                messageProcessStatus = message.getProcessStatus();
            }
            processStatus = com.cytalin.instantmessage.base.utils.StringUtils.replace(".0", "", messageProcessStatus);
            processStatusBlank = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(messageProcessStatus);
            if (processStatusBlank) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            processStatusOne = "1".equals(processStatus);
            if (processStatusOne) {
                    dirtyFlags |= 0x200L | 0x2000L;
            }
            else {
                    dirtyFlags |= 0x100L | 0x1000L;
            }
        }
        // Entered when the status is non-blank or is not "1". Bits 0x80 and 0x80000 record "2";
        // 0x40 and 0x40000 record anything else. For a non-blank "4" the image becomes GONE.
        if ((dirtyFlags & 0x5100L) != 0) {
            if (message != null) {
                // read message.processStatus
                messageProcessStatus = message.getProcessStatus();
            }
            processStatus = com.cytalin.instantmessage.base.utils.StringUtils.replace(".0", "", messageProcessStatus);
            if ((dirtyFlags & 0x1100L) != 0) {
                processStatusTwo = "2".equals(processStatus);
                if ((dirtyFlags & 0x100L) != 0) {
                        if (processStatusTwo) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                }
                if ((dirtyFlags & 0x1000L) != 0) {
                        if (processStatusTwo) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                }
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                boolean processStatusFour = "4".equals(processStatus);
                if ((dirtyFlags & 0x10L) != 0) {
                        if (processStatusFour) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                }
                if (processStatusFour) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                visibility = processStatusFour ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        // A blank status puts the image back to VISIBLE, as does a pass with neither input bit, so
        // only a non-blank "4" hides it.
        if ((dirtyFlags & 0x3L) == 0 || processStatusBlank) {
            visibility = android.view.View.VISIBLE;
        }
        // Entered when the status is neither "1" nor "2". A "3" selects
        // company_shenhe__status_refuse and bit 0x20. Any other value selects
        // company_shenhe__status_do and bit 0x10, which later chooses the caption.
        if ((dirtyFlags & 0x40040L) != 0) {
            processStatus = com.cytalin.instantmessage.base.utils.StringUtils.replace(".0", "", message != null ? message.getProcessStatus() : messageProcessStatus);
            processStatusThree = "3".equals(processStatus);
            if ((dirtyFlags & 0x40L) != 0) {
                    if (processStatusThree) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                    if (processStatusThree) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                    if (processStatusThree) {
                            statusDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), com.cytalin.unificationimmodule.R.drawable.company_shenhe__status_refuse);
                    }
                    else {
                            statusDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), com.cytalin.unificationimmodule.R.drawable.company_shenhe__status_do);
                    }
            }
        }
        // These two steps override the image in order. For "2" this step sets
        // company_shenhe__status_success, and for "1" it clears the image. The next step then sets
        // company_shenhe__status_do for "1". Traced results: "2" gives success, "3" gives refuse,
        // and "1", "4" or any other value gives do.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (processStatusTwo) {
                    statusDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), com.cytalin.unificationimmodule.R.drawable.company_shenhe__status_success);
            }
        }
        else {
            statusDrawable = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (processStatusOne) {
                    statusDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), com.cytalin.unificationimmodule.R.drawable.company_shenhe__status_do);
            }
        }
        else {
            statusDrawable = null;
        }
        // Bit 0x10 means none of "1", "2" or "3" matched. Status "4" then gets "自动审核" and every
        // other value gets "待审核".
        if ((dirtyFlags & 0x10L) != 0) {
            boolean processStatusFour = "4".equals(processStatus);
            if (processStatusFour) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                    if (processStatusFour) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
            }
            if (processStatusFour) {
                    statusText = "自动审核";
            }
            else {
                    statusText = "待审核";
            }
        }
        // The caption overrides come next: "3" gives "拒绝" and "2" gives "同意". For status "1" both
        // else branches set the caption to null, and the final step replaces it.
        if ((dirtyFlags & 0x40L) != 0) {
            if (processStatusThree) {
                    statusText = "拒绝";
            }
        }
        else {
            statusText = null;
        }
        if ((dirtyFlags & 0x100L) != 0) {
            if (processStatusTwo) {
                    statusText = "同意";
            }
        }
        else {
            statusText = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Views are written only when the message or the whole row was dirty. Worked example:
            // "2" gives the success image, visible, with caption "同意". "4" gives the do image,
            // hidden, with caption "自动审核".
            java.lang.String displayText = processStatusOne ? "待审核" : statusText;
            this.mboundView1.setVisibility(visibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, statusDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, displayText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
}
