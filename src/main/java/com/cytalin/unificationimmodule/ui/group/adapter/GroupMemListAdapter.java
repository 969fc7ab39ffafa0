/*
 * Fills a grid of group members in which two placeholder entries, marked by the nicknames
 * "deleteUser" and "addUser", are drawn as remove and add buttons instead of member cells. The
 * remove button opens the delete-member screen with request code 1001; the add button opens the
 * user picker with request code 1000, sending every entry of the list as both disabled and
 * selected. Tapping a real member opens a web view of that user's detail page. Both
 * result-returning screens are started through the context cast to Activity, so the adapter must
 * be built with an Activity.
 */
package com.cytalin.unificationimmodule.ui.group.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class GroupMemListAdapter extends MyBaseAdapter<ImGroupMemEntity> {


    /**
     * sessionId is passed on to the delete and add screens; userSessionId is the key used to load
     * record.
     */
    private String userSessionId, sessionId;
    /**
     * Local chat record looked up by userSessionId when the adapter is built.
     */
    private ImRecord record;
    private String messageGatewayUrl;

    public GroupMemListAdapter(Context context, String sessionId, String userSessionId, String messageGatewayUrl) {
        super(context);
        this.sessionId = sessionId;
        this.userSessionId = userSessionId;
        this.messageGatewayUrl = messageGatewayUrl;
        record = LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId(userSessionId);
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder;

        // The holder caches the row's views on first inflation so later binds skip the
        // findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.grid, null);
            viewHolder.imageView = (ImageView) view.findViewById(R.id.iv_avatar);
            viewHolder.iv_add = (ImageView) view.findViewById(R.id.iv_add);
            viewHolder.iv_del = (ImageView) view.findViewById(R.id.iv_del);
            viewHolder.textView = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }


        final ImGroupMemEntity memEntity = getItem(position);
        String userName = memEntity.getUserNickName();
        // The nickname doubles as a marker: an entry whose nickname is exactly "deleteUser" or
        // "addUser" is drawn as a button, not as a member.
        if ("deleteUser".equals(userName)) {
            viewHolder.textView.setText("");
            viewHolder.imageView.setVisibility(View.GONE);
            // Each branch sets all three image visibilities, since a recycled row may have been a
            // different kind of cell before.
            viewHolder.iv_del.setVisibility(View.VISIBLE);
            viewHolder.iv_add.setVisibility(View.GONE);
            viewHolder.iv_del.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The result of this screen comes back to the hosting activity under request
                    // code 1001.
                    Intent intent = StartActivityTools.getActivityIntent(mContext, "GroupDeleteMemsActivity");
                    intent.putExtra("sessionId", sessionId);
                    intent.putExtra("messageGatewayUrl", messageGatewayUrl);
                    ((Activity) mContext).startActivityForResult(intent, 1001);

                }
            }, null));
        } else if ("addUser".equals(userName)) {
            viewHolder.textView.setText("");
            viewHolder.imageView.setVisibility(View.GONE);
            viewHolder.iv_del.setVisibility(View.GONE);
            viewHolder.iv_add.setVisibility(View.VISIBLE);
            viewHolder.iv_add.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //被禁用的用户不可选
                    Map<String, Map<String, String>> disableMap = new LinkedMap();

                    //群成员，已经被选中的成员
                    for (ImGroupMemEntity entity : list) {
                        // One map per entry with the name, photo, identity id and user id the
                        // picker receives.
                        Map<String, String> userMap = new LinkedMap();
                        userMap.put("userName", entity.getUserNickName());
                        userMap.put("userPhoto", entity.getIdentityPhoto());
                        userMap.put("identityId", entity.getIdentityId());
                        userMap.put("userId", entity.getUserId());

                        // Keyed by user id, so entries sharing an id collapse into one; the
                        // placeholder entries are in list and get added as well.
                        disableMap.put(entity.getUserId(), userMap);
                    }

                    Intent intent = StartActivityTools.getActivityIntent(mContext, "PickUserListForCreateSessionActivity");
                    intent.putExtra("clearFlag", false);
                    intent.putExtra("disableList", (Serializable) disableMap);
                    // The same map is sent under both keys, so every current member is marked both
                    // disabled and selected in the picker.
                    intent.putExtra("selectedList", (Serializable) disableMap);

                    // Session id and gateway URL travel through ExtraDataUtil rather than the
                    // intent, so the picker must read them from there.
                    ExtraDataUtil.getInstance().put("sessionId", sessionId);
                    ExtraDataUtil.getInstance().put("messageGatewayUrl", messageGatewayUrl);

                    ((Activity) mContext).startActivityForResult(intent, 1000);
                }
            }, null));

        } else {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.iv_del.setVisibility(View.GONE);
            viewHolder.iv_add.setVisibility(View.GONE);

            // Real members show their nickname and avatar; the placeholder branches blank the text
            // instead.
            viewHolder.textView.setText(memEntity.getUserNickName());
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(memEntity.getIdentityPhoto()), viewHolder.imageView, ImApplication.userLogoDisplayImgOption);


            viewHolder.imageView.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                    intent.putExtra("showNativeActionbar", "0");
                    intent.putExtra("showBackFlag", "0");
                    intent.putExtra("tokenFlag", "1");
                    // The detail URL carries the member's user id and identity id as query
                    // parameters, plus the fixed values userType=2 and btmType=2.
                    intent.putExtra("url", H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + memEntity.getUserId() + "&identityId=" + memEntity.getIdentityId() + "&userType=2&btmType=2");
                    mContext.startActivity(intent);
                }
            }, null));

        }

        return view;
    }

    /**
     * Row view cache stored as each row's tag and read back on recycling.
     */
    private static class ViewHolder {
        ImageView badgeDeleteView, iv_del, iv_add;
        ImageView imageView;
        TextView textView;

    }


}
