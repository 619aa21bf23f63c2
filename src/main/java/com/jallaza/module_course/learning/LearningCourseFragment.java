/*
 * Lists courses whose complete state is 1, paged ten at a time, with pull-to-refresh and load-more
 * driven through CoursePresenter. The presenter calls back refresh for a reload, setData for each
 * further page and finishLoad when a request fails. The page counter and server total are shared
 * between the gesture listeners and those callbacks. register supplies mPresenter, and each
 * onResume starts a reload from page 1.
 */
package com.jallaza.module_course.learning;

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
import com.jallaza.module_course.adapter.CourseAdapter;
import com.jallaza.module_course.bean.CourseBean;
import com.jallaza.module_course.bean.Item;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/course/LearningCourseFragment")
public class LearningCourseFragment extends BaseFragment implements CoursePresenter.CourseView {
    /**
     * Android needs a public no-argument constructor to re-create a fragment.
     */
    public LearningCourseFragment() {
    }

    private RecyclerView rvLearning;
    private SmartRefreshLayout refreshLayout;
    private CourseAdapter mAdapter;
    private List<Item> mDatas;
    private CoursePresenter mPresenter;
    /**
     * Sent as completeState on every request; the learned list uses 2.
     */
    private final int mCompleteState = 1;
    /**
     * Page currently shown; the refresh listener sets it back to 1, and setData raises it.
     */
    private int mPageNum = 1;
    private final int mPageSize = 10;
    /**
     * Server's total from the latest response; while it is 0, load-more only closes its indicator.
     */
    private int mTotal = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.course_fragment_learning_course, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initAdapter();
    }

    private void initView(@NonNull View view) {
        rvLearning = view.findViewById(R.id.rvLearning);

        rvLearning.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLearning.setHasFixedSize(true);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Page 1 is requested and the counter reset, so the list restarts from the top.
            mPageNum = 1;
            mPresenter.getLearnList(mCompleteState, mPageNum, mPageSize, true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example with 10 per page: a total of 10 stops after page 1 (10 < 10 is false), and a
            // total of 11 allows page 2.
            if (mPageNum * mPageSize < mTotal) {
                // mPageNum + 1 is only requested here; the counter itself changes in setData, so a
                // failure leaves it where it was.
                mPresenter.getLearnList(mCompleteState, mPageNum + 1, mPageSize, false);
            } else {
                // No further page, so the spinner is closed after 1000 ms.
                refreshLayout.finishLoadMore(1000);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this tab or screen always triggers a full reload.
        lazyLoad();
    }

    @Override
    public void lazyLoad() {
        // Starts the refresh animation and fires the refresh listener, which requests page 1.
        refreshLayout.autoRefresh();
    }

    private void initAdapter() {
        mDatas = new ArrayList<>();
        // The adapter receives the presenter, so it gets whatever mPresenter holds at this moment.
        mAdapter = new CourseAdapter(getActivity(), mDatas, mPresenter);
        rvLearning.setAdapter(mAdapter);
    }

    @Override
    public void setData(CourseBean courseBean) {
        mTotal = courseBean.getTotal();
        // Matches the counter to the page just received, which was mPageNum + 1 when requested.
        ++mPageNum;
        refreshLayout.finishLoadMore();
        mAdapter.addData(courseBean.getItems());
    }

    @Override
    public void refresh(CourseBean courseBean) {
        // Replaces the list and records the new total, which the next load-more check uses.
        mTotal = courseBean.getTotal();
        refreshLayout.finishRefresh();
        mAdapter.refresh(courseBean.getItems());
    }

    @Override
    public void deleteSuccess(Item item) {
        // Reached only after a successful server delete; the local total is not lowered.
        mAdapter.deleteItem(item);
    }

    @Override
    public void finishLoad(boolean isSuccess) {
        // Both are closed because the failed request may have been either a refresh or a
        // load-more.
        refreshLayout.finishRefresh(isSuccess);
        refreshLayout.finishLoadMore(isSuccess);
    }

    @Override
    public void register() {
        // A new presenter is created on each register and bound to this fragment.
        mPresenter = new CoursePresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }
}
