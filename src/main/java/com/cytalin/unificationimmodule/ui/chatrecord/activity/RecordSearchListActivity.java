/*
 * Searches chat sessions and local messages as the user types, showing up to five rows in each of
 * four sections: single, group, zhuti and local_message. A non-blank keystroke, the keyboard
 * search action or a pull-down refresh starts a chain of steps. The chain asks the message-center
 * gateway for single, group and zhuti session lists one after another, then queries matching local
 * messages in the background. Each server step saves its rows into the local record table, fills
 * its adapter and tags its section header "yes" or "no"; a "yes" header opens
 * RecordSearchAllListActivity when tapped. searchSeq is shared by all steps, so a chain that is no
 * longer the newest stops at its next callback, and only the final step decides which sections are
 * visible. Tapping a row checks that the session still exists locally and opens ChatActivity with
 * arguments chosen by the session type.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.JsonValidator;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.config.ImHttpConfig;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecordDataEntity;
import com.cytalin.unificationapilibrary.im.record.response.ImRecordDataResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.SearchRecordListAdapter;
import com.cytalin.unificationmanagement.library.customview.ClearEditText;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.MyScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * The user field read in the query callbacks is inherited, since this class declares none.
 */
public class RecordSearchListActivity extends CommonActivity {

    /**
     * These two are toggled as a pair: exactly one of them is visible after a chain finishes or
     * the box is cleared.
     */
    private LinearLayout linear_has_data, linear_no_data_record;
    /**
     * Section containers, one per result kind; each is visible only while its adapter has rows.
     */
    private LinearLayout linear_record_single, linear_record_group, linear_record_zhuti;
    /**
     * The *_count views read "显示全部(total)" and are visible only when more results exist than the
     * preview shows; tv_search_cancel closes the screen.
     */
    private TextView tv_single_session_count, tv_group_session_count, tv_zhuti_session_count, tv_search_cancel, tv_message_last_count;

    /**
     * Tappable section headers whose tag, set by the query steps, decides whether a tap opens the
     * full list; linear_message_last is instead the container of the message section.
     */
    private LinearLayout linear_single_session, linear_group_session, linear_zhuti_session, linear_message_last_group, linear_message_last;
    private ClearEditText et_search_record;
    /**
     * One list per section, each routing row taps to clickItem.
     */
    private ListViewForScrollView listview_single_session, listview_group_session, listview_zhuti_session, listview_message_last;

    /**
     * Pull-down-only container; its refresh starts a chain, and the last step of the newest chain
     * calls onRefreshComplete.
     */
    private PullToRefreshScrollView pullToRefreshScrollView;

    /**
     * Each adapter is built with the same type string that its header later sends as uiType, so
     * the preview and the full list agree on the kind of result.
     */
    private SearchRecordListAdapter singleSearchRecordListAdapter, groupSearchRecordListAdapter, zhutiSearchRecordListAdapter, messageLastSearchRecordListAdapter;

    // Incremented each time a search chain starts. Callbacks from an older chain are dropped.
    private int searchSeq;

    /**
     * The layout is set before the base setup, then the status bar is styled; initview and
     * setListener work on the view fields, so they run last.
     */
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.record_search_layout);
        super.onCreate(savedInstanceState);
        //此方法 一定要在setContentView() 之后才可正常运行
        setLightStatusBar(R.id.view_actionbar_status);
        setLightStatusBar(this, true);
        initview();
        setListener();
    }

    /**
     * Themes the count texts and the cancel button with the primary color, gives the box focus
     * with the soft keyboard shown, and binds one adapter per section.
     */
    private void initview() {
        //上拉/下拉改为 只支持下拉
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        tv_message_last_count.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        tv_group_session_count.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        tv_single_session_count.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        tv_zhuti_session_count.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));
        tv_search_cancel.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("colorRes.primary")));

        // This is the action that onEditorAction checks for in setListener.
        et_search_record.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search_record.setFocusable(true);
        et_search_record.requestFocus();
        ImApplication.getAppImp().showSoftKeyboard(et_search_record);

        //单聊
        singleSearchRecordListAdapter = new SearchRecordListAdapter(this, "single");
        listview_single_session.setAdapter(singleSearchRecordListAdapter);
        //群聊
        groupSearchRecordListAdapter = new SearchRecordListAdapter(this, "group");
        listview_group_session.setAdapter(groupSearchRecordListAdapter);
        //主题会话
        zhutiSearchRecordListAdapter = new SearchRecordListAdapter(this, "zhuti");
        listview_zhuti_session.setAdapter(zhutiSearchRecordListAdapter);
        //聊天消息
        messageLastSearchRecordListAdapter = new SearchRecordListAdapter(this, "local_message");
        listview_message_last.setAdapter(messageLastSearchRecordListAdapter);
    }

    /**
     * Wires every entry point. The text watcher, the IME search action and pull-down refresh all
     * lead into querySingleSessionList. Header taps open the full list, and row taps go through
     * clickItem.
     */
    private void setListener() {
        tv_search_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));

        linear_single_session.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set to "yes" by querySingleSessionList when the result's page count
                // is not 1; the full list receives the box's current text.
                if ("yes".equals(StringUtils.nullToString(linear_single_session.getTag()))) {
                    Intent intent = StartActivityTools.getActivityIntent(RecordSearchListActivity.this, "RecordSearchAllListActivity");
                    intent.putExtra("uiType", "single");
                    intent.putExtra("input", et_search_record.getText().toString());
                    startActivity(intent);
                }
            }
        });

        linear_group_session.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("yes".equals(StringUtils.nullToString(linear_group_session.getTag()))) {
                    Intent intent = StartActivityTools.getActivityIntent(RecordSearchListActivity.this, "RecordSearchAllListActivity");
                    intent.putExtra("uiType", "group");
                    intent.putExtra("input", et_search_record.getText().toString());
                    startActivity(intent);
                }
            }
        });

        linear_zhuti_session.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("yes".equals(StringUtils.nullToString(linear_zhuti_session.getTag()))) {
                    Intent intent = StartActivityTools.getActivityIntent(RecordSearchListActivity.this, "RecordSearchAllListActivity");
                    intent.putExtra("uiType", "zhuti");
                    intent.putExtra("input", et_search_record.getText().toString());
                    startActivity(intent);
                }
            }
        });

        linear_message_last_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This header's tag comes from the local match count in queryMessageList1 rather
                // than from a page count: more than five matches gives "yes".
                if ("yes".equals(StringUtils.nullToString(linear_message_last_group.getTag()))) {
                    Intent intent = StartActivityTools.getActivityIntent(RecordSearchListActivity.this, "RecordSearchAllListActivity");
                    intent.putExtra("uiType", "local_message");
                    intent.putExtra("input", et_search_record.getText().toString());
                    startActivity(intent);
                }
            }
        });

        et_search_record.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change to non-blank text starts a fresh chain. Typing two letters quickly
                // starts two chains, and the first is dropped at its next callback because
                // searchSeq has moved on.
                if (!StringUtils.isBlank(et_search_record.getText().toString())) {
                    querySingleSessionList();
                } else {
                    // Blank text clears all four sections and shows the no-data view at once,
                    // without any request.
                    singleSearchRecordListAdapter.clear();
                    groupSearchRecordListAdapter.clear();
                    zhutiSearchRecordListAdapter.clear();
                    messageLastSearchRecordListAdapter.clear();
                    linear_record_single.setVisibility(View.GONE);
                    linear_record_group.setVisibility(View.GONE);
                    linear_record_zhuti.setVisibility(View.GONE);
                    linear_message_last.setVisibility(View.GONE);
                    linear_has_data.setVisibility(View.GONE);
                    linear_no_data_record.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_search_record.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed even when the box is blank; in that case nothing
                // is queried.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtils.isBlank(et_search_record.getText().toString())) {
                        querySingleSessionList();
                    }
                    return true;
                }
                return false;
            }
        });

        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // There is no blank check on this path: the chain runs with whatever the box
                // holds.
                querySingleSessionList();
            }
        });

        listview_single_session.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are ImRecord items taken from the list's adapter; the other three lists
                // pass their rows to clickItem the same way.
                ImRecord record = (ImRecord) parent.getAdapter().getItem(position);
                clickItem(record);
            }
        });

        listview_group_session.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImRecord record = (ImRecord) parent.getAdapter().getItem(position);
                clickItem(record);
            }
        });

        listview_zhuti_session.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImRecord record = (ImRecord) parent.getAdapter().getItem(position);
                clickItem(record);
            }
        });

        listview_message_last.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImRecord record = (ImRecord) parent.getAdapter().getItem(position);
                clickItem(record);
            }
        });
    }

    /**
     * Opens ChatActivity for a tapped row. Arguments are stored in ExtraDataUtil under the target
     * activity's name rather than as Intent extras. The sessionType branch picks businessType and
     * decides which extras are set.
     */
    private void clickItem(ImRecord record) {
        if (record != null) {
            // recordDb serves only as an existence check, and every extra comes from the tapped
            // row. The server steps inserted these rows under keyId = userSessionId during the
            // search, so a miss is reported as a deleted session.
            ImRecord recordDb = LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId(record.getUserSessionId());
            if (recordDb == null) {
                //已经被删除
                ToastUtil.showToast(this, "会话已被删除");
                return;
            }
            // Type "10" sends enterpriseId with businessType "normal" and no businessArgs.
            if ("10".equals(record.getSessionType())) {
                Intent intent = StartActivityTools.getActivityIntent(RecordSearchListActivity.this, "ChatActivity");
                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", record.getUserSessionId());
                ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", record.getEnterpriseId());
                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                startActivity(intent);
            } else if ("3".equals(record.getSessionType())
                    || "4".equals(record.getSessionType())) {
                // Types "3" and "4" share businessType "create_card_group_chat"; businessArgs and
                // enterpriseId come from the row.
                Intent intent = StartActivityTools.getActivityIntent(RecordSearchListActivity.this, "ChatActivity");
                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", record.getUserSessionId());
                ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", record.getBusinessArgs());
                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "create_card_group_chat");
                ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", record.getEnterpriseId());
                startActivity(intent);
            } else if ("7".equals(record.getSessionType())
                    || "8".equals(record.getSessionType())) {
                // Types "7" and "8" get "yewu" with the same extras that type "16" gets below.
                Intent intent = StartActivityTools.getActivityIntent(RecordSearchListActivity.this, "ChatActivity");
                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", record.getUserSessionId());
                ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", record.getBusinessArgs());
                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "yewu");
                ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", record.getEnterpriseId());
                startActivity(intent);
            } else if ("14".equals(record.getSessionType())) {
                Intent intent = StartActivityTools.getActivityIntent(RecordSearchListActivity.this, "ChatActivity");
                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", record.getUserSessionId());
                ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", record.getBusinessArgs());
                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "audit");
                ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", record.getEnterpriseId());
                // Type "14" also stores apply_user_type under the JoinEnterpriseApplyInfoActivity
                // key, not the ChatActivity one.
                ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity", "apply_user_type", "personal");
                startActivity(intent);
            } else if ("16".equals(record.getSessionType())) {
                Intent intent = StartActivityTools.getActivityIntent(RecordSearchListActivity.this, "ChatActivity");
                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", record.getUserSessionId());
                ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", record.getBusinessArgs());
                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "yewu");
                ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", record.getEnterpriseId());
                startActivity(intent);
            } else {
                // Any other type, including a null sessionType, opens as "normal" with
                // record_user_type "record_customer" and no enterpriseId or businessArgs.
                Intent intent = StartActivityTools.getActivityIntent(RecordSearchListActivity.this, "ChatActivity");
                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", record.getUserSessionId());
                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                ExtraDataUtil.getInstance().put("ChatActivity", "record_user_type", "record_customer");
                ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity", "apply_user_type", "personal");
                startActivity(intent);
            }
        }
    }

    /**
     * First step of the chain, and the only one that advances searchSeq. The later steps copy the
     * current value, so all four steps share one number per chain.
     */
    private void querySingleSessionList() {
        Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
        Map paramsMap = new LinkedMap();
        Map jsonObjMap = new LinkedMap();

        // Pre-increment gives this chain a new number. For example, searchSeq 3 becomes 4, and any
        // step still holding 3 returns without touching the UI.
        final int seq = ++searchSeq;
        ImApplication.getAppImp().getPageNum(paramsMap, 1);
        // Five rows per section preview; a larger total is reached through the header's full list.
        paramsMap.put("pageSize", "5");
        // The box is read again in each step of the chain.
        jsonObjMap.put("sessionName", et_search_record.getText().toString());
        // After this body is built, the static single-list path in ImHttpConfig is assigned just
        // before the request, so the request uses the path set here.
        JSONObject jsonObject = new JSONObject(jsonObjMap);
        //gengxinurl
        ImHttpConfig.IM_RECORD_SEARCH_SINGLE_LIST_BY_PAGE = "/message/center/auth/query/session/queryCommonMessageSessionSingleListByPage";
        //query single list
        ImRecordRequestApi.searchSingleRecordListByPage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ImApplication.getAppImp().getLoginTokenInfoMessageCenterGatewayUrl("");
            }
        }, headerMap, jsonObject, paramsMap, new RequestListener<ImRecordDataResponse>() {
            @Override
            public void requestCallBack(ImRecordDataResponse response) {
                // A callback from a superseded chain stops here: it neither changes this section
                // nor starts the next step.
                if (seq != searchSeq) {
                    return;
                }
                // An invalid response or a null body leaves this section's adapter and tag as they
                // were, and the chain still moves on to the group step.
                if (response != null && response.isVaild()) {
                    ImRecordDataEntity imRecordDataEntity = response.getData();
                    if (imRecordDataEntity != null) {
                        List<ImRecord> list = imRecordDataEntity.getList();
                        // Each row is stamped with the logged-in user and identity and keyed by
                        // userSessionId before the local insert; clickItem later looks rows up by
                        // that key.
                        for (ImRecord record : list) {
                            record.setLoginUserId(user.getUserId());
                            record.setLoginIdentityId(user.getCurrentIdentityId());
                            record.setKeyId(record.getUserSessionId());
                            LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(record);
                        }
                        // Example: a response with pages 3 and total 12 sets the tag to "yes" and
                        // shows "显示全部(12)". Only a page count of exactly 1 hides the count; any
                        // other value takes the else branch.
                        if (imRecordDataEntity.getPages() == 1) {
                            linear_single_session.setTag("no");
                            tv_single_session_count.setVisibility(View.GONE);
                        } else {
                            linear_single_session.setTag("yes");
                            tv_single_session_count.setVisibility(View.VISIBLE);
                        }
                        // Clearing before adding keeps only the newest result in the section.
                        singleSearchRecordListAdapter.clear();
                        singleSearchRecordListAdapter.addData(list);
                        tv_single_session_count.setText("显示全部(" + imRecordDataEntity.getTotal() + ")");
                    }
                }
                // The next step starts only from this callback, which keeps the requests strictly
                // one after another.
                queryGroupSessionList();
            }
        });
    }

    /**
     * Second step. It takes searchSeq without incrementing it, so it belongs to the chain whose
     * single step has just passed its check.
     */
    private void queryGroupSessionList() {
        final int seq = searchSeq;
        Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
        Map paramsMap = new LinkedMap();
        Map jsonObjMap = new LinkedMap();

        ImApplication.getAppImp().getPageNum(paramsMap, 1);
        paramsMap.put("pageSize", "5");
        jsonObjMap.put("sessionName", et_search_record.getText().toString());
        // The static group path is assigned right after this and before the request. The zhuti
        // step writes the same field, so this step sets its own path again on every run.
        JSONObject jsonObject = new JSONObject(jsonObjMap);
        //gengxinurl
        ImHttpConfig.IM_RECORD_SEARCH_GROUP_LIST_BY_PAGE = "/message/center/auth/query/session/queryCommonMessageSessionGroupListByPage";
        //query group list
        ImRecordRequestApi.searchGroupRecordListByPage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ImApplication.getAppImp().getLoginTokenInfoMessageCenterGatewayUrl("");
            }
        }, headerMap, jsonObject, paramsMap, new RequestListener<ImRecordDataResponse>() {
            @Override
            public void requestCallBack(ImRecordDataResponse response) {
                if (seq != searchSeq) {
                    return;
                }
                if (response != null && response.isVaild()) {
                    ImRecordDataEntity imRecordDataEntity = response.getData();
                    if (imRecordDataEntity != null) {
                        List<ImRecord> list = imRecordDataEntity.getList();
                        for (ImRecord record : list) {
                            record.setLoginUserId(user.getUserId());
                            record.setLoginIdentityId(user.getCurrentIdentityId());
                            record.setKeyId(record.getUserSessionId());
                            LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(record);
                        }
                        // Same page rule as the single step, applied to the group header.
                        if (imRecordDataEntity.getPages() == 1) {
                            linear_group_session.setTag("no");
                            tv_group_session_count.setVisibility(View.GONE);
                        } else {
                            linear_group_session.setTag("yes");
                            tv_group_session_count.setVisibility(View.VISIBLE);
                        }
                        groupSearchRecordListAdapter.clear();
                        groupSearchRecordListAdapter.addData(list);
                        tv_group_session_count.setText("显示全部(" + imRecordDataEntity.getTotal() + ")");
                    }
                }
                // The next step reuses the group request API with a different path.
                queryZhutiSessionList();
            }
        });
    }

    /**
     * Third step, for zhuti sessions. Its rows, header tag and count follow the same rules as the
     * group step.
     */
    private void queryZhutiSessionList() {
        final int seq = searchSeq;
        Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
        Map paramsMap = new LinkedMap();
        Map jsonObjMap = new LinkedMap();

        ImApplication.getAppImp().getPageNum(paramsMap, 1);
        paramsMap.put("pageSize", "5");
        jsonObjMap.put("sessionName", et_search_record.getText().toString());
        // The request below goes through searchGroupRecordListByPage after the static group path
        // field is set to the topic endpoint; the field keeps that value until
        // queryGroupSessionList assigns it again.
        JSONObject jsonObject = new JSONObject(jsonObjMap);
        //gengxinurl
        ImHttpConfig.IM_RECORD_SEARCH_GROUP_LIST_BY_PAGE = "/message/center/auth/query/session/queryTopicMessageSessionListByPage";
        //query zhuti list
        ImRecordRequestApi.searchGroupRecordListByPage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ImApplication.getAppImp().getLoginTokenInfoMessageCenterGatewayUrl("");
            }
        }, headerMap, jsonObject, paramsMap, new RequestListener<ImRecordDataResponse>() {
            @Override
            public void requestCallBack(ImRecordDataResponse response) {
                if (seq != searchSeq) {
                    return;
                }
                if (response != null && response.isVaild()) {
                    ImRecordDataEntity imRecordDataEntity = response.getData();
                    if (imRecordDataEntity != null) {
                        List<ImRecord> list = imRecordDataEntity.getList();
                        for (ImRecord record : list) {
                            record.setLoginUserId(user.getUserId());
                            record.setLoginIdentityId(user.getCurrentIdentityId());
                            record.setKeyId(record.getUserSessionId());
                            LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(record);
                        }
                        if (imRecordDataEntity.getPages() == 1) {
                            linear_zhuti_session.setTag("no");
                            tv_zhuti_session_count.setVisibility(View.GONE);
                        } else {
                            linear_zhuti_session.setTag("yes");
                            tv_zhuti_session_count.setVisibility(View.VISIBLE);
                        }
                        zhutiSearchRecordListAdapter.clear();
                        zhutiSearchRecordListAdapter.addData(list);
                        tv_zhuti_session_count.setText("显示全部(" + imRecordDataEntity.getTotal() + ")");
                    }
                }
                // This ends the server part of the chain; the local message step closes the
                // refresh and lays out all sections.
                queryMessageList1();
            }
        });
    }

    /**
     * 查询消息集合
     */
    private void queryMessageList() {
        new AsyncTask<Void, Void, Collection<ImRecord>>() {

            @Override
            protected Collection<ImRecord> doInBackground(Void... params) {
                String sql = "SELECT `local_message`.* FROM `local_message` WHERE `tb_imrecord`.`sessionId` = `local_message`.`recordId` AND " +
                        "`local_message`.`messageContent` LIKE '%" + et_search_record.getText().toString() + "%' AND `tb_imrecord`.`loginUserId` = '" + ImApplication.getAppImp().getUserId() + "' " +
                        "ORDER BY `local_message`.`sendTime` LIMIT 5 OFFSET 0";
                return null;
            }

            @Override
            protected void onPostExecute(Collection<ImRecord> imRecords) {
                super.onPostExecute(imRecords);
                pullToRefreshScrollView.onRefreshComplete();
                if (imRecords != null) {
                    messageLastSearchRecordListAdapter.clear();
                    messageLastSearchRecordListAdapter.addData(imRecords);
                }
                if (singleSearchRecordListAdapter.getCount() <= 0 && groupSearchRecordListAdapter.getCount() <= 0 && messageLastSearchRecordListAdapter.getCount() <= 0) {
                    linear_has_data.setVisibility(View.GONE);
                    linear_no_data_record.setVisibility(View.VISIBLE);
                } else {
                    linear_has_data.setVisibility(View.VISIBLE);
                    linear_no_data_record.setVisibility(View.GONE);
                    if (singleSearchRecordListAdapter.getCount() > 0) {
                        linear_record_single.setVisibility(View.VISIBLE);
                    } else {
                        linear_record_single.setVisibility(View.GONE);
                    }
                    if (groupSearchRecordListAdapter.getCount() > 0) {
                        linear_record_group.setVisibility(View.VISIBLE);
                    } else {
                        linear_record_group.setVisibility(View.GONE);
                    }
                    if (zhutiSearchRecordListAdapter.getCount() > 0) {
                        linear_record_zhuti.setVisibility(View.VISIBLE);
                    } else {
                        linear_record_zhuti.setVisibility(View.GONE);
                    }
                    if (messageLastSearchRecordListAdapter.getCount() > 0) {
                        linear_message_last.setVisibility(View.VISIBLE);
                    } else {
                        linear_message_last.setVisibility(View.GONE);
                    }
                }
                long numCount = LocalRecordService.getInstance(RecordSearchListActivity.this, ImRecord.class).queryRecordByMessageContentCount(user.getUserId(), et_search_record.getText().toString());
                if (numCount <= 5) {
                    linear_message_last_group.setTag("no");
                    tv_message_last_count.setVisibility(View.GONE);
                } else {
                    tv_message_last_count.setVisibility(View.VISIBLE);
                    linear_message_last_group.setTag("yes");
                }
                tv_message_last_count.setText("显示全部(" + numCount + ")");
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 查询消息集合
     */
    private void queryMessageList1() {
        // Final step. It reads matching local messages for the current user inside an AsyncTask
        // and keeps up to five for the message section. It then decides the visibility of every
        // section and the message count.
        final int seq = searchSeq;
        // The keyword is read once here, so the background query uses the text as it was when this
        // step started; the count query in onPostExecute reads the box again.
        final String keyword = et_search_record.getText().toString();
        new AsyncTask<Void, Void, Collection<ImRecord>>() {

            @Override
            protected Collection<ImRecord> doInBackground(Void... params) {
                // The 5 matches the five-row preview; the count query below calls the same method
                // with 1000 in its place.
                Collection<ImRecord> recordCollection = LocalRecordService.getInstance(RecordSearchListActivity.this, ImRecord.class).queryRecordByMessageContent(user.getUserId(), 5, 1, keyword);
                if (recordCollection != null) {
                    // checkList receives an ArrayList copy and a predicate that is true for rows
                    // whose lastestContent is blank or is not a JSON object.
                    recordCollection = ObjectUtils.checkList(new ArrayList<>(recordCollection), new Predicate() {
                        @Override
                        public boolean evaluate(Object object) {
                            String lastestContent = ((ImRecord) object).getLastestContent();
                            JsonValidator jsonValidator = new JsonValidator();
                            return StringUtils.isBlank(lastestContent) || !jsonValidator.isJsonObject(lastestContent) ? true : false;
                        }
                    });
                    return recordCollection;
                }
                // A null result leaves the message adapter untouched in onPostExecute.
                return null;
            }

            @Override
            protected void onPostExecute(Collection<ImRecord> recordCollection) {
                super.onPostExecute(recordCollection);
                // Stale chains return before onRefreshComplete, so the refresh indicator is closed
                // by the newest chain's last step.
                if (seq != searchSeq) {
                    return;
                }
                pullToRefreshScrollView.onRefreshComplete();
                if (recordCollection != null) {
                    messageLastSearchRecordListAdapter.clear();
                    messageLastSearchRecordListAdapter.addData(recordCollection);
                }
                // All four counts are read together because this is the last step. For example,
                // single 2, group 0, zhuti 0 and messages 0 show linear_has_data with only the
                // single section visible.
                if (singleSearchRecordListAdapter.getCount() <= 0 && groupSearchRecordListAdapter.getCount() <= 0 && zhutiSearchRecordListAdapter.getCount() <= 0 && messageLastSearchRecordListAdapter.getCount() <= 0) {
                    linear_has_data.setVisibility(View.GONE);
                    linear_no_data_record.setVisibility(View.VISIBLE);
                } else {
                    linear_has_data.setVisibility(View.VISIBLE);
                    linear_no_data_record.setVisibility(View.GONE);
                    if (singleSearchRecordListAdapter.getCount() > 0) {
                        linear_record_single.setVisibility(View.VISIBLE);
                    } else {
                        linear_record_single.setVisibility(View.GONE);
                    }
                    if (groupSearchRecordListAdapter.getCount() > 0) {
                        linear_record_group.setVisibility(View.VISIBLE);
                    } else {
                        linear_record_group.setVisibility(View.GONE);
                    }
                    if (zhutiSearchRecordListAdapter.getCount() > 0) {
                        linear_record_zhuti.setVisibility(View.VISIBLE);
                    } else {
                        linear_record_zhuti.setVisibility(View.GONE);
                    }
                    if (messageLastSearchRecordListAdapter.getCount() > 0) {
                        linear_message_last.setVisibility(View.VISIBLE);
                    } else {
                        linear_message_last.setVisibility(View.GONE);
                    }
                }
                // The count comes from a second, wider local query (1000 in place of 5) filtered
                // by the same predicate, so numCount is at most what that call returns.
                int numCount = 0;
                Collection<ImRecord> recordCollectionCount = LocalRecordService.getInstance(RecordSearchListActivity.this, ImRecord.class).queryRecordByMessageContent(user.getUserId(), 1000, 1, et_search_record.getText().toString());
                if (recordCollectionCount != null) {
                    recordCollectionCount = ObjectUtils.checkList(new ArrayList<>(recordCollectionCount), new Predicate() {
                        @Override
                        public boolean evaluate(Object object) {
                            String lastestContent = ((ImRecord) object).getLastestContent();
                            JsonValidator jsonValidator = new JsonValidator();
                            return StringUtils.isBlank(lastestContent) || !jsonValidator.isJsonObject(lastestContent) ? true : false;
                        }
                    });
                    numCount = recordCollectionCount.size();
                }
                // Example: 7 matching rows gives tag "yes", a visible count and "显示全部(7)"; 5 or
                // fewer hides the count and makes the header tap do nothing.
                if (numCount <= 5) {
                    linear_message_last_group.setTag("no");
                    tv_message_last_count.setVisibility(View.GONE);
                } else {
                    linear_message_last_group.setTag("yes");
                    tv_message_last_count.setVisibility(View.VISIBLE);
                }
                tv_message_last_count.setText("显示全部(" + numCount + ")");
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
