/*
 * Shows a paged list of pushed courses in a RecyclerView wrapped in a SmartRefreshLayout,
 * reachable through the ARouter path. Pull-down reloads page 1 and replaces the adapter data.
 * Pull-up asks the presenter for the next page only while fewer rows than the server's total have
 * been requested. The presenter answers through setData, refresh or finishLoad, which update
 * mPageNum and mTotal and end the indicators. Each onResume calls autoRefresh, so returning to the
 * fragment reloads from page 1.
 */
package com.jallaza.module_course.push;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module_course.R;
import com.jallaza.lib.base.BaseFragment;
import com.jallaza.module_course.adapter.PushAdapter;
import com.jallaza.module_course.vo.PushItemVO;
import com.jallaza.module_course.vo.PushVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/course/PushCourseFragment")
public final class PushCourseFragment extends BaseFragment implements PushCoursePresenter.PushCourseView{
    private PushCoursePresenter mPresenter;
    private RecyclerView rvPush;
    private SmartRefreshLayout refreshLayout;
    private final int mPageSize = 10;
    /**
     * Last page loaded: reset to 1 on pull-down, advanced only in setData after a successful
     * load-more.
     */
    private int mPageNum = 1;
    /**
     * Server-reported total, 0 until the first response, so load-more before any data finishes at
     * once.
     */
    private int mTotal = 0;
    private PushAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.course_fragment_push_course,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initAdapter();
    }

    private void initView(View view) {
        rvPush = view.findViewById(R.id.rvPush);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        rvPush.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPush.setHasFixedSize(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPageNum = 1;
            mPresenter.getPushList(mPageNum,mPageSize,true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: pageNum 2, pageSize 10, total 25 gives 20 < 25, so page 3 is requested;
            // after it loads, 30 < 25 fails and the footer closes.
            if(mPageNum*mPageSize < mTotal){
                mPresenter.getPushList(mPageNum + 1,mPageSize,false);
            }else{
                // SmartRefreshLayout closes the footer after a 1000 ms delay.
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, not just the first, triggers a full reload through autoRefresh.
        lazyLoad();
    }

    private void initAdapter() {
        List<PushItemVO> mData = new ArrayList<>();
        // The adapter gets mPresenter here, so register must already have run for it to be
        // non-null.
        mAdapter  = new PushAdapter(mData,mPresenter);
        rvPush.setAdapter(mAdapter);
    }

    @Override
    public void lazyLoad() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void setData(PushVO pushVO) {
        // A null or non-numeric total throws NumberFormatException.
        mTotal = Integer.parseInt(pushVO.getTotal());
        // Advanced on success only, matching the mPageNum + 1 page the load-more listener
        // requested.
        ++mPageNum;
        refreshLayout.finishLoadMore();
        mAdapter.addData(pushVO.getItems());
    }

    @Override
    public void refresh(PushVO pushVO) {
        mTotal = Integer.parseInt(pushVO.getTotal());
        refreshLayout.finishRefresh();
        mAdapter.refresh(pushVO.getItems());
    }

    @Override
    public void finishLoad(boolean isSuccess) {
        // Both indicators are closed because the failure callback doesn't say which request
        // failed.
        refreshLayout.finishRefresh(isSuccess);
        refreshLayout.finishLoadMore(isSuccess);
    }

    @Override
    public void register() {
        mPresenter = new PushCoursePresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }
}
