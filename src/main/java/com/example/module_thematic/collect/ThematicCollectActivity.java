/*
 * Shows the user's thematic collections as a paged list with pull-to-refresh and load-more. The
 * activity asks the presenter for a page. The presenter calls back refreshData for a first page,
 * addData for later pages, or finishLoad(false) on a network error. mPageNum and mTotal are shared
 * between the scroll listeners and these callbacks, and together they decide whether another page
 * exists.
 */
package com.example.module_thematic.collect;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_thematic.R;
import com.example.module_thematic.adapter.ThematicCollectAdapter;
import com.example.module_thematic.bean.ThematicCollectBean;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.view.topbar.TopBar2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 专题收藏页面
 */
@Route(path = "/thematic/ThematicCollectActivity")
public class ThematicCollectActivity extends BaseActivity implements ThematicCollectPresenter.ThematicCollectView {
    private RecyclerView rvCollect;//收藏VIEW
    private ThematicCollectPresenter mPresenter;
    private ThematicCollectAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Current page, counted from 1; it is raised before a load-more request and rolled back by
     * finishLoad when that request fails.
     */
    private int mPageNum = 1;
    private final int mPageSize = 10;
    /**
     * Total item count reported by the server, refreshed on every successful page so the load-more
     * check uses the latest figure.
     */
    private int mTotal = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thematic_activity_collect);
        initTop();
        initView();
        initData();
    }

    private void initTop() {
        TopBar2.inflate(this)
                .showBlackTop()
                .leftBack(v -> {
                    finish();
                }).title(R.string.thematic_collect_title);
    }

    private void initView() {
        rvCollect = findViewById(R.id.rvCollect);
        refreshLayout = findViewById(R.id.refreshLayout);
        rvCollect.setLayoutManager(new LinearLayoutManager(this));
        rvCollect.setHasFixedSize(true); // 设置固定大小，优化性能
        mAdapter = new ThematicCollectAdapter(new ArrayList<>());
        rvCollect.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPageNum = 1;
            mPresenter.getThematicCollectList(mPageNum, mPageSize, true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // More pages exist while the rows already requested are fewer than the total: with
            // size 10 and total 25, page 2 gives 20 < 25 so page 3 is fetched, while page 3 gives
            // 30 < 25, false, so the footer just closes after a 1000 ms delay.
            if (mPageNum * mPageSize < mTotal) {
                mPageNum++;
                mPresenter.getThematicCollectList(mPageNum, mPageSize, false);
            } else {
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    private void initData() {
        // mPresenter is assigned only in register(), so that must have run before this first
        // refresh request.
        mPresenter.getThematicCollectList(mPageNum, mPageSize, true);
    }

    @Override
    public void refreshData(ThematicCollectBean data) {
        refreshLayout.finishRefresh();
        mTotal = Integer.parseInt(data.getTotal());
        mAdapter.refresh(data.getItems());
    }

    @Override
    public void addData(ThematicCollectBean data) {
        refreshLayout.finishLoadMore();
        mTotal = Integer.parseInt(data.getTotal());
        mAdapter.addData(data.getItems());
    }

    @Override
    public void finishLoad(boolean isSuccess) {
        refreshLayout.finishRefresh(isSuccess);
        refreshLayout.finishLoadMore(isSuccess);
        // A failed load-more undoes the earlier increment so the next pull asks for the same page
        // again; a failed page 3 returns mPageNum to 2, while page 1 is never lowered.
        if (!isSuccess && mPageNum > 1) {
            mPageNum--;
        }
    }

    @Override
    public void register() {
        mPresenter = new ThematicCollectPresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }
}
