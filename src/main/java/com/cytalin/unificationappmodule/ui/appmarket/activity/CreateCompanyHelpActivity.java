/*
 * Shows a fixed help page whose seven texts (a title plus three headline and description pairs)
 * come from a map handed to the data-binding layout. initView picks one of two text sets by
 * comparing the current app key with the constant "QHXYL" once per entry, and setListener makes
 * the action bar icon and a back text view both close the screen. onCreate builds both bindings
 * before either method runs, because both read views from them.
 */
package com.cytalin.unificationappmodule.ui.appmarket.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.library.databinding.ActionbarLayoutWhiteBinding;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationappmodule.databinding.CompanyHelpBinding;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 创建公司使用帮助
 */
public class CreateCompanyHelpActivity extends CommonActivity {

    /**
     * Inflated without a parent; this class reads only its view ids, for the status bar and the
     * back icon.
     */
    private ActionbarLayoutWhiteBinding actionbarLayoutWhiteBinding;
    private CompanyHelpBinding companyHelpBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionbarLayoutWhiteBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.actionbar_layout_white, null, false);
        companyHelpBinding = DataBindingUtil.setContentView(this, R.layout.company_help);
        setLightStatusBar(actionbarLayoutWhiteBinding.viewActionbarStatus.getId());
        initView();
        setListener();
    }

    private void initView() {
        // LinkedMap keeps insertion order; the layout reads entries by key, so each key here must
        // stay spelled as the layout expects.
        Map showInfoMap = new LinkedMap();
        // The app key is fetched again for each of the seven checks, and the constant is on the
        // left so a null key takes the else branch. Changing the set of keys means editing every
        // if/else pair.
        if ("QHXYL".equals(UnificationAppModuleApplication.getAppImp().getCurrentAppKey())) {
            showInfoMap.put("title", "功能介绍");
        } else {
            showInfoMap.put("title", "在单位的优势");
        }
        if ("QHXYL".equals(UnificationAppModuleApplication.getAppImp().getCurrentAppKey())) {
            showInfoMap.put("partyTitle1", "校友组织通讯录");
        } else {
            showInfoMap.put("partyTitle1", "查看整个单位组织机构，1秒找人");
        }
        if ("QHXYL".equals(UnificationAppModuleApplication.getAppImp().getCurrentAppKey())) {
            showInfoMap.put("partyDesc1", "方便与各地毕业老校友的联系，促进校友与校友之间，母校与校友之间的交流，校友越多、人脉就越多，实现联谊、分享、共赢，隐私保护，不用担心信息泄露。");
        } else {
            showInfoMap.put("partyDesc1", "无需知道手机号。树形组织结构，快速找人，点击头像，就能直接发送消息了。");
        }
        if ("QHXYL".equals(UnificationAppModuleApplication.getAppImp().getCurrentAppKey())) {
            showInfoMap.put("partyTitle2", "校友服务应用");
        } else {
            showInfoMap.put("partyTitle2", "首页海量应用，随需使用");
        }
        if ("QHXYL".equals(UnificationAppModuleApplication.getAppImp().getCurrentAppKey())) {
            showInfoMap.put("partyDesc2", "校友联络、校友活动、校友服务、校友捐赠、知识产权交易、求职就业、校企合作、就业指导等数十种功能，为校友提供多样化的服务，推进科技成果转化，通过校企合作，鼓励企业吸纳毕业生进入其单位工作，保障学生就业。");
        } else {
            showInfoMap.put("partyDesc2", "项目管理、日常事务、考勤、审批等数十种应用，管理员按需配置，满足单位不同办公需求。");
        }
        if ("QHXYL".equals(UnificationAppModuleApplication.getAppImp().getCurrentAppKey())) {
            showInfoMap.put("partyTitle3", "电商平台");
        } else {
            showInfoMap.put("partyTitle3", "工作信息，快速知晓");
        }
        if ("QHXYL".equals(UnificationAppModuleApplication.getAppImp().getCurrentAppKey())) {
            showInfoMap.put("partyDesc3", "与千万校友共同创业，发布闲置、买卖商品，提供一个在线交易平台，扩大生意圈，实现互利共赢。");
        } else {
            showInfoMap.put("partyDesc3", "发起私聊、群聊、工作信息精准传达，已读未读一目了然，协同办公，高效便捷。");
        }
        // Handed over once, after all seven keys are filled, so the binding receives the complete
        // map.
        companyHelpBinding.setShowInfoMap(showInfoMap);
    }

    private void setListener() {
        // Both back controls wrap finish() in a ClickProxy built the same way (1000 and null), so
        // they behave the same.
        setActionbarIcon(R.drawable.back_gray, actionbarLayoutWhiteBinding.leftIcon.getId(), new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));
        // Puts the back text view in its selected state, so any state-dependent styling for it
        // shows as selected.
        companyHelpBinding.tvBack.setSelected(true);
        companyHelpBinding.tvBack.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));
    }

}
