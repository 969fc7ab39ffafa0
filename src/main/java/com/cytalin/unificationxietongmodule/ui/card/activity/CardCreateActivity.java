/*
 * Screen for creating a task card: it collects a title, content, start and end time, work hours,
 * members, an optional target path and, for business-linked tasks, a task type, then posts them to
 * the card service and closes. onCreate reads the launching intent and picks one setup call: plain
 * tasks get a task definition id through getCardDefine, while tasks tied to a business id get a
 * parameter map through getParamsByBusiness or getParamsByBusinessScene, which then loads the type
 * list. Picked users and labels live in static maps owned by PickUserListActivity and
 * AddLabelActivity, and EventBus events refresh the member and target rows. createCardData
 * validates the rows, merges either the business map or fixed scene values, and sends one JSON
 * body; each server call adds an Authorization header built from loginTokenInfo.
 */
package com.cytalin.unificationxietongmodule.ui.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.SelectDateDialog;
import com.cytalin.commonunification.dialog.SingleTxtInputDialog;
import com.cytalin.commonunification.ui.actionbarview.ActionBarView;
import com.cytalin.commonunification.utils.BridgeDataEntity;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.UpLoadFileCommonTask;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.MapUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.activity.PickUserListActivity;
import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.card.config.CardHttpConfig;
import com.cytalin.unificationapilibrary.card.entity.TaskDefineEntity;
import com.cytalin.unificationapilibrary.card.response.TaskDefineResponse;
import com.cytalin.unificationapilibrary.erp.ErpRequestApi;
import com.cytalin.unificationapilibrary.erp.entity.TaskTypeEntity;
import com.cytalin.unificationapilibrary.erp.response.TaskTypeResponse;
import com.cytalin.unificationapilibrary.im.chat.response.UploadFileResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.ShapeLinearLayout;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.UIHelper;
import com.cytalin.unificationmanagement.library.customview.showImg.entity.UploadFile;
import com.cytalin.unificationmanagement.library.customview.titleleftview.NewTitleLeftView;
import com.cytalin.unificationroot.event.EventBusObject;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;
import com.cytalin.unificationxietongmodule.ui.card.dialog.SelectBusinessTaskTypeDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class CardCreateActivity extends CommonActivity implements View.OnClickListener {
    private NewTitleLeftView titleview_task_path;
    private NewTitleLeftView titleview_task_title, titleview_task_content, titleview_task_addstarttime, titleview_task_addendtime, titleview_task_addmems,titleview_task_add_type,titleview_task_add_work_hour;
    private ActionBarView actionbarview;
    private BridgeDataEntity bridgeData;
    /**
     * Values copied from the launching intent in onCreate; each may be null, and createCardData
     * only sends the first four when they are non-empty, with parentCardId sent as parentTaskId.
     */
    private String boardId, listId, parentCardId, taskStatus, taskTitle,aClass;
    /**
     * Parameters returned by the business endpoints. It is null for plain tasks, which is how
     * createCardData and the type-row click tell the two modes apart. getSceneDefineId and
     * getNormalSceneDefineId later overwrite its taskDefineId and sceneDefineId entries.
     */
    private Map<String,String> businessMap;
    private ShapeLinearLayout shape_create;
    /**
     * Filled asynchronously, either by getCardDefine or from businessMap, so it only holds a value
     * once that reply has arrived.
     */
    private String taskDefineId;
    private LinearLayout linear_task_add_type;
    /**
     * Built by getBusinessTaskTypeList; its first entry is always the built-in plain type whose
     * scene id is "-1".
     */
    private List<TaskTypeEntity> taskTypeList;
    /**
     * Current choice in the type dialog, passed back to the dialog so it can show the previous
     * selection.
     */
    private TaskTypeEntity selectTaskTypeEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.card_create_activity);
        super.onCreate(savedInstanceState);
        // The picked-user map is static and read by createCardData and onEventMainThread, so it is
        // emptied here to keep users picked for an earlier task out of this one.
        PickUserListActivity.userNormalMap.clear();
        bridgeData = (BridgeDataEntity) getIntent().getSerializableExtra("bridgeData");
        boardId = getIntent().getStringExtra("boardId");
        listId = getIntent().getStringExtra("listId");
        parentCardId = getIntent().getStringExtra("parentCardId");
        taskStatus = getIntent().getStringExtra("taskStatus");
        taskTitle = getIntent().getStringExtra("taskTitle");
        aClass = getIntent().getStringExtra("aClass");
        initView();
        setListener();
        EventBus.getDefault().register(this);
        // Three setups follow: with a work id the target is fixed and the type row hidden; with a
        // business id the type row depends on the server; otherwise it is a plain task using the
        // fixed scene.
        if(bridgeData!=null) {
            // A known work id pre-fills the path and title, and removing the click listener stops
            // the user from picking a different target.
            if(!StringUtils.isBlank(bridgeData.getWorkId())){
                linear_task_add_type.setVisibility(View.GONE);
                titleview_task_path.setSelectType(bridgeData.getWorkPath(), bridgeData.getWorkId());
                titleview_task_title.setSelectType(bridgeData.getWorkTitle(), bridgeData.getWorkTitle());
                // setListener never attaches a listener to the path row, so this null and the
                // setOnClickListener(this) calls below fully decide whether it can be tapped.
                titleview_task_path.setOnClickListener(null);
            }
            else{
                linear_task_add_type.setVisibility(View.VISIBLE);
                titleview_task_path.setOnClickListener(this);
                // The bridge title is run through nullToString, so a missing title is passed on as
                // whatever that helper returns instead of null.
                titleview_task_title.setSelectType(StringUtils.nullToString(bridgeData.getTitle()),StringUtils.nullToString(bridgeData.getTitle()));
                // The type row shown here is only a starting state. The business parameters hide
                // it, and getBusinessTaskTypeList shows it again if the server returns types.
                if(!StringUtils.isBlank(bridgeData.getBusinessId())&&StringUtils.isBlank(bridgeData.getChildrenSceneId())){
                    getParamsByBusiness();
                }
                else if(!StringUtils.isBlank(bridgeData.getBusinessId())&&!StringUtils.isBlank(bridgeData.getChildrenSceneId())){
                    getParamsByBusinessScene();
                }
                else{
                    // Without a business id there is no type choice, so the row is hidden and the
                    // plain-task definition is fetched.
                    linear_task_add_type.setVisibility(View.GONE);
                    getCardDefine();
                }
            }

        }
        else {
            // With no bridge data the user may pick a target through the path row and the task is
            // created as a plain task.
            titleview_task_path.setOnClickListener(this);
            linear_task_add_type.setVisibility(View.GONE);
           getCardDefine();
        }

    }

    private void initView() {
        actionbarview.setLightStatusBar();
        // A title passed in the intent pre-fills the title row; onCreate may overwrite it
        // afterwards from bridgeData.
        if(!StringUtils.isBlank(taskTitle)){
            titleview_task_title.setSelectType(StringUtils.nullToString(taskTitle), StringUtils.nullToString(taskTitle));
        }
        // Start defaults to the current time, stored as both display text and value.
        titleview_task_addstarttime.setSelectType(CalendarUtil.getCurrentByString(), CalendarUtil.getCurrentByString());
        // End defaults to today, using a pattern whose time part is the fixed text 17:30:00, so a
        // task opened in the morning gets a same-day end.
        titleview_task_addendtime.setSelectType(CalendarUtil.getCurrentDate("yyyy-MM-dd 17:30:00"), CalendarUtil.getCurrentDate("yyyy-MM-dd 17:30:00"));
    }

    /**
     * Wires every row except the path row, whose listener onCreate sets depending on whether a
     * target is already fixed.
     */
    private void setListener() {
        actionbarview.setOnTabSelectListener(new ActionBarView.OnActionBarClickListener() {
            @Override
            public void onActionBarClick(View view, CustomTabEntity action) {
                // Any action-bar tab closes the screen without saving.
                finish();
            }
        });
        titleview_task_title.setOnClickListener(this);

        titleview_task_content.setOnClickListener(this);

        titleview_task_addstarttime.setOnClickListener(this);

        titleview_task_addendtime.setOnClickListener(this);


        titleview_task_addmems.setOnClickListener(this);

        titleview_task_add_work_hour.setOnClickListener(this);
        linear_task_add_type.setOnClickListener(this);

        shape_create.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the view that was clicked; each row opens its own dialog or
        // screen and writes the result back into that row.
        int i = v.getId();
        if (i == R.id.shape_create) {
            createCardData();

        } else if (i == R.id.titleview_task_addstarttime) {
            // The dialog opens at the row's current value and writes the chosen text back as both
            // name and value of the row.
            new SelectDateDialog(this, "开始时间", titleview_task_addstarttime.getSelectType().getLabelValue())
                    .tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object data) {
                            String selectStr = (String) data;
                            titleview_task_addstarttime.setSelectType(selectStr, selectStr);
                        }
                    });


        } else if (i == R.id.titleview_task_addendtime) {
            new SelectDateDialog(this, "结束时间", titleview_task_addendtime.getSelectType().getLabelValue())
                    .tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object data) {
                            String selectStr = (String) data;
                            titleview_task_addendtime.setSelectType(selectStr, selectStr);
                        }
                    });

        } else if (i == R.id.titleview_task_add_work_hour) {
            // The picked hours are stored as text; createCardData sends them as spendTime only
            // when the value is not blank.
            new SingleTxtInputDialog(this, "用时", "", "2")
                    .tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object data) {
                            String selectStr = (String) data;
                            titleview_task_add_work_hour.setSelectType(selectStr, selectStr);
                        }
                    });

        } else if (i == R.id.titleview_task_title) {
            new SingleTxtInputDialog(this, "任务标题", "", "1")
                    .tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object data) {
                            String selectStr = (String) data;
                            titleview_task_title.setSelectType(selectStr, selectStr);
                        }
                    });

        } else if (i == R.id.titleview_task_content) {
            new SingleTxtInputDialog(this, "任务内容", "", "1")
                    .tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object data) {
                            String selectStr = (String) data;
                            titleview_task_content.setSelectType(selectStr, selectStr);
                        }
                    });

        } else if (i == R.id.titleview_task_addmems) {

            // The picker writes its choices into the static userNormalMap; this screen reads that
            // map in onEventMainThread and createCardData.
            Intent pickUserListIntent = StartActivityTools.getActivityIntent(CardCreateActivity.this, "PickUserListActivity");
            pickUserListIntent.putExtra("operType", "identity");
            pickUserListIntent.putExtra("bussinessType", "task_create_add_user");
            startActivity(pickUserListIntent);


        } else if (i == R.id.iv_programme_addphoto || i == R.id.iv_programme_addfujian) {



        } else if(i == R.id.linear_task_add_type){
            // The type row works only for business tasks whose type list has loaded; before that,
            // taps are ignored.
            if(businessMap==null||businessMap.isEmpty())
                return;
            if(taskTypeList==null||taskTypeList.size()<=0)
                return;
            SelectBusinessTaskTypeDialog selectBusinessTaskTypeDialog = new SelectBusinessTaskTypeDialog(CardCreateActivity.this,taskDefineId,taskTypeList,selectTaskTypeEntity);
            selectBusinessTaskTypeDialog.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object data) {
                    selectTaskTypeEntity = (TaskTypeEntity)data;
                    // The row stores the child name as text and the child scene id as value.
                    titleview_task_add_type.setSelectType(selectTaskTypeEntity.getChildrenName(),selectTaskTypeEntity.getChildrenSceneId());
                    // "-1" is the built-in plain entry added by getBusinessTaskTypeList. A real
                    // child scene id fetches that scene's start definition, while the plain entry
                    // resolves the scene of the business task definition. Either reply rewrites
                    // businessMap, so a create tapped before the reply arrives uses the older
                    // values.
                    if(!"-1".equals(titleview_task_add_type.getSelectType().getLabelValue())){
                        getSceneDefineId(titleview_task_add_type.getSelectType().getLabelValue());
                    }
                    else {
                        getNormalSceneDefineId();
                    }
                }
            });
        } else if(i == R.id.titleview_task_path){
            // Opens the target picker as a local H5 page in a web view, passing the login token.
            // The notification_select_target branch of onEventMainThread fills the same path and
            // title rows.
            Intent pickUserListIntent = StartActivityTools.getActivityIntent(CardCreateActivity.this, "MyWebViewActivity");
            pickUserListIntent.putExtra("loginTokenInfo", loginTokenInfo);
            pickUserListIntent.putExtra("url", H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/workmanager/worktarget/selecttarget"));
            pickUserListIntent.putExtra("showNativeActionbar", "0");
            pickUserListIntent.putExtra("tokenFlag", "1");
            startActivity(pickUserListIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only completed picks are handled; cancels do nothing.
        if (resultCode == RESULT_OK) {
            //相册
            if (requestCode == 1111) {
                List<String> result = new ArrayList<>();
                //获取选择器返回的数据
                ArrayList<String> images = data.getStringArrayListExtra("data");
                // Only the first returned image is uploaded, with compression switched on.
                uploadFile(images.get(0), true);
            } else if (requestCode == 2222) {
                //录音
                if (data != null) {
                    String recordPath = data.getStringExtra("data");
                    // A recording is uploaded as is, without compression.
                    uploadFile(recordPath, false);
                }
            }
        }
    }

    /**
     * Validates the form, builds the JSON body and submits it. Each failed check shows a toast and
     * returns before any request is sent, so the screen stays open for editing.
     */
    private void createCardData() {
        // Both a missing selection and a blank name count as an empty title.
        if(titleview_task_title.getSelectType()==null) {
            ToastUtil.showToast(this, "任务标题不能为空");
            return;
        }

        if (StringUtils.isBlank(titleview_task_title.getSelectType().getLabelName())) {
            ToastUtil.showToast(this, "任务标题不能为空");
            return;
        }
        // Length is counted by StringUtils.strSize, and anything above 60 is rejected; content
        // below has a limit of 200 and is checked only if it was ever set.
        int titleSize = StringUtils.strSize(titleview_task_title.getSelectType().getLabelName());
        if (titleSize > 60) {
            ToastUtil.showToast(this, "任务标题不能超过60字");
            return;
        }
        if(titleview_task_content.getSelectType()!=null) {
            int contentSize = StringUtils.strSize(titleview_task_content.getSelectType().getLabelName());

            if (contentSize > 200) {
                ToastUtil.showToast(this, "任务内容不能超过200字");
                return;
            }
        }
        // Equal times are rejected too: a start and end both at 09:00 gives start >= end and stops
        // the submit.
        if(titleview_task_addstarttime.getSelectType()!=null&&titleview_task_addendtime.getSelectType()!=null) {
            long start = CalendarUtil.stringToDateTime(titleview_task_addstarttime.getSelectType().getLabelValue()).getTime();
            long end = CalendarUtil.stringToDateTime(titleview_task_addendtime.getSelectType().getLabelValue()).getTime();
            if (start >= end) {
                ToastUtil.showToast(this, "任务开始时间不能大于任务结束时间");
                return;
            }
        }

        // The type is required only while its row is visible, that is for business tasks whose
        // server list has at least one type.
        if(linear_task_add_type.getVisibility()==View.VISIBLE) {
            if (titleview_task_add_type.getSelectType() == null) {
                ToastUtil.showToast(this, "请选择任务类型");
                return;
            }
            if(StringUtils.isBlank(titleview_task_add_type.getSelectType().getLabelValue())){
                ToastUtil.showToast(this, "请选择任务类型");
                return;
            }
        }

        // Header map gets the Authorization token for this login before it is passed to the
        // request.
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        // LinkedMap keeps insertion order, so keys reach the JSON object in the order they are put
        // here.
        Map<String, Object> params = new LinkedMap();
        if (!StringUtils.isEmpty(taskStatus)) {
            params.put("taskStatus", taskStatus);
        }
        if (!StringUtils.isEmpty(boardId)) {
            params.put("boardId", boardId);
        }

        if (!StringUtils.isEmpty(listId)) {
            params.put("listId", listId);
        }
        if (!StringUtils.isEmpty(parentCardId)) {
            params.put("parentTaskId", parentCardId);

        }
        // targetId is the value of the path row, which holds the work id from the bridge data or
        // from the target picker.
        if(titleview_task_path.getSelectType()!=null&& !StringUtils.isBlank(titleview_task_path.getSelectType().getLabelValue())){
            params.put("targetId", titleview_task_path.getSelectType().getLabelValue());
        }
        // Title and times are read without null checks; the title check above and the defaults set
        // in initView make sure these rows hold a value.
        params.put("taskTitle", titleview_task_title.getSelectType().getLabelValue());
        params.put("taskDesc", titleview_task_content.getSelectType() != null ? titleview_task_content.getSelectType().getLabelValue() : "");
        params.put("startTime", titleview_task_addstarttime.getSelectType().getLabelValue());
        params.put("endTime", titleview_task_addendtime.getSelectType().getLabelValue());
        if(titleview_task_add_work_hour.getSelectType()!=null&&!StringUtils.isBlank(titleview_task_add_work_hour.getSelectType().getLabelValue())){
            params.put("spendTime", titleview_task_add_work_hour.getSelectType().getLabelValue());
        }

        List<String> executeList = new ArrayList<>();
        List<String> trackList = new ArrayList<>();
        List<String> reportList = new ArrayList<>();
        List<String> approvelList = new ArrayList<>();
        List<String> forwardList = new ArrayList<>();
        // Sorts picked users by user_type into the role lists sent below: 2 executors, 3 trackers,
        // 4 reporters, 5 approvers, 6 forwarders. A user with any other type is sent in no list.
        for (String key : PickUserListActivity.userNormalMap.keySet()) {
            Map<String, String> userBean = PickUserListActivity.userNormalMap.get(key);
            if ("2".equals(userBean.get("user_type"))) {
                executeList.add(key);
            }
            if ("3".equals(userBean.get("user_type"))) {
                trackList.add(key);
            }
            if ("4".equals(userBean.get("user_type"))) {
                reportList.add(key);
            }
            if ("5".equals(userBean.get("user_type"))) {
                approvelList.add(key);
            }
            if ("6".equals(userBean.get("user_type"))) {
                forwardList.add(key);
            }
        }
        JSONArray execute = new JSONArray(executeList);
        JSONArray track = new JSONArray(trackList);
        JSONArray report = new JSONArray(reportList);
        JSONArray approvel = new JSONArray(approvelList);
        JSONArray forward = new JSONArray(forwardList);
        params.put("executeIds", execute);
        params.put("trackIds", track);
        params.put("reportIds", report);
        params.put("approverIds", approvel);
        params.put("forwardIds", forward);

        // At least one executor is required. This check runs after the lists are built, so a
        // missing executor is reported only when every earlier check has passed.
        if (executeList.size() == 0) {
            ToastUtil.showToast(CardCreateActivity.this, "请选择任务成员");
            return;
        }
        // Business tasks send every entry of businessMap. taskType 03 is added when no type was
        // chosen or the plain "-1" entry was chosen; a real child type adds no taskType here,
        // leaving any value the map itself carries.
        if(businessMap!=null&&!businessMap.isEmpty()) {
            params.putAll(businessMap);
            if(titleview_task_add_type.getSelectType()!=null&& !StringUtils.isBlank(titleview_task_add_type.getSelectType().getLabelValue())) {
                if ("-1".equals(titleview_task_add_type.getSelectType().getLabelValue())) {
                    params.put("taskType", "03");
                }
            }
            else params.put("taskType", "03");
        }
        else {
            // Plain tasks use the fixed scene id also used by getCardDefine, together with the
            // definition id that call returned.
            params.put("sceneDefineId", "ad381e8a746543c58eb59cb9c8d82cdf");
            params.put("taskDefineId", taskDefineId);
            params.put("taskType", "03");
        }
        List<String> labelNameList = new ArrayList<>();

        // Only the keys of the static label map are sent; the values are not used here.
        for (String key : AddLabelActivity.labelMap.keySet()) {
            labelNameList.add(key);
        }
        params.put("taskLabelList", new JSONArray(labelNameList));

        // The role and label lists are JSONArray values, so they nest as arrays in the body
        // instead of strings.
        JSONObject jsonParam = new JSONObject(params);
        // Create type "3" needs at least one approver, checked against the role list built above.
        if(bridgeData!=null&&"3".equals(bridgeData.getCreateType())){
            if(approvelList.size()==0){
                ToastUtil.showToast(this, "审批任务，请选择审批人");
                return;
            }
        }

        // The loading dialog stays up until the callback hides it, whatever the outcome.
        UIHelper.showDialogForLoading(this, "", true);
        CardRequestApi.createCardInBoard(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, header, jsonParam, new RequestListener<BaseResponse>() {

            @Override
            public void requestCallBack(BaseResponse baseResponse) {
                UIHelper.hideDialogForLoading();
                if (baseResponse != null) {
                    if (baseResponse.isVaild()) {
                        // A subtask created under a parent card posts update_cardinfo so screens
                        // showing that card can refresh.
                        if (!StringUtils.isBlank(parentCardId))
                            EventBus.getDefault().post(new EventBusObject("update_cardinfo"));

                        // The local broadcast tells listeners a task was created and passes on the
                        // aClass value from the launching intent.
                        Intent intent = new Intent("");
                        intent.putExtra("jsonData", "createTask");
                        intent.putExtra("aClass", aClass);
                        LocalBroadcastManager.getInstance(CardCreateActivity.this).sendBroadcast(intent);

                        CardCreateActivity.this.finish();
                    } else {
                        // A rejected request shows the server message and keeps the form open.
                        ToastUtil.showToast(CardCreateActivity.this, baseResponse.getMessage());
                    }
                } else {
                    ToastUtil.showToast(CardCreateActivity.this, "创建失败");
                }
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in onCreate, so events are no longer delivered to
        // this destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers these on the main thread, so the rows can be updated directly. Each branch
     * handles one event type sent by another screen.
     */
    public void onEventMainThread(EventBusObject event) {

        if ("create_card_select_user_in_organ".equals(event.getType())) {
            // Builds the member text from the static picked-user map. Each user shows the first
            // non-null of userName, identityName, friendUserName, friendIdentityName and name,
            // followed by a role suffix and a comma.
            StringBuffer buffer = new StringBuffer();
            for (String key : PickUserListActivity.userNormalMap.keySet()) {
                Map<String, String> userBean = PickUserListActivity.userNormalMap.get(key);
                if ("2".equals(userBean.get("user_type"))) {
                    if (userBean.get("userName") != null) {
                        buffer.append(userBean.get("userName") + "(执行者),");
                    } else if (userBean.get("identityName") != null) {
                        buffer.append(userBean.get("identityName") + "(执行者),");
                    } else if (userBean.get("friendUserName") != null) {
                        buffer.append(userBean.get("friendUserName") + "(执行者),");
                    } else if (userBean.get("friendIdentityName") != null) {
                        buffer.append(userBean.get("friendIdentityName") + "(执行者),");
                    } else if (userBean.get("name") != null) {
                        buffer.append(userBean.get("name") + "(执行者),");
                    }
                } else if ("3".equals(userBean.get("user_type"))) {
                    if (userBean.get("userName") != null) {
                        buffer.append(userBean.get("userName") + "(跟踪者),");
                    } else if (userBean.get("identityName") != null) {
                        buffer.append(userBean.get("identityName") + "(跟踪者),");
                    } else if (userBean.get("friendUserName") != null) {
                        buffer.append(userBean.get("friendUserName") + "(跟踪者),");
                    } else if (userBean.get("friendIdentityName") != null) {
                        buffer.append(userBean.get("friendIdentityName") + "(跟踪者),");
                    } else if (userBean.get("name") != null) {
                        buffer.append(userBean.get("name") + "(跟踪者),");
                    }
                } else if ("4".equals(userBean.get("user_type"))) {
                    if (userBean.get("userName") != null) {
                        buffer.append(userBean.get("userName") + "(报告者),");
                    } else if (userBean.get("identityName") != null) {
                        buffer.append(userBean.get("identityName") + "(报告者),");
                    } else if (userBean.get("friendUserName") != null) {
                        buffer.append(userBean.get("friendUserName") + "(报告者),");
                    } else if (userBean.get("friendIdentityName") != null) {
                        buffer.append(userBean.get("friendIdentityName") + "(报告者),");
                    } else if (userBean.get("name") != null) {
                        buffer.append(userBean.get("name") + "(报告者),");
                    }
                } else if ("5".equals(userBean.get("user_type"))) {
                    if (userBean.get("userName") != null) {
                        buffer.append(userBean.get("userName") + "(审批人),");
                    } else if (userBean.get("identityName") != null) {
                        buffer.append(userBean.get("identityName") + "(审批人),");
                    } else if (userBean.get("friendUserName") != null) {
                        buffer.append(userBean.get("friendUserName") + "(审批人),");
                    } else if (userBean.get("friendIdentityName") != null) {
                        buffer.append(userBean.get("friendIdentityName") + "(审批人),");
                    } else if (userBean.get("name") != null) {
                        buffer.append(userBean.get("name") + "(审批人),");
                    }
                } else if ("6".equals(userBean.get("user_type"))) {
                    if (userBean.get("userName") != null) {
                        buffer.append(userBean.get("userName") + "(转发人),");
                    } else if (userBean.get("identityName") != null) {
                        buffer.append(userBean.get("identityName") + "(转发人),");
                    } else if (userBean.get("friendUserName") != null) {
                        buffer.append(userBean.get("friendUserName") + "(转发人),");
                    } else if (userBean.get("friendIdentityName") != null) {
                        buffer.append(userBean.get("friendIdentityName") + "(转发人),");
                    } else if (userBean.get("name") != null) {
                        buffer.append(userBean.get("name") + "(转发人),");
                    }
                }
            }
            // The trailing comma is cut off: an executor A and a tracker B give "A(执行者),B(跟踪者)".
            // An empty buffer leaves the row as it was, and the value is set to an empty string
            // because createCardData reads members from the map, not from this row.
            if (!StringUtils.isEmpty(buffer.toString())) {
                titleview_task_addmems.setSelectType(buffer.substring(0, buffer.lastIndexOf(",")), "");
            }


        } else if ("notification_create_card_add_label".equals(event.getType())) {
            List<String> tagList = new ArrayList<String>();
            for (String key : AddLabelActivity.labelMap.keySet()) {
                tagList.add(AddLabelActivity.labelMap.get(key));
            }
        } else if("notification_select_target".equals(event.getType())){
            // The event object is turned into JSON with Gson and read back with optString, so it
            // can be any object with workPath, workId and workTitle fields; a missing field gives
            // an empty string.
            Object object = event.getObject();
            if(object!=null){
                Gson gson = new Gson();
                String jsonStr = gson.toJson(object);
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // Path shows the work path and keeps the work id as its value, and the title
                    // row is replaced by the work title.
                    titleview_task_path.setSelectType(jsonObject.optString("workPath"),jsonObject.optString("workId"));
                    titleview_task_title.setSelectType(jsonObject.optString("workTitle"),jsonObject.optString("workTitle"));
                } catch (Exception e) {
                    // A JSON parse failure is only printed, and the rows keep their previous
                    // values.
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Uploads one local file to the card attachment endpoint. isCompress is passed to the upload
     * task and also picks how the reply is treated: true is image handling, false is audio.
     */
    private void uploadFile(final String path, final boolean isCompress) {
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        UIHelper.showDialogForLoading(this, null, false);
        // The full upload URL is built from the business URL for this login plus the card upload
        // path, with the file sent under the form field name file.
        UpLoadFileCommonTask upLoadFileTask = new UpLoadFileCommonTask(this, XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo) + CardHttpConfig.CARD_UPLOAD_FILE, header, null, null, "file", path, isCompress) {

            @Override
            public void onSuccess(String resultData) {
                // The loading dialog is hidden first on both success and error, so a failed parse
                // still leaves the screen usable.
                UIHelper.hideDialogForLoading();
                Gson gson = new Gson();
                UploadFileResponse response = gson.fromJson(resultData, UploadFileResponse.class);
                // Reply fields are read only when the response parsed and reports itself valid.
                if (response != null && response.isVaild()) {
                    MapUtil.convertObjectToMap(response.getData());
                    if (isCompress) {
                        String imgUrl = CardRequestApi.getCardAttachmentImg(XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo), response.getData().getFileId());

                        UploadFile file = new UploadFile(response.getData().getFileName(), imgUrl, response.getData().getFileId());

                    } else {
                        //音频
                        new UploadFile("oggfile_", CardRequestApi.getCardFileDownloadUrl(XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo), response.getData().getFileId()), response.getData().getFileId())
                                .setFileSize(response.getData().getFileSize() + "");


                    }


                }
            }

            @Override
            public void onError() {
                UIHelper.hideDialogForLoading();
            }
        };


        // The task runs on the shared thread pool, so it can run alongside other background tasks
        // and does not wait behind them.
        upLoadFileTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }


    /**
     * Asks the card service for the task definition of the fixed scene and stores its id. An
     * invalid or empty reply leaves taskDefineId unchanged, so createCardData may then send it as
     * null.
     */
    private void getCardDefine(){
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, Object> params = new LinkedMap();
        params.put("sceneDefineId","ad381e8a746543c58eb59cb9c8d82cdf");
        CardRequestApi.getCardDefine(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, header, params, new RequestListener<TaskDefineResponse>() {
            @Override
            public void requestCallBack(TaskDefineResponse response) {
                if(response!=null&&response.isVaild()){
                    TaskDefineEntity taskDefineEntity = response.getData();
                    if(taskDefineEntity!=null){
                        taskDefineId = taskDefineEntity.getTaskDefineId();
                    }
                }
            }
        });
    }

    /**
     * Loads the create parameters for a business. The endpoint path includes the bridge's instant
     * route, and a valid reply replaces businessMap and then loads the type list for its
     * taskDefineId.
     */
    private void getParamsByBusiness(){
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, Object> params = new LinkedMap();
        params.put("businessId",bridgeData.getBusinessId());
        ErpRequestApi.getParamsByBusiness(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Resolved when the request is sent, so it uses the bridge data and login token as
                // they are at that moment.
                return XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo)+"/erp/"+bridgeData.getInstantRoute()+"/auth/business/getParamForCreateTask";
            }
        }, header, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                // The type row stays hidden unless getBusinessTaskTypeList finds real types.
                linear_task_add_type.setVisibility(View.GONE);
                if (response != null) {
                    if (response.isVaild()) {
                        // A valid reply replaces the map; a null data field sets businessMap to
                        // null, which returns the screen to the plain-task path in createCardData.
                        businessMap = response.getData();
                        if(businessMap!=null){
                            taskDefineId = businessMap.get("taskDefineId");
                            // The type list is requested only with a non-blank definition id;
                            // without one the type row stays hidden.
                            if(!StringUtils.isBlank(taskDefineId)){
                                getBusinessTaskTypeList();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Same flow as getParamsByBusiness, but it also sends the child scene id and calls the
     * endpoint for other task kinds.
     */
    private void getParamsByBusinessScene(){
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, Object> params = new LinkedMap();
        params.put("businessId",bridgeData.getBusinessId());
        params.put("childrenSceneId",bridgeData.getChildrenSceneId());
        ErpRequestApi.getParamsByBusinessScene(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo)+"/erp/"+bridgeData.getInstantRoute()+"/auth/business/getParamForCreateOtherTask";
            }
        }, header, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                // The row is hidden before the reply is checked, so a failed or invalid reply
                // leaves the type row hidden.
                linear_task_add_type.setVisibility(View.GONE);
                if (response != null) {
                    if (response.isVaild()) {
                        businessMap = response.getData();
                        if(businessMap!=null){
                            taskDefineId = businessMap.get("taskDefineId");
                            if(!StringUtils.isBlank(taskDefineId)){
                                getBusinessTaskTypeList();
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * Resolves a chosen child scene to its start task definition. On a non-empty reply it rewrites
     * taskDefineId and sceneDefineId in businessMap, and createCardData later sends them through
     * putAll.
     */
    private void getSceneDefineId(final String childrenSceneId){
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, Object> params = new LinkedMap();
        params.put("childrenSceneId",childrenSceneId);
        ErpRequestApi.getSceneDefineId(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo)+"/scene/auth/define/get";
            }
        }, header, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                if (response != null) {
                    if (response.isVaild()) {
                        Map<String,String> map = response.getData();
                        if(map!=null&&!map.isEmpty()){
                            // businessMap is not null-checked: this runs only from the type
                            // dialog, which opens only while the map is non-empty.
                            businessMap.put("taskDefineId",map.get("startTaskDefineId"));
                            businessMap.put("sceneDefineId",childrenSceneId);
                        }

                    }
                }
            }
        });
    }

    /**
     * Used when the plain "-1" type is picked: it asks which scene the business task definition
     * belongs to and writes that scene and the same definition id back into businessMap.
     */
    private void getNormalSceneDefineId(){
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, Object> params = new LinkedMap();
        // Sends the taskDefineId field, which for business tasks was taken from the business
        // parameter map.
        params.put("taskDefineId",taskDefineId);
        ErpRequestApi.getSceneDefineId(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo)+"/scene/auth/task/define/get";
            }
        }, header, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                if (response != null) {
                    if (response.isVaild()) {
                        Map<String,String> map = response.getData();
                        if(map!=null&&!map.isEmpty()){
                            businessMap.put("sceneDefineId",map.get("sceneId"));
                            businessMap.put("taskDefineId",taskDefineId);
                        }

                    }
                }
            }
        });
    }

    /**
     * Loads the child task types for the current definition and decides whether the type row is
     * shown.
     */
    private void getBusinessTaskTypeList(){
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, Object> params = new LinkedMap();
        params.put("taskDefineId",taskDefineId);
        ErpRequestApi.getTaskTypeList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo)+"/task/auth/task/getChildrenTaskDefineList";
            }
        }, header, params, new RequestListener<TaskTypeResponse>() {
            @Override
            public void requestCallBack(TaskTypeResponse response) {
                // The list always starts with the built-in plain entry, scene id "-1", so the
                // dialog always offers a plain task even when the server returns nothing.
                List<TaskTypeEntity> list = new ArrayList<>();
                TaskTypeEntity taskTypeEntity = new TaskTypeEntity();
                taskTypeEntity.setChildrenName("普通任务");
                taskTypeEntity.setChildrenSceneId("-1");
                list.add(taskTypeEntity);
                if (response != null) {
                    if (response.isVaild()) {
                        List<TaskTypeEntity> taskTypeList = response.getData();
                        // Server types are appended after the plain entry, keeping it first.
                        list.addAll(taskTypeList);
                    }
                }
                // The local list declared inside the if block is out of scope here, so this
                // assigns the activity field read by onClick.
                taskTypeList = list;
                // The row is shown only if the server added at least one type: two returned types
                // give a size of 3 and a visible row, while an invalid reply gives a size of 1 and
                // a hidden row.
                if(taskTypeList.size()>1){
                    linear_task_add_type.setVisibility(View.VISIBLE);
                }
                else {
                    linear_task_add_type.setVisibility(View.GONE);
                }
            }
        });
    }
}
