/*
 * Shows a single-choice list of dictionary entries and returns the chosen DictEntity under the
 * extra "dict" with RESULT_OK. The title, preselected id and dict type come from intent extras.
 * Only dictType "1" fills the list, with the repeat-type values from Constant. onCreate builds the
 * adapter before registering listeners and loading data, because both use it.
 */
package com.cytalin.commonunification.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.adapter.CommonDictSelectListAdapter;
import com.cytalin.commonunification.utils.Constant;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;

public class CommonDictSelectActivity extends CommonActivity {
    /**
     * Not assigned in this class. initView uses it only after super.onCreate has run
     * ViewBindUtil.bindViews over the layout.
     */
    private ListView listview_select_board;
    private CommonDictSelectListAdapter compassSelectCategoryListAdapter;
    private String currentDictId, dictType, title;

    protected void onCreate(Bundle savedInstanceState) {
        // The layout must exist before super.onCreate binds views and styles the action bar.
        setContentView(R.layout.select_dict_layout);
        super.onCreate(savedInstanceState);
        setLightStatusBar(R.id.view_actionbar_status);
        title = this.getIntent().getStringExtra("title");
        currentDictId = this.getIntent().getStringExtra("currentDictId");
        dictType = this.getIntent().getStringExtra("dictType");
        initView();
        setListener();
        setData();
    }

    private void initView() {
        setActionBarTitle(this.title, R.id.title);
        compassSelectCategoryListAdapter = new CommonDictSelectListAdapter(this);
        listview_select_board.setAdapter(compassSelectCategoryListAdapter);
    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 完成
        setTextViewVisibily("确定", R.id.right_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is sent even if nothing is selected, in which case the extra holds
                // whatever getSelectedCategory returns.
                DictEntity selectedBean = compassSelectCategoryListAdapter.getSelectedCategory();
                Intent intent = new Intent();
                intent.putExtra("dict", selectedBean);
                CommonDictSelectActivity.this.setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private void setData() {
        // Empties the adapter first, so running this again does not add the entries twice.
        compassSelectCategoryListAdapter.clear();
        // Any other type, including null, leaves the list empty.
        if ("1".equals(dictType)) {
            compassSelectCategoryListAdapter.addData(Constant.CardRemindConfigRepeatType.REPEATLIST.values());
        }
        // Set after the entries are added, so the id can be matched against them.
        compassSelectCategoryListAdapter.setSelectedDict(currentDictId);
    }
}
