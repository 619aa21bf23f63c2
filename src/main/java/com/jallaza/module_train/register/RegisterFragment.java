/*
 * Shows a paged, pull-to-refresh list of trainings the user has signed up for, fetching pages
 * through a TrainPresenter and feeding them into a TrainAdapter. A refresh reloads page 1, and the
 * presenter answers through refresh(), which hands the items to the adapter. Load-more requests
 * the next page only while the loaded rows are fewer than the server total, and setData() appends
 * that page and advances the counter. The presenter is built in register(), so register() must run
 * before any refresh or load-more listener fires.
 */
package com.jallaza.module_train.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module_train.R;
import com.jallaza.lib.base.BaseFragment;
import com.jallaza.module_train.adapter.TrainAdapter;
import com.jallaza.module_train.bean.TrainBean;
import com.jallaza.module_train.my.TrainPresenter;
import com.jallaza.module_train.my.TrainPresenterImpl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 *  @des 已报名页面
 *
 */
@Route(path = "/train/RegisterFragment")
public class RegisterFragment extends BaseFragment implements TrainPresenter.TrainView {

    private RecyclerView rvRegister;
    private SmartRefreshLayout refreshLayout;
    private TrainAdapter mAdapter;

    private TrainPresenter mPresenter;

    /**
     * Number of pages loaded so far; a refresh resets it to 1 and setData() adds one after each
     * appended page.
     */
    private int mPageNum = 1;
    private final int mPageSize = 10;
    /**
     * Server-reported total row count, parsed in setData() and refresh(); it decides whether
     * another page exists.
     */
    private int mTotal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.train_fragment_register, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // 初始化Adapter
        initAdapter();
    }

    private void initView(View view) {
        rvRegister = view.findViewById(R.id.rvRegister);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        rvRegister.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRegister.setHasFixedSize(true);

        // Resets to page 1 before fetching; mPresenter is dereferenced here, so it must already
        // exist.
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            mPageNum = 1;
            mPresenter.getRegisted(mPageNum, mPageSize, true);
        });
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> {
            // Example with total 25: after page 1, 1*10=10<25 asks for page 2; after it, 20<25
            // asks for page 3; then 30≥25 stops.
            if (mPageNum * mPageSize < mTotal) {
                mPresenter.getRegisted(mPageNum + 1, mPageSize, false);
            } else {
                // No more pages, so the load-more indicator is closed after a 1000 ms delay
                // instead of issuing a request.
                layout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void lazyLoad() {
        // Triggers the refresh listener, so page 1 is reloaded every time the fragment resumes.
        refreshLayout.autoRefresh();
    }

    private void initAdapter() {
        mAdapter = new TrainAdapter(new ArrayList<>());
        rvRegister.setAdapter(mAdapter);
    }

    @Override
    public void setData(TrainBean detail) {
        // parseInt throws NumberFormatException if the total is null or not numeric.
        mTotal = Integer.parseInt(detail.getTotal());
        // The counter advances only once a page has arrived, so a failed request does not skip a
        // page.
        mPageNum++;
        refreshLayout.finishLoadMore();
        mAdapter.addData(detail.getItems());
    }

    @Override
    public void refresh(TrainBean detail) {
        mTotal = Integer.parseInt(detail.getTotal());
        refreshLayout.finishRefresh();
        mAdapter.refresh(detail.getItems());
    }

    @Override
    public void register() {
        mPresenter = new TrainPresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }
}
