/*
 * Lets the user pick one of the login user's personal enterprises, with an edit box that narrows
 * the list by name. Each call to setCurData fetches the full list from the server and keeps it in
 * dictList. The adapter shows either all of dictList or only the entries whose label contains the
 * typed text. A list tap or setCurData sets curDic and the highlight, and getCurDic reads the
 * choice back. Nothing is loaded at construction, so the list stays empty until setCurData sends
 * the first request.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.login.entity.CompanyMetaData;
import com.cytalin.unificationapilibrary.login.response.CompanyMetaResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.SystemMsgShaixuanReadStatusListAdapter;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.Predicate;

/**帖子企业
 */
public class SystemMsgSearchPostCompanyView extends LinearLayout
{
    /**
     * Chosen enterprise, stored with its name as the label and its id as the value.
     */
    private DictEntity curDic;

    private ListViewForScrollView listview_read_status;
    private EditText et_shaixuan_post_company;

    private SystemMsgShaixuanReadStatusListAdapter shaixuanReadStatusListAdapter;

    /**
     * Full, unfiltered enterprise list from the last server reply. The text filter always reads
     * from this list, never from the adapter, so emptying the box restores every entry.
     */
    private List<DictEntity> dictList = new ArrayList<>();


    public SystemMsgSearchPostCompanyView(Context context)
    {
        this(context,null);
    }

    public SystemMsgSearchPostCompanyView(Context context, AttributeSet attrs)
    {
        this(context, attrs,0);
    }

    public SystemMsgSearchPostCompanyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        inflate(getContext(), R.layout.system_msg_shaixuan_post_company,this);
        ViewBindUtil.bindViews(this,this);

        shaixuanReadStatusListAdapter = new SystemMsgShaixuanReadStatusListAdapter(getContext());
        listview_read_status.setAdapter(shaixuanReadStatusListAdapter);
        dictList.clear();
        setListener();
    }

    private void setListener() {

        listview_read_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The cast holds because every item added to the adapter is a DictEntity from
                // dictList or a filtered subset of it.
                DictEntity dic = (DictEntity)parent.getAdapter().getItem(position);
                curDic = dic;
                if(curDic!=null)
                {
                    shaixuanReadStatusListAdapter.setCurrentSelected(dic.getValue());
                }
                else
                {
                    shaixuanReadStatusListAdapter.setCurrentSelected("");
                }
            }
        });


        et_shaixuan_post_company.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Any non-empty text filters by a case-sensitive substring match on the label,
                // using String.contains; for example, typing "an" keeps "Plan" and drops "Apex".
                if(et_shaixuan_post_company.getText().length()>0)
                {
                    // checkList receives the full list and a Predicate that accepts an entry when
                    // its label contains the box's current text; the collection it returns
                    // replaces the adapter contents.
                    Collection selectedList = ObjectUtils.checkList(dictList, new Predicate() {
                        @Override
                        public boolean evaluate(Object object) {
                            DictEntity dictEntity = (DictEntity)object;
                            return dictEntity.getLabel().contains(et_shaixuan_post_company.getText().toString());
                        }
                    });
                    shaixuanReadStatusListAdapter.clear();
                    shaixuanReadStatusListAdapter.addData(selectedList);
                }
                else
                {
                    // Empty text shows the whole stored list again.
                    shaixuanReadStatusListAdapter.clear();
                    shaixuanReadStatusListAdapter.addData(dictList);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
    }

    /**
     * 设置当前数据
     */
    public void setCurData(DictEntity curDic)
    {
        // Sets the choice and the highlight before requesting the list, then starts a fresh fetch.
        // The reply rebuilds the items but does not call setCurrentSelected again.
        this.curDic = curDic;

        if(curDic!=null)
        {
            shaixuanReadStatusListAdapter.setCurrentSelected(curDic.getValue());
        }
        else
        {
            shaixuanReadStatusListAdapter.setCurrentSelected("");
        }

        getLoginUserPersonalCompanyListFromServer();
    }

    /**
     * 获取登录用户的个人企业列表
     */
    private void getLoginUserPersonalCompanyListFromServer()
    {
        // Fetches with the app's shared request header. The callback clears both the adapter and
        // dictList before rebuilding, so each reply replaces the list rather than adding to it.
        RegisterRequestApi.getUserPersonalEnterpriseList(ModuleBridgeAppImp.getAppImp().getHeader(), new RequestListener<CompanyMetaResponse>()
        {
            @Override
            public void requestCallBack(CompanyMetaResponse response)
            {
                shaixuanReadStatusListAdapter.clear();

                dictList.clear();

                // A null or invalid reply, or one with no enterprises, leaves dictList empty, so
                // the list shows nothing.
                if(response!=null && response.isVaild())
                {
                    if(response.getData()!=null
                            && response.getData().getEnterprises()!=null
                            && response.getData().getEnterprises().size()>0)
                    {
                        for(CompanyEntity company:response.getData().getEnterprises())
                        {
                            DictEntity dict = new DictEntity();
                            dict.setLabel(company.getEnterpriseName());
                            dict.setValue(company.getEnterpriseId());
                            dictList.add(dict);
                        }
                    }
                }

                // The full list is shown even if the filter box already holds text; the filter is
                // applied again only when the text next changes.
                shaixuanReadStatusListAdapter.addData(dictList);

            }
        });

    }

    public DictEntity getCurDic() {
        return curDic;
    }
}
