/*
 * Shows the child sessions under one parent session, paged and searchable. Without search text, a
 * server page (pageNum from index, pageSize 20) is fetched and each record is stamped and inserted
 * into the local record store. Then the visible list is read back from that store by
 * getSessionFromLocal. That local read pages by the last shown row's latest message time and
 * filters by the search text. The fields index, loadMore and localQueryGeneration coordinate
 * refresh, load-more and search. An EventBus subscription refreshes single rows, and leaving the
 * screen posts an update for the parent session.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecordDataEntity;
import com.cytalin.unificationapilibrary.im.record.response.ImRecordDataResponse;
import com.cytalin.unificationapilibrary.im.record.response.RecordInfoResponse;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.BussinessRecordListAdapter;
import com.cytalin.unificationmanagement.library.customview.ClearEditText;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListMenuView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

public class BussinessRecordListActivity extends CommonActivity {

	private ClearEditText et_search_record;
	private PullToRefreshListMenuView list_view;
	private BussinessRecordListAdapter adapter;
	private String userSessionId;
	private NetStatusView net_status_view;
	private String sessionName;
	/**
	 * Next server page number; starts at 1, is reset to 1 on pull-down, search change or reload,
	 * and grows by one only after a response with data.
	 */
	private int index = 1;
	/**
	 * True when the next local query should append after the current last row rather than replace
	 * the list.
	 */
	private boolean loadMore = false;
	/**
	 * Incremented by every local query; a finished query whose captured value no longer matches is
	 * discarded, so only the newest one updates the list.
	 */
	private int localQueryGeneration = 0;
	private CompanyEntity enterprise;
	private String messageGatewayUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.card_record_activity);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void bindViewsInit() {
		super.bindViewsInit();
		setLightStatusBar(R.id.view_actionbar_status);
		userSessionId = getIntent().getStringExtra("userSessionId");
		sessionName = getIntent().getStringExtra("sessionName");
		messageGatewayUrl = getIntent().getStringExtra("messageGatewayUrl");
		// The enterprise comes from a shared extra store keyed by this class's simple name, not
		// from the intent, and may be null.
		enterprise = (CompanyEntity) ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "enterprise");
		initview();
		setListener();
		getmessagelist();
		EventBus.getDefault().register(this);
	}

	private void initview() {
		setActionBarTitle(sessionName, R.id.title);
		list_view.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new BussinessRecordListAdapter(this, messageGatewayUrl);
		list_view.setAdapter(adapter);
	}

	private void setListener() {
		setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {

				index = 1;

				loadMore = false;
				// With search text the list refreshes only from the local store; without it a
				// server page is fetched first and the local read follows in its callback.
				if (et_search_record.length() > 0) {
					getSessionFromLocal();
				} else {
					getmessagelist();
				}

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
				// index is left as is, so the server request asks for the page after the last one
				// that returned data.
				loadMore = true;
				if (et_search_record.length() > 0) {
					getSessionFromLocal();
				} else {
					getmessagelist();
				}
			}
		});

		et_search_record.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit restarts from the first page, so each keystroke launches a query and
				// the generation counter drops the results of earlier ones.
				if (et_search_record.length() > 0) {
					loadMore = false;
					index = 1;
					getSessionFromLocal();
				} else {
					index = 1;
					loadMore = false;
					getmessagelist();
				}

			}
		});

		net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
			@Override
			public void reload() {
				net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
				index = 1;
				loadMore = false;
				getmessagelist();
			}
		});

	}

	private void getmessagelist() {
		Map<String, String> header = ImApplication.getAppImp().getHeader();
		Map icondata = new LinkedMap();
		Map param = new LinkedMap();

		param.put("parentId", userSessionId);
		if (enterprise != null) {
			// Enterprise id "0" is treated like no enterprise: queryType "1" without an id, while
			// any other id sends queryType "2" plus that id.
			if ("0".equals(enterprise.getEnterpriseId())) {
				param.put("queryType", "1");
			} else {
				param.put("enterpriseId", enterprise.getEnterpriseId());
				param.put("queryType", "2");
			}
		} else {
			param.put("queryType", "1");
		}

		icondata.put("pageNum", index + "");
		icondata.put("pageSize", "20");
		// The filter travels as the JSON body while paging goes in the separate map.
		JSONObject obj = new JSONObject(param);

		ImRecordRequestApi.getMyImRecordListByPage(new ConfigServer() {
			@Override
			public String getServerUrl() {
				// This request uses the user's message center gateway; the messageGatewayUrl extra
				// is only handed to the adapter.
				return user.getMessageCenterGatewayUrl();
			}
		}, header, obj, icondata, new RequestListener<ImRecordDataResponse>() {

			@Override
			public void requestCallBack(ImRecordDataResponse reponse) {
				if (reponse != null) {

					if (reponse.isVaild()) {

						ImRecordDataEntity data = reponse.getData();
						if (data != null) {

							List<ImRecord> sessionlist = data.getList();
							for (ImRecord record : sessionlist) {

								// Each record gets the parent session and login user and identity,
								// and is keyed by its own userSessionId, before storing, so the
								// local query below can find it.
								record.setParentId(userSessionId);
								record.setLoginUserId(user.getUserId());
								record.setLoginIdentityId(user.getCurrentIdentityId());
								record.setKeyId(record.getUserSessionId());
								LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(
										record);

							}

							index++;
						}

					}
				}

				// The local read runs whatever the response was, so on failure the screen still
				// shows what the store already holds.
				getSessionFromLocal();
			}
		});
	}

	private void getSessionFromLocal() {
		// Generation, append flag, cursor and search text are captured now because the fields may
		// change before the background query returns.
		final int generation = ++localQueryGeneration;
		final boolean append = loadMore;
		String cursor = "";
		if (append) {
			if (adapter.getCount() > 0) {
				ImRecord record = adapter.getItem(adapter.getCount() - 1);
				if (record != null) {
					// Appending pages by time: the cursor is the last shown row's latest message
					// time, and stays empty when replacing or when the list is empty.
					cursor = record.getLastestMessageTime();

				}
			}
		}
		final String lastestmessagetime = cursor;
		final String searchText = et_search_record.getText().toString();
		new AsyncTask<Void, Void, List<ImRecord>>() {
			@Override
			protected List<ImRecord> doInBackground(Void... params) {
				// The enterprise id is passed as empty when there is no enterprise or its id is
				// "0", matching the queryType "1" case of the server request.
				return LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).getSessionListByPage(
						user.getUserId(),
						enterprise == null || "0".equals(enterprise.getEnterpriseId()) ? "" : enterprise.getEnterpriseId(),

						user.getCurrentIdentityId(), userSessionId, lastestmessagetime, searchText);
			}

			@Override
			protected void onPostExecute(List<ImRecord> list) {
				super.onPostExecute(list);
				// Example: typing "a" then "ab" starts generations 1 and 2; if 1 finishes last,
				// localQueryGeneration is already 2, so its rows are ignored.
				if (generation != localQueryGeneration) {
					return;
				}
				list_view.onRefreshComplete();
				// A null result leaves the rows and the status view as they were.
				if (list != null) {
					if (!append) {
						adapter.clear();
					}
					adapter.addData(list);
					if (!append) {
						list_view.getRefreshableView().setSelection(0);
					} else {
						// After appending, the list jumps to the first new row: 20 shown plus 20
						// new gives 40, so position 20.
						list_view.getRefreshableView().setSelection(adapter.getCount() - list.size());
					}

					if (adapter.getCount() > 0) {
						net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
					} else {
						net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
					}
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Tells EventBus subscribers that the parent session with this id may need refreshing once
		// the child list closes.
		EventBus.getDefault().post(
				new EventBusObject("notification_record_update_byusersessionid", userSessionId));
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus delivers methods named onEventMainThread on the main thread, so the adapter may be
	 * touched; only the child-record update type is acted on.
	 */
	public void onEventMainThread(EventBusObject eventmsg) {
		if ("notification_childrecord_update_byusersessionid".equals(eventmsg.getType())) {
			String usersessionid = eventmsg.getMessage();
			getSessionDetail(usersessionid);
		}
	}

	/**
	 * Fetches one session, stores it the same way as list pages, and replaces its row if shown;
	 * rows not currently loaded change only in the store.
	 */
	private void getSessionDetail(final String usersessionid) {
		Map<String, String> header = ImApplication.getAppImp().getHeader();
		Map icondata = new LinkedMap();

		icondata.put("userSessionId", usersessionid);

		ImRecordRequestApi.getSessionDetail(new ConfigServer() {
			@Override
			public String getServerUrl() {
				return user.getMessageCenterGatewayUrl();
			}
		}, header, icondata, new RequestListener<RecordInfoResponse>() {
			@Override
			public void requestCallBack(RecordInfoResponse reponse) {
				if (reponse != null) {
					if (reponse.isVaild()) {
						ImRecord record = reponse.getData();
						if (record != null) {
							record.setParentId(userSessionId);
							record.setLoginUserId(user.getUserId());
							record.setLoginIdentityId(user.getCurrentIdentityId());
							record.setKeyId(record.getUserSessionId());
							LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(
									record);

							// -1 means the session is not among the loaded rows, so only the
							// stored copy is updated.
							if (adapter.getPosition("userSessionId", usersessionid) != -1) {
								adapter.setData(adapter.getPosition("userSessionId", usersessionid), record);
								adapter.notifyDataSetChanged();
							}
						}
					}
				}
			}
		});

	}

}
