/*
 * Renders an organization tree in a ListView, one row per node, on top of the TreeListViewAdapter
 * base class. Each node's type string picks the row kind: "2" is a user row, "empty_node" is a
 * placeholder, and anything else is an organization row. All three kinds inflate the same layout
 * and differ only in which sub-views are shown and filled. The constructor loads the current user
 * from the local database once, and that user's type decides whether the placeholder shows a hint.
 * The company object supplies the ids and gateway URL for the pin and unpin requests, which update
 * the node's isTop flag inside their callbacks.
 */
package com.cytalin.unificationimmodule.ui.organ.adapter;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.organ.ImOrganRequestApi;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.treeview.entity.Node;
import com.cytalin.unificationmanagement.library.customview.treeview.viewadapter.TreeListViewAdapter;
import com.meetsl.scardview.SCardView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

public class OrganListAdapter extends TreeListViewAdapter {
    /**
     * Indentation factor for every row: the left padding is (level + 1) * 30 px, so level 0 gives
     * 30 and level 2 gives 90.
     */
    private int level = 0;
    /**
     * Source of enterpriseId, identityId and the gateway URL for the pin and unpin requests.
     */
    private CompanyEntity company;
    private NodeItemClickListener nodeItemClickListener;
    /**
     * Current user; only its user type is read, to decide whether the empty placeholder shows its
     * hint text.
     */
    private DbUser user;

    public OrganListAdapter(ListView mTree, Context context, int level, CompanyEntity company) {
        super(mTree, context);
        this.level = level;
        this.company = company;
        // Read once here, so later changes to the stored user are not seen by this adapter
        // instance.
        user = DbUserService.getInstance(ImApplication.getAppImp().getApplication(), DbUser.class).getUser(ImApplication.getAppImp().getUserId());
    }

    @Override
    public int getViewTypeCount() {
        // Must stay in step with getItemViewType, which returns only 0, 1 or 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Every node in the tree must be an OrganEntity, or this cast throws ClassCastException.
        OrganEntity organEntity = (OrganEntity) getItem(position);
        if ("2".equals(organEntity.getType())) {
            return 0;
        } else if ("empty_node".equals(organEntity.getType())) {
            return 1;
        }
        return 2;
    }

    @Override
    public View getConvertView(final Node node, final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Sub-views are looked up only when a new row is inflated; recycled rows reuse the holder
        // stored in the view's tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.organ_list_item, parent, false);
            holder = new ViewHolder();
            holder.linear_organ_root = (ConstraintLayout) convertView.findViewById(R.id.linear_organ_root);
            holder.iv_treenode_expand = (ImageView) convertView.findViewById(R.id.iv_treenode_expand);
            holder.scardview_user_no = (SCardView) convertView.findViewById(R.id.scardview_user_no);
            holder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);
            holder.id_treenode_all_path = (TextView) convertView.findViewById(R.id.id_treenode_all_path);
            holder.iv_user_avator = (RoundImageView) convertView.findViewById(R.id.iv_user_avator);
            holder.iv_organ_expand = (ImageView) convertView.findViewById(R.id.iv_organ_expand);
            holder.linear_organ_empty = (ConstraintLayout) convertView.findViewById(R.id.linear_organ_empty);
            holder.tv_empty_organ = (TextView) convertView.findViewById(R.id.tv_empty_organ);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each branch below sets the visibility of every sub-view it depends on, so a reused row
        // never keeps state from its previous binding.
        final OrganEntity organEntity = (OrganEntity) node;
        if ("2".equals(organEntity.getType())) {//用户节点
            holder.linear_organ_root.setVisibility(View.VISIBLE);
            // A user node with a blank userId shows the scardview_user_no card; otherwise it is
            // hidden.
            if (StringUtils.isBlank(organEntity.getUserId())) {
                holder.scardview_user_no.setVisibility(View.VISIBLE);
            } else {
                holder.scardview_user_no.setVisibility(View.GONE);
            }
            holder.iv_organ_expand.setVisibility(View.GONE);
            holder.linear_organ_empty.setVisibility(View.GONE);
            holder.iv_treenode_expand.setVisibility(View.INVISIBLE);
            holder.iv_user_avator.setVisibility(View.VISIBLE);
            // The avatar URL is built from the node's photo field and loaded with the app-wide
            // user logo display options.
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(organEntity.getPhoto()), holder.iv_user_avator, ImApplication.userLogoDisplayImgOption);
            holder.label.setText(organEntity.getName());
            // The parent path is wrapped in parentheses, so "Sales/East" shows as "(Sales/East)".
            // It is cleared when blank so an old path is not left behind.
            if (!StringUtils.isBlank(organEntity.getParentAllName())) {
                holder.id_treenode_all_path.setText("(" + organEntity.getParentAllName() + ")");
            } else {
                holder.id_treenode_all_path.setText("");
            }
            convertView.setBackgroundColor(ColorUtil.convertToColorInt("#ecf2f5"));
        } else if ("empty_node".equals(organEntity.getType())) {
            holder.iv_organ_expand.setVisibility(View.GONE);
            holder.linear_organ_root.setVisibility(View.GONE);
            holder.linear_organ_empty.setVisibility(View.VISIBLE);
            if ("1".equals(user.getUserType())) {
                holder.tv_empty_organ.setVisibility(View.VISIBLE);
                holder.tv_empty_organ.setText("您可以进行机构及人员管理");
            } else {
                holder.tv_empty_organ.setVisibility(View.GONE);
            }
        } else {//机构节点
            holder.linear_organ_root.setVisibility(View.VISIBLE);
            holder.scardview_user_no.setVisibility(View.GONE);
            holder.iv_organ_expand.setVisibility(View.VISIBLE);
            holder.linear_organ_empty.setVisibility(View.GONE);
            convertView.setBackgroundColor(ColorUtil.convertToColorInt("#f6f9fb"));
            if (organEntity.isExpand()) {
                holder.iv_treenode_expand.setImageResource(R.drawable.node_relation);
            } else {
                holder.iv_treenode_expand.setImageResource(R.drawable.node_relation);
            }
            // The arrow's selected state mirrors isExpand, so its drawable state follows
            // expansion.
            holder.iv_organ_expand.setSelected(organEntity.isExpand());
            holder.iv_treenode_expand.setVisibility(View.VISIBLE);
            // Organization rows show organName, while user rows show name.
            holder.label.setText(organEntity.getOrganName());
            convertView.setBackgroundColor(ColorUtil.getColorById(mContext, R.color.white));
            // Clears the path and hides the avatar, which a user binding of this view may have
            // filled.
            holder.id_treenode_all_path.setText("");
            holder.iv_user_avator.setVisibility(View.GONE);
        }

        // Padding uses the adapter-wide level, not each node's depth, so every row in this list
        // gets the same indent; level 1 gives 60 px.
        holder.linear_organ_root.setPadding((level + 1) * 30, 0, 0, 0);
        return convertView;
    }

    /**
     * Replaces any previously set listener.
     */
    public void setNodeItemClickListener(NodeItemClickListener nodeItemClickListener) {
        this.nodeItemClickListener = nodeItemClickListener;
    }

    /**
     * Callback that receives the OrganEntity of a clicked row.
     */
    public interface NodeItemClickListener {
        void itemClick(OrganEntity organEntity);
    }

    /**
     * Caches the row's sub-views so findViewById runs once per inflated view.
     */
    private final class ViewHolder {
        TextView id_treenode_all_path;
        ImageView iv_treenode_expand;
        SCardView scardview_user_no;
        TextView label;
        RoundImageView iv_user_avator;
        private ImageView iv_organ_expand;
        ConstraintLayout linear_organ_empty;
        TextView tv_empty_organ;
        ConstraintLayout linear_organ_root;
    }

    /**
     * 置顶
     */
    private void setOrganTop(final OrganEntity organEntity) {
        // The request headers come from the application.
        Map<String, String> headMap = ImApplication.getAppImp().getHeader();
        // The request identifies the company identity and the organization to pin, and the
        // parameters are sent as a JSON body.
        Map<String, String> paramsMap = new LinkedMap();
        paramsMap.put("enterpriseId", company.getEnterpriseId());
        paramsMap.put("identityId", company.getIdentityId());
        paramsMap.put("organId", organEntity.getId());
        JSONObject json = new JSONObject(paramsMap);
        // The base URL is the company's business gateway, not a fixed server address.
        ImOrganRequestApi.setTopOrgan(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return company.getBusinessDomainGateway();
            }
        }, headMap, json, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse baseResponse) {
                // Only the local flag changes to "1"; no row is re-rendered here.
                organEntity.setIsTop("1");
            }
        });
    }

    /**
     * 取消置顶
     */
    private void cancelOrganTop(final OrganEntity organEntity) {
        Map<String, String> headMap = ImApplication.getAppImp().getHeader();
        // Unlike pinning, this sends the raw parameter map without enterpriseId and without JSON
        // conversion.
        Map<String, String> paramsMap = new LinkedMap();
        paramsMap.put("identityId", company.getIdentityId());
        paramsMap.put("organId", organEntity.getId());
        ImOrganRequestApi.cancelTopOrgan(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return company.getBusinessDomainGateway();
            }
        }, headMap, paramsMap, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse baseResponse) {
                // The local flag is reset to "0" in the callback.
                organEntity.setIsTop("0");
            }
        });
    }
}
