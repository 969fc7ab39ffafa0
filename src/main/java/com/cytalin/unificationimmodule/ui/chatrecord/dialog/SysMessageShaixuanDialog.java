/*
 * A bottom-anchored, single-column picker of applications, used as a filter. initView wires the
 * cancel button and runs the base setup, then requests every application using the header and
 * server URL derived from the supplied token info. The response handler rebuilds the adapter's
 * items and preselects the entry that matches the application passed to the constructor.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.unificationapilibrary.application.ApplicationRequestApi;
import com.cytalin.unificationapilibrary.application.entity.AppEntity;
import com.cytalin.unificationapilibrary.application.resonance.AppResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.SysMsgShaixuanAdapter;
import com.cytalin.unificationmanagement.library.customview.OneColumnSelectDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class SysMessageShaixuanDialog extends OneColumnSelectDialog<AppEntity> {

    /**
     * curApp marks the entry to preselect; loginTokenInfo selects the token and the backend for
     * the application request.
     */
    public SysMessageShaixuanDialog(Context context, AppEntity curApp, String loginTokenInfo) {
        super(context, R.layout.select_sysmsg_shaixuan_dialog, "筛选", Gravity.BOTTOM);
        adapter = new SysMsgShaixuanAdapter(context);
        this.curApp = curApp;
        this.loginTokenInfo = loginTokenInfo;
    }

    private AppEntity curApp;
    private String loginTokenInfo;

    @Override
    public void initView(View view) {
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        }, null));
        super.initView(view);
        // The list fills only when the asynchronous response arrives, so the dialog first opens
        // empty.
        getAllApplication();
    }

    private void getAllApplication() {
        Map<String, String> params = ImApplication.getAppImp().getHeader();
        params.put("Authorization", ImApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        ApplicationRequestApi.getAllApplicationList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ImApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, params, new RequestListener<AppResponse>() {
            @Override
            public void requestCallBack(AppResponse response) {
                // Three fixed entries with ids -1, 0 and 1 always lead the list. The fetched
                // applications follow only for a valid response, so a failed request still leaves
                // these three choices.
                List<AppEntity> list = new ArrayList<>();
                list.clear();
                adapter.clear();
                AppEntity all = new AppEntity();
                all.setApplicationName("全部");
                all.setApplicationId("-1");
                list.add(all);
                AppEntity readed = new AppEntity();
                readed.setApplicationName("已读");
                readed.setApplicationId("0");
                list.add(readed);
                AppEntity noread = new AppEntity();
                noread.setApplicationName("未读");
                noread.setApplicationId("1");
                list.add(noread);
                if (response != null && response.isVaild()) {
                    list.addAll((Collection) response.getData());
                }
                adapter.addData(list);
                // Selects the first entry whose id equals curApp's; with no curApp or no match,
                // nothing is selected. E.g. a curApp with id "0" selects index 1.
                int index = -1;
                if (curApp != null) {
                    for (int i = 0, size = adapter.getList().size(); i < size; i++) {
                        AppEntity dictEntity = adapter.getItem(i);
                        if (curApp.getApplicationId().equals(dictEntity.getApplicationId())) {
                            index = i;
                            break;
                        }
                    }
                }
                if (index != -1) {
                    setSelectItem(index);
                }
            }
        });
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Spans the full screen width, with the height sized to the content.
        params.width = DisplayUtil.widthPixels; // 宽度
        params// 高度
                .height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
