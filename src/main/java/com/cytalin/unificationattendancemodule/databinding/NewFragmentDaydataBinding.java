/*
 * Holds one typed field per view of the day-statistics layout, plus two bound variables: the day's
 * data and the fragment. The constructor receives every view in field order and stores it. The
 * abstract setters are implemented by the concrete binding that DataBindingUtil.inflate returns.
 * DayFragment sets itself first. After each successful reply it sets the data, calls
 * executePendingBindings and writes the state labels into the text views itself. When a row is
 * clicked it reads the data back through getDayStatisticsData.
 */
package com.cytalin.unificationattendancemodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationapilibrary.attendance.entity.DayStatisticsDataEntity;
import com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment;

/** Typed holder for the views of new_fragment_daydata and its two variables (the day's figures, the fragment). */
public abstract class NewFragmentDaydataBinding extends ViewDataBinding {
    /**
     * Every view field is final and annotated non-null, and is set exactly once by the
     * constructor. A holder therefore always refers to the views of the one layout it was built
     * from.
     */
    @NonNull
    public final android.widget.ImageView ivAttendDakaCount;

    /**
     * Eight per-state images, one for each state whose label DayFragment writes: late, early out,
     * leave, kuang, out, sign, trip and que.
     */
    @NonNull
    public final android.widget.ImageView ivProgressEarlyOut;

    @NonNull
    public final android.widget.ImageView ivProgressKuang;

    @NonNull
    public final android.widget.ImageView ivProgressLater;

    @NonNull
    public final android.widget.ImageView ivProgressLeave;

    @NonNull
    public final android.widget.ImageView ivProgressOut;

    @NonNull
    public final android.widget.ImageView ivProgressQue;

    @NonNull
    public final android.widget.ImageView ivProgressSign;

    @NonNull
    public final android.widget.ImageView ivProgressTrip;

    /**
     * Rows that DayFragment.onClick matches by view id: linear_attend opens the list of type
     * attendance, linear_attend_all type all, and linear_attend_out type noattendance.
     */
    @NonNull
    public final android.widget.LinearLayout linearAttend;

    @NonNull
    public final android.widget.LinearLayout linearAttendAll;

    @NonNull
    public final android.widget.LinearLayout linearAttendOut;

    /**
     * linearDakaCount and linearDakaTypeCount have no branch in DayFragment.onClick, so a click
     * reaching that method from them opens no list.
     */
    @NonNull
    public final android.widget.LinearLayout linearDakaCount;

    @NonNull
    public final android.widget.LinearLayout linearDakaTypeCount;

    /**
     * Each state row maps to one list type in DayFragment.onClick: early out to early, kuang to
     * kuang, later to later, leave to leave, out to out, que to que, sign to sign and trip to
     * trip.
     */
    @NonNull
    public final android.widget.LinearLayout linearEarlyOut;

    @NonNull
    public final android.widget.LinearLayout linearEarlyRankNodata;

    @NonNull
    public final android.widget.LinearLayout linearKuang;

    @NonNull
    public final android.widget.LinearLayout linearLater;

    @NonNull
    public final android.widget.LinearLayout linearLaterRankNodata;

    @NonNull
    public final android.widget.LinearLayout linearLeave;

    @NonNull
    public final android.widget.LinearLayout linearOut;

    @NonNull
    public final android.widget.LinearLayout linearQue;

    /**
     * linear_rank_later opens the same later list as linear_later, and linear_rank_zaodao opens
     * the same attendance list as linear_attend, with the same count.
     */
    @NonNull
    public final android.widget.LinearLayout linearRankLater;

    @NonNull
    public final android.widget.LinearLayout linearRankZaodao;

    @NonNull
    public final android.widget.LinearLayout linearSign;

    @NonNull
    public final android.widget.LinearLayout linearTrip;

    /**
     * DayFragment switches this to NET_FAILD when the day reply is null or invalid, and to
     * NET_SUCCESS_HAS_DATA when it is accepted.
     */
    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.NetStatusView netStatusView;

    /**
     * Three early and three later rank slots, first to third; DayFragment does not set them
     * itself.
     */
    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankEarlyFirst;

    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankEarlySecond;

    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankEarlyThird;

    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankLaterFirst;

    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankLaterSecond;

    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankLaterThird;

    @NonNull
    public final android.widget.TextView tvAttendDakaCount;

    @NonNull
    public final android.widget.TextView tvAttendOutCount;

    @NonNull
    public final android.widget.TextView tvAttendTotalCount;

    /**
     * After every successful reply DayFragment overwrites these eight with a label, a space and
     * the count, using "0" when the count is null or empty. For example, a laterCount of "2" makes
     * tvLater end in " 2", and a null laterCount makes it end in " 0".
     */
    @NonNull
    public final android.widget.TextView tvEarlyOut;

    @NonNull
    public final android.widget.TextView tvKuang;

    @NonNull
    public final android.widget.TextView tvLater;

    @NonNull
    public final android.widget.TextView tvLeave;

    @NonNull
    public final android.widget.TextView tvOut;

    @NonNull
    public final android.widget.TextView tvQue;

    @NonNull
    public final android.widget.TextView tvSign;

    @NonNull
    public final android.widget.TextView tvTrip;

    @NonNull
    public final android.view.View viewLineEarly1;

    @NonNull
    public final android.view.View viewLineEarly2;

    @NonNull
    public final android.view.View viewLineLater1;

    @NonNull
    public final android.view.View viewLineLater2;

    /**
     * The two selectors. DayFragment sets their text to the chosen group name and to strDate, and
     * their ids open the group list and the date dialog respectively.
     */
    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView xialaKaoqinStatSelectAttendgroup;

    @NonNull
    public final com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView xialaKaoqinStatSelectTime;

    /**
     * Null until the first successful reply sets it, and the getter returns it as is. DayFragment
     * falls back to an empty DayStatistic when this or its statistics are null.
     */
    @Nullable
    protected DayStatisticsDataEntity mDayStatisticsData;

    /**
     * DayFragment, whose public onClick compares the view ids of the rows and selectors above.
     */
    @Nullable
    protected DayFragment mDayFragment;

    /**
     * Parameters come in the same order as the fields, so a view added to the layout must be added
     * at the matching position in both lists.
     */
    protected NewFragmentDaydataBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivAttendDakaCount,
            android.widget.ImageView ivProgressEarlyOut,
            android.widget.ImageView ivProgressKuang,
            android.widget.ImageView ivProgressLater,
            android.widget.ImageView ivProgressLeave,
            android.widget.ImageView ivProgressOut,
            android.widget.ImageView ivProgressQue,
            android.widget.ImageView ivProgressSign,
            android.widget.ImageView ivProgressTrip,
            android.widget.LinearLayout linearAttend,
            android.widget.LinearLayout linearAttendAll,
            android.widget.LinearLayout linearAttendOut,
            android.widget.LinearLayout linearDakaCount,
            android.widget.LinearLayout linearDakaTypeCount,
            android.widget.LinearLayout linearEarlyOut,
            android.widget.LinearLayout linearEarlyRankNodata,
            android.widget.LinearLayout linearKuang,
            android.widget.LinearLayout linearLater,
            android.widget.LinearLayout linearLaterRankNodata,
            android.widget.LinearLayout linearLeave,
            android.widget.LinearLayout linearOut,
            android.widget.LinearLayout linearQue,
            android.widget.LinearLayout linearRankLater,
            android.widget.LinearLayout linearRankZaodao,
            android.widget.LinearLayout linearSign,
            android.widget.LinearLayout linearTrip,
            com.cytalin.unificationmanagement.library.customview.NetStatusView netStatusView,
            com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankEarlyFirst,
            com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankEarlySecond,
            com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankEarlyThird,
            com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankLaterFirst,
            com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankLaterSecond,
            com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView rankLaterThird,
            android.widget.TextView tvAttendDakaCount,
            android.widget.TextView tvAttendOutCount,
            android.widget.TextView tvAttendTotalCount,
            android.widget.TextView tvEarlyOut,
            android.widget.TextView tvKuang,
            android.widget.TextView tvLater,
            android.widget.TextView tvLeave,
            android.widget.TextView tvOut,
            android.widget.TextView tvQue,
            android.widget.TextView tvSign,
            android.widget.TextView tvTrip,
            android.view.View viewLineEarly1,
            android.view.View viewLineEarly2,
            android.view.View viewLineLater1,
            android.view.View viewLineLater2,
            com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView xialaKaoqinStatSelectAttendgroup,
            com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView xialaKaoqinStatSelectTime) {
        // _localFieldCount tells ViewDataBinding how many observable local fields the concrete
        // subclass tracks; the views are stored only after the base constructor has run.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAttendDakaCount = ivAttendDakaCount;
        this.ivProgressEarlyOut = ivProgressEarlyOut;
        this.ivProgressKuang = ivProgressKuang;
        this.ivProgressLater = ivProgressLater;
        this.ivProgressLeave = ivProgressLeave;
        this.ivProgressOut = ivProgressOut;
        this.ivProgressQue = ivProgressQue;
        this.ivProgressSign = ivProgressSign;
        this.ivProgressTrip = ivProgressTrip;
        this.linearAttend = linearAttend;
        this.linearAttendAll = linearAttendAll;
        this.linearAttendOut = linearAttendOut;
        this.linearDakaCount = linearDakaCount;
        this.linearDakaTypeCount = linearDakaTypeCount;
        this.linearEarlyOut = linearEarlyOut;
        this.linearEarlyRankNodata = linearEarlyRankNodata;
        this.linearKuang = linearKuang;
        this.linearLater = linearLater;
        this.linearLaterRankNodata = linearLaterRankNodata;
        this.linearLeave = linearLeave;
        this.linearOut = linearOut;
        this.linearQue = linearQue;
        this.linearRankLater = linearRankLater;
        this.linearRankZaodao = linearRankZaodao;
        this.linearSign = linearSign;
        this.linearTrip = linearTrip;
        this.netStatusView = netStatusView;
        this.rankEarlyFirst = rankEarlyFirst;
        this.rankEarlySecond = rankEarlySecond;
        this.rankEarlyThird = rankEarlyThird;
        this.rankLaterFirst = rankLaterFirst;
        this.rankLaterSecond = rankLaterSecond;
        this.rankLaterThird = rankLaterThird;
        this.tvAttendDakaCount = tvAttendDakaCount;
        this.tvAttendOutCount = tvAttendOutCount;
        this.tvAttendTotalCount = tvAttendTotalCount;
        this.tvEarlyOut = tvEarlyOut;
        this.tvKuang = tvKuang;
        this.tvLater = tvLater;
        this.tvLeave = tvLeave;
        this.tvOut = tvOut;
        this.tvQue = tvQue;
        this.tvSign = tvSign;
        this.tvTrip = tvTrip;
        this.viewLineEarly1 = viewLineEarly1;
        this.viewLineEarly2 = viewLineEarly2;
        this.viewLineLater1 = viewLineLater1;
        this.viewLineLater2 = viewLineLater2;
        this.xialaKaoqinStatSelectAttendgroup = xialaKaoqinStatSelectAttendgroup;
        this.xialaKaoqinStatSelectTime = xialaKaoqinStatSelectTime;
    }

    /**
     * DayFragment follows each call with executePendingBindings, so the new data reaches the views
     * immediately instead of on a later frame.
     */
    public abstract void setDayStatisticsData(@Nullable DayStatisticsDataEntity dayStatisticsData);

    /**
     * Called once by DayFragment with itself in onCreateView, before any request is sent.
     */
    public abstract void setDayFragment(@Nullable DayFragment dayFragment);

    /**
     * Read by DayFragment.onClick to take the count of the clicked state.
     */
    @Nullable
    public DayStatisticsDataEntity getDayStatisticsData() {
        return mDayStatisticsData;
    }
}
