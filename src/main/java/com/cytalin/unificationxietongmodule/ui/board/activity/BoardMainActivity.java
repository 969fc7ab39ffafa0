/*
 * Hosts the work-board home screen, which swaps a board list fragment and a desk fragment inside
 * R.id.frame_list. onCreate builds the option menu items before initViews, because initViews calls
 * changeBoardView, which rewrites the third item's title and so needs the list in place. viewType
 * holds the view the next toggle will show, so the first call from initViews shows the desk and
 * sets viewType to 1. The add menu routes its three item types to the create screen, the view
 * toggle or the archive screen, and onResume refreshes the company name each time the screen
 * returns.
 */
package com.cytalin.unificationxietongmodule.ui.board.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.OptionListPop;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.view.HomeNoCompanyView;
import com.cytalin.instantmessage.base.utils.PropertiesUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.dialog.SelectIdentityPopView;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;
import com.cytalin.unificationxietongmodule.ui.board.fragment.BoardDeskMainFragment;
import com.cytalin.unificationxietongmodule.ui.board.fragment.BoardListMainFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作板主页
 */
public class BoardMainActivity extends CommonActivity {

    private TextView title;

    private FrameLayout frame_board_search;

    /**
     * 下次切换的目标视图   1：切换到列表   3：切换到桌面
     */
    private int viewType = 3;

    private BoardListMainFragment boardMainFragment;
    /**
     * 创建工作板时传入的桌面ID
     */
    private String deskId;

    private BoardDeskMainFragment boardDeskMainFragment;
    /**
     * Desk page to show when the desk view comes back; it starts at 0 and is read back from the
     * desk fragment on each later switch to the desk.
     */
    private int currentPage = 0;
    private RelativeLayout linear_organ;
    private SelectIdentityPopView selectPop;
    private ImageView iv_select_organ;
    private TextView tv_cur_identity_company;
    private List<FunctionItem> functionItems;

    private String actionBarStyle;
    private HomeNoCompanyView no_company_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the saved fragment entry is removed from the bundle before
        // super.onCreate receives it; together with the empty onSaveInstanceState, no fragment
        // state is handed back on recreation.
        setContentView(R.layout.frame_board);
        if (savedInstanceState != null) {
            savedInstanceState.remove("Android:support:fragments");
        }
        super.onCreate(savedInstanceState);

        setLightStatusBar(R.id.view_actionbar_status);
        setActionBarBackground(R.id.linear_bar, R.color.unification_resource_module_titlecolor, -1);
        // An "actionBarStyle" extra of "1" gives a back arrow on the left; any other value,
        // including a missing extra, gives the user avatar that opens the menu screen.
        actionBarStyle = getIntent().getStringExtra("actionBarStyle");
        //设置选项数据
        initOptionData();
        //加载initViews界面元素
        initViews();
    }

    private void initOptionData() {
        // Types 1, 3 and 2 map to create, archived and view toggle in the menu callback; the
        // toggle must stay at index 2 because changeBoardView updates its title by that index.
        functionItems = new ArrayList<>();
        functionItems.add(new FunctionItem(R.drawable.board_create, "创建工作板", 1));
        functionItems.add(new FunctionItem(R.drawable.board_archived, "已归档工作板", 3));
        functionItems.add(new FunctionItem(R.drawable.board_changeview, "切换看板列表", 2));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存状态，避免重建时恢复旧的Fragment
    }

    /**
     * 初始化界面元素，绑定事件
     */
    private void initViews() {

        if ("1".equals(actionBarStyle)) {
            setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            // Without a logged-in user the avatar URL is built from an empty string, so the icon
            // still appears and still opens the menu screen.
            setActionbarIcon(RegisterRequestApi.getUserAvatorUrl(user != null ? user.getUserAvator() : ""), R.id.left_icon1, XietongApplication.userLogoDisplayImgOption, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartActivityTools.startActivity(BoardMainActivity.this, "MyMenuActivity");
                }
            });
        }

        //添加
        if (user != null) {
            // The add menu is only attached when a user is logged in.
            setActionbarIcon(R.drawable.em_add, R.id.right_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new OptionListPop(BoardMainActivity.this, functionItems).showAsDropDown(findViewById(R.id.right_icon), new BasePopWindow.PopWindowCallBack() {
                        @Override
                        public void tipCallBack(Object... vaules) {
                            // The popup passes the chosen FunctionItem as its first value, and its
                            // type selects the action.
                            FunctionItem clickItem = (FunctionItem) vaules[0];
                            if (clickItem.getType() == 1) {
                                Intent intent = StartActivityTools.getActivityIntent(BoardMainActivity.this, "CreateBoardActivity");
                                // While the desk view is shown, the desk currently shown in it is
                                // passed to the create screen.
                                if (boardDeskMainFragment != null && viewType == 1) {
                                    deskId = boardDeskMainFragment.getCurrentDeskId();
                                }
                                // In list view deskId is null here, because changeBoardView clears
                                // it when switching to the list, so the create screen gets no
                                // desk.
                                intent.putExtra("deskId", deskId);
                                startActivity(intent);
                            } else if (clickItem.getType() == 2) {
                                changeBoardView();
                            } else if (clickItem.getType() == 3) {
                                startActivity(StartActivityTools.getActivityIntent(BoardMainActivity.this, "ArchivesBoardListActivity"));
                            }
                        }
                    });
                }
            });
        }

        //切换看板视图
        changeBoardView();

        //打开看板搜索
        frame_board_search.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityTools.startActivity(BoardMainActivity.this, "BoardSearchListActivity");
            }
        }, null));

        if (user != null) {
            // In the "module_cold" configuration the board data container keeps the visibility set
            // by its layout; otherwise, and when no user is logged in, it is shown. The no-company
            // view is hidden in every case.
            if ("module_cold".equals(PropertiesUtil.readData(this,
                    "module_type", BaseApplication.config_file_path))) {
                no_company_view.setVisibility(View.GONE);
            } else {
                no_company_view.setVisibility(View.GONE);
                findViewById(R.id.linear_board_data).setVisibility(View.VISIBLE);
            }
        } else {
            no_company_view.setVisibility(View.GONE);
            findViewById(R.id.linear_board_data).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onUserChange() {
        super.onUserChange();
        // Only the avatar icon is refreshed after the user changes; with style "1" the left icon
        // is a back arrow that holds no user data.
        if (!"1".equals(actionBarStyle)) {
            setActionbarIcon(RegisterRequestApi.getUserAvatorUrl(user != null ? user.getUserAvator() : ""), R.id.left_icon1, XietongApplication.userLogoDisplayImgOption, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartActivityTools.startActivity(BoardMainActivity.this, "MyMenuActivity");
                }
            });
        }
    }

    /**
     * 切换看板样式
     */
    private void changeBoardView() {
        // Each call flips the shown fragment and viewType: from 3 the desk is shown and viewType
        // becomes 1, from 1 the list is shown and viewType becomes 3. The toggle item's title is
        // set to name the view the next tap will show, and both fragments are created once and
        // reused.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (viewType == 1) {
            //当前是桌面模式，切换成列表模式
            if (boardMainFragment == null) {
                boardMainFragment = new BoardListMainFragment();
            }
            // Clearing deskId means a board created from the list view carries no desk.
            deskId = null;
            transaction.replace(R.id.frame_list, boardMainFragment);
            viewType = 3;
            functionItems.get(2).setTitle("切换桌面");
        } else if (viewType == 3) {
            //当前是列表模式，需要切换成桌面模式
            if (boardDeskMainFragment == null) {
                boardDeskMainFragment = new BoardDeskMainFragment(this, loginTokenInfo);
            } else {
                // Reading the page from the reused desk fragment and setting it back before the
                // replace returns the user to the same desk page; on first creation currentPage is
                // still 0.
                currentPage = boardDeskMainFragment.getCurrentViewPage();
            }
            boardDeskMainFragment.setCurrentViewPage(currentPage);
            transaction.replace(R.id.frame_list, boardDeskMainFragment);
            functionItems.get(2).setTitle("切换列表");
            viewType = 1;
        }
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Falls back to "未知" when there is no user, no current company or a blank enterprise name;
        // running in onResume picks up a company switch made on another screen.
        String nameText = "";
        if (user != null) {
            CompanyEntity currentCompany = user.getCurrentCompany();
            if (currentCompany != null) {
                nameText = currentCompany.getEnterpriseName();
            }
        }
        if (StringUtils.isBlank(nameText)) {
            nameText = "未知";
        }
        tv_cur_identity_company.setText(nameText);
    }

}
