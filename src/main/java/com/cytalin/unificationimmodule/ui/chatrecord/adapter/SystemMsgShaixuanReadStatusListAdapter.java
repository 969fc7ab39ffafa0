/*
 * Lists DictEntity options in the shared system_msg_priority_item layout and marks the one whose
 * value matches a selected code. Unlike the by-date adapter, the selection is held in the adapter,
 * not on the entities. The checkmark is tinted with the theme's primary color.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.customtab.view.ViewUtils;

public class SystemMsgShaixuanReadStatusListAdapter extends MyBaseAdapter<DictEntity>{

    /**
     * Holds the chosen entry's value, and the entities themselves are not changed. It is null
     * until setCurrentSelected runs, so no checkmark shows at first.
     */
    private String selectedValue;

    public SystemMsgShaixuanReadStatusListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        DictEntity itemBean = getItem(position);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.system_msg_priority_item, null);
        }
        TextView systemcMsgDateTv = (TextView)ViewHolder.get(convertView, R.id.tv_board_type);
        ImageView selectIv = (ImageView) ViewHolder.get(convertView, R.id.iv_selected);
        View priorityContainerView = ViewHolder.get(convertView, R.id.view_priority_circle);
        priorityContainerView.setVisibility(View.GONE);

        // The tint is read from the "colorRes.primary" theme value on every bind, so recycled
        // icons always carry the current theme color.
        ViewUtils.changeImgColor(selectIv, ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));

        // A blank selection hides every checkmark. Otherwise only rows whose value equals
        // selectedValue show one; for example, selectedValue "1" marks the entry with value "1".
        if (!StringUtils.isBlank(selectedValue)) {
            if(selectedValue.equals(itemBean.getValue())){
                selectIv.setVisibility(View.VISIBLE);
            }else{
                selectIv.setVisibility(View.GONE);
            }
        } else {
            selectIv.setVisibility(View.GONE);
        }

        systemcMsgDateTv.setText(itemBean.getLabel());
        return convertView;
    }

    public void setCurrentSelected(String code) {
        // The value is just stored, and the refresh re-runs convertToView so every row re-checks
        // it.
        selectedValue = code;
        notifyDataSetChanged();
    }
}
