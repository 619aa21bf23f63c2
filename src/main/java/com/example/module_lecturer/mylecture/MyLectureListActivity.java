/*
 * Shows the signed-in user's followed lecturers as a paged list that supports pull-to-refresh and
 * load-more. The activity keeps the paging state (pageNum, total) and asks the presenter for
 * pages. The presenter answers through the view callbacks: setList replaces the rows for a first
 * page, loadmore appends later pages, showEmptyView handles an empty result, and finishLoadView
 * stops the spinners. A follow or unfollow result reloads page 1, and a result from the detail
 * screen patches one row in place by its id.
 */
package com.example.module_lecturer.mylecture;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_lecturer.R;
import com.example.module_lecturer.adapter.MyLectureListAdapter;
import com.example.module_lecturer.bean.LecturerListResponseBean;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.view.topbar.TopBar2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

@Route(path = "/lecturer/MyLectureListActivity")
public class MyLectureListActivity extends BaseActivity implements MyLectureListPresenter.MyLectureListView {

    private LinearLayout linearLayout;
    RecyclerView lecturerListRv;
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Request code for the detail screen; onActivityResult handles only results carrying this
     * code.
     */
    public static final  int DETAIL_CODE = 111;
    private MyLectureListAdapter adapter;
    /**
     * Set only in register(). initView and initDefaultData dereference it, so register must run
     * before them.
     */
    private MyLectureListPresenterIplm mPresenter;
    public static final int DEFAULTPAGENUM = 1;
    public static final int DEFAULTNUMBER = 10;
    /**
     * Highest page loaded so far; it starts at 1 and is reset to 1 by refresh and updateStatus.
     */
    private int pageNum = DEFAULTPAGENUM;
    RelativeLayout emptyRootLlayout;
    /**
     * Total item count reported by the server, used to decide whether another page exists.
     */
    private int total = 0;



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == DETAIL_CODE) {
            // The status falls back to 0 when the extra is absent, and the adapter then looks up
            // the row by the id string.
            int valueExtra = data.getIntExtra("focus_status", 0);
            String sourceId = data.getStringExtra("focus_status_id");
            adapter.refreshFocusByID(valueExtra,sourceId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lecturer_my_list_layout);
        initTopbar();
        initView();
        initDefaultData();
    }

    private void initDefaultData() {
        // Requests the first page as a replace, not an append.
        mPresenter.getLectures(pageNum , DEFAULTNUMBER, false);
    }

    private void initTopbar() {
        TopBar2.inflate(this)
                .showBlackTop()
                .title(R.string.lecturer_focus_title)
                .leftBack(v -> finish());
    }

    private void initView() {
        linearLayout = findViewById(R.id.lecturer_list_conditon);
        lecturerListRv = findViewById(R.id.lecturer_list_rv);
        smartRefreshLayout = findViewById(R.id.smartrefreshlayout);
        emptyRootLlayout = findViewById(R.id.empty_root_rlayout);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        emptyRootLlayout.setVisibility(View.GONE);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to the first page before fetching, so a later load-more continues from
                // page 2.
                pageNum=DEFAULTPAGENUM;
                getNext(false);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Stops when the loaded pages already cover total: pageNum 2 with total 20 gives
            // 20>=20, so nothing is requested, while total 25 requests page 3.
            if (pageNum*DEFAULTNUMBER>=total){
                finishLoad();
            }else {
                // The next page is requested; pageNum is advanced only once that page arrives.
                mPresenter.getLectures(pageNum + 1, DEFAULTNUMBER, true);
            }
        });
        lecturerListRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the presenter, so any presenter calls it makes come back to this
        // activity's callbacks.
        adapter = new MyLectureListAdapter(this , mPresenter);
        lecturerListRv.setAdapter(adapter);
    }

    private void getNext(boolean loadmore) {
            // Fetches the page currently held in pageNum.
            mPresenter.getLectures(pageNum , DEFAULTNUMBER , loadmore);
    }

    @Override
    public void register() {
          mPresenter = new MyLectureListPresenterIplm();
          mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }

    // 关闭刷新
    public void finishLoadView(boolean res){
        // Both are finished because one presenter result path serves refresh and load-more alike.
        smartRefreshLayout.finishLoadMore(res);
        smartRefreshLayout.finishRefresh(res);
    }

    @Override
    public void loadmore(LecturerListResponseBean data) {
        // total arrives as a string; a non-numeric value throws NumberFormatException.
        total = Integer.parseInt(data.getTotal());
        // Advanced only on a successful append, so a failed load-more retries the same page.
        pageNum++;
        adapter.setList(data.getItems(),true);
    }

    @Override
    public void showEmptyView() {
        emptyRootLlayout.setVisibility(View.VISIBLE);
        // Clears the rows so stale items do not show behind the empty view.
        adapter.setList(new ArrayList<>(), false);
    }

    @Override
    public void setList(LecturerListResponseBean data) {
        total = Integer.parseInt(data.getTotal());
        adapter.setList(data.getItems(), false);
        // Hides an empty view that an earlier empty result may have left visible.
        emptyRootLlayout.setVisibility(View.GONE);
    }
    public void finishLoad(){
        smartRefreshLayout.finishLoadMore(true);
    }


    @Override
    public void updateStatus(int position) {
        // Reloads from the first page so the list reflects the changed follow state.
        pageNum=1;
        getNext(false);
    }


}
