/*
 * Lists DictEntity options as labeled rows in the system_msg_priority_item layout, with a
 * checkmark on selected entries. Selection is stored on each DictEntity, and setCurrentSelected
 * rewrites it for the whole list before refreshing.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ViewHolder;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationimmodule.R;

public class SystemMsgShaixuanByDateListAdapter extends MyBaseAdapter<DictEntity>{
    public SystemMsgShaixuanByDateListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        DictEntity itemBean = getItem(position);

        if (convertView == null) {
            // Inflated without a parent, and only for new rows; recycled rows reuse their earlier
            // view.
            convertView = mInflater.inflate(R.layout.system_msg_priority_item, null);
        }
        TextView systemcMsgDateTv = (TextView)ViewHolder.get(convertView, R.id.tv_board_type);
        ImageView selectIv = (ImageView) ViewHolder.get(convertView, R.id.iv_selected);
        View priorityContainerView = ViewHolder.get(convertView, R.id.view_priority_circle);
        // The layout is shared with a priority list, so its circle view is hidden on every bind.
        priorityContainerView.setVisibility(View.GONE);

        // The checkmark follows the entity's own isSelected flag, set both ways so recycled rows
        // stay correct.
        if (itemBean.isSelected()) {
            selectIv.setVisibility(View.VISIBLE);
        } else {
            selectIv.setVisibility(View.GONE);
        }

        systemcMsgDateTv.setText(itemBean.getLabel());

        return convertView;
    }

    public void setCurrentSelected(String code) {
        // Every entry whose value equals code is marked and all others are cleared. If several
        // entries share that value, they are all marked.
        for(DictEntity dictEntity:list){
            if(dictEntity.getValue().equals(code)){
                dictEntity.setSelected(true);
            }else{
                dictEntity.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }
}
