/*
 * Shows the detail page of one card (task): onCreate reads the card id and flags from the intent,
 * builds the list adapters, wires the click and toggle handlers, then getCardInfo loads the card
 * and, alongside it, the image and file attachments, chat sessions and reminders. When the card
 * arrives, setDataToView fills the action strip, status label, trace, report and form sections,
 * picking a native form view by route or an H5 form otherwise. User actions open other screens,
 * call card endpoints, or pick a photo or file that uploadFile sends and addCardPhoto or
 * addAttachment then links to the card. After a successful write the page reloads, either by
 * calling getCardInfo directly or by posting an update_cardinfo event that this activity's own
 * onEventMainThread receives.
 */
package com.cytalin.unificationxietongmodule.ui.card.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.dialog.HintDialog;
import com.cytalin.commonunification.dialog.PictureShowDialog;
import com.cytalin.commonunification.dialog.SelectDateDialog;
import com.cytalin.commonunification.utils.BridgeDataEntity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.LDFileAccessor;
import com.cytalin.commonunification.utils.OnItemClickProxy;
import com.cytalin.commonunification.utils.PermissionUtil;
import com.cytalin.instantmessage.base.base.BaseRecyclerViewAdapter;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.UpLoadFileCommonTask;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.BitmapUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.JsonValidator;
import com.cytalin.instantmessage.base.utils.MapUtil;
import com.cytalin.instantmessage.base.utils.SoftHideKeyBoardUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.activity.PickUserListActivity;
import com.cytalin.modulebridgelibrary.adapter.RecordListByCardAdapter;
import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.card.config.CardHttpConfig;
import com.cytalin.unificationapilibrary.card.entity.CardExpandStatusEntity;
import com.cytalin.unificationapilibrary.card.entity.CardInfo;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;
import com.cytalin.unificationapilibrary.card.entity.Member;
import com.cytalin.unificationapilibrary.card.entity.TaskActionEntity;
import com.cytalin.unificationapilibrary.card.response.ApplyCardInstantTraceResponse;
import com.cytalin.unificationapilibrary.card.response.CardAttachmentResponse;
import com.cytalin.unificationapilibrary.card.response.CardEvaluateDataResponse;
import com.cytalin.unificationapilibrary.card.response.CardInfoResponse;
import com.cytalin.unificationapilibrary.im.chat.response.UploadFileResponse;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.im.record.response.RecordResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.DragFrameLayout;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationmanagement.library.customview.KeyboardListenRelativeLayout;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.ObservableScrollView;
import com.cytalin.unificationmanagement.library.customview.RecycleViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.UIHelper;
import com.cytalin.unificationroot.event.EventBusObject;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;
import com.cytalin.unificationxietongmodule.ui.card.adapter.ApplyCardInstantTraceListAdapter;
import com.cytalin.unificationxietongmodule.ui.card.adapter.CardDetailAttachmentFileListAdapter;
import com.cytalin.unificationxietongmodule.ui.card.adapter.CardDetailImageListAdapter;
import com.cytalin.unificationxietongmodule.ui.card.adapter.CardDetailOptionListAdapter;
import com.cytalin.unificationxietongmodule.ui.card.adapter.CardNormalApproveListAdapter;
import com.cytalin.unificationxietongmodule.ui.card.adapter.CommentEvaluateListAdapter;
import com.cytalin.unificationxietongmodule.ui.card.dbservice.CardDbService;
import com.cytalin.unificationxietongmodule.ui.card.dialog.CardDelApproveDialog;
import com.cytalin.unificationxietongmodule.ui.card.dialog.CardDetailAddOptionDialog;
import com.cytalin.unificationxietongmodule.ui.card.dialog.CardDetailCardStatusDialog;
import com.cytalin.unificationxietongmodule.ui.card.dialog.CardExcuteListDialog;
import com.cytalin.unificationxietongmodule.ui.card.dialog.CardOptionDialog;
import com.cytalin.unificationxietongmodule.ui.card.view.ApplyBukaView;
import com.cytalin.unificationxietongmodule.ui.card.view.ApplyBussinessTripView;
import com.cytalin.unificationxietongmodule.ui.card.view.ApplyCardView;
import com.cytalin.unificationxietongmodule.ui.card.view.ApplyExtraWorkView;
import com.cytalin.unificationxietongmodule.ui.card.view.ApplyOutView;
import com.cytalin.unificationxietongmodule.ui.card.view.ApplyQingjiaView;
import com.cytalin.unificationxietongmodule.ui.card.view.ApplyXiaojiaView;
import com.cytalin.unificationxietongmodule.ui.card.view.CardDelegationListView;
import com.cytalin.unificationxietongmodule.ui.card.view.CardOtherInfoView;
import com.cytalin.unificationxietongmodule.ui.card.view.CardRemindListView;
import com.cytalin.unificationxietongmodule.ui.card.view.MyCardBaseInfoView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the file adapter's OnDeleteFile callback so that removing a file from the attachment
 * list makes the activity recompute which attachment sections are visible.
 */
public class ApplyCardDetailActivity extends CommonActivity implements CardDetailAttachmentFileListAdapter.OnDeleteFile{
    /**
     * Card id from the intent. It is the key for every request on this page; when it is empty,
     * getCardInfo marks the page as failed and sends nothing.
     */
    private String cardId;
    /**
     * Optional server root for the read requests, taken from ExtraDataUtil under this class's
     * simple name and turned from null into a string. When it is blank, each read falls back to
     * the login's business URL. The write requests (update, upload, attach, forward) always use
     * the business URL and ignore this field.
     */
    private String baseUrl;
    /**
     * Null until the first valid detail response; replaced on every reload. Handlers that open
     * dialogs or screens read it directly, so most of them only work once the first load has
     * finished.
     */
    private CardInfo cardInfo;
    private RecyclerView listview_card_option;
    private CardDetailOptionListAdapter cardDetailOptionListAdapter;
    private CardDetailImageListAdapter cardImageAdapter;
    private CardDetailAttachmentFileListAdapter attachmentFileListAdapter;
    /**
     * Path of the file the camera writes. TakeCamera sets it before it launches the capture
     * intent, and onActivityResult reads it for request code 1018 to upload the photo.
     */
    private String mFilePath;
    private ObservableScrollView scrollview;
    private LinearLayout linear_card_info_show;
    private LinearLayout linear_card_expand, linear_attachment_file, linear_attachment, linear_card_session, linear_card_session_expand, linear_apply_card_root, linear_card_form_expand, linear_report_card_root, linear_card_report_expand, linear_card_evaluate_expand;
    private ListViewForScrollView listview_card_session_list;
    private ImageView iv_card_session_list_status, iv_card_status, iv_card_form_status, iv_card_report_list_status, iv_card_evaluate_list_status, iv_card_trace_list_status;
    private TextView tv_card_session_count, tv_card_status, title, tv_card_evaluate_count;
    private RecycleViewForScrollView listview_attachment_photo;
    private TextView tv_add_card_info;
    private RelativeLayout rel_add_option;
    private ApplyCardInstantTraceListAdapter cardInstantTraceListAdapter;
    /**
     * Intent flag; the value "1" blocks the more menu, the add menu and every action in
     * executeAction with a toast. setDataToView also copies it into cardInfo so that dialogs given
     * cardInfo can see it.
     */
    private String disable;
    private ListViewForScrollView listview_card_evaluate_list;
    private CommentEvaluateListAdapter commentEvaluateListAdapter;
    private KeyboardListenRelativeLayout relativelayout;
    private LinearLayout linear_card_fujian;
    private LinearLayout linear_card_approve, linear_card_approve_expand, linear_card_form_root;
    private ListViewForScrollView listview_card_approve_list;
    private ImageView iv_card_approve_list_status;
    private CardNormalApproveListAdapter cardNormalApproveListAdapter;
    private CardRemindListView card_remind_view;
    private LinearLayout linear_card_evaluate, linear_card_report, linear_business_info, linear_business_detail, linear_form_option, linear_trace, linear_trace_img, linear_trace_expand;
    private NetStatusView net_status_view;
    private TextView tv_business_name;
    private ListViewForScrollView listview_apply_card_instant_trace;
    private MyCardBaseInfoView card_base_info_view;
    private CardOtherInfoView card_other_info_view;
    private CardDelegationListView card_delegation_list_view;
    private RecordListByCardAdapter cardRecordListAdapter;
    private DragFrameLayout dragView_rootView;
    private CardDbService cardDbService;
    private String boardBelong;
    /**
     * When false, the right-hand more icon is never installed, so CardOptionDialog cannot be
     * opened from this page.
     */
    private boolean showMore = false;
    /**
     * Field name that updateCard sends together with its value. The date pickers set it to timeEnd
     * or timeStart just before they call the dedicated end-time and start-time methods, which
     * build their own argument names instead.
     */
    private String paramKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so the base class's onCreate already runs
        // with this layout in place.
        setContentView(R.layout.unification_xietong_module_apply_card_detail_layout);
        super.onCreate(savedInstanceState);
        setLightStatusBar(R.id.view_actionbar_status);
        setLightStatusBar(this, true);
        // A missing extra gives null for both strings, and showMore defaults to false.
        disable = getIntent().getStringExtra("disable");
        cardId = getIntent().getStringExtra("cardId");
        showMore = getIntent().getBooleanExtra("showMore", false);
        cardDbService = new CardDbService(this, CardExpandStatusEntity.class);
        baseUrl = StringUtils.nullToString(ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "baseUrl"));
        // initView must come before setListener, because setListener installs listeners on
        // adapters that initView creates (the option list and the image grid). Swapping the two
        // would call methods on null adapters.
        initView();
        setListener();
        // The loading dialog shown here is hidden by getCardInfoSuccess once the detail request
        // answers.
        UIHelper.showDialogForLoading(this, "", true);
        getCardInfo();
        // Registered only after the first load has started; onDestroy unregisters, and every later
        // refresh triggered by events depends on this registration.
        EventBus.getDefault().register(this);
    }

    /**
     * Asks for the camera permission with the request code PermissionUtil assigns to it. The
     * answer comes back through onRequestPermissionsResult into checkPermissionResult.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(ApplyCardDetailActivity.this,
                new String[] { Manifest.permission.CAMERA }, PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.CAMERA));
    }

    /**
     * Creates each list adapter and attaches it to its view, passing loginTokenInfo to those that
     * need it. The adapters stay alive for the whole activity and are cleared and refilled on each
     * reload rather than replaced.
     */
    private void initView() {
        title.setVisibility(View.INVISIBLE);

        ListViewForScrollView listview_attachment_file = (ListViewForScrollView) findViewById(R.id.listview_attachment_file);
        attachmentFileListAdapter = new CardDetailAttachmentFileListAdapter(ApplyCardDetailActivity.this, loginTokenInfo);
        attachmentFileListAdapter.setOnDeleteFile(this);
        listview_attachment_file.setAdapter(attachmentFileListAdapter);

        listview_attachment_photo = (RecycleViewForScrollView) findViewById(R.id.listview_attachment_photo);
        // Images appear in a three-column grid.
        listview_attachment_photo.setLayoutManager(new GridLayoutManager(this, 3));
        cardImageAdapter = new CardDetailImageListAdapter(ApplyCardDetailActivity.this, loginTokenInfo);
        listview_attachment_photo.setAdapter(cardImageAdapter);

        // The evaluation section starts hidden; getEvaluateList shows it only when it has loaded
        // at least one item.
        linear_card_evaluate.setVisibility(View.GONE);
        commentEvaluateListAdapter = new CommentEvaluateListAdapter(ApplyCardDetailActivity.this, loginTokenInfo);
        listview_card_evaluate_list.setAdapter(commentEvaluateListAdapter);

        listview_card_option = (RecyclerView) findViewById(R.id.listview_card_option);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The task actions form one horizontal strip; setDataToView caps it at four entries.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listview_card_option.setLayoutManager(linearLayoutManager);
        cardDetailOptionListAdapter = new CardDetailOptionListAdapter(ApplyCardDetailActivity.this);
        listview_card_option.setAdapter(cardDetailOptionListAdapter);
        SoftHideKeyBoardUtil.assistActivity(ApplyCardDetailActivity.this);

        cardInstantTraceListAdapter = new ApplyCardInstantTraceListAdapter(ApplyCardDetailActivity.this, loginTokenInfo);
        listview_apply_card_instant_trace.setAdapter(cardInstantTraceListAdapter);
        cardNormalApproveListAdapter = new CardNormalApproveListAdapter(ApplyCardDetailActivity.this, loginTokenInfo);
        listview_card_approve_list.setAdapter(cardNormalApproveListAdapter);

        cardRecordListAdapter = new RecordListByCardAdapter(ApplyCardDetailActivity.this);
        listview_card_session_list.setAdapter(cardRecordListAdapter);
    }

    /**
     * Installs every click, scroll, keyboard and reload handler. Several of them read cardInfo, so
     * they depend on the detail load having finished.
     */
    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard and drops focus before finishing, so the keyboard does
                // not stay on screen over the previous activity.
                View currentFocus = ApplyCardDetailActivity.this.getCurrentFocus();
                if (currentFocus != null) {
                    XietongApplication.getAppImp().hideSoftKeyboard(currentFocus);
                    currentFocus.clearFocus();
                }
                finish();
            }
        }, null));
        relativelayout.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int height, int state) {
                // -2: keyboard hidden
                if (state == -2) {
                    // When the keyboard hides, focus is dropped so that no field keeps a cursor
                    // without a keyboard.
                    View currentFocus = ApplyCardDetailActivity.this.getCurrentFocus();
                    if (currentFocus != null) {
                        currentFocus.clearFocus();
                    }
                }
            }
        });
        if( showMore ){
            setActionbarIcon(R.drawable.more_gray, R.id.right_icon, new ClickProxy(1000L, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same disabled-unit check guards the add menu and executeAction: a toast
                    // is shown and nothing else happens.
                    if ("1".equals(disable)) {
                        ToastUtil.showToast(ApplyCardDetailActivity.this, "您当前不在此单位，部分功能无法使用，请尝试切换单位后重试");
                        return;
                    }
                    new CardOptionDialog(ApplyCardDetailActivity.this, cardInfo, loginTokenInfo).tipShow(null);
                }
            }, null));
        }

        tv_add_card_info.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(disable)) {
                    ToastUtil.showToast(ApplyCardDetailActivity.this, "您当前不在此单位，部分功能无法使用，请尝试切换单位后重试");
                    return;
                }
                // The add button is turned 45 degrees while the option dialog is open; the dismiss
                // listener below turns it back to 0.
                rel_add_option.setRotation(45);
                CardDetailAddOptionDialog cardDetailAddOptionDialog = new CardDetailAddOptionDialog(ApplyCardDetailActivity.this, cardInfo, loginTokenInfo);
                cardDetailAddOptionDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object object) {
                        // The dialog returns an action string. Each known value picks a date, a
                        // photo, a camera shot, a file or the member screen; the ccmem branch and
                        // any unknown string do nothing.
                        String action = (String) object;
                        if ("expire_close".equals(action)) {
                            new SelectDateDialog(ApplyCardDetailActivity.this, "截止日期").tipShow(new BaseDialog.TipCallBack() {
                                @Override
                                public void tipCallBack(Object object) {
                                    String date = (String) object;
                                    // paramKey is recorded here, but updateCardEndTime sends its
                                    // own endTime argument; only updateCard reads paramKey.
                                    paramKey = "timeEnd";
                                    updateCardEndTime(date);
                                }
                            });
                        } else if ("plan_begin_close".equals(action)) {
                            new SelectDateDialog(ApplyCardDetailActivity.this, "开始时间").tipShow(new BaseDialog.TipCallBack() {
                                @Override
                                public void tipCallBack(Object object) {
                                    String date = (String) object;
                                    paramKey = "timeStart";
                                    updateCardStartTime(date);
                                }
                            });
                        } else if ("call_back_img".equals(action)) {
                            TakePicture();
                        } else if ("call_back_camera".equals(action)) {
                            TakeCamera();
                        } else if ("call_back_select_file".equals(action)) {
                            startFilePick();
                        } else if ("call_back_add_card_mem".equals(action)) {
                            // Opens the member identity screen by name through StartActivityTools,
                            // passing the task id, modify flag and title from the loaded card.
                            Intent intent = StartActivityTools.getActivityIntent(ApplyCardDetailActivity.this, "CardSetMemberIdentityActivity");
                            intent.putExtra("cardId", cardInfo.getTaskId());
                            intent.putExtra("modifyFlag", cardInfo.getModifyFlag());
                            intent.putExtra("taskName", cardInfo.getTaskTitle());
                            startActivity(intent);
                        } else if ("call_back_add_card_ccmem".equals(action)) {
                        }
                    }
                });
                cardDetailAddOptionDialog.touchOutSideClose(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        rel_add_option.setRotation(0);
                    }
                });
            }
        }, null));
        // The drag handle opens the same add-option dialog as the add button. It does nothing
        // while rel_add_option is hidden, so hiding that button also disables this route.
        dragView_rootView.setDragImageListener(new DragFrameLayout.DragImageClickListener() {
            @Override
            public void onClick() {
                if (rel_add_option.getVisibility() == View.GONE) {
                    return;
                }
                rel_add_option.setRotation(45);
                CardDetailAddOptionDialog cardDetailAddOptionDialog = new CardDetailAddOptionDialog(ApplyCardDetailActivity.this, cardInfo, loginTokenInfo);
                cardDetailAddOptionDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object object) {
                        String action = (String) object;
                        if ("expire_close".equals(action)) {
                            new SelectDateDialog(ApplyCardDetailActivity.this, "截止日期").tipShow(new BaseDialog.TipCallBack() {
                                @Override
                                public void tipCallBack(Object object) {
                                    String date = (String) object;
                                    paramKey = "timeEnd";
                                    updateCardEndTime(date);
                                }
                            });
                        } else if ("plan_begin_close".equals(action)) {
                            new SelectDateDialog(ApplyCardDetailActivity.this, "开始时间").tipShow(new BaseDialog.TipCallBack() {
                                @Override
                                public void tipCallBack(Object object) {
                                    String date = (String) object;
                                    paramKey = "timeStart";
                                    updateCardStartTime(date);
                                }
                            });
                        } else if ("call_back_img".equals(action)) {
                            TakePicture();
                        } else if ("call_back_camera".equals(action)) {
                            TakeCamera();
                        } else if ("call_back_select_file".equals(action)) {
                            startFilePick();
                        } else if ("call_back_add_card_mem".equals(action)) {
                            Intent intent = StartActivityTools.getActivityIntent(ApplyCardDetailActivity.this, "CardSetMemberIdentityActivity");
                            intent.putExtra("cardId", cardInfo.getTaskId());
                            intent.putExtra("modifyFlag", cardInfo.getModifyFlag());
                            intent.putExtra("taskName", cardInfo.getTaskTitle());
                            startActivity(intent);
                        } else if ("call_back_add_card_ccmem".equals(action)) {
                        }
                    }
                });
                cardDetailAddOptionDialog.touchOutSideClose(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        rel_add_option.setRotation(0);
                    }
                });
            }
        });

        scrollview.setCallbacks(new ObservableScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // t is the vertical scroll offset: the header title shows only after the page is
                // scrolled away from the top and hides again at offset 0.
                if (t == 0) {
                    title.setVisibility(View.INVISIBLE);
                } else {
                    title.setVisibility(View.VISIBLE);
                }
            }
        });
        cardDetailOptionListAdapter.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                FunctionItem item = cardDetailOptionListAdapter.getItem(position);
                // Passes the tapped strip item to openAction, which either opens the overflow list
                // or runs the task action.
                openAction(item);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        linear_trace_img.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTraceImgData();
            }
        }, null));
        cardImageAdapter.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Before the preview opens, each image entity gets a show path built from the
                // business URL and its file id; the preview dialog receives the whole list and
                // starts at the tapped position.
                for(FileEntity fileEntity:cardImageAdapter.getList()){
                    String url = CardRequestApi.getCardAttachmentImg(XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo), fileEntity.getFileId());
                    fileEntity.setShowPath(url);
                }
                new PictureShowDialog(ApplyCardDetailActivity.this, cardImageAdapter.getList(), false, position).tipShow(null);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // The section toggles below share one pattern: the list's visibility flips between VISIBLE
        // and GONE, and the arrow icon changes to match (down when closed, up when open).
        linear_trace_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listview_apply_card_instant_trace.getVisibility() == View.VISIBLE) {
                    listview_apply_card_instant_trace.setVisibility(View.GONE);
                    iv_card_trace_list_status.setImageResource(R.drawable.unification_xietong_module_down);
                } else {
                    listview_apply_card_instant_trace.setVisibility(View.VISIBLE);
                    iv_card_trace_list_status.setImageResource(R.drawable.unification_xietong_module_up);
                }
            }
        });
        linear_card_approve_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listview_card_approve_list.getVisibility() == View.VISIBLE) {
                    listview_card_approve_list.setVisibility(View.GONE);
                    iv_card_approve_list_status.setImageResource(R.drawable.unification_xietong_module_down);
                } else {
                    listview_card_approve_list.setVisibility(View.VISIBLE);
                    iv_card_approve_list_status.setImageResource(R.drawable.unification_xietong_module_up);
                }
            }
        });
        listview_card_approve_list.setOnItemClickListener(new OnItemClickProxy(1000L, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each approval row is a string map; the tapped map is handed to
                // CardDelApproveDialog together with the login info.
                Map<String, String> item = (Map<String, String>) parent.getAdapter().getItem(position);
                CardDelApproveDialog cardDelApproveDialog = new CardDelApproveDialog(ApplyCardDetailActivity.this, item, loginTokenInfo);
                cardDelApproveDialog.tipShow();
            }
        }, null));
        listview_card_session_list.setOnItemClickListener(new OnItemClickProxy(1000L, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Session rows can be tapped before the detail arrives, so the tap is ignored
                // until cardInfo is set.
                if (cardInfo == null) {
                    return;
                }
                ImRecord imRecord = (ImRecord) parent.getAdapter().getItem(position);

                Intent intent = StartActivityTools.getActivityIntent(ApplyCardDetailActivity.this, "ChatActivity");
                intent.putExtra("loginTokenInfo", loginTokenInfo);
                // Only the login info travels in the intent. The chat's business id, type,
                // arguments, user map and session id are placed in ExtraDataUtil under the
                // ChatActivity key, where that screen reads them.
                ExtraDataUtil.getInstance().put("ChatActivity", "businessId", cardId);
                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "create_card_group_chat");
                ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", imRecord.getBusinessArgs());
                ExtraDataUtil.getInstance().put("ChatActivity", "userListMap", imRecord.getUserListMap());
                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", imRecord.getUserSessionId());
                startActivity(intent);
            }
        }, null));
        linear_card_session_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listview_card_session_list.getVisibility() == View.VISIBLE) {
                    listview_card_session_list.setVisibility(View.GONE);
                    iv_card_session_list_status.setImageResource(R.drawable.unification_xietong_module_down);
                } else {
                    listview_card_session_list.setVisibility(View.VISIBLE);
                    iv_card_session_list_status.setImageResource(R.drawable.unification_xietong_module_up);
                }
            }
        });
        linear_card_evaluate_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listview_card_evaluate_list.getVisibility() == View.VISIBLE) {
                    listview_card_evaluate_list.setVisibility(View.GONE);
                    iv_card_evaluate_list_status.setImageResource(R.drawable.unification_xietong_module_down);
                } else {
                    listview_card_evaluate_list.setVisibility(View.VISIBLE);
                    iv_card_evaluate_list_status.setImageResource(R.drawable.unification_xietong_module_up);
                }
            }
        });

        linear_card_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing the card info block shows the short status text in its place, and
                // expanding it hides the text again.
                if (linear_card_info_show.getVisibility() == View.VISIBLE) {
                    linear_card_info_show.setVisibility(View.GONE);
                    tv_card_status.setVisibility(View.VISIBLE);
                    iv_card_status.setImageResource(R.drawable.unification_xietong_module_down);
                } else {
                    linear_card_info_show.setVisibility(View.VISIBLE);
                    tv_card_status.setVisibility(View.GONE);
                    iv_card_status.setImageResource(R.drawable.unification_xietong_module_up);
                }
            }
        });

        linear_card_report_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linear_report_card_root.getVisibility() == View.VISIBLE) {
                    linear_report_card_root.setVisibility(View.GONE);
                    iv_card_report_list_status.setImageResource(R.drawable.unification_xietong_module_down);
                } else {
                    linear_report_card_root.setVisibility(View.VISIBLE);
                    iv_card_report_list_status.setImageResource(R.drawable.unification_xietong_module_up);
                }
            }
        });

        linear_card_form_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linear_apply_card_root.getVisibility() == View.VISIBLE) {
                    linear_apply_card_root.setVisibility(View.GONE);
                    iv_card_form_status.setImageResource(R.drawable.unification_xietong_module_down);
                } else {
                    linear_apply_card_root.setVisibility(View.VISIBLE);
                    iv_card_form_status.setImageResource(R.drawable.unification_xietong_module_up);
                }
            }
        });

        linear_business_info.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the business id and route from the card's link-args JSON and opens the
                // business flow view at local H5 URL + route + "/" + id; for route r1 and id 42
                // that is base + "r1/42". A value that is not a JSON object, a blank id or route,
                // or a blank local URL makes the tap do nothing.
                String flowFormValue = cardInfo.getLinkArgsValue();
                JSONObject formObject = null;
                if (new JsonValidator().isJsonObject(flowFormValue)) {
                    try {
                        formObject = new JSONObject(flowFormValue);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (formObject != null) {
                    String businessId = formObject.optString("businessId");
                    String instantRoute = formObject.optString("instantRoute");
                    if (!StringUtils.isBlank(businessId) && !StringUtils.isBlank(instantRoute)) {
                        String viewH5Url = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/businesssFlowDataView/mobile/");
                        if (!StringUtils.isBlank(viewH5Url)) {
                            String url = viewH5Url + instantRoute + "/" + businessId;
                            Intent intent = StartActivityTools.getActivityIntent(ApplyCardDetailActivity.this, "MyWebViewActivity");
                            intent.putExtra("loginTokenInfo", loginTokenInfo);
                            intent.putExtra("url", url);
                            intent.putExtra("showNativeActionbar", "0");
                            startActivity(intent);
                        }
                    }
                }
            }
        }, null));
        linear_business_detail.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same parsing as the business info handler, but the detail URL puts the id first:
                // for route r1 and id 42 it opens base + "42/r1".
                String flowFormValue = cardInfo.getLinkArgsValue();
                JSONObject formObject = null;
                if (new JsonValidator().isJsonObject(flowFormValue)) {
                    try {
                        formObject = new JSONObject(flowFormValue);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (formObject != null) {
                    String businessId = formObject.optString("businessId");
                    String instantRoute = formObject.optString("instantRoute");
                    if (!StringUtils.isBlank(businessId) && !StringUtils.isBlank(instantRoute)) {
                        String viewH5Url = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/businessDetail/mobile/");
                        if (!StringUtils.isBlank(viewH5Url)) {
                            String url = viewH5Url + businessId + "/" + instantRoute;
                            Intent intent = StartActivityTools.getActivityIntent(ApplyCardDetailActivity.this, "MyWebViewActivity");
                            intent.putExtra("loginTokenInfo", loginTokenInfo);
                            intent.putExtra("url", url);
                            intent.putExtra("showNativeActionbar", "0");
                            startActivity(intent);
                        }
                    }
                }
            }
        }, null));

        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                // The retry control puts the status view into its loading state and then runs the
                // full reload, including the attachment, session and reminder requests.
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getCardInfo();
            }
        });

        tv_card_status.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CardDetailCardStatusDialog(ApplyCardDetailActivity.this, cardInfo, loginTokenInfo).tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object object) {
                        // When the status dialog reports success_update_cardinfo, this posts
                        // update_cardinfo, which onEventMainThread receives to reload the card and
                        // notify the card list.
                        String type = (String)object;
                        if ("success_update_cardinfo".equals(type)) {
                            EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
                        }
                    }
                });
            }
        }, null));
    }

    /**
     * A "more" item carries a list of further items; CardExcuteListDialog shows that list and
     * hands the chosen item back here, so the choice goes through the same path again. Every other
     * item carries a TaskActionEntity, which executeAction runs. A null item is ignored.
     */
    private void openAction(FunctionItem item) {
        if (item == null) {
            return;
        }
        if ("more".equals(item.getOptionType())) {
            List functionItems = (List) item.getObject();
            CardExcuteListDialog cardExcuteListDialog = new CardExcuteListDialog(ApplyCardDetailActivity.this, functionItems, cardInfo);
            cardExcuteListDialog.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object object) {
                    FunctionItem item = (FunctionItem) object;
                    openAction(item);
                }
            });
        } else {
            TaskActionEntity taskActionEntity = (TaskActionEntity) item.getObject();
            executeAction(taskActionEntity);
        }
    }

    /**
     * Dispatches one task action in this order: the disabled-unit check, a null check, the
     * executeFlow case (button 1005 with link type 1), then H5 actions (URL type 0), then native
     * actions (URL type 1) chosen by their action URL. An action that matches no branch does
     * nothing.
     */
    private void executeAction(TaskActionEntity taskActionEntity) {
        if ("1".equals(disable)) {
            ToastUtil.showToast(ApplyCardDetailActivity.this, "您当前不在此单位，部分功能无法使用，请尝试切换单位后重试");
            return;
        }
        if (taskActionEntity == null) {
            return;
        }
        if ("1005".equals(taskActionEntity.getButtonId()) && "1".equals(taskActionEntity.getLinkResourceType())) {
            final String actionArgs = taskActionEntity.getActionArgs();
            JSONObject jsonObject = null;
            String instantRoute = "";
            String menuId = "";
            try {
                // getString throws JSONException when menuId or instantRoute is missing; the catch
                // below then logs it and no request is sent.
                jsonObject = new JSONObject(actionArgs);
                instantRoute = jsonObject.getString("instantRoute");
                menuId = jsonObject.getString("menuId");
                if ( !StringUtils.isBlank(instantRoute) && !StringUtils.isBlank(menuId) ) {
                    Map<String, String> header = XietongApplication.getAppImp().getHeader();
                    header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
                    // The request body is a JSON object holding menuId and the loaded card's task
                    // id, in that order.
                    Map<String, String> args = new LinkedMap();
                    args.put("menuId", menuId);
                    args.put("taskId", cardInfo.getTaskId());
                    JSONObject jsonArgs = new JSONObject(args);
                    final String finalInstantRoute = instantRoute;
                    CardRequestApi.executeFlow(new ConfigServer() {
                        @Override
                        public String getServerUrl() {
                            // The endpoint is built per call, for example business URL + "/erp/" +
                            // route + "/auth/business/executeFlow" for the route read from
                            // actionArgs.
                            return XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo) + "/erp/" + finalInstantRoute + "/auth/business/executeFlow";
                        }
                    }, header, jsonArgs, new RequestListener<BaseResponse<Map<String, String>, String>>() {
                        @Override
                        public void requestCallBack(BaseResponse<Map<String, String>, String> entity) {
                            if (entity != null && entity.isVaild()) {
                                // A valid response reloads the whole page so that the new state
                                // and action list appear; a failure is ignored without a message.
                                getCardInfo();
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("0".equals(taskActionEntity.getMobileUrlType())) {
            String h5Url = taskActionEntity.getActionH5Url();
            String localKey = taskActionEntity.getActionH5LocalKey();
            String localUrl = taskActionEntity.getActionH5LocalUrl();
            String viewH5Url = H5ViewUtils.getH5LocalUrl(localKey, localUrl);
            // A local H5 URL, when one resolves, takes precedence over the remote one. The card id
            // is then appended, so base becomes base + "/" + cardId, and a null URL ends in a
            // toast.
            String url = StringUtils.isBlank(viewH5Url) ? h5Url : viewH5Url;
            if (url != null) {
                url = url + "/" + cardId;
                if (!StringUtils.isBlank(url)) {
                    Intent intent = StartActivityTools.getActivityIntent(ApplyCardDetailActivity.this, "MyWebViewActivity");
                    intent.putExtra("loginTokenInfo", loginTokenInfo);
                    intent.putExtra("url", url);
                    intent.putExtra("showNativeActionbar", "0");
                    // Passes the action name as typeName in an appendParam map, with appendParams
                    // set to true, to the web view screen.
                    Map<String, String> map = new LinkedMap();
                    map.put("typeName", taskActionEntity.getActionName());
                    intent.putExtra("appendParam", (Serializable) map);
                    intent.putExtra("appendParams", true);
                    startActivity(intent);
                }else{
                    ToastUtil.showToast(this, "暂未开放");
                }
            }else{
                ToastUtil.showToast(this, "暂未开放");
            }
        } else if ("1".equals(taskActionEntity.getMobileUrlType())) {
            if ("TaskApproval".equals(taskActionEntity.getActionUrl())) {
                //任务审批
                Intent intent = StartActivityTools.getActivityIntent(ApplyCardDetailActivity.this, "ApproveCreateActivity");
                intent.putExtra("loginTokenInfo", loginTokenInfo);
                intent.putExtra("cardId", cardId);
                startActivity(intent);
            } else if ("OrganizationManager".equals(taskActionEntity.getActionUrl())) {
                //单位管理
                if ("1".equals(XietongApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "userType"))) {
                    Intent intent = StartActivityTools.getActivityIntent(ApplyCardDetailActivity.this, "MyWebViewActivity");
                    intent.putExtra("loginTokenInfo", loginTokenInfo);
                    String url = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/setUpOrgan");
                    if (StringUtils.isBlank(url)) {
                        return;
                    }
                    intent.putExtra("url", url);
                    intent.putExtra("showNativeActionbar", "0");
                    intent.putExtra("tokenFlag", "0");
                    Map<String, String> map = new LinkedMap();
                    map.put("domainGatewayUrl", XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo));
                    // The gateway URL reaches the web page as a JSON string under params, with
                    // tokenFlag set to "0".
                    intent.putExtra("params", new Gson().toJson(map));
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(ApplyCardDetailActivity.this, "您无权管理单位");
                }
            } else if ("message".equals(taskActionEntity.getActionUrl())) {
                //查看动态信息
                List<Map<String, String>> users = new ArrayList<>();
                // Every member is turned into a map before any removal, so users still contains
                // the current user. Entries whose userId equals the current user's are then
                // removed from the list that getTaskUserList returned.
                List<Member> followers = cardInfo.getTaskUserList();
                if (followers != null && followers.size() > 0) {
                    for (Member follower : followers) {
                        Map<String, String> map = MapUtil.convertObjectToMap(follower);
                        users.add(map);
                    }
                    followers.removeAll(CollectionUtils.select(followers, new Predicate() {
                        @Override
                        public boolean evaluate(Object object) {
                            Member user = (Member) object;
                            if (user != null) {
                                return XietongApplication.getAppImp().getUserId().equals(user.getUserId());
                            }
                            return false;
                        }
                    }));
                    Intent intent = StartActivityTools.getActivityIntent(ApplyCardDetailActivity.this, "CardChatRecordListActivity");
                    intent.putExtra("loginTokenInfo", loginTokenInfo);

                    // Builds the bridge data for the record list: task id, a JSON string of task
                    // id, title, identity id, creator name and creation time, and the member maps.
                    // It is stored in ExtraDataUtil under CardChatRecordListActivity together with
                    // the business type.
                    BridgeDataEntity bridgeDataEntity = new BridgeDataEntity();
                    bridgeDataEntity.setTaskId(cardInfo.getTaskId());
                    Map<String, String> businessArgs = new LinkedMap();
                    businessArgs.put("taskId", cardInfo.getTaskId());
                    businessArgs.put("taskTitle", cardInfo.getTaskTitle());
                    businessArgs.put("IdentityId", cardInfo.getIdentityId());
                    businessArgs.put("IdentityName", cardInfo.getCreateName());
                    businessArgs.put("createTime", cardInfo.getCreateDate());
                    bridgeDataEntity.setBusinessArgs(new Gson().toJson(businessArgs));
                    bridgeDataEntity.setUserList(users);
                    ExtraDataUtil.getInstance().put("CardChatRecordListActivity", "businessType", "create_card_group_chat");
                    ExtraDataUtil.getInstance().put("CardChatRecordListActivity", "bridgeData", bridgeDataEntity);

                    startActivity(intent);
                } else {
                    // With no members, the same bridge data is built without a user list and the
                    // same screen opens.
                    Intent intent = StartActivityTools.getActivityIntent(ApplyCardDetailActivity.this, "CardChatRecordListActivity");
                    intent.putExtra("loginTokenInfo", loginTokenInfo);

                    BridgeDataEntity bridgeDataEntity = new BridgeDataEntity();
                    bridgeDataEntity.setTaskId(cardInfo.getTaskId());
                    Map<String, String> businessArgs = new LinkedMap();
                    businessArgs.put("taskId", cardInfo.getTaskId());
                    businessArgs.put("taskTitle", cardInfo.getTaskTitle());
                    businessArgs.put("IdentityId", cardInfo.getIdentityId());
                    businessArgs.put("IdentityName", cardInfo.getCreateName());
                    businessArgs.put("createTime", cardInfo.getCreateDate());
                    bridgeDataEntity.setBusinessArgs(new Gson().toJson(businessArgs));
                    ExtraDataUtil.getInstance().put("CardChatRecordListActivity", "businessType", "create_card_group_chat");
                    ExtraDataUtil.getInstance().put("CardChatRecordListActivity", "bridgeData", bridgeDataEntity);

                    startActivity(intent);
                }
            } else if ("remind".equals(taskActionEntity.getActionUrl())) {
                //任务提醒
                Intent intent = StartActivityTools.getActivityIntent(ApplyCardDetailActivity.this, "CardRemindConfigActivity");
                intent.putExtra("loginTokenInfo", loginTokenInfo);
                intent.putExtra("cardInfo", cardInfo);
                startActivity(intent);
            } else if ("evaluate".equals(taskActionEntity.getActionUrl())) {
                //创建评价
                createEvaluate();
            } else if ("forward".equals(taskActionEntity.getActionUrl())) {
                //转派
                Map<String, Map<String, String>> userMap = new LinkedMap();
                Map<String, String> map = new LinkedMap();
                map.put("userName", XietongApplication.getAppImp().getLoginTokenInfoRealName(loginTokenInfo));
                map.put("userPhoto", XietongApplication.getAppImp().getLoginTokenInfoAvator(loginTokenInfo));
                map.put("identityId", XietongApplication.getAppImp().getLoginTokenInfoIdentityId(loginTokenInfo));
                map.put("userId", XietongApplication.getAppImp().getUserId());
                userMap.put(XietongApplication.getAppImp().getUserId(), map);

                List<Member> followers = cardInfo.getTaskUserList();
                if (followers != null && followers.size() > 0) {
                    for(Member follower : followers){
                        Map<String, String> followerMap = new LinkedMap();
                        followerMap.put("identityId", follower.getIdentityId());
                        followerMap.put("userName", follower.getUserName());
                        followerMap.put("userPhoto", follower.getUserPhoto());
                        followerMap.put("user_type", follower.getUserType());
                        followerMap.put("user_type_name", follower.getUserTypeName());
                        followerMap.put("userId", follower.getUserId());
                        userMap.put(follower.getUserId(), followerMap);
                    }
                }
                Intent intent = StartActivityTools.getActivityIntent(ApplyCardDetailActivity.this, "PickUserListActivity");
                intent.putExtra("bussinessType", "task_forward");
                intent.putExtra("operType", "identity");
                intent.putExtra("loginTokenInfo", loginTokenInfo);
                intent.putExtra("selectedList", (Serializable) userMap);
                startActivity(intent);
            } else if ("trust".equals(taskActionEntity.getActionUrl())) {
                //委托
                Intent intent = StartActivityTools.getActivityIntent(ApplyCardDetailActivity.this, "CardCreateActivity");
                intent.putExtra("loginTokenInfo", loginTokenInfo);
                intent.putExtra("parentCardId", cardInfo.getTaskId());
                startActivity(intent);
            }
        }
    }

    //创建评价
    private void createEvaluate() {
        // Opens evaluation creation for this card; a new evaluation only shows here after a later
        // reload.
        Intent intent = StartActivityTools.getActivityIntent(this, "EvaluateCreateActivity");
        intent.putExtra("loginTokenInfo", loginTokenInfo);
        intent.putExtra("cardId", cardId);
        context.startActivity(intent);
    }

    //选择文件
    private void startFilePick() {
        // checkSelfPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so >= 0
        // means granted. Granted opens the file picker with code 1009; otherwise a hint dialog
        // leads to the app settings page rather than a runtime prompt.
        int permission = ActivityCompat.checkSelfPermission(ApplyCardDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission >= 0) {
            Intent intent = StartActivityTools.getActivityIntent(ApplyCardDetailActivity.this, "FilePickActivity");
            startActivityForResult(intent, 1009);
        } else {
            new HintDialog(ApplyCardDetailActivity.this, PermissionUtil.PermissionDesc.getPermissionDesc(Manifest.permission.READ_EXTERNAL_STORAGE), true).tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object bean) {
                    XietongApplication.getAppImp().getAppDetailSettingIntent(ApplyCardDetailActivity.this);
                }
            });
        }
    }

    //相册选择图片
    private void TakePicture() {
        // With read access, opens the image picker in single-select mode with code 1012; without
        // it, asks at runtime, and the answer goes to checkPermissionResult.
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission >= 0) {
            Intent intent = StartActivityTools.getActivityIntent(ApplyCardDetailActivity.this, "ImagePickerActivity");
            intent.putExtra("singleSelect", true);
            startActivityForResult(intent, 1012);
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                    PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.READ_EXTERNAL_STORAGE)
            );
        }
    }

    //拍照
    private void TakeCamera() {
        // Needs the camera permission; without it, requestPermission asks and the capture does not
        // start.
        int checkCamera = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        boolean hasCameraPermission = (checkCamera >= 0);

        if (hasCameraPermission) {
            File file = LDFileAccessor.getCurrentTimeFilePath();
            // The path is saved before the capture starts, because the result intent for 1018 does
            // not carry it and onActivityResult uploads from this field.
            mFilePath = file.getPath();
            Intent intent = new Intent();
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(ApplyCardDetailActivity.this,
                        getPackageName() + ".provider", file);
            } else {
                uri = Uri.fromFile(file);
            }

            if (uri == null) {
                return;
            }

            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            // The camera writes the full image to the EXTRA_OUTPUT URI; onActivityResult then
            // uploads mFilePath as a compressed image.
            startActivityForResult(intent, 1018);
        } else {
            requestPermission();
        }
    }

    /**
     * Replaces the grid contents, so repeated loads never duplicate images.
     */
    private void setPhoto(List<FileEntity> list) {
        cardImageAdapter.clear();
        cardImageAdapter.addData(list);
    }

    /**
     * Fetches the trace image as a string and shows it in a picture dialog. Only the text after
     * the first comma is decoded, which drops a prefix such as "data:image/png;base64,". When
     * there is no comma, indexOf gives -1, so substring(0) keeps the whole string.
     */
    private void getTraceImgData() {
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, String> args = new LinkedMap();
        args.put("cardId", cardId);
        CardRequestApi.getCardApplyTraceImgData(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return StringUtils.isBlank(baseUrl) ? XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo) : baseUrl;
            }
        }, header, args, new RequestListener<BaseResponse<String, String>>() {
            @Override
            public void requestCallBack(BaseResponse<String, String> entity) {
                if (entity != null && entity.isVaild()) {
                    String data = entity.getData();
                    if (StringUtils.isEmpty(data)) {
                        return;
                    }
                    String url = data.substring(data.indexOf(",") + 1);
                    Bitmap bmp = BitmapUtil.stringtoBitmap(url);
                    if (bmp != null) {
                        // A decoded bitmap is redrawn over a black background before it is shown.
                        bmp = BitmapUtil.drawBg4Bitmap(Color.BLACK, bmp);
                    }
                    List<Bitmap> bitmapList = new ArrayList<>();
                    bitmapList.add(bmp);
                    new PictureShowDialog(ApplyCardDetailActivity.this, false, bitmapList, 0).tipShow();
                }
            }
        });
    }

    /**
     * Starts a full page load. The detail request and the image, file, session and reminder
     * requests are all sent at once and answer independently, so sections can fill in any order.
     * An empty cardId marks the page as failed and returns before any request.
     */
    private void getCardInfo() {
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, String> args = new LinkedMap();
        args.put("cardId", cardId);
        if (StringUtils.isEmpty(cardId)){
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
            return;
        }
        CardRequestApi.getApplyCardDetailInfo(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return StringUtils.isBlank(baseUrl) ? XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo) : baseUrl;
            }
        }, header, args, new RequestListener<CardInfoResponse>() {
            @Override
            public void requestCallBack(CardInfoResponse entity) {
                getCardInfoSuccess(entity);
            }
        });
        //获取图片列表
        getAttachmentImgList();
        //获取文件列表
        getAttachmentFileList();
        //获取会话
        getCardRecordList();
        //获取提醒列表
        card_remind_view.getCardRemindList(cardId);
    }

    /**
     * Hides the loading dialog and sets the status view: failed for a null or invalid response,
     * no-data for a valid response without a card, and has-data followed by setDataToView when a
     * card is present.
     */
    private void getCardInfoSuccess(final CardInfoResponse entity) {
        UIHelper.hideDialogForLoading();
        if (entity != null) {
            if (entity.isVaild()) {
                cardInfo = entity.getData();
                if (cardInfo != null) {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                    setDataToView();
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                }
            } else {
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
            }
        } else {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
        }
    }

    /**
     * Rebuilds every card-driven section from cardInfo. It runs on each reload, so every container
     * is cleared or removed before it is refilled.
     */
    private void setDataToView() {
        // Copies the page's disable flag into the card object so that dialogs given cardInfo apply
        // the same restriction.
        cardInfo.setDisable(disable);
        cardDetailOptionListAdapter.clear();
        List<FunctionItem> data = new ArrayList<>();
        if ( cardInfo.getTaskActionList() != null ) {
            for (TaskActionEntity taskActionEntity : cardInfo.getTaskActionList()) {
                // Each task action becomes a strip item whose index is 1-based (data.size() + 1
                // before the add).
                FunctionItem item = new FunctionItem(R.drawable.unification_xietong_module_card_detail_shenpi, taskActionEntity.getActionName(), data.size() + 1, taskActionEntity);
                data.add(item);
            }
        }
        // Cards with template 1002 never load evaluations and keep that section hidden.
        if( !"1002".equals(cardInfo.getTaskTemplate()) ) {
            getEvaluateList();
        } else {
            linear_card_evaluate.setVisibility(View.GONE);
        }
        TaskActionEntity weituoEntity = new TaskActionEntity();
        weituoEntity.setActionName("委托");
        weituoEntity.setActionUrl("TaskDelegation");
        weituoEntity.setMobileUrlType("1");
        weituoEntity.setTaskId(cardId);
        // More than four actions shows the first three plus a "more" item that holds the rest: six
        // actions give items 0 to 2 plus "more" with items 3 to 5. Exactly four are all shown, so
        // the strip never has more than four entries.
        if( data.size() > 4 ){
            cardDetailOptionListAdapter.addData(data.subList(0, 3));
            FunctionItem more = new FunctionItem(R.drawable.more_gray, "更多", "more", data.subList(3, data.size()));
            cardDetailOptionListAdapter.addData(more);
        } else {
            cardDetailOptionListAdapter.addData(data);
        }

        title.setText(cardInfo.getTaskTitle());
        card_base_info_view.setData(cardInfo);
        card_other_info_view.setData(cardInfo, loginTokenInfo);

        // Status codes 1 to 4 map to their labels; any other value, null included, keeps the
        // default label.
        String taskStatus = "领取";
        if ("1".equals(cardInfo.getTaskStatus())) {
            taskStatus = "待办";
        } else if ("2".equals(cardInfo.getTaskStatus())) {
            taskStatus = "进行中";
        } else if ("3".equals(cardInfo.getTaskStatus())) {
            taskStatus = "已完成";
        } else if ("4".equals(cardInfo.getTaskStatus())) {
            taskStatus = "挂起";
        }
        tv_card_status.setText("(任务状态:" + taskStatus + ")");

        // The trace section exists only for task type 02, and its list is fetched only when the
        // card has a scene instance id; otherwise the section shows without a reload of its items.
        if ("02".equals(cardInfo.getTaskType())) {
            linear_trace.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(cardInfo.getSceneInstantId())) {
                getCardInstantTraceList(cardInfo.getSceneInstantId());
            }
        } else {
            linear_trace.setVisibility(View.GONE);
        }

        card_delegation_list_view.setDataCardInfo(cardInfo);
        //附件模块状态
        setStatus();

        // The report section is rebuilt when the card has a report record. Its URL is local base +
        // task id + "/" + encoded token, where Uri.encode escapes characters such as "/" or "+" in
        // the token so they cannot break the path. A blank local URL hides the section.
        if ("1".equals(cardInfo.getHasReportRecord())) {
            linear_card_report.setVisibility(View.VISIBLE);
            linear_report_card_root.removeAllViews();
            ApplyCardView applyCardView = new ApplyCardView(ApplyCardDetailActivity.this);
            applyCardView.setCardInfoData("报告", cardInfo, "type_report", loginTokenInfo);
            linear_report_card_root.addView(applyCardView);
            String cardUrl = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/taskreportinfo/mobile/");
            if (!StringUtils.isBlank(cardUrl)) {
                cardUrl = cardUrl + cardInfo.getTaskId() + "/" + Uri.encode(XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
                applyCardView.setData(cardUrl);
            } else {
                linear_card_report.setVisibility(View.GONE);
            }
        } else {
            linear_card_report.setVisibility(View.GONE);
        }

        // Removing the old form views first keeps each reload from stacking a second form under
        // the first.
        linear_apply_card_root.removeAllViews();
        // Template 1001 never shows a form section. Other templates pick a native view by
        // androidRoute and fall back to an H5 form for any other route.
        if (!"1001".equals(cardInfo.getTaskTemplate())) {
            String androidRoute = cardInfo.getAndroidRoute();
            String flowFormValue = cardInfo.getLinkArgsValue();
            JSONObject formObject = null;
            if (new JsonValidator().isJsonObject(flowFormValue)) {
                try {
                    formObject = new JSONObject(flowFormValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Each native route adds its view and shows the form section, then loads the view by
            // the business id from the link args. Without a parseable link-args object the view
            // stays added but the section is hidden.
            if ("buka".equals(androidRoute)) {
                //补卡
                ApplyBukaView applyBukaView = new ApplyBukaView(ApplyCardDetailActivity.this);
                linear_apply_card_root.addView(applyBukaView);
                linear_card_form_root.setVisibility(View.VISIBLE);
                if (formObject != null) {
                    applyBukaView.getApplyBukaInfo(formObject.optString("businessId"));
                } else {
                    linear_card_form_root.setVisibility(View.GONE);
                }
            } else if ("xiaojia".equals(androidRoute)) {
                //销假
                ApplyXiaojiaView applyXiaojiaView = new ApplyXiaojiaView(ApplyCardDetailActivity.this);
                linear_apply_card_root.addView(applyXiaojiaView);
                linear_card_form_root.setVisibility(View.VISIBLE);
                if (formObject != null) {
                    applyXiaojiaView.getApplyXiaojiaInfo(formObject.optString("businessId"));
                } else {
                    linear_card_form_root.setVisibility(View.GONE);
                }
            } else if ("qingjia".equals(androidRoute)) {
                //请假
                ApplyQingjiaView applyQingjiaView = new ApplyQingjiaView(ApplyCardDetailActivity.this);
                linear_apply_card_root.addView(applyQingjiaView);
                linear_card_form_root.setVisibility(View.VISIBLE);
                if (formObject != null) {
                    applyQingjiaView.getApplyQingjiaInfo(formObject.optString("businessId"));
                } else {
                    linear_card_form_root.setVisibility(View.GONE);
                }
            } else if ("waichu".equals(androidRoute)) {
                //外出
                ApplyOutView applyOutView = new ApplyOutView(ApplyCardDetailActivity.this);
                linear_apply_card_root.addView(applyOutView);
                linear_card_form_root.setVisibility(View.VISIBLE);
                if (formObject != null) {
                    applyOutView.getApplyOutInfo(formObject.optString("businessId"), loginTokenInfo);
                } else {
                    linear_card_form_root.setVisibility(View.GONE);
                }
            } else if ("jiaban".equals(androidRoute)) {
                //加班
                ApplyExtraWorkView applyExtraWorkView = new ApplyExtraWorkView(ApplyCardDetailActivity.this);
                linear_apply_card_root.addView(applyExtraWorkView);
                linear_card_form_root.setVisibility(View.VISIBLE);
                if (formObject != null) {
                    applyExtraWorkView.getApplyExtraworkInfo(formObject.optString("businessId"));
                } else {
                    linear_card_form_root.setVisibility(View.GONE);
                }
            } else if ("chuchai".equals(androidRoute)) {
                //出差
                ApplyBussinessTripView applyBussinessTripView = new ApplyBussinessTripView(ApplyCardDetailActivity.this);
                linear_apply_card_root.addView(applyBussinessTripView);
                linear_card_form_root.setVisibility(View.VISIBLE);
                if (formObject != null) {
                    applyBussinessTripView.getApplyBussinessTipInfo(formObject.optString("businessId"), loginTokenInfo);
                } else {
                    linear_card_form_root.setVisibility(View.GONE);
                }
            } else {
                // The H5 form prefers a local URL over the remote one and appends the encoded
                // login token; a blank result hides the form section.
                String cardUrl = cardInfo.getTaskH5FormUrl();
                String localKey = cardInfo.getTaskH5LocalKey();
                String localUrl = cardInfo.getTaskH5LocalUrl();
                String viewH5Url = H5ViewUtils.getH5LocalUrl(localKey, localUrl);
                cardUrl = StringUtils.isBlank(viewH5Url) ? cardUrl : viewH5Url;
                if (!StringUtils.isBlank(cardUrl)) {
                    cardUrl = cardUrl + "/" + Uri.encode(XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
                    ApplyCardView applyCardView = new ApplyCardView(ApplyCardDetailActivity.this);
                    applyCardView.setCardInfoData("表单", cardInfo, "type_applyForm", loginTokenInfo);
                    linear_apply_card_root.addView(applyCardView);
                    applyCardView.setData(cardUrl);
                    linear_card_form_root.setVisibility(View.VISIBLE);

                    if( !StringUtils.isBlank(cardInfo.getTaskDefineShortName()) ) {
                        tv_business_name.setText(cardInfo.getTaskDefineShortName());
                    } else{
                        tv_business_name.setText("关联业务");
                    }
                    // The business info and detail links show only when their link-args flags
                    // equal "1", and their shared row shows when at least one of them is visible;
                    // with no link-args object the row is hidden.
                    if (formObject != null) {
                        if ("1".equals(formObject.optString("showBusinessViewFlag"))) {
                            linear_business_info.setVisibility(View.VISIBLE);
                        } else {
                            linear_business_info.setVisibility(View.GONE);
                        }
                        if ("1".equals(formObject.optString("showBusinessUnitFlag"))) {
                            linear_business_detail.setVisibility(View.VISIBLE);
                        } else {
                            linear_business_detail.setVisibility(View.GONE);
                        }
                        if (linear_business_info.getVisibility() == View.VISIBLE || linear_business_detail.getVisibility() == View.VISIBLE) {
                            linear_form_option.setVisibility(View.VISIBLE);
                        } else {
                            linear_form_option.setVisibility(View.GONE);
                        }
                    } else {
                        linear_form_option.setVisibility(View.GONE);
                    }
                } else {
                    linear_card_form_root.setVisibility(View.GONE);
                }
            }
        } else {
            linear_card_form_root.setVisibility(View.GONE);
        }
        // Collapses the card info block whenever a form is shown, and expands it otherwise, so the
        // two large sections do not open together.
        if (linear_card_form_root.getVisibility() == View.VISIBLE) {
            linear_card_info_show.setVisibility(View.GONE);
            tv_card_status.setVisibility(View.VISIBLE);
        } else {
            linear_card_info_show.setVisibility(View.VISIBLE);
            tv_card_status.setVisibility(View.GONE);
        }
        // The approval section shows only with a non-empty approval list, whose items replace the
        // previous ones.
        if (cardInfo.getApprovalList() != null && cardInfo.getApprovalList().size() > 0) {
            linear_card_approve.setVisibility(View.VISIBLE);
            cardNormalApproveListAdapter.clear();
            cardNormalApproveListAdapter.addData(cardInfo.getApprovalList());
        } else {
            linear_card_approve.setVisibility(View.GONE);
        }
        if ("1001".equals(cardInfo.getTaskTemplate()) || linear_card_form_root.getVisibility() != View.VISIBLE) {
            card_base_info_view.setFormDataView(View.GONE);
        } else {
            card_base_info_view.setFormDataView(View.GONE);
        }
    }

    /**
     * Loads the trace steps for a scene instance and attaches cardInfo to the adapter. A null
     * response, an invalid one or null data hides the trace section; a valid response clears the
     * old steps first.
     */
    private void getCardInstantTraceList(String sceneInstantId) {
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, String> args = new LinkedMap();
        args.put("sceneInstantId", sceneInstantId);
        CardRequestApi.getApplyCardInstantTraceList(new ConfigServer() {

            @Override
            public String getServerUrl() {
                return StringUtils.isBlank(baseUrl) ? XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo) : baseUrl;
            }
        }, header, args, new RequestListener<ApplyCardInstantTraceResponse>() {
            @Override
            public void requestCallBack(ApplyCardInstantTraceResponse entity) {
                if (entity != null) {
                    if (entity.isVaild()) {
                        cardInstantTraceListAdapter.clear();
                        if (entity.getData() != null) {
                            cardInstantTraceListAdapter.addData(entity.getData().getTraceList());
                            cardInstantTraceListAdapter.setCardInfo(cardInfo);
                        } else {
                            linear_trace.setVisibility(View.GONE);
                        }
                    } else {
                        linear_trace.setVisibility(View.GONE);
                    }
                } else {
                    linear_trace.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching a destroyed activity; the two card edit
        // fields lose focus before the base teardown.
        EventBus.getDefault().unregister(this);
        card_base_info_view.getCardTitleEdit().clearFocus();
        card_base_info_view.getCardDescEdit().clearFocus();
        super.onDestroy();
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread. Events posted
     * by this activity itself (update_cardinfo) also land here, which is how uploads and status
     * changes reload the page.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("update_cardinfo".equals(event.getType())) {
            // Reloads this page, then tells card lists elsewhere to refresh.
            getCardInfo();
            //任务列表更新
            EventBus.getDefault().post(new EventBusObject("update_card_list"));
        } else if ("finish_carddetail_view".equals(event.getType())) {
            finish();
        } else if ("finish_archived_card_detail".equals(event.getType())) {
        } else if ("card_detail_select_user_in_organ".equals(event.getType())) {
            getCardInfo();
        } else if ("update_card_img_list".equals(event.getType())) {
            getAttachmentImgList();
        } else if ("notification_card_form_view".equals(event.getType())) {
            // Toggles only the form container, leaving the form section header visible.
            if( linear_apply_card_root.getVisibility() == View.VISIBLE){
                linear_apply_card_root.setVisibility(View.GONE);
            } else{
                linear_apply_card_root.setVisibility(View.VISIBLE);
            }
        } else if ("card_detail_task_forward".equals(event.getType())) {
            taskForward();
        }
    }

    /**
     * Generic single-field update: sends {"id": cardId, paramKey: value}, for example {"id": "c1",
     * "timeEnd": "v"}. A null value shows a toast and an empty paramKey returns silently, both
     * before any request; success posts update_cardinfo.
     */
    private void updateCard(Object value) {
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, Object> args = new LinkedMap();
        if (value == null) {
            ToastUtil.showToast(context, "请设置有效值");
            return;
        }
        if (StringUtils.isEmpty(paramKey)){
            return;
        }
        args.put("id", cardId);
        args.put(paramKey, value);
        JSONObject jsonObject = new JSONObject(args);
        CardRequestApi.updateCardInfo(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, header, jsonObject, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse entity) {
                if (entity != null) {
                    if (entity.isVaild()) {
                        EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
                    } else {
                        ToastUtil.showToast(ApplyCardDetailActivity.this, entity.getMessage());
                    }
                } else {
                    ToastUtil.showToast(ApplyCardDetailActivity.this, "修改失败");
                }
            }
        });
    }

    /**
     * Loads only the first page of ten evaluations, so the count shown is at most ten. On failure
     * the adapter keeps its old items and the visibility follows their count.
     */
    private void getEvaluateList() {
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, String> args = new LinkedMap();
        args.put("taskId", cardId);
        args.put("pageNum", "1");
        args.put("pageSize", "10");
        CardRequestApi.getEvaluateListInCard(new ConfigServer() {

            @Override
            public String getServerUrl() {
                return StringUtils.isBlank(baseUrl) ? XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo) : baseUrl;
            }
        }, header, args, new RequestListener<CardEvaluateDataResponse>() {
            @Override
            public void requestCallBack(CardEvaluateDataResponse entity) {
                if (entity != null && entity.isVaild()) {
                    if (entity.getData() != null) {
                        commentEvaluateListAdapter.clear();
                        commentEvaluateListAdapter.addData(entity.getData().getList());
                    }
                }
                if (commentEvaluateListAdapter.getCount() > 0) {
                    linear_card_evaluate.setVisibility(View.VISIBLE);
                    tv_card_evaluate_count.setText("" + commentEvaluateListAdapter.getCount());
                }  else {
                    linear_card_evaluate.setVisibility(View.GONE);
                }
            }
        });
    }

    //获取附件图片
    private void getAttachmentImgList() {
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, String> args = new LinkedMap();
        args.put("attachType", "1");
        args.put("taskId", cardId);
        CardRequestApi.getAttachmentListInCard(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return StringUtils.isBlank(baseUrl) ? XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo) : baseUrl;
            }
        }, header, args, new RequestListener<CardAttachmentResponse>() {
            @Override
            public void requestCallBack(CardAttachmentResponse entity) {
                if (entity != null && entity.isVaild()) {
                    if (entity.getData() != null && entity.getData().size() != 0) {
                        linear_attachment.setVisibility(View.VISIBLE);
                        setPhoto(entity.getData());
                    } else {
                        cardImageAdapter.clear();
                        linear_attachment.setVisibility(View.GONE);
                    }
                }
                setStatus();
            }
        });
    }

    //获取附件文件
    private void getAttachmentFileList() {
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, String> args = new LinkedMap();
        args.put("attachType", "2");
        args.put("taskId", cardId);
        CardRequestApi.getAttachmentListInCard(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return StringUtils.isBlank(baseUrl) ? XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo) : baseUrl;
            }
        }, header, args, new RequestListener<CardAttachmentResponse>() {
            @Override
            public void requestCallBack(CardAttachmentResponse entity) {
                if (entity != null && entity.isVaild()) {
                    if (entity.getData() != null && entity.getData().size() != 0) {
                        linear_attachment_file.setVisibility(View.VISIBLE);
                        attachmentFileListAdapter.clear();
                        attachmentFileListAdapter.addData(entity.getData());
                    } else {
                        attachmentFileListAdapter.clear();
                        linear_attachment_file.setVisibility(View.GONE);
                    }
                }
                setStatus();
            }
        });
    }

    /**
     * The attachment section shows when files + images > 0, and each block inside it shows only
     * with its own items: 0 files and 2 images show the section and the image grid but hide the
     * file list.
     */
    private void setStatus() {
        if (attachmentFileListAdapter.getCount() + cardImageAdapter.getItemCount() != 0) {
            linear_card_fujian.setVisibility(View.VISIBLE);
            if (attachmentFileListAdapter.getCount() == 0) {
                linear_attachment_file.setVisibility(View.GONE);
            } else {
                linear_attachment_file.setVisibility(View.VISIBLE);
            }
            if (cardImageAdapter.getItemCount() == 0) {
                linear_attachment.setVisibility(View.GONE);
            } else {
                linear_attachment.setVisibility(View.VISIBLE);
            }
        } else {
            linear_card_fujian.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the file adapter after a deletion; only the visibility is recomputed here.
     */
    @Override
    public void onDeleteFile(int position) {
        setStatus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the photo is uploaded from the saved path as a compressed image, which
        // sends it down the image-attachment path.
        if (resultCode == RESULT_OK && requestCode == 1018) {
            uploadFile(mFilePath, true);
        }
        // The image picker is handled whenever data is present, whatever the result code; only the
        // first returned path is uploaded.
        if (requestCode == 1012 && data != null) {
            List<String> list = new ArrayList<>();
            ArrayList<String> dataList = data.getStringArrayListExtra("data");
            list = dataList;
            String filePath = dataList.get(0);
            uploadFile(filePath, true);
        }
        // For picked files the extension decides the path: ".png", ".jpeg" or ".jpg" in any case
        // is uploaded compressed as an image, so "a.JPG" becomes a photo attachment and "a.pdf" a
        // file attachment.
        if (resultCode == RESULT_OK && requestCode == 1009) {
            String filePath = data.getStringExtra("data");
            if (filePath.toLowerCase().endsWith(".png") || filePath.toLowerCase().endsWith(".jpeg") || filePath.toLowerCase().endsWith(".jpg")) {
                uploadFile(filePath, true);
            } else {
                uploadFile(filePath, false);
            }
        }
        // Returning from the settings page with a permission's request code re-checks that
        // permission, so the user is prompted again or sent back to settings.
        if( requestCode == PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.CAMERA)){
            checkPermissionResult(Manifest.permission.CAMERA, requestCode);
        }
        if( requestCode == PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.READ_EXTERNAL_STORAGE) ){
            checkPermissionResult(Manifest.permission.READ_EXTERNAL_STORAGE, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // an interrupted request returns no permissions
        if (permissions.length > 0) {
            checkPermissionResult(permissions[0], requestCode);
        }
    }

    /**
     * Still denied with no rationale allowed (never asked, or "don't ask again") shows a hint that
     * opens the app settings with the same request code; denied with a rationale asks again at
     * runtime; granted does nothing, and the user has to repeat the original action.
     */
    private void checkPermissionResult(String permission, final int requestCode){
        boolean hasPermission = false;
        boolean showDetailAction = false;
        boolean showSystemDialog = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        if (ContextCompat.checkSelfPermission(this, permission) < 0) {
            if (!showSystemDialog) {
                showDetailAction = true;
            }
        } else {
            hasPermission = true;
        }
        if (showDetailAction) {
            HintDialog takePhotoPop = new HintDialog(ApplyCardDetailActivity.this, PermissionUtil.PermissionDesc.getPermissionDesc(permission), "", "去设置", true);
            takePhotoPop.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object bean) {
                    CommonApplication.getAppImp().getAppDetailSettingIntent(ApplyCardDetailActivity.this, requestCode);
                }
            });
        } else {
            if (!hasPermission) {
                ActivityCompat.requestPermissions(ApplyCardDetailActivity.this,
                        new String [] { permission }, requestCode);
            }
        }
    }

    /**
     * Uploads one local file to the card upload endpoint. isCompress also picks the follow-up:
     * true links the result as a photo attachment, false as a file attachment. The loading dialog
     * shown here is hidden on success and on error.
     */
    private void uploadFile(String filePath, final boolean isCompress) {
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        UIHelper.showDialogForLoading(this, null, false);
        UpLoadFileCommonTask uploadFileTask = new UpLoadFileCommonTask(this,
                XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo) + CardHttpConfig.CARD_UPLOAD_FILE, header, null,
                null, "file", filePath, isCompress) {

            @Override
            public void onSuccess(String records) {
                UIHelper.hideDialogForLoading();
                Gson gson = new Gson();
                // The raw response is parsed with Gson; a null or invalid response ends the upload
                // silently after the dialog is hidden.
                UploadFileResponse response = gson.fromJson(records,
                        UploadFileResponse.class);
                if (response != null) {
                    if (response.isVaild()) {
                        Map<String, String> map = MapUtil.convertObjectToMap(response.getData());
                        if (isCompress) {
                            addCardPhoto(map);
                        } else {
                            addAttachment(map);
                        }
                    }
                }
            }

            @Override
            public void onError() {
                UIHelper.hideDialogForLoading();
            }
        };
        // Runs on the thread-pool executor, so an upload can run alongside other tasks started on
        // the same AsyncTask class.
        uploadFileTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Links an uploaded file to the card as an image. The upload fields are copied first, so the
     * attachType 1 and taskId written after them win on the same keys, and any data key is dropped
     * from the body. Success posts update_cardinfo, which reloads the image list.
     */
    private void addCardPhoto(Map<String, String> photo) {
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, Object> args = new LinkedMap();
        args.putAll(photo);
        args.put("attachType", "1");
        args.put("taskId", cardId);
        args.remove("data");
        JSONObject jsonObject = new JSONObject(args);
        CardRequestApi.addAttachmentInCard(new ConfigServer() {

            @Override
            public String getServerUrl() {
                return XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, header, jsonObject, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse entity) {
                UIHelper.hideDialogForLoading();
                if (entity != null) {
                    if (entity.isVaild()) {
                        EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
                    } else {
                        ToastUtil.showToast(ApplyCardDetailActivity.this, entity.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Same as addCardPhoto but with attachType 2, so the file appears in the file list after the
     * reload that update_cardinfo triggers.
     */
    private void addAttachment(Map<String, String> file) {
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, Object> args = new LinkedMap();
        args.putAll(file);
        args.put("attachType", "2");
        args.put("taskId", cardId);
        args.remove("data");
        JSONObject jsonObject = new JSONObject(args);
        CardRequestApi.addAttachmentInCard(new ConfigServer() {

            @Override
            public String getServerUrl() {
                return XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, header, jsonObject, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse entity) {
                UIHelper.hideDialogForLoading();
                if (entity != null) {
                    if (entity.isVaild()) {
                        EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
                    } else {
                        ToastUtil.showToast(ApplyCardDetailActivity.this, entity.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Session records come from the message-center gateway, not the business URL. The list is
     * cleared before the answer is checked, so a failed request empties it and hides the session
     * section.
     */
    private void getCardRecordList() {
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, String> args = new LinkedMap();
        args.put("cardId", cardId);
        ImRecordRequestApi.getImRecordListByTask(new ConfigServer() {

            @Override
            public String getServerUrl() {
                return XietongApplication.getAppImp().getLoginTokenInfoMessageCenterGatewayUrl(loginTokenInfo);
            }
        }, header, args, new RequestListener<RecordResponse>() {

            @Override
            public void requestCallBack(RecordResponse entity) {
                cardRecordListAdapter.clear();
                if (entity != null && entity.isVaild()) {
                    cardRecordListAdapter.addData(entity.getData());
                }
                if (cardRecordListAdapter.getCount() > 0) {
                    linear_card_session.setVisibility(View.VISIBLE);
                } else {
                    linear_card_session.setVisibility(View.GONE);
                }
            }
        });
    }

    private void taskForward() {
        List<String> identityIds = new ArrayList<>();
        // The keys of the picker's static userNormalMap are sent as the forward targets; the map
        // must already hold the picked users when the card_detail_task_forward event arrives.
        for(String key : PickUserListActivity.userNormalMap.keySet()){
            Map<String, String> obj = PickUserListActivity.userNormalMap.get(key);
            identityIds.add(key);
        }
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        JSONArray jsonArray = new JSONArray(identityIds);
        Map<String, Object> args = new LinkedMap();
        args.put("taskId", cardId);
        args.put("targetIdentityIds", jsonArray);
        // Body shape: {"taskId": cardId, "targetIdentityIds": [ids...]}; a valid answer reloads
        // the page.
        JSONObject jsonObject = new JSONObject(args);
        CardRequestApi.taskForwardByBatch(new ConfigServer() {

            @Override
            public String getServerUrl() {
                return XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, header, jsonObject, new RequestListener<BaseResponse>() {

            @Override
            public void requestCallBack(BaseResponse entity) {
                if( entity != null && entity.isVaild() ){
                    getCardInfo();
                }
            }
        });
    }
    /**
     * Sends {"taskId": cardId, "endTime": endTime}. A null value shows a toast before any request;
     * success reloads the page directly without posting an event; a failure shows the server
     * message or a generic toast.
     */
    private void updateCardEndTime(String endTime) {
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, String> args = new LinkedMap();
        if (endTime == null) {
            ToastUtil.showToast(ApplyCardDetailActivity.this, "请设置有效值");
            return;
        }
        args.put("taskId", cardId);
        args.put("endTime", endTime);
        JSONObject jsonObject = new JSONObject(args);
        CardRequestApi.updateCardEndTime(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, header, jsonObject, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse entity) {
                if (entity != null) {
                    if (entity.isVaild()) {
                        getCardInfo();
                    } else {
                        ToastUtil.showToast(ApplyCardDetailActivity.this, entity.getMessage());
                    }
                } else {
                    ToastUtil.showToast(ApplyCardDetailActivity.this, "修改失败");
                }
            }
        });
    }
    /**
     * Start-time version of updateCardEndTime, with the same null check, body shape ("startTime"
     * instead of "endTime") and reload on success.
     */
    private void updateCardStartTime(String startTime) {
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, String> args = new LinkedMap();
        if (startTime == null) {
            ToastUtil.showToast(ApplyCardDetailActivity.this, "请设置有效值");
            return;
        }
        args.put("taskId", cardId);
        args.put("startTime", startTime);
        JSONObject jsonObject = new JSONObject(args);
        CardRequestApi.updateCardStartTime(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, header, jsonObject, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse entity) {
                if (entity != null) {
                    if (entity.isVaild()) {
                        getCardInfo();
                    } else {
                        ToastUtil.showToast(ApplyCardDetailActivity.this, entity.getMessage());
                    }
                } else {
                    ToastUtil.showToast(ApplyCardDetailActivity.this, "修改失败");
                }
            }
        });
    }
}
