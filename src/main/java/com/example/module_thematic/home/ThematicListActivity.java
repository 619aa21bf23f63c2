/*
 * Shows a two-column grid of thematics with three sort buttons and load-more paging. A sort button
 * sets descKey or ascKey to its type code, resets pageNum to 1 and requests a fresh list;
 * load-more increments pageNum and keeps the current keys. The presenter reports back through
 * finishLoad, noMoreData, showAllResult and showEmptyView, and finishLoad rolls pageNum back when
 * a page fails. mPresenter is created in register and must exist before initData runs in onCreate.
 */
package com.example.module_thematic.home;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_thematic.R;
import com.example.module_thematic.adapter.ThematicAdapter;
import com.example.module_thematic.bean.ThematicItem;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.sort.CommonSortListRequest;
import com.jallaza.lib.view.topbar.TopBar2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

@Route(path = "/thematic/ThematicListActivity")
public final class ThematicListActivity extends BaseActivity implements ThematicListPresenter.ThematicListView {

    /**
     * Paging starts at page 1 and asks for 20 items per page.
     */
    public static final int DEFAULTPAGENUM = 1;
    public static final int DEFAULTNUMBER = 20;

    RelativeLayout lecturerComprehensive;
    RelativeLayout lecturerHot;
    RelativeLayout lecturerNew;
    private LinearLayout linearLayout;

    /**
     * 当前页码
     */
    private int pageNum = DEFAULTPAGENUM;
    private RecyclerView rvThematic;
    private SmartRefreshLayout refreshLayout;
    private ThematicListPresenter mPresenter;
    private ThematicAdapter adapter;

    /**
     * Sort state: at most one of descKey and ascKey is nonzero and holds the selected type code,
     * while originType remembers the last selected button so that a second tap on it flips the
     * direction.
     */
    private int descKey = 0;
    private int ascKey = 0;
    private int originType = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thematic_activity_list);
        initTop();
        initView();
        initData();

    }

    private void initTop() {
        TopBar2.inflate(this)
                .showBlackTop()
                .leftBack(v -> finish())
                .title(R.string.thematic_title)
                .rightImg(R.drawable.common_search2, v -> ARouter.getInstance()
                        .build("/search/SearchActivity")
                        .withInt("search_id", 2)
                        .navigation());

    }

    private void initView() {
        lecturerComprehensive = findViewById(R.id.lecturer_comprehensive);
        lecturerComprehensive.setOnClickListener(
                v -> changeCondition(lecturerComprehensive, 3));
        lecturerHot = findViewById(R.id.lecturer_hot);
        lecturerHot.setOnClickListener(v -> {
            changeCondition(lecturerHot, 2);
        });
        lecturerNew = findViewById(R.id.lecturer_new);
        lecturerNew.setOnClickListener(v -> {
            changeCondition(lecturerNew, 1);
        });
        linearLayout = findViewById(R.id.lecturer_list_conditon);

        rvThematic = findViewById(R.id.rvThematic);
        refreshLayout = findViewById(R.id.refreshLayout);
        rvThematic.setLayoutManager(new GridLayoutManager(this, 2));
        rvThematic.setHasFixedSize(true);

        adapter = new ThematicAdapter();
        rvThematic.setAdapter(adapter);

        // Only load-more is wired here; the first page comes from initData and from the sort
        // buttons.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> getNext());

        // Matches the initial sort set in initData, descending on type 3, whose button shows the
        // up arrow.
        resetStatus();
        ClickStatus(lecturerComprehensive, false, false);

    }

    private void getNext() {
        // pageNum goes up before the request and is rolled back in finishLoad on failure, so a
        // failed page is requested again on the next load-more.
        pageNum++;
        CommonSortListRequest request = new CommonSortListRequest();
        request.setDescKey(descKey);
        request.setAscKey(ascKey);
        request.setPageNum(pageNum);
        request.setPageSize(DEFAULTNUMBER);
        mPresenter.getThematicList(request, false);
    }

    private void changeCondition(RelativeLayout relativeLayout, int curType) {
        // A new sort starts over, so an earlier no-more-data state is cleared, otherwise load-more
        // would stay disabled.
        refreshLayout.setNoMoreData(false);
        resetStatus();
        /**
         * 如果选中当前条件
         */
        if (originType == curType) {
            // Repeated tap: descending becomes ascending with the down arrow, and ascending
            // becomes descending with the up arrow. Example on hot (2): descKey 2 becomes ascKey
            // 2, then descKey 2 again.
            if (descKey != 0) {
                descKey = 0;
                ascKey = curType;
                ClickStatus(relativeLayout, true, true);
            } else {
                if (ascKey != 0) {
                    ascKey = 0;
                    descKey = curType;
                    ClickStatus(relativeLayout, true, false);
                }
            }

        } else {
            // A different button always starts descending on its own type code and clears the
            // other key.
            descKey = curType;
            ascKey = 0;
            ClickStatus(relativeLayout, false, false);
        }
        // The list restarts from page 1; with pageNum 1 the presenter replaces the shown items
        // instead of appending.
        pageNum = 1;
        CommonSortListRequest request = new CommonSortListRequest();
        request.setPageNum(pageNum);
        request.setPageSize(DEFAULTNUMBER);
        request.setDescKey(descKey);
        request.setAscKey(ascKey);
        mPresenter.getThematicList(request, true);
        originType = curType;
    }

    private void ClickStatus(RelativeLayout relativeLayout, boolean ischange, boolean isDown) {
        // Assumes the button's first child is its TextView; the arrow drawable goes on its right
        // side, and isDown picks the down or up arrow.
        TextView typeText = (TextView) relativeLayout.getChildAt(0);
        typeText.setTextColor(getResources().getColor(R.color.common_main_color));
        Drawable drawableUtil;
        if (isDown) {
            drawableUtil = this.getResources().getDrawable(R.drawable.condition_arrow_down_blue);
        } else {
            drawableUtil = this.getResources().getDrawable(R.drawable.condition_arrow_up_blue);
        }
        //按小箭头图片的原始尺寸设置边界
        drawableUtil.setBounds(0, 0, drawableUtil.getMinimumWidth(), drawableUtil.getMinimumHeight());
        typeText.setCompoundDrawables(null,  // left
                null, // top
                drawableUtil, // right
                null);// bottom
    }

    private void resetStatus() {
        // Greys every sort button in the condition row, again assuming each child is a
        // RelativeLayout whose first child is a TextView, before one is highlighted by
        // ClickStatus.
        int count = linearLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tv = (TextView) ((RelativeLayout) linearLayout.getChildAt(i)).getChildAt(0);
            tv.setTextColor(getResources().getColor(R.color.common_text_3));
            Drawable drawableUtil = this.getResources().getDrawable(R.drawable.condition_arrow_up_blues);
            drawableUtil.setColorFilter(getResources().getColor(R.color.common_text_3), PorterDuff.Mode.SRC_ATOP);
            //按小箭头图片的原始尺寸设置边界
            drawableUtil.setBounds(0, 0, drawableUtil.getMinimumWidth(), drawableUtil.getMinimumHeight());
            tv.setCompoundDrawables(null,  // left
                    null, // top
                    drawableUtil, // right
                    null);// bottom
        }
    }

    private void initData() {
        refreshLayout.setNoMoreData(false);
        // Initial sort is descending on type 3, the comprehensive button; originType is set as
        // well, so a first tap on that button flips it to ascending.
        descKey = 3;
        originType = 3;
        CommonSortListRequest request = new CommonSortListRequest();
        request.setPageNum(pageNum);
        request.setPageSize(DEFAULTNUMBER);
        request.setDescKey(descKey);
        mPresenter.getThematicList(request, true);

    }

    @Override
    public void finishLoad(boolean isSuccess) {
        // Rollback pairs with the increment in getNext: if page 3 fails, pageNum returns to 2 and
        // the next load-more asks for page 3 again. Page 1 is never decremented.
        if (!isSuccess && pageNum > DEFAULTPAGENUM) {
            pageNum--;
        }
        refreshLayout.finishLoadMore(isSuccess);
    }

    @Override
    public void noMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showAllResult(List<ThematicItem> thematicItems, boolean isLoadMore) {
        if (isLoadMore) {
            adapter.addData(thematicItems);
        } else {
            adapter.refresh(thematicItems);
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void register() {
        mPresenter = new ThematicListPresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }
}
