/*
 * Builds a themed action bar with a title and three horizontal lists (left, center, right) of
 * CustomTabEntity items. initView inflates the layout, binds the view fields and reads the XML
 * attributes. It then creates the three adapters with the theme string, fills the left list with
 * an optional back entry, and applies theme colors. Taps on any of the three lists go to one
 * shared OnActionBarClickListener together with the tapped entity. The status bar is handled
 * separately in setLightStatusBar, which the host must call itself and which needs an Activity
 * context.
 */
package com.cytalin.commonunification.ui.actionbarview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytalin.commonunification.ui.actionbarview.adaper.ActionbarCenterListAdapter;
import com.cytalin.commonunification.ui.actionbarview.adaper.ActionbarLeftListAdapter;
import com.cytalin.commonunification.ui.actionbarview.adaper.ActionbarRightListAdapter;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseRecyclerViewAdapter;
import com.cytalin.instantmessage.base.base.CustomTabEntity;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.instantmessage.library.R;
import com.cytalin.unificationmanagement.library.customview.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class ActionBarView extends FrameLayout {
    /**
     * This default stays only when there is no AttributeSet; with attributes, TypedArray.getString
     * returns null when the theme attribute is absent, and that null replaces it.
     */
    private String actionBarTheme = "dark";

    public ActionBarView(@NonNull Context context) {
        this(context, null);
    }

    public ActionBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * These view fields are filled by ViewBindUtil.bindViews in initView, and the layout-manager
     * setup there uses them right after.
     */
    private RecyclerView recyclerview_tab_left;
    private RecyclerView recyclerview_tab_center;
    private RecyclerView recyclerview_tab_right;
    private OnActionBarClickListener mListener;
    private ActionbarLeftListAdapter actionbarListAdapterLeft;
    private ActionbarCenterListAdapter actionbarListAdapterCenter;
    private ActionbarRightListAdapter actionbarListAdapterRight;
    private View view_actionbar_status;
    private TextView actionBarTitle;
    private String actionbarviewTitle;
    private int actionLeftIcon;
    private String actionLeftTitle;
    private boolean showActionbarContent = true;
    private LinearLayout linear_actionbar_content;
    private LinearLayout linear_actionbar_root;

    private void initView(Context context, AttributeSet attributeSet) {
        inflate(context, R.layout.action_bar_view_layout, this);
        // Binding must follow inflate, because the child views exist only after the layout is
        // inflated.
        ViewBindUtil.bindViews(ActionBarView.this, this);

        LinearLayoutManager linearLayoutManagerLeft = new LinearLayoutManager(getContext());
        linearLayoutManagerLeft.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_tab_left.setLayoutManager(linearLayoutManagerLeft);

        LinearLayoutManager linearLayoutManagerCenter = new LinearLayoutManager(getContext());
        linearLayoutManagerCenter.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_tab_center.setLayoutManager(linearLayoutManagerCenter);

        LinearLayoutManager linearLayoutManagerRight = new LinearLayoutManager(getContext());
        linearLayoutManagerRight.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_tab_right.setLayoutManager(linearLayoutManagerRight);
        // The one-argument constructor passes null here, leaving theme "dark", no title, no left
        // icon and the content row visible.
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ActionBarView);
            actionBarTheme = typedArray.getString(R.styleable.ActionBarView_actionbarview_theme);
            actionbarviewTitle = typedArray.getString(R.styleable.ActionBarView_actionbarview_title);
            // A missing icon attribute yields 0, and the back entry below is only added when the
            // value is nonzero.
            actionLeftIcon = typedArray.getResourceId(R.styleable.ActionBarView_actionbarview_left_icon, 0);
            actionLeftTitle = typedArray.getString(R.styleable.ActionBarView_actionbarview_left_title);
            showActionbarContent = typedArray.getBoolean(R.styleable.ActionBarView_actionbarview_show_content, true);
            typedArray.recycle();
        }
        if (showActionbarContent) {
            linear_actionbar_content.setVisibility(VISIBLE);
        } else {
            linear_actionbar_content.setVisibility(GONE);
        }
        // The adapters are built after the attributes are read, so each one receives the theme
        // string from XML or the default.
        actionbarListAdapterLeft = new ActionbarLeftListAdapter(context, actionBarTheme);
        recyclerview_tab_left.setAdapter(actionbarListAdapterLeft);

        actionbarListAdapterCenter = new ActionbarCenterListAdapter(context, actionBarTheme);
        recyclerview_tab_center.setAdapter(actionbarListAdapterCenter);

        actionbarListAdapterRight = new ActionbarRightListAdapter(context, actionBarTheme);
        recyclerview_tab_right.setAdapter(actionbarListAdapterRight);

        actionBarTitle.setText(actionbarviewTitle);
        List<CustomTabEntity> actionBarDatas = new ArrayList<>();
        if (actionLeftIcon != 0) {
            // Uses an anonymous subclass so the title comes from actionLeftTitle, with
            // nullToString applied when the attribute was absent.
            CustomTabEntity customTabEntity = new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return StringUtils.nullToString(actionLeftTitle);
                }
            };
            // Listeners can recognize the back entry by this tab id.
            customTabEntity.setTabId("back");
            customTabEntity.setIconResource(actionLeftIcon);
            actionBarDatas.add(customTabEntity);
        }
        // Clearing first means the left list holds only the back entry, or nothing when no icon
        // was given.
        setActionBarLeftData(true, actionBarDatas);


        // Title and background colors come from theme values looked up by key, not from the XML
        // attributes.
        actionBarTitle.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("actionBarTheme.titleColor")));
        linear_actionbar_root.setBackgroundColor(ColorUtil.convertToColorInt(UserInfoUtils.getThemeValue("actionBarTheme.actionBarBg")));
        // This must run after the three adapters are created, since it sets a click handler on
        // each one.
        setListener();
    }

    private void setListener() {
        // Each handler looks up the tapped entity by position and forwards it; taps before
        // setOnTabSelectListener are dropped and long clicks are ignored.
        actionbarListAdapterLeft.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                CustomTabEntity customTabEntity = actionbarListAdapterLeft.getItem(position);
                if (mListener != null) {
                    mListener.onActionBarClick(view, customTabEntity);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        actionbarListAdapterCenter.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                CustomTabEntity customTabEntity = actionbarListAdapterCenter.getItem(position);
                if (mListener != null) {
                    mListener.onActionBarClick(view, customTabEntity);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        actionbarListAdapterRight.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                CustomTabEntity customTabEntity = actionbarListAdapterRight.getItem(position);
                if (mListener != null) {
                    mListener.onActionBarClick(view, customTabEntity);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * With clear false the entries are appended after the existing ones. The center and right
     * setters below follow the same rule.
     */
    public void setActionBarLeftData(boolean clear, List<CustomTabEntity> actionBarDatas) {
        if (clear) {
            actionbarListAdapterLeft.clear();
        }
        actionbarListAdapterLeft.addData(actionBarDatas);
    }

    public void setActionBarCenterData(boolean clear, List<CustomTabEntity> actionBarDatas) {
        if (clear) {
            actionbarListAdapterCenter.clear();
        }
        actionbarListAdapterCenter.addData(actionBarDatas);
    }

    public void setActionBarRightData(boolean clear, List<CustomTabEntity> actionBarDatas) {
        if (clear) {
            actionbarListAdapterRight.clear();
        }
        actionbarListAdapterRight.addData(actionBarDatas);
    }


    /**
     * The one listener serves all three lists; setting a new one replaces it for every list.
     */
    public void setOnTabSelectListener(OnActionBarClickListener listener) {
        mListener = listener;
    }

    public interface OnActionBarClickListener {
        void onActionBarClick(View view, CustomTabEntity customTabEntity);
    }

    /**
     * 修改状态栏文字颜色
     */
    public void setLightStatusBar() {
        //设置状态栏占位高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_actionbar_status.getLayoutParams();
        // The cast requires the status placeholder to sit in a LinearLayout. Its height becomes
        // the status bar height plus 20, so a 60 status height gives 80.
        layoutParams.height = DisplayUtil.getStatusHeight(getContext()) + 20;
        view_actionbar_status.setLayoutParams(layoutParams);

        //设置图标文字颜色，修改状态栏字体颜色，不设置随本身颜色走
        String statusBar = UserInfoUtils.getThemeValue("actionBarTheme.statusBar");
        // "dark" passes false, while "light" and "gray" both pass true; any other value leaves the
        // status bar as is. Each branch casts the context to Activity.
        if ("dark".equals(statusBar)) {
            //黑色
            SystemUtil.setLightStatusBar((Activity) getContext(), false);
        } else if ("light".equals(statusBar)) {
            //白色
            SystemUtil.setLightStatusBar((Activity) getContext(), true);
        } else if ("gray".equals(statusBar)) {
            SystemUtil.setLightStatusBar((Activity) getContext(), true);
        }

    }

    /**
     * Replaces the title set from XML in initView.
     */
    public void setActionBarTitle(String title) {
        actionBarTitle.setText(title);
    }
}
