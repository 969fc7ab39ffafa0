package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;


import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.databinding.CompanyShenheRecordSysItemLayoutBinding;
import com.cytalin.unificationimmodule.databinding.CompanyShenheRecordSysItemLayoutBindingImpl;

/**
 * The company audit sessions: one company_shenhe_record_sys_item_layout row per record, its name,
 * latest content as title and latest message time as sub title.
 */
public class CompanyShenHeRecordListAdapter extends MyBaseAdapter<ImRecord> {
    private final String messageGatewayUrl;
    private int rawX;
    private int rawY;

    public CompanyShenHeRecordListAdapter(Context context, String messageGatewayUrl) {
        super(context);
        this.messageGatewayUrl = messageGatewayUrl;
    }

    /** Where the list was last touched, for a pop menu on a row. */
    public void setRawXRawY(int rawX, int rawY) {
        this.rawX = rawX;
        this.rawY = rawY;
    }

    public String showMsgTitle(ImRecord record) {
        return record == null ? "" : StringUtils.nullToString(record.getLastestContent());
    }

    public String showMsgSubTitle(ImRecord record) {
        return record == null ? "" : StringUtils.nullToString(record.getLastestMessageTime());
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        CompanyShenheRecordSysItemLayoutBinding binding;
        if (convertView == null) {
            // The module's mapper does not list this layout, so the binding is made on the inflated row.
            binding = new CompanyShenheRecordSysItemLayoutBindingImpl(null, mInflater.inflate(R.layout.company_shenhe_record_sys_item_layout, parent, false));
            binding.getRoot().setTag(binding);
        } else {
            binding = (CompanyShenheRecordSysItemLayoutBinding) convertView.getTag();
        }
        binding.setShenhequnAdapter(this);
        final ImRecord record = getItem(position);
        binding.setRecord(record);
        binding.executePendingBindings();
        // A tap passes the audit session on to its chat, where it is handled.
        binding.getRoot().setOnClickListener(v -> {
            ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", record.getUserSessionId());
            ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "audit");
            ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", record.getEnterpriseId());
            mContext.startActivity(StartActivityTools.getActivityIntent(mContext, "ChatActivity"));
        });
        return binding.getRoot();
    }
}
