/*
 * Builds a paged emoji picker: a ViewPager whose pages are grids of FaceData tokens, 20 faces per
 * page followed by a delete key. Construction inflates the layout and builds every page at once
 * from FaceData.staticFaceInfo. Each page gets its own ExpressGridviewAdapter. Grid clicks are
 * forwarded as token strings to a listener that can be set at any time, because it is read only
 * when a click happens.
 */
package com.cytalin.expressionlibrary.expresstextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.cytalin.expressionlibrary.R;
import com.cytalin.expressionlibrary.adapter.ExpressGridviewAdapter;
import com.cytalin.expressionlibrary.adapter.ExpressionPagerAdapter;
import com.cytalin.expressionlibrary.expressdata.FaceData;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class ExpressView extends LinearLayout {

    private ViewPager express_pager;
    /**
     * Faces per page; with the delete key a page holds 21 cells, which fills three rows if the
     * grid has 7 columns.
     */
    private static final int PAGESIZE = 20;
    /**
     * Stays null until set; clicks before then are ignored.
     */
    private OnItemClickExpressionListener clickExpressionListener;

    public ExpressView(Context context) {
        this(context, null);
    }

    public ExpressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here, so pages are always built during construction, before any
     * listener can be set.
     */
    public ExpressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.express_viewpager, this);
        express_pager = (ViewPager) findViewById(R.id.express_pager);
        setExpressData();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The pager height allows three rows of cells: on a 1080-pixel-wide screen (1080 − 90) / 7
        // = 141, then × 3 + 10 = 433 pixels.
        express_pager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (DisplayUtil.widthPixels - 90) / 7 * 3 + 10));
    }

    private void setExpressData() {
        List<String> exprList = new ArrayList<String>();
        for (String keyStr : FaceData.staticFaceInfo.keySet()) {
            exprList.add(keyStr);
        }
        // The delete token is removed so it is not counted as a face; it is added back at the end
        // of each page below.
        exprList.remove("/删除/");
        // With 55 faces, remain = 15 and pagenum = 2, bumped to 3 because the last page is
        // partial.
        int remain = exprList.size() % PAGESIZE;
        int pagenum = exprList.size() / PAGESIZE;
        if (remain != 0) {
            pagenum++;
        }
        List<View> pageList = new ArrayList<View>();
        for (int i = 0; i < pagenum; i++) {
            List<String> subList = new ArrayList<String>();
            subList.clear();
            // The end index is (i + 1) × 20 for full pages; for the last partial page it is remain
            // + i × 20, e.g. 15 + 40 = 55, which is the list size, so subList never goes past the
            // end.
            subList.addAll(exprList.subList(i * PAGESIZE, (i == pagenum - 1) ? (remain == 0 ? (i + 1) * PAGESIZE
                    : remain + i * PAGESIZE) : ((i + 1) * PAGESIZE)));
            // pad the last page with empty cells so the delete key stays in the final slot
            if (subList.size() != PAGESIZE) {
                // Only the last page can be short, so PAGESIZE − remain is its gap: 20 − 15 = 5
                // "#null#" cells bring it to 20.
                for (int j = 0; j < PAGESIZE - remain; j++) {
                    subList.add("#null#");
                }
            }
            // The delete token is appended to every page, so it is always cell 21, after 20 faces
            // or padding.
            subList.add("/删除/");
            View child = getPageExpress(subList);
            pageList.add(child);
        }
        ExpressionPagerAdapter pagerAdapter = new ExpressionPagerAdapter(pageList);
        express_pager.setAdapter(pagerAdapter);
    }

    private View getPageExpress(final List<String> data) {
        View view = View.inflate(getContext(), R.layout.expression_gridview, null);
        GridViewForScrollView gv_express = (GridViewForScrollView) view.findViewById(R.id.expressgridview);
        ExpressGridviewAdapter expressViewAdapter = new ExpressGridviewAdapter(getContext());
        gv_express.setAdapter(expressViewAdapter);
        // The adapter is new, so clear only ensures it starts empty before this page's data is
        // added.
        expressViewAdapter.clear();
        expressViewAdapter.addData(data);
        gv_express.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != clickExpressionListener) {
                    // The item comes from this page's own adapter, so positions map to the tokens
                    // built for this page.
                    String content = (String) parent.getAdapter().getItem(position);
                    // Padding cells are swallowed; the delete token is passed on like any face,
                    // leaving the listener to treat it as a delete.
                    if (!"#null#".equals(content))
                        clickExpressionListener.onItemClickExpression(content);
                }
            }
        });
        return view;
    }

    public void setClickExpressionListener(OnItemClickExpressionListener listener) {
        clickExpressionListener = listener;
    }

    public interface OnItemClickExpressionListener {
        void onItemClickExpression(String content);
    }
}
