/*
 * Fetches the user's desks when the view is created and shows them in a ViewPager, one two-column
 * GridView per desk listing its boards through BoardAdapter. currentViewPage is shared by the page
 * listener, the response handler and outside callers, so a page set before the data arrives is
 * applied once the desks load. The desk name label follows the selected page. The context and
 * login token info come through the constructor and are used for the grids and for each request.
 */
package com.cytalin.unificationxietongmodule.ui.board.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.board.BoardRequestApi;
import com.cytalin.unificationapilibrary.board.entity.BoardDeskEntity;
import com.cytalin.unificationapilibrary.board.response.BoardDeskResponse;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;
import com.cytalin.unificationxietongmodule.ui.board.adapter.BoardAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/** The desk view of the boards: one page per desk of the user, its boards in a grid. */
public class BoardDeskMainFragment extends Fragment {
    /**
     * Used to build each page's GridView and BoardAdapter.
     */
    private final Context context;
    private final String loginTokenInfo;
    /**
     * Backing list of the pager; replaced wholesale on each successful response.
     */
    private final List<BoardDeskEntity> desks = new ArrayList<>();
    /**
     * Index of the page shown or requested; the setter does not bound it, so each use checks it
     * against desks.size().
     */
    private int currentViewPage;
    private ViewPager viewPager;
    private TextView deskName;

    public BoardDeskMainFragment(Context context, String loginTokenInfo) {
        this.context = context;
        this.loginTokenInfo = loginTokenInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.board_desk_main_fragment, container, false);
        viewPager = view.findViewById(R.id.viewpager_desk);
        deskName = view.findViewById(R.id.tv_desk_name);
        // The listener is attached before the request so swipes keep the index and label in step
        // with the pager.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentViewPage = position;
                // The pager only reports positions its adapter has, so position is within desks
                // here.
                deskName.setText(desks.get(position).getDeskName());
            }
        });
        // The request is sent on every onCreateView, so re-creating the view fetches the desks
        // again.
        getDeskList();
        return view;
    }

    private void getDeskList() {
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        BoardRequestApi.getDeskList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, header, new LinkedMap(), (BoardDeskResponse response) -> {
            // A failed or empty response leaves the pager and label as they were.
            if (response == null || !response.isVaild() || response.getData() == null || viewPager == null) {
                return;
            }
            desks.clear();
            desks.addAll(response.getData());
            // A new adapter each time makes the pager rebuild all pages from the new list.
            viewPager.setAdapter(new DeskPagerAdapter());
            // Restores the requested page only if it exists: with 2 desks, a currentViewPage of 3
            // leaves the pager at page 0 and the label unchanged. The label is set here directly
            // because setCurrentItem to the page already shown, such as 0, does not fire
            // onPageSelected.
            if (currentViewPage < desks.size()) {
                viewPager.setCurrentItem(currentViewPage, false);
                deskName.setText(desks.get(currentViewPage).getDeskName());
            }
        });
    }

    /** The desk on the page shown, or null before the desks have come. */
    public String getCurrentDeskId() {
        return currentViewPage < desks.size() ? desks.get(currentViewPage).getDeskId() : null;
    }

    public int getCurrentViewPage() {
        return currentViewPage;
    }

    public void setCurrentViewPage(int currentViewPage) {
        // Only stores the index; the pager moves to it on the next successful load.
        this.currentViewPage = currentViewPage;
    }

    /**
     * Pages are plain GridViews and the view itself is the key returned from instantiateItem,
     * hence the identity check in isViewFromObject.
     */
    private class DeskPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return desks.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GridView grid = new GridView(context);
            grid.setNumColumns(2);
            BoardAdapter adapter = new BoardAdapter(context);
            // A desk with a null board list gets an empty grid.
            if (desks.get(position).getBoardList() != null) {
                adapter.addData(desks.get(position).getBoardList());
            }
            grid.setAdapter(adapter);
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added to the container.
            container.removeView((View) object);
        }
    }
}
