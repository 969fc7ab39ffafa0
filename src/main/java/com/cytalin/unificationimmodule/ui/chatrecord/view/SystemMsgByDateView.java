/*
 * Lets the user pick a chat-record time filter either as one of five fixed presets in a list or as
 * a start and end time chosen through date dialogs. Construction inflates the layout, binds the
 * views, fills the preset list and then wires the listeners. That order matters because the data
 * and listener steps both use the bound views. Choosing a preset blanks both times, and choosing a
 * time drops the list highlight, so the screen shows one kind of filter at a time. Callers seed
 * the view with setCurData, setStartTime and setEndTime, and read the result through getCurDic,
 * getStartTime and getEndTime.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.dialog.NewSelectDateDialog;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.SystemMsgShaixuanByDateListAdapter;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 按时间段查找
 */
public class SystemMsgByDateView extends LinearLayout
{

    /**
     * Last preset passed to setCurData, from a list tap or from a caller; null until one is set.
     */
    private DictEntity curDic;

    private ListViewForScrollView listview_by_date;
    private LinearLayout linear_by_date;
    private LinearLayout linear_shaixuan_by_date;
    private LinearLayout linear_shaixuan_by_date_root;
    private ImageView iv_compass_shaixuan_xiala;

    private TextView tv_shaixuan_start_time;
    private TextView tv_shaixuan_end_time;

    private SystemMsgShaixuanByDateListAdapter shaixuanByDateListAdapter;

    public SystemMsgByDateView(Context context)
    {
        this(context,null);
    }

    public SystemMsgByDateView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    public SystemMsgByDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 加载数据以及初始化
     */
    private void initView(){
        // The view fields are not assigned anywhere else in this class, so they rely on bindViews
        // running right after the inflate and before the adapter or listeners use them.
        inflate(getContext(), R.layout.system_msg_shaixuan_by_date,this);
        ViewBindUtil.bindViews(this,this);

        shaixuanByDateListAdapter = new SystemMsgShaixuanByDateListAdapter(getContext());
        listview_by_date.setAdapter(shaixuanByDateListAdapter);

        initData();

        setListener();
    }

    private void setListener() {

        listview_by_date.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The adapter was filled by initData, so the item is one of the five preset
                // DictEntity objects.
                DictEntity dic = (DictEntity)parent.getAdapter().getItem(position);

                setCurData(dic);
            }
        });

        tv_shaixuan_start_time.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                new NewSelectDateDialog(getContext(),"选择开始时间").tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object object) {
                        // Picking a start time clears the highlighted preset so the list no longer
                        // looks active while a custom range is shown; curDic itself is left as it
                        // was.
                        shaixuanByDateListAdapter.setCurrentSelected("");
                        tv_shaixuan_start_time.setText((String)object);
                    }
                });
            }
        }, null));

        tv_shaixuan_end_time.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                new NewSelectDateDialog(getContext(),"选择结束时间").tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object object) {
                        shaixuanByDateListAdapter.setCurrentSelected("");
                        tv_shaixuan_end_time.setText((String)object);
                    }
                });
            }
        }, null));

        // Registering even an empty listener makes this container clickable, so taps on it are
        // consumed here rather than reaching views behind it.
        linear_by_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
               //do nothing
            }
        });
    }

    /**
     * Stores the preset and highlights its value, then blanks both time texts and restores their
     * hints, so after a preset tap getStartTime and getEndTime both return an empty string. A null
     * preset leaves whatever highlight the adapter already had.
     */
    public void setCurData(DictEntity curDic)
    {
        this.curDic = curDic;

        if(curDic!=null)
        {
            shaixuanByDateListAdapter.setCurrentSelected(curDic.getValue());
        }

        tv_shaixuan_start_time.setText("");
        tv_shaixuan_end_time.setText("");
        tv_shaixuan_start_time.setHint("开始时间");
        tv_shaixuan_end_time.setHint("结束时间");
    }

    private void initData(){

        // Clearing first keeps the presets from being appended twice if this runs again.
        shaixuanByDateListAdapter.clear();

        List<DictEntity> list = new ArrayList<>();

        // Presets reach back one day, half a month, one month, half a year and one year, with
        // values "1" to "5" in that order; the value is what setCurData passes to
        // setCurrentSelected.
        DictEntity dic1 = new DictEntity();
        dic1.setLabel("最近一天");
        dic1.setValue("1");
        list.add(dic1);

        DictEntity dic2 = new DictEntity();
        dic2.setLabel("最近半个月");
        dic2.setValue("2");
        list.add(dic2);


        DictEntity dic3 = new DictEntity();
        dic3.setLabel("最近一个月");
        dic3.setValue("3");
        list.add(dic3);


        DictEntity dic4 = new DictEntity();
        dic4.setLabel("最近半年");
        dic4.setValue("4");
        list.add(dic4);

        DictEntity dic5 = new DictEntity();
        dic5.setLabel("最近一年");
        dic5.setValue("5");
        list.add(dic5);

        shaixuanByDateListAdapter.addData(list);
    }

    public DictEntity getCurDic() {
        return curDic;
    }

    /**
     * Returns the shown text, not the hint, so it is "" when no time has been picked or after
     * setCurData has reset it.
     */
    public String getStartTime(){

        return tv_shaixuan_start_time.getText().toString();
    }

    public String getEndTime(){

        return tv_shaixuan_end_time.getText().toString();
    }

    /**
     * A blank time only sets the hint and leaves any text already shown; for example,
     * setStartTime("") after a time was picked keeps that time on screen.
     */
    public void setStartTime(String time){

        if(StringUtils.isBlank(time))
        {
            tv_shaixuan_start_time.setHint("开始时间");
        }
        else
        {
            tv_shaixuan_start_time.setText(time);
        }
    }

    public void setEndTime(String time){

        if(StringUtils.isBlank(time))
        {
            tv_shaixuan_end_time.setHint("结束时间");
        }
        else
        {
            tv_shaixuan_end_time.setText(time);
        }
    }
}
