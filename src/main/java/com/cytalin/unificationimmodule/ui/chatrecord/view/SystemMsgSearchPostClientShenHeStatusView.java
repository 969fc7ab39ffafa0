/*
 * Offers a single-choice list of three fixed review states for a post and remembers which one the
 * user tapped. The layout and adapter are shared with the admin review view, but here each option
 * carries a single code: "1", "2" or "3". Construction inflates and binds the views, loads the
 * options, then wires the listeners. Taps and setCurData both update curDic and the adapter
 * highlight, and getCurDic reads the choice back.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.SystemMsgShaixuanReadStatusListAdapter;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**帖子发布审核状态
 */
public class SystemMsgSearchPostClientShenHeStatusView extends LinearLayout
{
    private DictEntity curDic;

    private ListViewForScrollView listview_read_status;
    private LinearLayout linear_shenhe_status;
    private ImageView iv_compass_shaixuan_xiala;

    private SystemMsgShaixuanReadStatusListAdapter shaixuanReadStatusListAdapter;

    public SystemMsgSearchPostClientShenHeStatusView(Context context)
    {
        this(context,null);
    }

    public SystemMsgSearchPostClientShenHeStatusView(Context context, AttributeSet attrs)
    {
        this(context, attrs,0);
    }

    public SystemMsgSearchPostClientShenHeStatusView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // The list and container fields are assigned only by this bind after inflation, so nothing
        // below may run before these two lines.
        inflate(getContext(), R.layout.system_msg_shaixuan_shenhe_status,this);
        ViewBindUtil.bindViews(this,this);

        shaixuanReadStatusListAdapter = new SystemMsgShaixuanReadStatusListAdapter(getContext());
        listview_read_status.setAdapter(shaixuanReadStatusListAdapter);

        initData();

        setListener();
    }

    private void setListener()
    {

        listview_read_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Items come from initData, so the cast yields one of the three fixed options.
                DictEntity dic = (DictEntity)parent.getAdapter().getItem(position);
                setCurData(dic);
            }
        });

        // Setting any listener makes the container clickable, so a tap on empty space inside it is
        // consumed here rather than reaching the views underneath.
        linear_shenhe_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                //do nothing
            }
        });
    }


    private void initData()
    {

        // Clearing before adding keeps the three options from doubling if the list is loaded
        // again.
        shaixuanReadStatusListAdapter.clear();

        List<DictEntity> list = new ArrayList<>();

        DictEntity dic1 = new DictEntity();
        dic1.setLabel("待审核");
        dic1.setValue("1");
        list.add(dic1);

        DictEntity dic2 = new DictEntity();
        dic2.setLabel("审核通过");
        dic2.setValue("2");
        list.add(dic2);

        DictEntity dic3 = new DictEntity();
        dic3.setLabel("审核拒绝");
        dic3.setValue("3");
        list.add(dic3);


        shaixuanReadStatusListAdapter.addData(list);
    }

    /**
     * A null entry clears the highlight with an empty string, so the list shows no choice and
     * getCurDic returns null.
     */
    public void setCurData(DictEntity curDic)
    {
        this.curDic = curDic;

        if(curDic!=null)
        {
            shaixuanReadStatusListAdapter.setCurrentSelected(curDic.getValue());
        }
        else
        {
            shaixuanReadStatusListAdapter.setCurrentSelected("");
        }
    }

    public DictEntity getCurDic() {
        return curDic;
    }

}
