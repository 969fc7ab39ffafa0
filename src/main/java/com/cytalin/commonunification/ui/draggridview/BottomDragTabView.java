package com.cytalin.commonunification.ui.draggridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.ui.draggridview.model.CrmBottomModel;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;

import java.util.List;

/**
 * The home bottom bar: one cell (icon and name) per model, in order. A tap on a cell, or
 * setCurrentSelectedTab, hands the position to the listener, which selects the model and shows
 * its screen; the bar redraws when the listener calls notifyDataSetChanged.
 */
public class BottomDragTabView extends LinearLayout {

    public interface CrmBottomListener {
        void clickOne();

        void onItemClick(int which, MyBaseAdapter adapter);
    }

    private CrmBottomListener bottomListener;

    private final MyBaseAdapter<CrmBottomModel> adapter = new MyBaseAdapter<CrmBottomModel>(getContext()) {
        @Override
        public View convertToView(int position, View convertView, ViewGroup parent) {
            CrmBottomModel model = getItem(position);
            LinearLayout cell = new LinearLayout(mContext);
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(mContext);
            icon.setImageResource(model.isSelect() ? model.getIconSelect() : model.getIconNormal());
            cell.addView(icon);
            TextView name = new TextView(mContext);
            name.setText(model.getName());
            name.setTextColor(model.isSelect() ? model.getPressedTxtColor() : model.getNormalTxtColor());
            cell.addView(name);
            return cell;
        }
    };

    public BottomDragTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                removeAllViews();
                for (int i = 0; i < adapter.getCount(); i++) {
                    final int which = i;
                    View cell = adapter.getView(i, null, BottomDragTabView.this);
                    cell.setOnClickListener(v -> setCurrentSelectedTab(which));
                    addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                }
            }
        });
    }

    public void setBottomListener(CrmBottomListener bottomListener) {
        this.bottomListener = bottomListener;
    }

    public void setBottomModels(List<CrmBottomModel> models) {
        adapter.getList().clear();
        adapter.addData(models);
    }

    /** Hands the tab at position to the listener as if it was tapped. */
    public void setCurrentSelectedTab(int position) {
        if (bottomListener != null && position >= 0 && position < adapter.getCount()) {
            bottomListener.onItemClick(position, adapter);
        }
    }

    /** The position of the selected tab, or -1. */
    public int getCurrentTab() {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).isSelect()) {
                return i;
            }
        }
        return -1;
    }

    public CrmBottomModel getCrmBottomModel(int position) {
        return position >= 0 && position < adapter.getCount() ? adapter.getItem(position) : null;
    }

    /** The position of the first tab whose field ("routeName" or "name") has value, or -1. */
    public int getCrmBottomModelIndex(String field, String value) {
        for (int i = 0; i < adapter.getCount(); i++) {
            CrmBottomModel model = adapter.getItem(i);
            String v = "name".equals(field) ? model.getName() : model.getRouteName();
            if (v != null && v.equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
