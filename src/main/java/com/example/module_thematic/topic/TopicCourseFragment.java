/*
 * A fragment that shows a paged grid list of items fetched through TopicCoursePresenter's
 * getThematicCollectList and shown by TopicAdapter. The pull-to-refresh listener resets to page 1,
 * and load-more asks for the next page until the server's total is reached. The presenter answers
 * with finishLoad, then refresh (replace the list) or setData (append to it). register must run
 * before the first refresh, since both listeners use mPresenter. lazyLoad starts the first load by
 * triggering the refresh listener.
 */
package com.example.module_thematic.topic;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_thematic.R;
import com.example.module_thematic.adapter.TopicAdapter;
import com.example.module_thematic.bean.ThematicCollectBean;
import com.jallaza.lib.base.BaseFragment;
import com.jallaza.lib.view.layoutmanager.RecycleviewBugLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import javax.validation.constraints.NotNull;

/**
 * 专题课程列表
 */
@Route(path = "/thematic/TopicCourseFragment")
public class TopicCourseFragment extends BaseFragment implements TopicCoursePresenter.TopicCourseView {
    // 每行两列，讲师项占满一行
    private static final int ITEM_COUNT = 2;
    // 速度倍速 现在为两倍
    private static final float DEFAULTSPEED = 2.0f;

    private RecyclerView rvThematic;
    private SmartRefreshLayout refreshLayout;
    private TopicCoursePresenter mPresenter;

    /**
     * Paging state shared by the listeners and the view callbacks: mPageNum is the last page asked
     * for (1-based), and mTotal is the item count last reported by the server.
     */
    private int mPageNum = 1;
    private int mPageSize = 10;
    private int mTotal = 0;

    private TopicAdapter adapter;


    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.thematic_fragment_topic_course, container,false);
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initAdapter();
    }

    /**
     * autoRefresh fires the OnRefreshListener set in initView, so the first page is loaded through
     * the same path as a manual pull.
     */
    @Override
    public void lazyLoad() {
        refreshLayout.autoRefresh();
    }

    private void initView(View view) {
        rvThematic = view.findViewById(R.id.rvFavorite);
        // 创建布局管理
        RecycleviewBugLayoutManager layoutManager = new RecycleviewBugLayoutManager(getContext(), ITEM_COUNT);
        layoutManager.setSpeedRatio(DEFAULTSPEED);
        // 设置Item占位Span计算规则
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.isLecture(position)){
                    return layoutManager.getSpanCount();// 每行显示一个
                }
                return 1;// 每行显示两个

            }
        });
        rvThematic.setLayoutManager(layoutManager);
        rvThematic.setHasFixedSize(true);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 and asks for replacement (isRefresh true),
                // so the adapter's list is swapped rather than appended to.
                mPageNum = 1;
                mPresenter.getThematicCollectList(mPageNum, mPageSize, true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Another page exists only while the pages fetched so far cover fewer items than
                // the total: with pageSize 10 and total 25, page 2 gives 20 < 25 so page 3 is
                // fetched, while page 3 gives 30 >= 25 so loading stops.
                if (mPageNum*mPageSize < mTotal) {
                    mPageNum++;
                    mPresenter.getThematicCollectList(mPageNum, mPageSize, false);
                } else {
                    // With nothing left to fetch, the load-more indicator is closed after 1000 ms
                    // and no request is sent.
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
    }

    private void initAdapter() {
        adapter = new TopicAdapter();
        rvThematic.setAdapter(adapter);
    }

    /**
     * Creates and binds the presenter; the refresh and load-more listeners depend on this having
     * run.
     */
    @Override
    public void register() {
        mPresenter = new TopicCoursePresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }

    /**
     * Called before refresh or setData on every response, and alone when a request fails.
     */
    @Override
    public void finishLoad(boolean isSuccess) {
        refreshLayout.finishRefresh(isSuccess);
        refreshLayout.finishLoadMore(isSuccess);
        // A failed load-more rolls the page back so the next attempt asks for the same page again:
        // a failure on page 3 returns mPageNum to 2. Page 1 is never rolled back.
        if (!isSuccess && mPageNum > 1) {
            mPageNum--;
        }
    }

    @Override
    public void refresh(ThematicCollectBean data) {
        refreshLayout.finishRefresh();
        // The total arrives as a string and is parsed to int, and load-more compares against it on
        // each later call.
        mTotal = Integer.parseInt(data.getTotal());
        adapter.refresh(data.getItems());
    }

    @Override
    public void setData(ThematicCollectBean data) {
        // Load-more results are appended to the items already shown.
        refreshLayout.finishLoadMore();
        mTotal = Integer.parseInt(data.getTotal());
        adapter.addData(data.getItems());
    }
}
