/*
 * Shows system-message business fields as single TextViews that read "key:value", with the key
 * part and the value part in two text colors. Rows are plain TextViews built in code rather than
 * inflated. Three keys are hidden while the rest stay visible.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.unificationapilibrary.im.chat.entity.SystemMsgBusinessEntity;

public class SystemMsgContentListAdapter extends MyBaseAdapter<SystemMsgBusinessEntity> {
    public SystemMsgContentListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        TextView messageTextView = null;
        if (convertView == null) {
            // Only a new row is set up here. A recycled convertView is taken to be a TextView this
            // adapter built earlier, and keeps its gravity, size and padding.
            messageTextView = new TextView(mContext);
            messageTextView.setGravity(Gravity.LEFT);
            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // setPadding takes pixels, so the 8 is a top gap of 8 px, not dp.
            messageTextView.setPadding(0,8,0,0);
            convertView = messageTextView;
        }

        // messageTextView is still null only when convertView was recycled, so it is cast from the
        // reused view.
        if (messageTextView == null) {
            messageTextView = (TextView) convertView;
        }


        SystemMsgBusinessEntity businessEntity = getItem(position);
        String key = businessEntity.getKey();
        String status = businessEntity.getStatus();

        // Rows for "messageType", "enrollType" and "auditStatus" are hidden but still bound.
        // Visibility is set in both branches because a recycled row may have been hidden before.
        if("messageType".equals(key)||"enrollType".equals(key)||"auditStatus".equals(key)){
            convertView.setVisibility(View.GONE);
        }else{
            convertView.setVisibility(View.VISIBLE);
        }


        // Status "1", "2" and every other value build the same text with the same two colors.
        if("1".equals(status)){

            // For example, key "Name" and value "Tom" give "Name:Tom". The span 0–5 ("Name:") is
            // #666666, and the span from 5 to the end ("Tom") is #333333.
            SpannableStringBuilder ssb = new SpannableStringBuilder(businessEntity.getKey() + ":" + businessEntity.getValue());

            //给不同的文字设置不同的颜色
            ForegroundColorSpan fcs = new ForegroundColorSpan(ColorUtil.convertToColorInt("#666666"));
            //设置字体前景色
            ssb.setSpan(fcs, 0, (businessEntity.getKey() + ":").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan fcs2 = new ForegroundColorSpan(ColorUtil.convertToColorInt("#333333"));
            //设置字体前景色
            ssb.setSpan(fcs2, (businessEntity.getKey() + ":").length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



            messageTextView.setText(ssb);
        }else if("2".equals(status)){

            SpannableStringBuilder ssb = new SpannableStringBuilder(businessEntity.getKey() + ":" + businessEntity.getValue());

            //给不同的文字设置不同的颜色
            ForegroundColorSpan fcs = new ForegroundColorSpan(ColorUtil.convertToColorInt("#666666"));
            //设置字体前景色
            ssb.setSpan(fcs, 0, (businessEntity.getKey() + ":").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);




            ForegroundColorSpan fcs2 = new ForegroundColorSpan(ColorUtil.convertToColorInt("#333333"));
            //设置字体前景色
            ssb.setSpan(fcs2, (businessEntity.getKey() + ":").length(), ssb.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            messageTextView.setText(ssb);
        }else{

            SpannableStringBuilder ssb = new SpannableStringBuilder(businessEntity.getKey() + ":" + businessEntity.getValue());

            //给不同的文字设置不同的颜色
            ForegroundColorSpan fcs = new ForegroundColorSpan(ColorUtil.convertToColorInt("#666666"));
            //设置字体前景色
            ssb.setSpan(fcs, 0, (businessEntity.getKey() + ":").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan fcs2 = new ForegroundColorSpan(ColorUtil.convertToColorInt("#333333"));
            //设置字体前景色
            ssb.setSpan(fcs2, (businessEntity.getKey() + ":").length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



            messageTextView.setText(ssb);
        }


        return convertView;
    }
}
