/*
 * Lists companies as rows showing the company name, an optional homepage entry and a pinned badge,
 * with two click targets per row. The homepage frame opens a web page for the company's homepage
 * URL. A tap on the rest of the row opens the organisation list and passes the company along
 * unless its enterprise id is "-1". Child views are looked up once per inflated row and kept in a
 * ViewHolder on the view tag.
 */
package com.cytalin.unificationimmodule.ui.contact.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.meetsl.scardview.SCardView;

/**
 * 集团信息列表适配器
 */
public class OrganByGroupListAdapter extends MyBaseAdapter<CompanyEntity> {

    public OrganByGroupListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Only a fresh inflation fills a holder, because a recycled convertView already carries
        // one in its tag.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.organ_by_group_item_layout, parent, false);
            holder = new ViewHolder();
            holder.iv_user_avator = (RoundImageView) convertView.findViewById(R.id.iv_user_avator);
            holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.frame_organ_info = (FrameLayout) convertView.findViewById(R.id.frame_organ_info);
            holder.scardview_company_status = (SCardView) convertView.findViewById(R.id.scardview_company_status);
            holder.tv_company_status = (TextView) convertView.findViewById(R.id.tv_company_status);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();

        }
        final CompanyEntity organEntity = getItem(position);
        holder.tv_user_name.setText(organEntity.getEnterpriseName());

        // Both branches set visibility because recycled rows keep the previous company's state; a
        // URL that StringUtils.isBlank judges blank hides the homepage entry.
        if (!StringUtils.isBlank(organEntity.getHomepageH5Url())) {
            holder.frame_organ_info.setVisibility(View.VISIBLE);
        } else {
            holder.frame_organ_info.setVisibility(View.GONE);
        }

        // Putting the literal first makes a null top flag count as not pinned; only the exact
        // string "1" shows the badge, with the shadow and text colours below.
        if ("1".equals(organEntity.getTopFlag())) {
            holder.scardview_company_status.setVisibility(View.VISIBLE);
            holder.scardview_company_status.setCardShadowColor(ColorUtil.convertToColorInt("#f4b8a6"), ColorUtil.convertToColorInt("#f4b8a6"));
            holder.tv_company_status.setText("置顶机构");
            holder.tv_company_status.setTextColor(ColorUtil.convertToColorInt("#e06843"));
        } else {
            holder.scardview_company_status.setVisibility(View.GONE);
        }


        // Click listeners are replaced on every bind so they use this row's organEntity rather
        // than the one the recycled view last showed.
        holder.frame_organ_info.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                intent.putExtra("showNativeActionbar", "1");
                intent.putExtra("nativeTitle", "公司主页");
                intent.putExtra("url", organEntity.getHomepageH5Url());
                intent.putExtra("tokenFlag", "1");
                intent.putExtra("supportZoom", true);
                mContext.startActivity(intent);
            }
        }, null));


        convertView.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null enterprise id also passes the check below, so such a company is still
                // sent with the intent.
                Intent intent = StartActivityTools.getActivityIntent(mContext,
                        "OrganListActivity");
                // 企业id为-1时不传机构信息
                if (!"-1".equals(organEntity.getEnterpriseId())) {
                    intent.putExtra("company", organEntity);
                    intent.putExtra("from", "company_contact");
                }
                mContext.startActivity(intent);
            }
        }, null));


        return convertView;
    }

    /**
     * Holds the row's child views so each bind skips findViewById.
     */
    private final class ViewHolder {

        RoundImageView iv_user_avator;
        TextView tv_user_name;
        FrameLayout frame_organ_info;
        SCardView scardview_company_status;
        TextView tv_company_status;
    }

}
