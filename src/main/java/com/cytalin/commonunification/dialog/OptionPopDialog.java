/*
 * Shows a list of FunctionItem options in a popup and hands back whichever one the user taps. The
 * options are laid out in wrapping rows, and setOptionData replaces the whole list each time it is
 * called. A tap on an option passes that item to closeAndReturn. The popup is sized to 80% of the
 * screen width, and its height follows its content.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fe.promptview.adapter.OptionListPopAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.cytalin.commonunification.R;
import com.cytalin.instantmessage.base.base.BaseRecyclerViewAdapter;
import com.cytalin.instantmessage.base.base.CommonItemDecoration;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;

import java.util.List;

/**
 * 选项弹窗
 */
public class OptionPopDialog extends BasePopWindow {
    private RecyclerView recyclerview_option;
    private OptionListPopAdapter optionListAdapter;

    public OptionPopDialog(Context context) {
        super(context, R.layout.option_pop_layout);
    }

    @Override
    public void initView(View view) {
        recyclerview_option = (RecyclerView) view.findViewById(R.id.recyclerview_option);

        // Options flow left to right and wrap onto a new line when a row is full. STRETCH gives
        // items in the same line equal height.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        recyclerview_option.setLayoutManager(layoutManager);
        recyclerview_option.addItemDecoration(new CommonItemDecoration(10, 10, 10, 10, 10, 10));
        optionListAdapter = new OptionListPopAdapter(mContext);
        recyclerview_option.setAdapter(optionListAdapter);

        // setListener uses optionListAdapter, so it has to run after the adapter is created above.
        setListener();
    }

    /**
     * 设置数据
     *
     * @param optionList 选项列表
     */
    public void setOptionData(List<FunctionItem> optionList) {
        // Clearing first makes each call replace the shown options instead of appending to them.
        // The adapter is assigned only in initView, so that has to run before this method.
        optionListAdapter.clear();
        optionListAdapter.addData(optionList);
    }

    private void setListener() {
        optionListAdapter.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position is turned back into its FunctionItem, and that item is what
                // closeAndReturn receives.
                FunctionItem functionItem = optionListAdapter.getItem(position);
                closeAndReturn(functionItem);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * 设置弹窗尺寸与样式
     */
    @Override
    public void setLayoutParam() {
        // The double multiply is truncated toward zero by the int cast, so a 1080-pixel-wide
        // display gives a popup width of 864.
        setWidth((int) (((double) DisplayUtil.widthPixels) * 0.8));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.unification_resource_module_TRANSPARENT));
    }
}
