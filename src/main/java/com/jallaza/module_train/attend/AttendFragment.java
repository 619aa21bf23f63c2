/*
 * Shows a pageable, pull-to-refresh list of training entries and acts as the view of a presenter
 * that supplies them. Each onResume triggers an automatic refresh, which requests page 1 and
 * replaces the list. Scrolling to the end requests the next page only while fewer than mTotal rows
 * could have been loaded, and each appended page advances mPageNum. The presenter must be
 * registered before the first refresh fires.
 */
package com.jallaza.module_train.attend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import java.util.ArrayList;

/**
 * The route path lets ARouter find this fragment by that string.
 */
@Route(path = "/train/AttendFragment")
public class AttendFragment extends BaseFragment implements TrainPresenter.TrainView {
    private RecyclerView rvAttend;
    private SmartRefreshLayout refreshLayout;
    private TrainAdapter mAdapter;
    /**
     * Number of the last page received. It is reset to 1 on pull-to-refresh and raised only in
     * setData, so a load-more that never answers does not skip a page.
     */
    private int mPageNum = 1;
    private final int mPageSize = 10;
    private int mTotal;
    private TrainPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.train_fragment_attend, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because initAdapter uses the rvAttend it finds.
        initView(view);
        initAdapter();

    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires the refresh listener, so every return to this screen reloads page 1.
        lazyLoad();
    }

    private void initView(View root) {
        rvAttend = root.findViewById(R.id.rvAttend);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        rvAttend.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAttend.setHasFixedSize(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPageNum = 1;
            // mPresenter is null until register() runs, so register must come before any refresh.
            mPresenter.getAttend(mPageNum, mPageSize, true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example with size 10 and total 25: after page 2, 20 < 25 requests page 3; after page
            // 3, 30 < 25 fails and the spinner is closed after 1000 ms instead.
            if (mPageNum * mPageSize < mTotal) {
                mPresenter.getAttend(mPageNum + 1, mPageSize, false);
            } else {
                refreshLayout.finishLoadMore(1000);
            }
        });
    }
    @Override
    public void lazyLoad() {
        refreshLayout.autoRefresh();
    }

    private void initAdapter() {
        mAdapter = new TrainAdapter(new ArrayList<>());
        rvAttend.setAdapter(mAdapter);
    }

    @Override
    public void setData(TrainBean trainBean) {
        // parseInt throws NumberFormatException if the total text is not a plain integer.
        mTotal = Integer.parseInt(trainBean.getTotal());
        mPageNum++;
        refreshLayout.finishLoadMore();
        mAdapter.addData(trainBean.getItems());
    }

    @Override
    public void refresh(TrainBean trainBean) {
        mTotal = Integer.parseInt(trainBean.getTotal());
        refreshLayout.finishRefresh();
        // Unlike setData, this leaves mPageNum alone, because the refresh listener already reset
        // it to 1.
        mAdapter.refresh(trainBean.getItems());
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
