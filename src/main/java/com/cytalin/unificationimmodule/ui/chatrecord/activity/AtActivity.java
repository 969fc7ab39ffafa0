/*
 * Lets the user pick a group member to mention. On setup it reads the group id and an optional
 * gateway URL from the launching intent, builds the list adapter and wires the click handlers. It
 * then requests the group's members and shows all of them except the current identity. Tapping a
 * member posts a "notification_send_at_message" EventBus event carrying that member's nickname and
 * identity id, then closes the screen.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.OnItemClickProxy;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.group.ImGroupRequestApi;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;
import com.cytalin.unificationapilibrary.im.group.response.ImGroupMemResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.AtAdapter;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.map.LinkedMap;

public class AtActivity extends CommonActivity {

	private ListView listview;
	private AtAdapter adapter;
	private String groupid;
	private String messageGatewayUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_at);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void bindViewsInit() {
		super.bindViewsInit();
		this.groupid = getIntent().getStringExtra("groupId");
		messageGatewayUrl = getIntent().getStringExtra("messageGatewayUrl");
		setImmergeState();
		initView();
		setListener();
		// initView and setListener run first so that the adapter exists before the member
		// request's callback fills it.
		getGroupmember();
	}

	private void initView() {
		setActionBarTitle("选择提醒的人", R.id.title);
		adapter = new AtAdapter(this, messageGatewayUrl);
		listview.setAdapter(adapter);
	}

	private void setListener() {
		setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		listview.setOnItemClickListener(new OnItemClickProxy(1000L, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The item is read back from the adapter at the clicked position, so it is one of
				// the filtered members added in getGroupmember.
				ImGroupMemEntity entity = (ImGroupMemEntity) parent.getAdapter().getItem(position);
				Map params = new LinkedMap();
				params.put("atUserName", entity.getUserNickName());
				params.put("atUserId", entity.getIdentityId());
				EventBusObject bus = new EventBusObject("notification_send_at_message", params);
				// The choice leaves this screen only through this event; no activity result is
				// set, and the screen finishes right after posting.
				EventBus.getDefault().post(bus);
				finish();
			}
		}, null));
	};

	private void getGroupmember() {
		Map<String, String> header = ImApplication.getAppImp().getHeader();
		Map param = new LinkedMap();
		param.put("groupId", groupid);
		ImGroupRequestApi.getMemListByGroup(new ConfigServer() {
			@Override
			public String getServerUrl() {
				// A non-blank gateway URL from the intent takes precedence; otherwise the current
				// user's message gateway URL is used.
				if (!StringUtils.isBlank(messageGatewayUrl)) {
					return messageGatewayUrl;
				} else {
					return user.getMessageGatewayUrl();
				}
			}
		}, header, param, new RequestListener<ImGroupMemResponse>() {

			@Override
			public void requestCallBack(ImGroupMemResponse entity) {
				// The list is cleared before any check, so a null, invalid or empty response
				// leaves it empty instead of showing earlier members.
				adapter.clear();
				if (entity != null) {
					if (entity.isVaild()) {
						List<ImGroupMemEntity> list = entity.getData();
						if (list != null && list.size() > 0) {
							Collection<ImGroupMemEntity> listdata = ObjectUtils.checkList(list, new Predicate() {
								@Override
								public boolean evaluate(Object object) {
									// Null entries and the current user's own identity are
									// filtered out, so with members A, B and the current user C
									// only A and B appear.
									if (object != null) {
										ImGroupMemEntity item = (ImGroupMemEntity) object;
										return !item.getIdentityId().equals(user.getCurrentIdentityId());
									} else {
										return false;
									}

								}
							});
							adapter.addData(listdata);
						}
					}
				}
			}
		});
	}
}
