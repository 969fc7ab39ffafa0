/*
 * Binds a scrolling day-statistics layout to a DayStatisticsDataEntity and a DayFragment. Each
 * setter stores its variable, sets a bit in mDirtyFlags under a lock and asks for a rebind.
 * executeBindings then takes and clears those bits. It writes three count texts, showing "0" for
 * any count StringUtils.isBlank reports blank, and on a full refresh it also attaches fifteen
 * click listeners and calls hideTopText on six rank views. Every listener carries an id that comes
 * back through _internalCallbackOnClick, and every id ends in DayFragment.onClick with the clicked
 * view, but only when a fragment is set.
 */
package com.cytalin.unificationattendancemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytalin.unificationattendancemodule.BR;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.generated.callback.OnClickListener;

/**
 * Implements the callback Listener so each OnClickListener created below calls back into
 * _internalCallbackOnClick with its own numeric id.
 */
public class NewFragmentDaydataBindingImpl extends NewFragmentDaydataBinding implements com.cytalin.unificationattendancemodule.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that are looked up by id rather than
     * bound by an expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 25 to 50 are listed here; slots 0 to 24, including 0 for the root ScrollView,
        // are also read by the constructor and filled by mapBindings without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear_daka_count, 25);
        sViewsWithIds.put(R.id.iv_attend_daka_count, 26);
        sViewsWithIds.put(R.id.linear_daka_type_count, 27);
        sViewsWithIds.put(R.id.iv_progress_later, 28);
        sViewsWithIds.put(R.id.tv_later, 29);
        sViewsWithIds.put(R.id.iv_progress_early_out, 30);
        sViewsWithIds.put(R.id.tv_early_out, 31);
        sViewsWithIds.put(R.id.iv_progress_leave, 32);
        sViewsWithIds.put(R.id.tv_leave, 33);
        sViewsWithIds.put(R.id.iv_progress_kuang, 34);
        sViewsWithIds.put(R.id.tv_kuang, 35);
        sViewsWithIds.put(R.id.iv_progress_out, 36);
        sViewsWithIds.put(R.id.tv_out, 37);
        sViewsWithIds.put(R.id.iv_progress_sign, 38);
        sViewsWithIds.put(R.id.tv_sign, 39);
        sViewsWithIds.put(R.id.iv_progress_trip, 40);
        sViewsWithIds.put(R.id.tv_trip, 41);
        sViewsWithIds.put(R.id.iv_progress_que, 42);
        sViewsWithIds.put(R.id.tv_que, 43);
        sViewsWithIds.put(R.id.view_line_early1, 44);
        sViewsWithIds.put(R.id.view_line_early2, 45);
        sViewsWithIds.put(R.id.linear_early_rank_nodata, 46);
        sViewsWithIds.put(R.id.view_line_later1, 47);
        sViewsWithIds.put(R.id.view_line_later2, 48);
        sViewsWithIds.put(R.id.linear_later_rank_nodata, 49);
        sViewsWithIds.put(R.id.net_status_view, 50);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private final View.OnClickListener mCallback15;
    /**
     * Each field holds the listener created with the id that matches its name, so mCallback7
     * reports id 7; all are final and built once in the constructor.
     */
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback3;

    /**
     * mapBindings walks the view tree from root into an array of 51 slots, indices 0 to 50, which
     * must exceed 50, the largest slot used in sViewsWithIds and in the casts below.
     */
    public NewFragmentDaydataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    /**
     * Hands every mapped view, cast to its declared type, to the superclass in the order its
     * constructor expects; a wrong slot or order would either throw ClassCastException or wire the
     * wrong view to a field.
     */
    private NewFragmentDaydataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange never
        // reacting to any field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (com.cytalin.unificationmanagement.library.customview.NetStatusView) bindings[50]
            , (com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView) bindings[18]
            , (com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView) bindings[19]
            , (com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView) bindings[20]
            , (com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView) bindings[22]
            , (com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView) bindings[23]
            , (com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[48]
            , (com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView) bindings[2]
            , (com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView) bindings[1]
            );
        // The views that carry binding work, listeners or text, have their tags cleared once
        // mapBindings has located them, so no lookup tag is left on the view.
        this.linearAttend.setTag(null);
        this.linearAttendAll.setTag(null);
        this.linearAttendOut.setTag(null);
        this.linearEarlyOut.setTag(null);
        this.linearKuang.setTag(null);
        this.linearLater.setTag(null);
        this.linearLeave.setTag(null);
        this.linearOut.setTag(null);
        this.linearQue.setTag(null);
        this.linearRankLater.setTag(null);
        this.linearRankZaodao.setTag(null);
        this.linearSign.setTag(null);
        this.linearTrip.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rankEarlyFirst.setTag(null);
        this.rankEarlySecond.setTag(null);
        this.rankEarlyThird.setTag(null);
        this.rankLaterFirst.setTag(null);
        this.rankLaterSecond.setTag(null);
        this.rankLaterThird.setTag(null);
        this.tvAttendDakaCount.setTag(null);
        this.tvAttendOutCount.setTag(null);
        this.tvAttendTotalCount.setTag(null);
        this.xialaKaoqinStatSelectAttendgroup.setTag(null);
        this.xialaKaoqinStatSelectTime.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 15);
        // Listeners are only created here; none is attached until executeBindings runs with the
        // full-refresh bit 0x4.
        mCallback11 = new OnClickListener(this, 11);
        mCallback6 = new OnClickListener(this, 6);
        mCallback2 = new OnClickListener(this, 2);
        mCallback12 = new OnClickListener(this, 12);
        mCallback9 = new OnClickListener(this, 9);
        mCallback5 = new OnClickListener(this, 5);
        mCallback1 = new OnClickListener(this, 1);
        mCallback13 = new OnClickListener(this, 13);
        mCallback8 = new OnClickListener(this, 8);
        mCallback4 = new OnClickListener(this, 4);
        mCallback14 = new OnClickListener(this, 14);
        mCallback10 = new OnClickListener(this, 10);
        mCallback7 = new OnClickListener(this, 7);
        mCallback3 = new OnClickListener(this, 3);
        // Called last so the first binding pass sees every field set; it marks 0x4, which drives
        // both the listener block and the text block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value and any pending bits are
                // replaced by 0x4 alone, which is enough because both masks in executeBindings
                // include 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including a lone 0x2 from setDayFragment, counts as pending.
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
        if (BR.dayStatisticsData == variableId) {
            setDayStatisticsData((com.cytalin.unificationapilibrary.attendance.entity.DayStatisticsDataEntity) variable);
        }
        else if (BR.dayFragment == variableId) {
            setDayFragment((com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDayStatisticsData(@Nullable com.cytalin.unificationapilibrary.attendance.entity.DayStatisticsDataEntity DayStatisticsData) {
        // Sets only 0x1, so the next pass reruns the text block (mask 0x5) but not the listener
        // block (mask 0x4).
        this.mDayStatisticsData = DayStatisticsData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dayStatisticsData);
        super.requestRebind();
    }
    @Override
    public void setDayFragment(@Nullable com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment DayFragment) {
        // Bit 0x2 is tested by neither block in executeBindings, so a new fragment repaints
        // nothing; clicks still reach it because _internalCallbackOnClick reads mDayFragment at
        // click time.
        this.mDayFragment = DayFragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dayFragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits inside one lock means a setter running during this pass
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once so all three counts in this pass come from the same data
        // object, even if a setter swaps it meanwhile.
        com.cytalin.unificationapilibrary.attendance.entity.DayStatisticsDataEntity dayStatisticsData = mDayStatisticsData;
        com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment dayFragment = mDayFragment;
        String dayStatisticsDataStatisticsAttendanceOutCount = null;
        java.lang.String dayStatisticsDataStatisticsAttendanceOutCountTvAttendOutCountAndroidStringZero = null;
        java.lang.String dayStatisticsDataStatisticsTotalCountTvAttendTotalCountAndroidStringZero = null;
        java.lang.String dayStatisticsDataStatisticsAttendanceCountTvAttendDakaCountAndroidStringZero = null;
        boolean dayStatisticsDataStatisticsAttendanceCountIsBlank = false;
        boolean dayStatisticsDataStatisticsAttendanceOutCountIsBlank = false;
        com.cytalin.unificationapilibrary.attendance.entity.DayStatistic dayStatisticsDataStatistics = null;
        java.lang.String dayStatisticsDataStatisticsTotalCount = null;
        boolean dayStatisticsDataStatisticsTotalCountIsBlank = false;
        java.lang.String dayStatisticsDataStatisticsAttendanceCount = null;

        // 0x5 is the data bit 0x1 or the full-refresh bit 0x4; either one recomputes the three
        // count strings.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null data object or null statistics leaves all three count strings null, and
                // they still pass through isBlank below.
                if (dayStatisticsData != null) {
                    // read dayStatisticsData.statistics
                    dayStatisticsDataStatistics = dayStatisticsData.statistics;
                }


                if (dayStatisticsDataStatistics != null) {
                    // read dayStatisticsData.statistics.totalCount
                    dayStatisticsDataStatisticsTotalCount = dayStatisticsDataStatistics.totalCount;
                    // read dayStatisticsData.statistics.attendanceCount
                    dayStatisticsDataStatisticsAttendanceCount = dayStatisticsDataStatistics.attendanceCount;
                    // read dayStatisticsData.statistics.attendanceOutCount
                    dayStatisticsDataStatisticsAttendanceOutCount = dayStatisticsDataStatistics.attendanceOutCount;
                }


                // read StringUtils.isBlank(dayStatisticsData.statistics.totalCount)
                dayStatisticsDataStatisticsTotalCountIsBlank = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(dayStatisticsDataStatisticsTotalCount);
                // read StringUtils.isBlank(dayStatisticsData.statistics.attendanceCount)
                dayStatisticsDataStatisticsAttendanceCountIsBlank = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(dayStatisticsDataStatisticsAttendanceCount);
                // read StringUtils.isBlank(dayStatisticsData.statistics.attendanceOutCount)
                dayStatisticsDataStatisticsAttendanceOutCountIsBlank = com.cytalin.instantmessage.base.utils.StringUtils.isBlank(dayStatisticsDataStatisticsAttendanceOutCount);
            // Each isBlank result sets one bit of a pair in the local copy only, per the flag
            // mapping below; for example a blank totalCount sets 0x40, otherwise 0x20.
            if((dirtyFlags & 0x5L) != 0) {
                if(dayStatisticsDataStatisticsTotalCountIsBlank) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Same pairing for attendanceCount: 0x100 when blank, 0x80 when not.
            if((dirtyFlags & 0x5L) != 0) {
                if(dayStatisticsDataStatisticsAttendanceCountIsBlank) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // Same pairing for attendanceOutCount: 0x10 when blank, 0x8 when not.
            if((dirtyFlags & 0x5L) != 0) {
                if(dayStatisticsDataStatisticsAttendanceOutCountIsBlank) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read StringUtils.isBlank(dayStatisticsData.statistics.totalCount) ? "0" : dayStatisticsData.statistics.totalCount
                dayStatisticsDataStatisticsTotalCountTvAttendTotalCountAndroidStringZero = ((dayStatisticsDataStatisticsTotalCountIsBlank) ? ("0") : (dayStatisticsDataStatisticsTotalCount));
                // read StringUtils.isBlank(dayStatisticsData.statistics.attendanceCount) ? "0" : dayStatisticsData.statistics.attendanceCount
                dayStatisticsDataStatisticsAttendanceCountTvAttendDakaCountAndroidStringZero = ((dayStatisticsDataStatisticsAttendanceCountIsBlank) ? ("0") : (dayStatisticsDataStatisticsAttendanceCount));
                // read StringUtils.isBlank(dayStatisticsData.statistics.attendanceOutCount) ? "0" : dayStatisticsData.statistics.attendanceOutCount
                dayStatisticsDataStatisticsAttendanceOutCountTvAttendOutCountAndroidStringZero = ((dayStatisticsDataStatisticsAttendanceOutCountIsBlank) ? ("0") : (dayStatisticsDataStatisticsAttendanceOutCount));
        }
        // Runs only on the full refresh from invalidateAll, so listeners and rank views are set up
        // once and are not touched by later data changes.
        if ((dirtyFlags & 0x4L) != 0) {

            // Ids do not follow layout order: linearAttend gets 3, linearAttendOut 4 and
            // linearAttendAll 5; the two selectors get 1 and 2 and the rank rows 14 and 15.
            this.linearAttend.setOnClickListener(mCallback3);
            this.linearAttendAll.setOnClickListener(mCallback5);
            this.linearAttendOut.setOnClickListener(mCallback4);
            this.linearEarlyOut.setOnClickListener(mCallback7);
            this.linearKuang.setOnClickListener(mCallback9);
            this.linearLater.setOnClickListener(mCallback6);
            this.linearLeave.setOnClickListener(mCallback8);
            this.linearOut.setOnClickListener(mCallback10);
            this.linearQue.setOnClickListener(mCallback13);
            this.linearRankLater.setOnClickListener(mCallback15);
            this.linearRankZaodao.setOnClickListener(mCallback14);
            this.linearSign.setOnClickListener(mCallback11);
            this.linearTrip.setOnClickListener(mCallback12);
            // Each of the six rank views gets the same constant 8; what that value does is up to
            // hideTopText.
            com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView.hideTopText(this.rankEarlyFirst, 8);
            com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView.hideTopText(this.rankEarlySecond, 8);
            com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView.hideTopText(this.rankEarlyThird, 8);
            com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView.hideTopText(this.rankLaterFirst, 8);
            com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView.hideTopText(this.rankLaterSecond, 8);
            com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView.hideTopText(this.rankLaterThird, 8);
            this.xialaKaoqinStatSelectAttendgroup.setOnClickListener(mCallback2);
            this.xialaKaoqinStatSelectTime.setOnClickListener(mCallback1);
        }
        // Writes the texts chosen above; a count for which isBlank returns false, such as "12",
        // shows unchanged, and one it reports blank shows "0".
        if ((dirtyFlags & 0x5L) != 0) {

            // The adapter leaves the view alone when the new text equals the current text, so
            // repeated passes with the same counts do not reset it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAttendDakaCount, dayStatisticsDataStatisticsAttendanceCountTvAttendDakaCountAndroidStringZero);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAttendOutCount, dayStatisticsDataStatisticsAttendanceOutCountTvAttendOutCountAndroidStringZero);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAttendTotalCount, dayStatisticsDataStatisticsTotalCountTvAttendTotalCountAndroidStringZero);
        }
    }
    /**
     * Receives the id of whichever listener fired; every case from 1 to 15 does the same thing,
     * and an id outside that range does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // dayFragment != null
        boolean dayFragmentJavaLangObjectNull = false;
        // dayFragment
        com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment dayFragment = mDayFragment;



        // The fragment tells click sources apart only through the view it is passed, since each
        // case forwards the view and drops the id.
        switch(sourceId) {
            // Id 1 comes from the time selector; a null fragment means the click is ignored.
            case 1: {
                dayFragmentJavaLangObjectNull = (dayFragment) != (null);
                if (dayFragmentJavaLangObjectNull) {



                    dayFragment.onClick(callbackArg_0);
                }
                break;
            }
            // Id 2 comes from the attendance-group selector.
            case 2: {
                dayFragmentJavaLangObjectNull = (dayFragment) != (null);
                if (dayFragmentJavaLangObjectNull) {



                    dayFragment.onClick(callbackArg_0);
                }
                break;
            }
            // Id 3 comes from linearAttend.
            case 3: {
                dayFragmentJavaLangObjectNull = (dayFragment) != (null);
                if (dayFragmentJavaLangObjectNull) {



                    dayFragment.onClick(callbackArg_0);
                }
                break;
            }
            // Id 4 comes from linearAttendOut.
            case 4: {
                dayFragmentJavaLangObjectNull = (dayFragment) != (null);
                if (dayFragmentJavaLangObjectNull) {



                    dayFragment.onClick(callbackArg_0);
                }
                break;
            }
            // Id 5 comes from linearAttendAll.
            case 5: {
                dayFragmentJavaLangObjectNull = (dayFragment) != (null);
                if (dayFragmentJavaLangObjectNull) {



                    dayFragment.onClick(callbackArg_0);
                }
                break;
            }
            // Id 6 comes from linearLater.
            case 6: {
                dayFragmentJavaLangObjectNull = (dayFragment) != (null);
                if (dayFragmentJavaLangObjectNull) {



                    dayFragment.onClick(callbackArg_0);
                }
                break;
            }
            // Id 7 comes from linearEarlyOut.
            case 7: {
                dayFragmentJavaLangObjectNull = (dayFragment) != (null);
                if (dayFragmentJavaLangObjectNull) {



                    dayFragment.onClick(callbackArg_0);
                }
                break;
            }
            // Id 8 comes from linearLeave.
            case 8: {
                dayFragmentJavaLangObjectNull = (dayFragment) != (null);
                if (dayFragmentJavaLangObjectNull) {



                    dayFragment.onClick(callbackArg_0);
                }
                break;
            }
            // Id 9 comes from linearKuang.
            case 9: {
                dayFragmentJavaLangObjectNull = (dayFragment) != (null);
                if (dayFragmentJavaLangObjectNull) {



                    dayFragment.onClick(callbackArg_0);
                }
                break;
            }
            // Id 10 comes from linearOut.
            case 10: {
                dayFragmentJavaLangObjectNull = (dayFragment) != (null);
                if (dayFragmentJavaLangObjectNull) {



                    dayFragment.onClick(callbackArg_0);
                }
                break;
            }
            // Id 11 comes from linearSign.
            case 11: {
                dayFragmentJavaLangObjectNull = (dayFragment) != (null);
                if (dayFragmentJavaLangObjectNull) {



                    dayFragment.onClick(callbackArg_0);
                }
                break;
            }
            // Id 12 comes from linearTrip.
            case 12: {
                dayFragmentJavaLangObjectNull = (dayFragment) != (null);
                if (dayFragmentJavaLangObjectNull) {



                    dayFragment.onClick(callbackArg_0);
                }
                break;
            }
            // Id 13 comes from linearQue.
            case 13: {
                dayFragmentJavaLangObjectNull = (dayFragment) != (null);
                if (dayFragmentJavaLangObjectNull) {



                    dayFragment.onClick(callbackArg_0);
                }
                break;
            }
            // Id 14 comes from linearRankZaodao.
            case 14: {
                dayFragmentJavaLangObjectNull = (dayFragment) != (null);
                if (dayFragmentJavaLangObjectNull) {



                    dayFragment.onClick(callbackArg_0);
                }
                break;
            }
            // Id 15 comes from linearRankLater; as in every other case, the fragment is read at
            // click time, so a fragment set after binding still receives it.
            case 15: {
                dayFragmentJavaLangObjectNull = (dayFragment) != (null);
                if (dayFragmentJavaLangObjectNull) {



                    dayFragment.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dayStatisticsData
        flag 1 (0x2L): dayFragment
        flag 2 (0x4L): null
        flag 3 (0x8L): StringUtils.isBlank(dayStatisticsData.statistics.attendanceOutCount) is false
        flag 4 (0x10L): StringUtils.isBlank(dayStatisticsData.statistics.attendanceOutCount) is true
        flag 5 (0x20L): StringUtils.isBlank(dayStatisticsData.statistics.totalCount) is false
        flag 6 (0x40L): StringUtils.isBlank(dayStatisticsData.statistics.totalCount) is true
        flag 7 (0x80L): StringUtils.isBlank(dayStatisticsData.statistics.attendanceCount) is false
        flag 8 (0x100L): StringUtils.isBlank(dayStatisticsData.statistics.attendanceCount) is true
    flag mapping end*/
}
