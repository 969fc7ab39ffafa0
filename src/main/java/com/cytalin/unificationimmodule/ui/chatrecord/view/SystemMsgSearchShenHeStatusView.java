/*
 * Shows the approval processing-status filter as a fixed four-row list and keeps the tapped row as
 * the current choice. A tap and an outside call to setCurData share one path, which stores curDic
 * and tells the list adapter which value to mark. It reuses the read-status list adapter with its
 * own layout.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.SystemMsgShaixuanReadStatusListAdapter;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理状态: the processing-status filter of approval messages; "-1" is every status. A tapped row becomes the current choice (getCurDic).
 */
public class SystemMsgSearchShenHeStatusView extends LinearLayout {
    private DictEntity curDic;
    /**
     * Filled by ViewBindUtil.bindViews in the constructor; it keeps the read-status name even
     * though this list holds processing statuses.
     */
    private ListViewForScrollView listview_read_status;
    private SystemMsgShaixuanReadStatusListAdapter shaixuanReadStatusListAdapter;

    public SystemMsgSearchShenHeStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is inflated into this layout before the binding call, so the list view can be
        // found.
        inflate(getContext(), R.layout.system_msg_shaixuan_shenhe_status, this);
        ViewBindUtil.bindViews(this, this);
        shaixuanReadStatusListAdapter = new SystemMsgShaixuanReadStatusListAdapter(getContext());
        listview_read_status.setAdapter(shaixuanReadStatusListAdapter);
        List<DictEntity> list = new ArrayList<>();
        // Values run "-1" for all, "1" pending, "2" agreed and "3" rejected, and those strings are
        // what getCurDic's value hands to a search.
        add(list, "全部", "-1");
        add(list, "待处理", "1");
        add(list, "已同意", "2");
        add(list, "已拒绝", "3");
        shaixuanReadStatusListAdapter.addData(list);
        // A tap goes through setCurData, so the stored choice and the highlighted row never drift
        // apart.
        listview_read_status.setOnItemClickListener((parent, view, position, id) -> setCurData((DictEntity) parent.getAdapter().getItem(position)));
    }

    private static void add(List<DictEntity> list, String label, String value) {
        DictEntity dic = new DictEntity();
        dic.setLabel(label);
        dic.setValue(value);
        list.add(dic);
    }

    /** Null clears the choice. */
    public void setCurData(DictEntity curDic) {
        this.curDic = curDic;
        // A cleared choice passes "" to the adapter as the selected value.
        shaixuanReadStatusListAdapter.setCurrentSelected(curDic == null ? "" : curDic.getValue());
    }

    public DictEntity getCurDic() {
        return curDic;
    }
}
