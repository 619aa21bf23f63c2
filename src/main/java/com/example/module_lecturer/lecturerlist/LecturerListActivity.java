/*
 * Shows a paged list of lecturers with three sort tabs and load-more paging, and hands each load
 * to a LecturerListPresenter whose callbacks update the list and footer. The activity owns the
 * sort state and the current page. Each tab change and the first load rebuild a request from page
 * 1, while load-more asks for the next page with the same keys. Follow changes made on another
 * screen come back through onActivityResult and are written into the matching row.
 */
package com.example.module_lecturer.lecturerlist;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_lecturer.R;
import com.example.module_lecturer.adapter.LectureListAdapter;
import com.example.module_lecturer.bean.LecturerListResponseBean;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.sort.CommonSortListRequest;
import com.jallaza.lib.view.topbar.TopBar2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

@Route(path = "/lecturer/LecturerListActivity")
public class LecturerListActivity extends BaseActivity implements LecturerListPresenter.LecturerListView {

    /**
     * Request code whose result carries a lecturer id and its follow status.
     */
    public static final int DETAIL_CODE = 111;
    RelativeLayout lecturerComprehensive;
    RelativeLayout lecturerHot;
    RelativeLayout lecturerNew;
    RecyclerView lecturerListRv;
    SmartRefreshLayout smartRefreshLayout;
    private LecturerListPresenter mPresenter;
    private static final String TAG = LecturerListActivity.class.getSimpleName();

    /**
     * Page last requested, starting from DEFAULTPAGENUM and reset to it on each tab change.
     */
    private int pageNum = 1;
    public static final int DEFAULTPAGENUM = 1;
    public static final int DEFAULTNUMBER = 8;

    /**
     * Each sort key holds a tab index (3 comprehensive, 2 hot, 1 new) or 0. originType is the
     * index of the tab last applied, used to tell a repeat tap from a switch.
     */
    private int descKey = 0;
    private int ascKey = 0;
    private int originType = 0;
    private LinearLayout linearLayout;
    private LectureListAdapter adapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == DETAIL_CODE) {
            // The status defaults to 0 when the extra is absent, and the adapter finds the row by
            // the returned lecturer id.
            int focusStatus = data.getIntExtra("focus_status", 0);
            String lectureId = data.getStringExtra("focus_status_id");
            adapter.refreshFocusByID(focusStatus, lectureId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView passes mPresenter to the adapter and initDefaultData calls it, so register must
        // have set mPresenter before these run. initView must also precede initDefaultData, which
        // uses smartRefreshLayout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lecturer_list_activity);
        ButterKnife.bind(this);
        initTopbar();
        initView();
        initDefaultData();
    }

    private void initTopbar() {
        TopBar2.inflate(this).showBlackTop()
                .title(R.string.lecturer_list_title)
                .leftBack((view) -> {
                    finish();
                }).rightImg(R.drawable.common_search2, v -> {
            ARouter.getInstance().build("/search/SearchActivity").withInt("search_id", 1).navigation();
        });
    }

    private void initView() {
        linearLayout = findViewById(R.id.lecturer_list_conditon);
        lecturerComprehensive = findViewById(R.id.lecturer_comprehensive);
        lecturerHot = findViewById(R.id.lecturer_hot);
        lecturerNew = findViewById(R.id.lecturer_new);
        lecturerListRv = findViewById(R.id.lecturer_list_rv);
        //加载更多
        smartRefreshLayout = findViewById(R.id.smartrefreshlayout);
        // Pulling up past the end asks for the next page with the current sort keys.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> getNext());
        lecturerComprehensive.setOnClickListener(view -> changeCondition(lecturerComprehensive, 3));
        lecturerHot.setOnClickListener(view -> changeCondition(lecturerHot, 2));
        lecturerNew.setOnClickListener(view -> changeCondition(lecturerNew, 1));

        lecturerListRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LectureListAdapter(this, mPresenter);
        lecturerListRv.setAdapter(adapter);

        //初始化
        resetStatus();
        // The start state matches initDefaultData: comprehensive is highlighted with the up arrow,
        // the one shown for descending.
        ClickStatus(lecturerComprehensive, false, false);
    }

    /**
     * Applies a tab tap and reloads page 1. A repeat tap flips direction: with Hot (2) descending,
     * a second tap sets ascKey 2 and the down arrow, and a third sets descKey 2 back with the up
     * arrow. Another tab starts descending. setNoMoreData(false) reopens load-more after an
     * earlier noMoreData, and originType is saved after the request is sent.
     */
    private void changeCondition(RelativeLayout v, int index) {
        smartRefreshLayout.setNoMoreData(false);
        resetStatus();
        if (originType == index) {
            if (descKey != 0) {
                descKey = 0; ascKey = index;
                ClickStatus(v, true, true);
            } else if (ascKey != 0) {
                descKey = index; ascKey = 0;
                ClickStatus(v, true,false);
            }
        } else {
            descKey = index; ascKey = 0;
            ClickStatus(v, false,false);
        }
        pageNum = DEFAULTPAGENUM;
        CommonSortListRequest request = new CommonSortListRequest();
        request.setPageNum(pageNum);
        request.setPageSize(DEFAULTNUMBER);
        request.setDescKey(descKey);
        request.setAscKey(ascKey);
        mPresenter.getLectures(request, false);
        originType = index;
    }

    /**
     * Greys every tab label and its arrow. Each child of the condition layout must be a
     * RelativeLayout whose first child is the label TextView, or the casts fail.
     */
    private void resetStatus() {
        int count = linearLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            RelativeLayout relativeLayout = (RelativeLayout) linearLayout.getChildAt(i);
            TextView textView = (TextView) relativeLayout.getChildAt(0);
            textView.setTextColor(getResources().getColor(R.color.common_text_3));
            Drawable upLeft = getResources().getDrawable(R.drawable.condition_arrow_up_blues);
            upLeft.setColorFilter(getResources().getColor(R.color.common_text_3), PorterDuff.Mode.SRC_ATOP);
            upLeft.setBounds(0, 0, upLeft.getMinimumWidth(), upLeft.getMinimumHeight());
            textView.setCompoundDrawables(null, null, upLeft, null);
        }
    }

    /**
     * Highlights one tab label. positive picks the down arrow used for ascending; otherwise it
     * uses the up arrow used for descending.
     */
    private void ClickStatus(RelativeLayout relativeLayout, boolean desc ,boolean positive) {
        TextView textView = (TextView) relativeLayout.getChildAt(0);
        textView.setTextColor(getResources().getColor(R.color.common_main_color));
        Drawable currentStyle;
        if (positive) {
            currentStyle = getResources().getDrawable(R.drawable.condition_arrow_down_blue);
        } else {
            currentStyle = getResources().getDrawable(R.drawable.condition_arrow_up_blue);
        }
        currentStyle.setBounds(0, 0, currentStyle.getMinimumWidth(), currentStyle.getMinimumHeight());
        textView.setCompoundDrawables(null, null, currentStyle, null);
    }

    private void getNext() {
        // The page advances before the request and is stepped back in finishLoadView if the
        // request fails.
        pageNum = pageNum + 1;
        CommonSortListRequest request = new CommonSortListRequest();
        request.setDescKey(descKey);
        request.setAscKey(ascKey);
        request.setPageNum(pageNum);
        request.setPageSize(DEFAULTNUMBER);
        // true tells the presenter this is a load-more page rather than a first page.
        mPresenter.getLectures(request, true);
    }


    /**
     * The first load sorts descending by comprehensive (3) at the starting page. originType is set
     * to 3 so that a first tap on that tab switches it to ascending.
     */
    private void initDefaultData() {
        smartRefreshLayout.setNoMoreData(false);
        descKey = 3;
        CommonSortListRequest request = new CommonSortListRequest();
        request.setPageNum(pageNum);
        request.setPageSize(DEFAULTNUMBER);
        request.setDescKey(descKey);
        originType = 3;
        mPresenter.getLectures(request, false);
    }

    @Override
    public void register() {
        mPresenter = new LecturerListPresenterIplm();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }

    @Override
    public void finishLoadView(boolean success) {
        // Only a failed page past the first is rolled back. If load-more from 2 to 3 fails,
        // pageNum returns to 2 and the next pull asks for 3 again. The footer is closed either
        // way.
        if (!success && pageNum > DEFAULTPAGENUM) {
            pageNum = pageNum - 1;
        }
        smartRefreshLayout.finishLoadMore(success);
    }

    @Override
    public void updateStatus(int position) {
        adapter.refreshFocus(position);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void noMoreData() {
        // Load-more stays disabled until a tab change or the first load calls
        // setNoMoreData(false).
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showAllResult(List<LecturerListResponseBean.ItemsBean> data, boolean downOrUp) {
        // downOrUp is true for pages after the first and false for page 1, as the presenter sets
        // it.
        adapter.setList(data, downOrUp);
    }
}
