/*
 * Shows the members of one board, named by the "boardId" extra, in a grid and opens a member's
 * detail screen on tap. getBoardMemberList sends an authorised request for that board, and
 * getMembersSuccess replaces the grid contents and puts the member count in the title. The
 * activity registers with EventBus after the first request and reloads the list whenever an
 * "update_board_mems_list" event arrives, until onDestroy unregisters it.
 */
package com.cytalin.unificationxietongmodule.ui.board.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.OnItemClickProxy;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.board.BoardRequestApi;
import com.cytalin.unificationapilibrary.board.entity.BoardMemberEntity;
import com.cytalin.unificationapilibrary.board.response.BoardMemberResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationroot.event.EventBusObject;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;
import com.cytalin.unificationxietongmodule.ui.board.adapter.BoardMemberAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 看板成员
 */
public class BoardMemberActivity extends CommonActivity{

	private String boardId;
	
	private BoardMemberAdapter adapter;
    /**
     * Passed both to the adapter and, as "curMemberType", to the detail screen.
     */
    private String memberType;

	private View.OnClickListener onclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.left_icon){
				finish();
			}
		}
	};
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_boardmember);

		setLightStatusBar(R.id.view_actionbar_status);
		boardId = getIntent().getStringExtra("boardId");
		memberType = getIntent().getStringExtra("memberType");
		
		setActionbarIcon(R.drawable.back, R.id.left_icon, onclickListener);
		GridView gridview = (GridView) findViewById(R.id.gridview);
		adapter = new BoardMemberAdapter(this, memberType);
		gridview.setAdapter(adapter);
		// The item listener is wrapped in OnItemClickProxy with a 1000 ms argument; the detail
		// screen receives the login token, the tapped member and the viewer's member type.
		gridview.setOnItemClickListener(new OnItemClickProxy(1000L, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BoardMemberEntity member = (BoardMemberEntity) parent.getAdapter().getItem(position);
				Intent intent = StartActivityTools.getActivityIntent(BoardMemberActivity.this,
						"BoardMemberDetailActivity");
				intent.putExtra("loginTokenInfo", loginTokenInfo);
				intent.putExtra("member", member);
                intent.putExtra("curMemberType", memberType);
				startActivity(intent);
			}
		}, null));
		getBoardMemberList();
		EventBus.getDefault().register(this);
	}
	   
    /***
     * 根据看板id获取看板的所有成员
     */
    public void getBoardMemberList( ){
    	Map<String, String> header =  XietongApplication.getAppImp().getHeader();
		// The token from loginTokenInfo goes into the Authorization header, and the server URL is
		// also derived from loginTokenInfo each time the request asks for it.
		header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
		Map<String, String> params = new LinkedMap();
		params.put("boardId", boardId);
		BoardRequestApi.getMemberListByBoard(new ConfigServer() {
			@Override
			public String getServerUrl() {
				return XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
			}
		}, header, params, new RequestListener<BoardMemberResponse>() {
			@Override
			public void requestCallBack(BoardMemberResponse res) {
				getMembersSuccess(res);
			}
		});
    }

	private void getMembersSuccess(BoardMemberResponse res){
		// A null or invalid response is ignored, leaving the previous list and title in place.
		if(res == null || !res.isVaild()){
			return;
		}

		List list = (List) res.getData();
		// For example, five members give the title "看板成员(5)".
		setActionBarTitle("看板成员("+ list.size() +")", R.id.title);

		// Clearing first makes a reload replace the grid rather than append to it.
		adapter.clear();
		adapter.addData(list);
	}

    @Override
	protected void onDestroy() {
    	super.onDestroy();
    	EventBus.getDefault().unregister(this);
    	// A picker left without a choice leaves the adapter registered.
    	if (EventBus.getDefault().isRegistered(adapter)) {
    		EventBus.getDefault().unregister(adapter);
    	}
    }

	/**
	 * With this EventBus library, a method with this name receives posted EventBusObject events on
	 * the main thread; any other event type is ignored.
	 */
	public void onEventMainThread(EventBusObject object){
    	if("update_board_mems_list".equals(object.getType())){
    		getBoardMemberList();
    	}
    }
}
