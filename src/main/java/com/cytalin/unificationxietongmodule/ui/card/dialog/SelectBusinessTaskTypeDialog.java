/*
 * Lists each TaskTypeEntity as a row in list order, and a tap closes the dialog returning that
 * entity through tipCloseAndReturn. Rows whose childrenSceneId equals selected's are coloured
 * blue. With selected null no row is marked, and an empty list gives a dialog with no rows.
 */
package com.cytalin.unificationxietongmodule.ui.card.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.unificationapilibrary.erp.entity.TaskTypeEntity;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationxietongmodule.R;

import java.util.List;

/** The task types of a business, the chosen one marked; a tap returns the TaskTypeEntity. */
public class SelectBusinessTaskTypeDialog extends BaseDialog {
    private final List<TaskTypeEntity> taskTypeList;
    private final TaskTypeEntity selected;

    public SelectBusinessTaskTypeDialog(Context context, String taskDefineId, List<TaskTypeEntity> taskTypeList, TaskTypeEntity selected) {
        super(context, R.layout.card_option_list_dialog, R.style.unification_uilibrary_module_gray_bg_style, Gravity.BOTTOM, true, true);
        this.taskTypeList = taskTypeList;
        this.selected = selected;
    }

    @Override
    public void initView(View view) {
        LinearLayout list = view.findViewById(R.id.linear_card_option_list);
        for (final TaskTypeEntity type : taskTypeList) {
            TextView row = CardOptionRows.row(mContext, list, type.getChildrenName(), v -> tipCloseAndReturn(type));
            // Matching is by childrenSceneId, not by object identity: if selected's id is "s2" and
            // the types are "s1", "s2" and "s3", only the second row turns blue.
            if (selected != null && type.getChildrenSceneId().equals(selected.getChildrenSceneId())) {
                row.setTextColor(Color.parseColor("#1E88E5"));
            }
        }
    }
}
