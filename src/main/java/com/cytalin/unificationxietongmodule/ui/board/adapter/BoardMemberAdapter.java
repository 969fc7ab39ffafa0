/*
 * Renders a board's members in a grid and, when memberType is "1", appends two action cells after
 * them. Tapping add registers this adapter on the default EventBus and opens the people picker;
 * the picker's event then triggers a server call that adds the people found in the shared static
 * PickUserListActivity.userNormalMap. The remove cell toggles deleteMode, and redrawing then shows
 * a delete mark on members, each of which sends one delete request. Both kinds of request end in
 * changed, which posts a refresh event or shows a toast. The context must be an Activity whose
 * intent carries loginTokenInfo and boardId.
 */
package com.cytalin.unificationxietongmodule.ui.board.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.modulebridgelibrary.activity.PickUserListActivity;
import com.cytalin.unificationapilibrary.board.BoardRequestApi;
import com.cytalin.unificationapilibrary.board.entity.BoardMemberEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The members of a board in a grid. A manager (memberType "1") also gets an add cell, which opens
 * the people picker (its choice comes back as "board_select_user_in_organ"), and a remove cell,
 * which puts a delete mark on every member; either change posts "update_board_mems_list".
 */
public class BoardMemberAdapter extends MyBaseAdapter<BoardMemberEntity> {
    /**
     * The viewer's role on this board; only "1" turns on the two action cells.
     */
    private final String memberType;
    /**
     * Flipped by the remove cell; while true, members whose own memberType is not "1" show a
     * delete mark.
     */
    private boolean deleteMode;

    public BoardMemberAdapter(Context context, String memberType) {
        super(context);
        this.memberType = memberType;
    }

    private boolean isManager() {
        return "1".equals(memberType);
    }

    @Override
    public int getCount() {
        // With 3 members and a manager viewer the grid has 5 cells: positions 0 to 2 are members,
        // 3 is the add cell and 4 is the remove cell.
        return super.getCount() + (isManager() ? 2 : 0);
    }

    @Override
    public BoardMemberEntity getItem(int position) {
        // Positions past the member list return null, which convertToView uses to tell an action
        // cell from a member.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.board_member_item, parent, false);
        }
        ImageView avator = convertView.findViewById(R.id.iv_member_avator);
        TextView name = convertView.findViewById(R.id.tv_member_name);
        ImageView delete = convertView.findViewById(R.id.iv_member_delete);
        final BoardMemberEntity member = getItem(position);
        // Visibility and click state are reset first because rows are recycled: a view that was an
        // action cell or showed a mark would otherwise keep its listener or mark.
        delete.setVisibility(View.GONE);
        convertView.setOnClickListener(null);
        convertView.setClickable(false);
        if (member != null) {
            name.setText(member.getUserName());
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(member.getUserPhoto()), avator, XietongApplication.userLogoDisplayImgOption);
            // A member whose memberType is "1" never gets a delete mark, so such members cannot be
            // removed from this grid.
            if (deleteMode && !"1".equals(member.getMemberType())) {
                delete.setVisibility(View.VISIBLE);
                delete.setOnClickListener(v -> deleteMember(member));
            }
        } else if (position == list.size()) {
            avator.setImageResource(R.drawable.board_member_add);
            name.setText(R.string.cards_board_member_add);
            convertView.setOnClickListener(v -> pickMembers());
        } else {
            avator.setImageResource(R.drawable.board_member_remove);
            name.setText(R.string.cards_board_member_remove);
            convertView.setOnClickListener(v -> {
                // Toggling and then notifying redraws every row, so all the marks appear or
                // disappear together.
                deleteMode = !deleteMode;
                notifyDataSetChanged();
            });
        }
        return convertView;
    }

    private String loginTokenInfo() {
        // Casts mContext to Activity, so the adapter must be built with an Activity context or
        // this throws.
        return ((Activity) mContext).getIntent().getStringExtra("loginTokenInfo");
    }

    private String boardId() {
        return ((Activity) mContext).getIntent().getStringExtra("boardId");
    }

    private ConfigServer server() {
        // The URL is resolved from the login token info each time the request asks for it.
        return new ConfigServer() {
            @Override
            public String getServerUrl() {
                return XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo());
            }
        };
    }

    private Map<String, String> header() {
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        // Adds this login's token as Authorization to the app's common header map.
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo()));
        return header;
    }

    private void pickMembers() {
        // Clears the shared selection first so the event handler sees only the people picked this
        // time.
        PickUserListActivity.userNormalMap.clear();
        // The guard keeps repeated taps from registering twice; the handler unregisters once the
        // picker's event arrives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = StartActivityTools.getActivityIntent(mContext, "PickUserListActivity");
        intent.putExtra("operType", "identity");
        intent.putExtra("bussinessType", "board_add_member");
        intent.putExtra("loginTokenInfo", loginTokenInfo());
        mContext.startActivity(intent);
    }

    /** The picker's choice: the people in PickUserListActivity.userNormalMap join the board. */
    public void onEventMainThread(EventBusObject event) {
        // Events of any other type are ignored and leave the adapter registered.
        if (!"board_select_user_in_organ".equals(event.getType())) {
            return;
        }
        // Unregisters before sending, so a later picker event adds nobody unless add is tapped
        // again.
        EventBus.getDefault().unregister(this);
        JSONArray members = new JSONArray();
        // Each picked entry becomes an object of identityId (the map key), userId and userName;
        // the body is then boardId plus this memberList array.
        for (String key : PickUserListActivity.userNormalMap.keySet()) {
            Map<String, String> user = PickUserListActivity.userNormalMap.get(key);
            Map<String, String> member = new LinkedMap();
            member.put("identityId", key);
            member.put("userId", user.get("userId"));
            member.put("userName", user.get("userName"));
            members.put(new JSONObject(member));
        }
        Map<String, Object> body = new LinkedMap();
        body.put("boardId", boardId());
        body.put("memberList", members);
        BoardRequestApi.addBoardMember(server(), header(), new JSONObject(body), this::changed);
    }

    /**
     * Only the server is told; the adapter's list is not changed here, and the refresh comes
     * through the event posted by changed.
     */
    private void deleteMember(BoardMemberEntity member) {
        Map<String, String> body = new LinkedMap();
        body.put("boardId", boardId());
        body.put("identityId", member.getIdentityId());
        BoardRequestApi.deleteBoardMember(server(), header(), new JSONObject(body), this::changed);
    }

    private void changed(BaseResponse response) {
        if (response != null && response.isVaild()) {
            EventBus.getDefault().post(new EventBusObject("update_board_mems_list"));
        } else {
            // A null response gets a fixed failure message; otherwise the server's message is
            // shown, with String.valueOf turning a null message into the text "null".
            ToastUtil.showToast(mContext, response == null ? "操作失败" : String.valueOf(response.getMessage()));
        }
    }
}
