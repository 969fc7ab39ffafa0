/*
 * Lets the user pick one enterprise from a list the server returns for the login user's shared
 * enterprises. The list starts empty. Each call to setCurData records the choice, updates the
 * adapter highlight and sends a fresh request whose reply replaces the list items. A list tap sets
 * curDic and the highlight directly, and getCurDic reads the choice back.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.login.response.CompanyResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.SystemMsgShaixuanReadStatusListAdapter;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**帖子圈子
 */
public class SystemMsgSearchPostQuanziView extends LinearLayout
{
    /**
     * Selected enterprise, with its name as the label and its id as the value; null until a tap or
     * setCurData sets it.
     */
    private DictEntity curDic;

    private ListViewForScrollView listview_read_status;
    private LinearLayout linear_read_status;
    private ImageView iv_compass_shaixuan_xiala;

    private SystemMsgShaixuanReadStatusListAdapter shaixuanReadStatusListAdapter;

    public SystemMsgSearchPostQuanziView(Context context)
    {
        this(context,null);
    }

    public SystemMsgSearchPostQuanziView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    public SystemMsgSearchPostQuanziView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // These fields are assigned only by bindViews after the inflate, so the adapter setup and
        // the listeners must come after it.
        inflate(getContext(), R.layout.system_msg_shaixuan_post_quanzi,this);
        ViewBindUtil.bindViews(this,this);

        shaixuanReadStatusListAdapter = new SystemMsgShaixuanReadStatusListAdapter(getContext());
        // There is no initData step here: items arrive only through the server reply requested in
        // setCurData.
        listview_read_status.setAdapter(shaixuanReadStatusListAdapter);

        setListener();
    }

    private void setListener() {

        listview_read_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Every item in the adapter is a DictEntity built in the server callback, so the
                // cast holds.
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

        // Giving the container a listener makes it clickable, so taps on it are consumed here
        // instead of reaching what lies beneath.
        linear_read_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                //do nothing
            }
        });
    }

    /**
     * 设置当前数据
     */
    public void setCurData(DictEntity curDic)
    {
        // The highlight is set by value before the request is sent. The reply only clears and
        // re-adds items and never calls setCurrentSelected itself.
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
     * 获取登陆用户分享企业列表
     */
    private void getLoginUserPersonalCompanyListFromServer()
    {

        // Uses the app's shared request header. The reply's data is a plain list of enterprises,
        // not the wrapper object the personal-enterprise view reads.
        RegisterRequestApi.getUserShareEnterpriseList(ModuleBridgeAppImp.getAppImp().getHeader(), new RequestListener<CompanyResponse>()
        {
            @Override
            public void requestCallBack(CompanyResponse response)
            {
                // Clearing first makes each reply replace what is shown instead of adding to it.
                shaixuanReadStatusListAdapter.clear();

                List<DictEntity> list = new ArrayList<>();

                // A null or invalid reply, or an empty data list, ends with an empty list being
                // added, so the view shows no items.
                if(response!=null && response.isVaild())
                {
                    if(response.getData()!=null && response.getData().size()>0)
                    {
                        for(CompanyEntity company:response.getData())
                        {
                            DictEntity dict = new DictEntity();
                            dict.setLabel(company.getEnterpriseName());
                            dict.setValue(company.getEnterpriseId());
                            list.add(dict);
                        }
                    }
                }

                shaixuanReadStatusListAdapter.addData(list);
            }
        });

    }


    public DictEntity getCurDic() {
        return curDic;
    }
}
