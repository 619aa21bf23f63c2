/*
 * Shows the trainings the signed-in user teaches as a refreshable, paged list with an empty-state
 * view. onCreate sets the layout, injects router fields, builds the top bar and list, then loads
 * page 1 with the stored login user id. Pull-to-refresh restarts at page 1. Load-more advances the
 * page before requesting it, and the presenter later reports success or failure through
 * finishRefresh or finishLoadMore. refresh fills the adapter and records the server total that
 * bounds further loading.
 */
package com.jallaza.module_train.myteach;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_train.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.module_train.adapter.TeachAdapter;
import com.jallaza.module_train.bean.TeachBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * @ClassName: MyTeachActivity
 * 我教的培训
 */
@Route(path = "/train/MyTeachActivity")
public class MyTeachActivity extends BaseActivity implements MyTeachPresenter.MyTeachView {


    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    MyTeachPresenter mPresenter;

    TeachAdapter adapter;

    /**
     * Read fresh from the login config on every refresh, then reused for load-more requests of the
     * same list.
     */
    String userId;
    int mPageNum = 1;
    int mPageSize = 10;

    int mTotal;

    RelativeLayout mEmptyRootRlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_teach_activity);
        ARouter.getInstance().inject(this);
        initTop();
        initView();
        initData();
    }

    private void initData() {
        refreshList();
    }

    private void initTop() {
        TopBar2.inflate(this).showBlackTop().leftBack(view -> finish()).title(R.string.train_my_teaching);
    }


    private void initView() {
        recyclerView = findViewById(R.id.recycler);
        mEmptyRootRlayout = findViewById(R.id.empty_root_rlayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeachAdapter(this);
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNum = 1;
                refreshList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example with total 25 and size 10: on page 1, 10 < 25, so page 2 is requested;
                // on page 3, 30 < 25 fails and only the footer is closed after 1000 ms.
                if (mPageNum * mPageSize < mTotal) {
                    mPageNum = mPageNum + 1;
                    mPresenter.queryTask(userId, mPageNum, mPageSize, false);
                } else {
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
    }

    /**
     * Uses mPresenter, which is only assigned in register, so register must already have run by
     * the time onCreate reaches initData.
     */
    private void refreshList() {
        userId = CommonHelper.getLoginConfig().getUserId();
        mPresenter.queryTask(userId, mPageNum, mPageSize, true);
    }


    @Override
    public void register() {
        mPresenter = new MyTeachPresenterIplm(this);
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }

    @Override
    public void finishRefresh(boolean success) {
        refreshLayout.finishRefresh(success);
    }

    @Override
    public void finishLoadMore(boolean success) {
        // Load-more bumps mPageNum before the request, so a failed page is undone here and the
        // same page is retried next time; this path never takes the counter below 1.
        if (!success && mPageNum > 1) {
            mPageNum = mPageNum - 1;
        }
        refreshLayout.finishLoadMore(success);
    }

    @Override
    public void refresh(TeachBean bean, boolean isRefresh) {
        mTotal=bean.getTotal();
        if (isRefresh){
            // The empty view is toggled only on refresh; appended pages never hide or show it.
            if (bean.getItems().size() > 0) {
                mEmptyRootRlayout.setVisibility(View.GONE);
            } else {
                mEmptyRootRlayout.setVisibility(View.VISIBLE);
            }
            adapter.refresh(bean.getItems());
        }else{
            adapter.addData(bean.getItems());
        }

    }
}
