/*
 * Shows a searchable, paged list of chat sessions and opens the chosen one in the chat screen. The
 * intent's uiType selects one of four queries: three server searches by session name (single,
 * group, zhuti) and one local search by message content (local_message). The intent's input fills
 * the search box and starts the first search. Later searches start from the keyboard search key,
 * from a pull-down (restart at page 1) or from a pull-up (next page). All four share the index
 * field as the next page to load and one adapter as the result list, and server results are also
 * saved into LocalRecordService, where clickItem looks up a session before opening it.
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
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.task.AsyncTask;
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

public class RecordSearchAllListActivity extends CommonActivity {


    /**
     * Selects the query that every search trigger runs; only "single", "group", "zhuti" and
     * "local_message" are matched, and any other value, or a missing extra, makes each trigger run
     * no search.
     */
    private String uiType;

    private PullToRefreshScrollView scrollview_record;

    private ListViewForScrollView listview_single_session;

    private TextView tv_search_cancel;

    private ClearEditText et_search_record;

    /**
     * One adapter holds the results of whichever query uiType picks; a query clears it when a
     * page-1 result arrives and appends to it for later pages.
     */
    private SearchRecordListAdapter singleSearchRecordListAdapter;

    /**
     * One-based number of the next page to request. It is reset to 1 for a fresh search and
     * incremented only when a response is accepted, so it also tells the callbacks which request
     * is still current.
     */
    private int index = 1;

    /**
     * Keyword passed in by the intent; initview places it in the search box and searches for it at
     * once when it is not blank.
     */
    private String input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set ahead of super.onCreate; initview and setListener use the view fields
        // and run only after both calls.
        setContentView(R.layout.record_search_all_layout);
        super.onCreate(savedInstanceState);
        setLightStatusBar(R.id.view_actionbar_status);
        setLightStatusBar(this, true);

        uiType = getIntent().getStringExtra("uiType");

        // With no input extra there is nothing to prefill and initview starts no search.
        input = getIntent().getStringExtra("input");

        // initview runs before setListener, so the prefill in initview reaches no text watcher and
        // its first search is not followed by a clear of the adapter.
        initview();

        setListener();
    }

    private void initview() {
        et_search_record.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Both pull directions start enabled; each query's callback narrows this to
        // PULL_FROM_START when no further page is expected.
        scrollview_record.setMode(PullToRefreshBase.Mode.BOTH);
        singleSearchRecordListAdapter = new SearchRecordListAdapter(this, uiType);
        listview_single_session.setAdapter(singleSearchRecordListAdapter);

        et_search_record.setText(input);

        // A blank prefill starts nothing, and the list waits for the keyboard search key.
        if (!StringUtils.isBlank(et_search_record.getText().toString())) {

            if ("single".equals(uiType)) {
                // Each branch resets index to 1 so that the first page is requested and its result
                // replaces the list.
                index = 1;
                querySingleSessionList();

            } else if ("group".equals(uiType)) {
                index = 1;
                queryGroupSessionList();

            } else if ("zhuti".equals(uiType)) {
                index = 1;
                queryZhutiSessionList();

            } else if ("local_message".equals(uiType)) {
                index = 1;
                queryMessageList();
            }
        }
    }

    private void setListener() {
        tv_search_cancel.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));

        scrollview_record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // A pull-down restarts at page 1; with a blank box no request is made, so
                // onRefreshComplete is called here to stop the refresh indicator.
                if (!StringUtils.isBlank(et_search_record.getText().toString())) {

                    if ("single".equals(uiType)) {
                        index = 1;
                        querySingleSessionList();

                    } else if ("group".equals(uiType)) {
                        index = 1;
                        queryGroupSessionList();

                    } else if ("zhuti".equals(uiType)) {
                        index = 1;
                        queryZhutiSessionList();

                    } else if ("local_message".equals(uiType)) {
                        index = 1;
                        queryMessageList();
                    }
                } else {
                    scrollview_record.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // A pull-up leaves index as the last accepted response set it, which is the page
                // after the one shown.
                if (!StringUtils.isBlank(et_search_record.getText().toString())) {
                    if ("single".equals(uiType)) {
                        querySingleSessionList();

                    } else if ("group".equals(uiType)) {
                        queryGroupSessionList();

                    } else if ("zhuti".equals(uiType)) {
                        queryZhutiSessionList();

                    } else if ("local_message".equals(uiType)) {
                        queryMessageList();
                    }
                } else {
                    scrollview_record.onRefreshComplete();
                }
            }
        });

        /**
         * 搜索输入框监听：内容不为空时显示结果列表并清空旧数据，反之隐藏结果列表
         */
        et_search_record.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the text empties the adapter, so old results disappear as soon as
                // the user edits the keyword; an empty box hides the whole scroll view.
                if (et_search_record.getText().toString().length() > 0) {
                    scrollview_record.setVisibility(View.VISIBLE);
                    singleSearchRecordListAdapter.clear();
                } else {
                    scrollview_record.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

        /**
         * 搜索键盘回车时触发，开始搜索。
         */
        et_search_record.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed by returning true even when the box is blank and
                // nothing is searched; other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtils.isBlank(et_search_record.getText().toString())) {

                        if ("single".equals(uiType)) {
                            index = 1;
                            querySingleSessionList();

                        } else if ("group".equals(uiType)) {
                            index = 1;
                            queryGroupSessionList();

                        } else if ("zhuti".equals(uiType)) {
                            index = 1;
                            queryZhutiSessionList();

                        } else if ("local_message".equals(uiType)) {
                            index = 1;
                            queryMessageList();
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        listview_single_session.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every query type fills the adapter with ImRecord items, so the cast holds for
                // any uiType.
                ImRecord imRecord = (ImRecord) parent.getAdapter().getItem(position);
                clickItem(imRecord);

            }
        });

    }

    /**
     * 点击条目：打开聊天界面
     */
    private void clickItem(ImRecord imRecord) {

        if (imRecord != null) {

            //判断会话是否存在，如果不存在提示会话已被删除
            ImRecord tempRecord = LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).getRecordByKeyId(imRecord.getUserSessionId());

            if (tempRecord == null) {
                ToastUtil.showToast(RecordSearchAllListActivity.this, "会话已被删除");
                return;
            }

            // The session type string decides which businessType and extra values go to
            // ChatActivity; every branch opens the same ChatActivity and differs only in what it
            // puts into ExtraDataUtil under the "ChatActivity" key.
            if ("10".equals(imRecord.getSessionType())) {
                // Values travel through ExtraDataUtil, not through the intent, so each put must
                // happen before startActivity.
                Intent intent = StartActivityTools.getActivityIntent(RecordSearchAllListActivity.this, "ChatActivity");
                //会话ID
                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                //企业ID
                ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", imRecord.getEnterpriseId());

                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");

                RecordSearchAllListActivity.this.startActivity(intent);

            } else if ("3".equals(imRecord.getSessionType()) || "4".equals(imRecord.getSessionType())) {
                //名片微群 大群
                Intent intent = StartActivityTools.getActivityIntent(RecordSearchAllListActivity.this, "ChatActivity");
                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", imRecord.getBusinessArgs());
                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "create_card_group_chat");

                //企业ID
                ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", imRecord.getEnterpriseId());
                RecordSearchAllListActivity.this.startActivity(intent);

            } else if ("7".equals(imRecord.getSessionType()) || "8".equals(imRecord.getSessionType())) {
                //底部小群 大群
                Intent intent = StartActivityTools.getActivityIntent(RecordSearchAllListActivity.this, "ChatActivity");
                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", imRecord.getBusinessArgs());
                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "yewu");

                //企业ID
                ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", imRecord.getEnterpriseId());
                RecordSearchAllListActivity.this.startActivity(intent);

            } else if ("14".equals(imRecord.getSessionType())) {
                //审核会话
                Intent intent = StartActivityTools.getActivityIntent(RecordSearchAllListActivity.this, "ChatActivity");
                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", imRecord.getBusinessArgs());

                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "audit");
                //企业ID
                ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", imRecord.getEnterpriseId());
                // This branch also stores apply_user_type under the
                // "JoinEnterpriseApplyInfoActivity" key before the chat opens.
                ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity", "apply_user_type", "personal");
                RecordSearchAllListActivity.this.startActivity(intent);
            } else if ("16".equals(imRecord.getSessionType())) {

                // Type 16 sends the same values as types 7 and 8.
                Intent intent = StartActivityTools.getActivityIntent(RecordSearchAllListActivity.this, "ChatActivity");
                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", imRecord.getBusinessArgs());

                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "yewu");
                //企业ID
                ExtraDataUtil.getInstance().put("ChatActivity", "enterpriseId", imRecord.getEnterpriseId());
                RecordSearchAllListActivity.this.startActivity(intent);

            } else {
                //其他会话
                Intent intent = StartActivityTools.getActivityIntent(RecordSearchAllListActivity.this, "ChatActivity");
                // The fallback branch stores no enterpriseId or businessArgs and adds
                // record_user_type instead.
                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                ExtraDataUtil.getInstance().put("ChatActivity", "record_user_type", "record_customer");

                ExtraDataUtil.getInstance().put("JoinEnterpriseApplyInfoActivity", "apply_user_type", "personal");
                RecordSearchAllListActivity.this.startActivity(intent);
            }
        }
    }

    /**
     * 单聊查询列表分页
     */
    private void querySingleSessionList() {

        // Headers come from the application; pageMap holds the paging values and tempRequest the
        // JSON body with the keyword as sessionName.
        Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
        Map<String, String> pageMap = new LinkedMap();
        Map<String, String> tempRequest = new LinkedMap();

        // pageNum captures the page this request asks for. The callback drops the response if
        // index has moved since, for example when a pull-down resets index to 1 while a page-3
        // request is still pending, so the late page 3 is not appended to the new list.
        final int pageNum = index;
        // index and pageMap are handed to getPageNum, and a fixed pageSize of 20 is added next to
        // them.
        ImApplication.getAppImp().getPageNum(pageMap, index);
        pageMap.put("pageSize", "20");//个数
        //会话名称(大群名、微群名、单聊用户昵称进行模糊搜索)
        tempRequest.put("sessionName", et_search_record.getText().toString());

        //请求参数
        JSONObject requestObject = new JSONObject(tempRequest);
        //接口路径
        ImHttpConfig.IM_RECORD_SEARCH_SINGLE_LIST_BY_PAGE = "/message/center/auth/query/session/queryCommonMessageSessionSingleListByPage";

        ImRecordRequestApi.searchSingleRecordListByPage(new ConfigServer() {

            //服务器地址
            @Override
            public String getServerUrl() {
                // The base URL comes from user's message center gateway each time the request asks
                // for it.
                return user.getMessageCenterGatewayUrl();
            }
        }, headerMap, requestObject, pageMap, new RequestListener<ImRecordDataResponse>() {
            @Override
            public void requestCallBack(ImRecordDataResponse imRecordDataResponse) {
                // The refresh indicator is stopped for every response, including those rejected
                // just below, so a pull cannot stay spinning.
                scrollview_record.onRefreshComplete();
                if (imRecordDataResponse != null && imRecordDataResponse.isVaild() && pageNum == index) {

                    ImRecordDataEntity imRecordDataEntity = imRecordDataResponse.getData();
                    if (imRecordDataEntity != null) {

                        List<ImRecord> items = imRecordDataEntity.getList();

                        // Each result is stamped with the login user, the current identity and
                        // keyId equal to userSessionId, then inserted locally so that clickItem
                        // can find it later.
                        for (ImRecord irecord : items) {
                            irecord.setLoginUserId(user.getUserId());
                            irecord.setLoginIdentityId(user.getCurrentIdentityId());
                            irecord.setKeyId(irecord.getUserSessionId());
                            LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(irecord);
                        }

                        int totalPage = imRecordDataEntity.getPages();

                        // A page-1 result replaces the list; later pages are appended after it.
                        if (index == 1) {
                            singleSearchRecordListAdapter.clear();
                        }
                        // With pages = 3, the response for page 3 sees index 3 >= 3 and turns off
                        // pull-up, then index becomes 4. A search with pages = 0 also turns it off
                        // at index 1.
                        if (index >= totalPage) {
                            scrollview_record.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            scrollview_record.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        // index moves to the next page before the items are added, so the next
                        // pull-up asks for the following page.
                        index++;
                        singleSearchRecordListAdapter.addData(items);
                    }
                }
            }
        });
    }


    /**
     * 群组查询列表分页
     */
    private void queryGroupSessionList() {

        Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
        Map<String, String> pageMap = new LinkedMap();
        Map<String, String> tempRequest = new LinkedMap();

        final int pageNum = index;
        ImApplication.getAppImp().getPageNum(pageMap, index);
        pageMap.put("pageSize", "20");//个数
        //会话名称(大群名、微群名、单聊用户昵称进行模糊搜索)
        tempRequest.put("sessionName", et_search_record.getText().toString());

        //请求参数
        JSONObject requestObject = new JSONObject(tempRequest);
        //接口路径
        ImHttpConfig.IM_RECORD_SEARCH_GROUP_LIST_BY_PAGE = "/message/center/auth/query/session/queryCommonMessageSessionGroupListByPage";

        ImRecordRequestApi.searchGroupRecordListByPage(new ConfigServer() {

            //服务器地址
            @Override
            public String getServerUrl() {
                return user.getMessageCenterGatewayUrl();
            }
        }, headerMap, requestObject, pageMap, new RequestListener<ImRecordDataResponse>() {
            @Override
            public void requestCallBack(ImRecordDataResponse imRecordDataResponse) {
                // Same handling as the single query: stop the indicator, drop null, invalid or
                // stale responses, save the items locally, then replace or append.
                scrollview_record.onRefreshComplete();
                if (imRecordDataResponse != null && imRecordDataResponse.isVaild() && pageNum == index) {

                    ImRecordDataEntity imRecordDataEntity = imRecordDataResponse.getData();
                    if (imRecordDataEntity != null) {

                        List<ImRecord> items = imRecordDataEntity.getList();
                        for (ImRecord irecord : items) {
                            irecord.setLoginUserId(user.getUserId());
                            irecord.setLoginIdentityId(user.getCurrentIdentityId());
                            irecord.setKeyId(irecord.getUserSessionId());
                            LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(irecord);
                        }

                        int totalPage = imRecordDataEntity.getPages();

                        if (index == 1) {
                            singleSearchRecordListAdapter.clear();
                        }
                        if (index >= totalPage) {
                            scrollview_record.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            scrollview_record.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        index++;
                        singleSearchRecordListAdapter.addData(items);
                    }
                }
            }
        });
    }


    /**
     * 主题查询列表分页
     */
    private void queryZhutiSessionList() {

        Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
        Map<String, String> pageMap = new LinkedMap();
        Map<String, String> tempRequest = new LinkedMap();

        final int pageNum = index;
        ImApplication.getAppImp().getPageNum(pageMap, index);
        pageMap.put("pageSize", "20");//个数
        //会话名称(大群名、微群名、单聊用户昵称进行模糊搜索)
        tempRequest.put("sessionName", et_search_record.getText().toString());

        //请求参数
        JSONObject requestObject = new JSONObject(tempRequest);
        //接口路径
        ImHttpConfig.IM_RECORD_SEARCH_GROUP_LIST_BY_PAGE = "/message/center/auth/query/session/queryTopicMessageSessionListByPage";

        ImRecordRequestApi.searchGroupRecordListByPage(new ConfigServer() {

            //服务器地址
            @Override
            public String getServerUrl() {
                return user.getMessageCenterGatewayUrl();
            }
        }, headerMap, requestObject, pageMap, new RequestListener<ImRecordDataResponse>() {
            @Override
            public void requestCallBack(ImRecordDataResponse imRecordDataResponse) {
                // Same response handling as the single and group queries.
                scrollview_record.onRefreshComplete();
                if (imRecordDataResponse != null && imRecordDataResponse.isVaild() && pageNum == index) {

                    ImRecordDataEntity imRecordDataEntity = imRecordDataResponse.getData();
                    if (imRecordDataEntity != null) {

                        List<ImRecord> items = imRecordDataEntity.getList();
                        for (ImRecord irecord : items) {
                            irecord.setLoginUserId(user.getUserId());
                            irecord.setLoginIdentityId(user.getCurrentIdentityId());
                            irecord.setKeyId(irecord.getUserSessionId());
                            LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(irecord);
                        }

                        int totalPage = imRecordDataEntity.getPages();

                        if (index == 1) {
                            singleSearchRecordListAdapter.clear();
                        }
                        if (index >= totalPage) {
                            scrollview_record.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            scrollview_record.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        index++;
                        singleSearchRecordListAdapter.addData(items);
                    }
                }
            }
        });
    }


    /**
     * 按消息内容查询本地会话记录
     */
    private void queryMessageList() {

        // The page and keyword are read on the main thread before the task starts, so typing after
        // this point does not change the running search.
        final int pageIndex = index;
        final String keyword = et_search_record.getText().toString();
        new AsyncTask<Void, Void, Collection<ImRecord>>() {

            // Number of rows the local query returned before filtering; the pull mode is decided
            // from this, not from the rows shown.
            private int rawCount;

            @Override
            protected Collection<ImRecord> doInBackground(Void... params) {

                //根据用户和搜索内容查询本地会话记录
                Collection<ImRecord> collectionRecords = LocalRecordService.getInstance(RecordSearchAllListActivity.this, ImRecord.class).queryRecordByMessageContent(user.getUserId(), 20, pageIndex, keyword);

                if (collectionRecords != null) {
                    rawCount = collectionRecords.size();
                    //只保留最新内容为空或不是JSON对象的记录
                    return ObjectUtils.checkList(new ArrayList<>(collectionRecords), new Predicate() {
                        @Override
                        public boolean evaluate(Object object) {

                            String lastestContent = ((ImRecord) object).getLastestContent();

                            JsonValidator jsonValidator = new JsonValidator();

                            return StringUtils.isBlank(lastestContent) || !jsonValidator.isJsonObject(lastestContent);
                        }
                    });
                } else {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Collection<ImRecord> records) {
                super.onPostExecute(records);
                scrollview_record.onRefreshComplete();
                // Stale results are ignored after stopping the indicator: a pull-down that reset
                // index to 1 makes an older task for page 2 return here.
                if (pageIndex != index) {
                    return;
                }
                // The clear happens even when records is null, so a failed first page leaves the
                // list empty.
                if (index == 1) {
                    singleSearchRecordListAdapter.clear();
                }

                if (records != null) {
                    singleSearchRecordListAdapter.addData(records);
                    // A page of 20 rows that are all JSON content shows nothing yet keeps rawCount
                    // at 20, so pull-up stays on for the next page; only an empty page turns it
                    // off.
                    if (rawCount > 0) {
                        scrollview_record.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        scrollview_record.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                }
                // index advances even when records is null, so the next pull-up asks for the page
                // after this one.
                index++;

            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }
}
