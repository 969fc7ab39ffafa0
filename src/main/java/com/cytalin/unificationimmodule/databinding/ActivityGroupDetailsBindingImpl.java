/*
 * Drives a group-details screen from three inputs: a DbUser, a string map that describes the
 * session, and an ImGroupInfoEntity. It does this by switching view visibility and setting one
 * button label. Each setter stores its input, sets that input's bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the object's lock. It then
 * derives booleans from the map's sessionType and userSessionId entries, the group's user type and
 * creator, and the user's current identity, and writes only the views whose inputs changed. No
 * setter sets the bits above the four low ones; executeBindings adds them while running to record
 * which branch each derived condition took, so later steps compute only the values they need.
 */
package com.cytalin.unificationimmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupInfoEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.BR;
import com.cytalin.unificationimmodule.R;

import java.util.Map;

/**
 * The bound view fields and mUser, mGroupMap and mGroupInfo are not declared here, so they come
 * from ActivityGroupDetailsBinding; this class fills those fields from the layout and decides each
 * view's state.
 */
public class ActivityGroupDetailsBindingImpl extends ActivityGroupDetailsBinding  {

    /**
     * Null because the layout is mapped without an include table; the include_view id is located
     * through sViewsWithIds like any other id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to a fixed slot from 16 to 32 of the bindings array; slots 0 to
        // 15 hold the views whose state executeBindings sets. These slot numbers must match the
        // casts in the private constructor, so changing one side means changing the other.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_view, 16);
        sViewsWithIds.put(R.id.gridview, 17);
        sViewsWithIds.put(R.id.title_count, 18);
        sViewsWithIds.put(R.id.titleview_group_name, 19);
        sViewsWithIds.put(R.id.titleview_group_company, 20);
        sViewsWithIds.put(R.id.titleview_group_company_home, 21);
        sViewsWithIds.put(R.id.newtitle_group_announce, 22);
        sViewsWithIds.put(R.id.titleview_nickname, 23);
        sViewsWithIds.put(R.id.switch_nickFlag_block, 24);
        sViewsWithIds.put(R.id.linear_session_disturb, 25);
        sViewsWithIds.put(R.id.switch_disturb_block, 26);
        sViewsWithIds.put(R.id.switch_topFlag_block, 27);
        sViewsWithIds.put(R.id.switch_auto_join_company, 28);
        sViewsWithIds.put(R.id.switch_add_user_by_user, 29);
        sViewsWithIds.put(R.id.titleview_report, 30);
        sViewsWithIds.put(R.id.tv_deletemessage, 31);
        sViewsWithIds.put(R.id.net_status_view, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView4 and mboundView5 always receive the same value: visible only when the map's
     * sessionType is "2", otherwise gone.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    /**
     * mapBindings walks the root view and fills a 33-slot array, which is 16 expression-bound
     * slots plus 17 id-only slots, before the private constructor casts each slot to its field.
     */
    public ActivityGroupDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast assumes the layout put that view type in that slot; a layout edit that moves a
     * view to another slot makes this constructor throw ClassCastException.
     */
    private ActivityGroupDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.cytalin.unificationmanagement.library.customview.GridViewForScrollView) bindings[17]
            , (com.cytalin.commonunification.ui.actionbarview.ActionBarView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.cytalin.unificationmanagement.library.customview.NetStatusView) bindings[32]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView) bindings[22]
            , (android.widget.LinearLayout) bindings[9]
            , (com.cytalin.unificationmanagement.library.customview.SwitchButton) bindings[29]
            , (com.cytalin.unificationmanagement.library.customview.SwitchButton) bindings[28]
            , (com.cytalin.unificationmanagement.library.customview.SwitchButton) bindings[26]
            , (com.cytalin.unificationmanagement.library.customview.SwitchButton) bindings[24]
            , (com.cytalin.unificationmanagement.library.customview.SwitchButton) bindings[27]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView) bindings[18]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView) bindings[7]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView) bindings[20]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView) bindings[21]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView) bindings[19]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView) bindings[23]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView) bindings[30]
            , (com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleView) bindings[8]
            , (android.widget.TextView) bindings[31]
            );
        // Each view from slots 0 to 15 has its tag cleared once it is held in a field, so none of
        // them keeps the tag that served to locate it.
        this.btnExitGrp.setTag(null);
        this.btnExitdelGrp.setTag(null);
        this.linearAddUserByUser.setTag(null);
        this.linearAutoJoinCompany.setTag(null);
        this.linearGroupAnnounce.setTag(null);
        this.linearGroupMembers.setTag(null);
        this.linearGroupName.setTag(null);
        this.linearHasGroup.setTag(null);
        this.linearSessionTop.setTag(null);
        this.linearShowNickname.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.nickName.setTag(null);
        this.titleviewAdminManager.setTag(null);
        this.titleviewSearchMessage.setTag(null);
        // Links the root to this binding. It runs before invalidateAll so the first bind is
        // requested only after every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and executeBindings use, so a bind in
        // progress and a setter cannot interleave their updates to mDirtyFlags.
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
        if (BR.user == variableId) {
            setUser((com.cytalin.unificationapilibrary.user.db.entity.DbUser) variable);
        }
        else if (BR.groupMap == variableId) {
            setGroupMap((java.util.Map<java.lang.String, java.lang.String>) variable);
        }
        else if (BR.groupInfo == variableId) {
            setGroupInfo((com.cytalin.unificationapilibrary.im.group.entity.ImGroupInfoEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 lies only inside mask 0xf. A user change alone therefore re-runs the steps gated by
     * 0xf, including the creator check that sets the two exit buttons, and leaves the views
     * written under 0xa untouched.
     */
    public void setUser(@Nullable com.cytalin.unificationapilibrary.user.db.entity.DbUser User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    /**
     * Bit 0x2 lies inside 0xa, 0xe and 0xf. Changing the map therefore rewrites almost every
     * visibility on the screen and the exit button's label.
     */
    public void setGroupMap(@Nullable java.util.Map<java.lang.String, java.lang.String> GroupMap) {
        this.mGroupMap = GroupMap;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.groupMap);
        super.requestRebind();
    }
    /**
     * Bit 0x4 lies inside 0xc, 0xe and 0xf. A group change therefore updates the admin views, the
     * auto-join row and the exit buttons, but not the views written only under 0xa.
     */
    public void setGroupInfo(@Nullable com.cytalin.unificationapilibrary.im.group.entity.ImGroupInfoEntity GroupInfo) {
        this.mGroupInfo = GroupInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.groupInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step. A setter that runs during
        // this bind sets its bit again, and that bit is picked up by the next pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DbUser user = mUser;
        Map<String, String> groupMap = mGroupMap;
        ImGroupInfoEntity groupInfo = mGroupInfo;
        int linearHasGroupVisibility;
        String sessionType;
        boolean sessionTypeIs3;
        int sessionTypeIs2Visibility;
        boolean sessionTypeIs10;
        String btnExitGrpText;
        int linearGroupMembersVisibility;
        int titleviewSearchMessageVisibility;
        boolean sessionTypeIs12;
        // With no bit set, every derived value keeps the default assigned in the else branch and
        // no view is written.
        if ((dirtyFlags & 0xfL) != 0) {
            long groupMapDirty = dirtyFlags & 0xaL;
            if (groupMapDirty != 0) {
                // A null map passes null to the blank check, and the result alone decides whether
                // linearHasGroup is shown.
                boolean noUserSession = StringUtils.isBlank(groupMap != null ? groupMap.get("userSessionId") : null);
                if (groupMapDirty != 0) {
                    dirtyFlags |= noUserSession ? 536870912L : 268435456L;
                }
                if (noUserSession) {
                    linearHasGroupVisibility = View.GONE;
                } else {
                    linearHasGroupVisibility = View.VISIBLE;
                }
            } else {
                linearHasGroupVisibility = 0;
            }
            // sessionType is read whenever any input bit is pending, not only when the map
            // changed, because later stages compare it even on user-only or group-only passes.
            if (groupMap != null) {
                sessionType = groupMap.get("sessionType");
            } else {
                sessionType = null;
            }
            long sessionTypeDirty = dirtyFlags & 0xaL;
            if (sessionTypeDirty != 0) {
                // Only "2" and "3" are compared here. The "3" result feeds the later merge with
                // "4" that controls the session-top row.
                boolean sessionTypeIs2 = "2".equals(sessionType);
                sessionTypeIs3 = "3".equals(sessionType);
                if (sessionTypeDirty != 0) {
                    dirtyFlags |= sessionTypeIs2 ? 549755813888L : 274877906944L;
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    dirtyFlags |= sessionTypeIs3 ? 8388608L : 4194304L;
                }
                if (sessionTypeIs2) {
                    sessionTypeIs2Visibility = View.VISIBLE;
                } else {
                    sessionTypeIs2Visibility = View.GONE;
                }
            } else {
                sessionTypeIs2Visibility = 0;
                sessionTypeIs3 = false;
            }
            // Computed on every pass. It feeds the members row directly and feeds the settings
            // merge, which hides group settings for types 10, 13 and 16.
            sessionTypeIs10 = "10".equals(sessionType);
            if ((dirtyFlags & 0xaL) != 0) {
                if (sessionTypeIs10) {
                    dirtyFlags = dirtyFlags | 0x8000000L | 2251799813685248L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000000L | 1125899906842624L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (sessionTypeIs10) {
                    dirtyFlags |= 0x2000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000L;
                }
            }
            // View.VISIBLE is 0, so the 0 fallback shows the members row; only session type "10"
            // hides it.
            if ((dirtyFlags & 0xaL) != 0 && sessionTypeIs10) {
                linearGroupMembersVisibility = View.GONE;
            } else {
                linearGroupMembersVisibility = 0;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // The type-12 result is what separates the two exit labels and decides whether
                // search is hidden.
                sessionTypeIs12 = "12".equals(sessionType);
                if ((dirtyFlags & 0x1000L) != 0) {
                    if (sessionTypeIs12) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (sessionTypeIs12) {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x800000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40000L | 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (sessionTypeIs12) {
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
                if ((dirtyFlags & 0x400L) != 0) {
                    if (sessionTypeIs12) {
                        dirtyFlags |= 0x20000000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    // Picks one of two fixed labels for btnExitGrp: the first for session type
                    // "12" and the second for every other type.
                    btnExitGrpText = sessionTypeIs12 ? "\u89e3\u9664\u7ba1\u7406\u5458\u8eab\u4efd" : "\u5220\u9664\u5e76\u9000\u51fa";
                    // Search is hidden for session type "12" and shown for all other types.
                    titleviewSearchMessageVisibility = sessionTypeIs12 ? View.GONE : View.VISIBLE;
                } else {
                    btnExitGrpText = null;
                    titleviewSearchMessageVisibility = 0;
                }
            } else {
                btnExitGrpText = null;
                sessionTypeIs12 = false;
                titleviewSearchMessageVisibility = 0;
            }
        } else {
            sessionType = null;
            btnExitGrpText = null;
            sessionTypeIs12 = false;
            linearHasGroupVisibility = 0;
            sessionTypeIs2Visibility = 0;
            sessionTypeIs10 = false;
            sessionTypeIs3 = false;
            linearGroupMembersVisibility = 0;
            titleviewSearchMessageVisibility = 0;
        }
        // Mask 0xc combines the groupInfo bit with the full-invalidate bit.
        long groupInfoDirty = dirtyFlags & 0xcL;
        String userType;
        int adminVisibility;
        boolean userTypeIs2;
        if (groupInfoDirty != 0) {
            if (groupInfo != null) {
                userType = groupInfo.getUserType();
            } else {
                userType = null;
            }
            // A null groupInfo yields a null userType, and "2".equals(null) is false. For example,
            // a user type of "2" shows linearAddUserByUser and titleviewAdminManager, while any
            // other value hides both.
            userTypeIs2 = "2".equals(userType);
            if (groupInfoDirty != 0) {
                dirtyFlags |= userTypeIs2 ? 128L : 64L;
            }
            adminVisibility = userTypeIs2 ? View.VISIBLE : View.GONE;
        } else {
            userType = null;
            adminVisibility = 0;
            userTypeIs2 = false;
        }
        boolean sessionTypeIs13;
        // Bit 0x1000000000000 is set only when sessionType is not "10", so "13" is compared only
        // when the "10" test failed.
        if ((0x1000000000000L & dirtyFlags) != 0) {
            sessionTypeIs13 = "13".equals(sessionType);
        } else {
            sessionTypeIs13 = false;
        }
        boolean sessionTypeIs4;
        // Bit 0x400000 is set at the type-3 check only when sessionType is not "3", so "4" is
        // compared only then.
        if ((dirtyFlags & 0x400000L) != 0) {
            sessionTypeIs4 = "4".equals(sessionType);
        } else {
            sessionTypeIs4 = false;
        }
        // Bit 0x4000000000000 is set when sessionType is not "10". It repeats the "12" comparison
        // and its branch bits for that path, and gives the same result as the earlier check for
        // the same sessionType.
        if ((dirtyFlags & 0x4000000000000L) != 0) {
            sessionTypeIs12 = "12".equals(sessionType);
            if ((dirtyFlags & 0x1000L) != 0) {
                if (sessionTypeIs12) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (sessionTypeIs12) {
                    dirtyFlags = dirtyFlags | 0x80000L | 0x800000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40000L | 0x400000000L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (sessionTypeIs12) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0) {
                if (sessionTypeIs12) {
                    dirtyFlags |= 0x20000000000000L;
                } else {
                    dirtyFlags |= 0x10000000000000L;
                }
            }
        }
        long combineDirty = dirtyFlags & 0xaL;
        // Starts true, so the session-top row stays hidden unless the type-7 and type-8 checks
        // below both come out false.
        boolean hideSessionTop = true;
        boolean sessionTypeIs10Or12;
        if (combineDirty != 0) {
            // from here on sessionTypeIs4 also covers session type 3
            if (sessionTypeIs3) {
                sessionTypeIs4 = true;
            }
            if (sessionTypeIs10) {
                sessionTypeIs10Or12 = true;
            } else {
                sessionTypeIs10Or12 = sessionTypeIs12;
            }
            if (combineDirty != 0) {
                dirtyFlags |= sessionTypeIs4 ? 2199023255552L : 1099511627776L;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= sessionTypeIs10Or12 ? 512L : 256L;
            }
        } else {
            sessionTypeIs4 = false;
            sessionTypeIs10Or12 = false;
        }
        long allDirty = dirtyFlags & 0xfL;
        boolean sessionTypeIs10Or13;
        if (allDirty != 0) {
            // True for types "10" and "13". It is combined with "16" below to decide
            // hideGroupSettings.
            if (sessionTypeIs10) {
                sessionTypeIs10Or13 = true;
            } else {
                sessionTypeIs10Or13 = sessionTypeIs13;
            }
            if (allDirty != 0) {
                dirtyFlags |= sessionTypeIs10Or13 ? 8796093022208L : 4398046511104L;
            }
        } else {
            sessionTypeIs10Or13 = false;
        }
        boolean sessionTypeIs16;
        // Bit 0x40000000000 marks that the 10-or-13 test was false, so "16" is compared only when
        // it could still matter.
        if ((dirtyFlags & 0x40000000000L) != 0) {
            sessionTypeIs16 = "16".equals(sessionType);
        } else {
            sessionTypeIs16 = false;
        }
        boolean sessionTypeIs7;
        // Bit 0x10000000000 marks that the 3-or-4 test was false, so "7" is compared only in that
        // case.
        if ((dirtyFlags & 0x10000000000L) != 0) {
            sessionTypeIs7 = "7".equals(sessionType);
        } else {
            sessionTypeIs7 = false;
        }
        if ((dirtyFlags & 0x100L) != 0) {
            sessionTypeIs13 = "13".equals(sessionType);
        }
        long mergeDirty = dirtyFlags & 0xaL;
        if (mergeDirty != 0) {
            // sessionTypeIs13 now also covers 10 and 12, sessionTypeIs7 also covers 3 and 4
            if (sessionTypeIs10Or12) {
                sessionTypeIs13 = true;
            }
            if (sessionTypeIs4) {
                sessionTypeIs7 = true;
            }
            if (mergeDirty != 0) {
                dirtyFlags |= sessionTypeIs13 ? 32L : 16L;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= sessionTypeIs7 ? 2097152L : 1048576L;
            }
        } else {
            sessionTypeIs7 = false;
            sessionTypeIs13 = false;
        }
        long settingsDirty = dirtyFlags & 0xfL;
        boolean hideGroupSettings;
        int linearGroupNameVisibility;
        if (settingsDirty != 0) {
            // Group settings are hidden for session types "10", "13" and "16". For "16",
            // sessionTypeIs10Or13 is false and sessionTypeIs16 is true, so the name, nickname and
            // show-nickname views and both exit buttons go away.
            if (sessionTypeIs10Or13) {
                hideGroupSettings = true;
            } else {
                hideGroupSettings = sessionTypeIs16;
            }
            if (settingsDirty != 0) {
                if (hideGroupSettings) {
                    // Bits 0x400 and 0x1000 are set only when settings stay visible. They gate the
                    // later "12" check and the exit-button steps, so hidden-settings types skip
                    // the creator lookup.
                    dirtyFlags = dirtyFlags | 0x800L | 0x2000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400L | 0x1000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= hideGroupSettings ? 140737488355328L : 70368744177664L;
            }
            if ((dirtyFlags & 0xaL) != 0 && hideGroupSettings) {
                linearGroupNameVisibility = View.GONE;
            } else {
                linearGroupNameVisibility = 0;
            }
        } else {
            linearGroupNameVisibility = 0;
            hideGroupSettings = false;
        }
        // Bit 0x100000 marks that the 3, 4 or 7 merge was false, so "8" is compared only then.
        boolean sessionTypeIs8 = (dirtyFlags & 0x100000L) != 0 ? "8".equals(sessionType) : false;
        if ((dirtyFlags & 0x10L) != 0) {
            sessionTypeIs16 = "16".equals(sessionType);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            sessionTypeIs12 = "12".equals(sessionType);
            if ((dirtyFlags & 0x1000L) != 0) {
                if (sessionTypeIs12) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (sessionTypeIs12) {
                    dirtyFlags = dirtyFlags | 0x80000L | 0x800000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40000L | 0x400000000L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (sessionTypeIs12) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0) {
                if (sessionTypeIs12) {
                    dirtyFlags |= 0x20000000000000L;
                } else {
                    dirtyFlags |= 0x10000000000000L;
                }
            }
        }
        long visibilityDirty = dirtyFlags & 0xaL;
        int linearGroupAnnounceVisibility;
        int linearSessionTopVisibility;
        if (visibilityDirty != 0) {
            // After this stage the announcement row is hidden for types "10", "12", "13" and "16",
            // and the session-top row is hidden for "3", "4", "7" and "8". For example, "8" gives
            // sessionTypeIs7 false, so hideSessionTop takes sessionTypeIs8, which is true.
            if (sessionTypeIs13) {
                sessionTypeIs16 = true;
            }
            if (!sessionTypeIs7) {
                hideSessionTop = sessionTypeIs8;
            }
            if (visibilityDirty != 0) {
                dirtyFlags |= sessionTypeIs16 ? 33554432L : 16777216L;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= hideSessionTop ? 2147483648L : 1073741824L;
            }
            linearGroupAnnounceVisibility = sessionTypeIs16 ? View.GONE : View.VISIBLE;
            linearSessionTopVisibility = hideSessionTop ? View.GONE : View.VISIBLE;
        } else {
            linearGroupAnnounceVisibility = 0;
            linearSessionTopVisibility = 0;
        }
        // Both bits in this mask are set only when settings stay visible and sessionType is not
        // "12", so the user's identity is read only for that case.
        long creatorDirty = dirtyFlags & 0x10000000004000L;
        String currentIdentityId;
        if (creatorDirty != 0 && user != null) {
            currentIdentityId = user.getCurrentIdentityId();
        } else {
            currentIdentityId = null;
        }
        int exitGrpVisibility;
        int exitdelGrpVisibility;
        if ((dirtyFlags & 0x10200000004000L) != 0) {
            if (creatorDirty != 0) {
                String createBy = groupInfo != null ? groupInfo.getCreateBy() : null;
                boolean isCreator;
                // A null identity counts as not the creator. A null groupInfo gives a null
                // createBy, which never equals a non-null identity.
                if (currentIdentityId != null) {
                    isCreator = currentIdentityId.equals(createBy);
                } else {
                    isCreator = false;
                }
                if ((dirtyFlags & 0x10000000000000L) != 0) {
                    dirtyFlags |= isCreator ? 8589934592L : 4294967296L;
                }
                if ((dirtyFlags & 0x4000L) != 0) {
                    dirtyFlags |= isCreator ? 137438953472L : 68719476736L;
                }
                // The creator loses btnExitGrp and everyone else loses btnExitdelGrp, so exactly
                // one of the two is shown. For example, sessionType "5" with the current identity
                // equal to createBy gives btnExitGrp gone and btnExitdelGrp visible.
                exitGrpVisibility = (dirtyFlags & 0x10000000000000L) != 0 && isCreator ? View.GONE : 0;
                exitdelGrpVisibility = (dirtyFlags & 0x4000L) != 0 && !isCreator ? View.GONE : 0;
            } else {
                exitdelGrpVisibility = 0;
                exitGrpVisibility = 0;
            }
            if ((dirtyFlags & 0x200000000000L) != 0) {
                // Compares the group's user type again on the type-12 path. This value feeds the
                // auto-join decision below.
                userTypeIs2 = "2".equals(groupInfo != null ? groupInfo.getUserType() : userType);
                if ((dirtyFlags & 0xcL) != 0) {
                    dirtyFlags |= userTypeIs2 ? 128L : 64L;
                }
            }
        } else {
            exitdelGrpVisibility = 0;
            exitGrpVisibility = 0;
        }
        // Type "12" always hides btnExitdelGrp. When bit 0x1000 is clear, settings are hidden and
        // the value is reset to 0, because the hideGroupSettings override below hides the button
        // anyway.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (sessionTypeIs12) {
                exitdelGrpVisibility = View.GONE;
            }
        } else {
            exitdelGrpVisibility = 0;
        }
        // Mask 0xe reacts to both the map and the group, because auto join depends on the session
        // type and the user type together.
        long autoJoinDirty = dirtyFlags & 0xeL;
        int linearAutoJoinCompanyVisibility;
        if (autoJoinDirty != 0) {
            // auto join is shown only for session type 12 with user type 2
            if (!sessionTypeIs12) {
                userTypeIs2 = false;
            }
            if (autoJoinDirty != 0) {
                dirtyFlags |= userTypeIs2 ? 131072L : 65536L;
            }
            if (!userTypeIs2) {
                linearAutoJoinCompanyVisibility = View.GONE;
            } else {
                linearAutoJoinCompanyVisibility = View.VISIBLE;
            }
        } else {
            linearAutoJoinCompanyVisibility = 0;
        }
        // For type "12", or when settings are hidden, the creator rule is dropped and btnExitGrp
        // falls back to visible, before the hideGroupSettings override is applied below.
        if ((dirtyFlags & 0x400L) == 0 || sessionTypeIs12) {
            exitGrpVisibility = 0;
        }
        long exitButtonsDirty = 0xfL & dirtyFlags;
        int btnExitdelGrpVisibility;
        int btnExitGrpVisibility;
        if (exitButtonsDirty != 0) {
            // hideGroupSettings overrides the creator rules and hides both exit buttons. Otherwise
            // each button keeps the visibility worked out above.
            btnExitdelGrpVisibility = !hideGroupSettings ? exitdelGrpVisibility : View.GONE;
            btnExitGrpVisibility = hideGroupSettings ? View.GONE : exitGrpVisibility;
        } else {
            btnExitGrpVisibility = 0;
            btnExitdelGrpVisibility = 0;
        }
        // These views depend only on the map, so a user-only or group-only pass leaves them as
        // they are. The linearGroupName value is reused for linearShowNickname and nickName, so
        // all three always share one visibility.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(btnExitGrp, btnExitGrpText);
            linearGroupAnnounce.setVisibility(linearGroupAnnounceVisibility);
            linearGroupMembers.setVisibility(linearGroupMembersVisibility);
            linearGroupName.setVisibility(linearGroupNameVisibility);
            linearHasGroup.setVisibility(linearHasGroupVisibility);
            linearSessionTop.setVisibility(linearSessionTopVisibility);
            linearShowNickname.setVisibility(linearGroupNameVisibility);
            mboundView4.setVisibility(sessionTypeIs2Visibility);
            mboundView5.setVisibility(sessionTypeIs2Visibility);
            nickName.setVisibility(linearGroupNameVisibility);
            titleviewSearchMessage.setVisibility(titleviewSearchMessageVisibility);
        }
        // Both exit buttons are written on any pending bit, because they depend on the session
        // type, the group creator and the user's identity.
        if (exitButtonsDirty != 0) {
            btnExitGrp.setVisibility(btnExitGrpVisibility);
            btnExitdelGrp.setVisibility(btnExitdelGrpVisibility);
        }
        // The two admin views always share one visibility, taken from the group's user type only.
        if ((dirtyFlags & 0xcL) != 0) {
            linearAddUserByUser.setVisibility(adminVisibility);
            titleviewAdminManager.setVisibility(adminVisibility);
        }
        // Written whenever the map or the group changed, since the row is visible only for session
        // type "12" with user type "2".
        if ((dirtyFlags & 0xeL) != 0) {
            linearAutoJoinCompany.setVisibility(linearAutoJoinCompanyVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): groupMap
        flag 2 (0x4L): groupInfo
        flag 3 (0x8L): null
    flag mapping end*/
}
