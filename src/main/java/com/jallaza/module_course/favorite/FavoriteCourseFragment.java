/*
 * Paged list of the user's favorite courses, with pull-to-refresh and load-more. Each onResume
 * auto-refreshes, which asks the presenter for page 1 with isRefresh true. The presenter answers
 * with refresh, setData or finishLoad, and deletions come back through deleteSuccess. mPageNum and
 * mTotal together decide whether another page is requested.
 */
package com.jallaza.module_course.favorite;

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
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.module_course.adapter.FavoriteAdapter;
import com.jallaza.module_course.bean.FavoriteBean;
import com.jallaza.module_course.bean.FavoriteItem;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/course/FavoriteCourseFragment")
public class FavoriteCourseFragment extends BaseFragment implements FavoriteCoursePresenter.FavoriteCourseView {
    /**
     * Last page loaded successfully. A refresh resets it to 1, and only setData moves it forward.
     */
    private int mPageNum = 1;
    private int mPageSize = 10;
    // 总条数
    private int mTotal = 0;
    private RecyclerView rvFavorite;
    private List<FavoriteItem> mDatas;
    private FavoriteAdapter mAdapter;
    private FavoriteCoursePresenter mPresenter;
    private SmartRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.course_fragment_favorite_course, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initAdapter();
    }

    private void initView(View view) {
        rvFavorite = view.findViewById(R.id.rvFavorite);
        rvFavorite.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFavorite.setHasFixedSize(true);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageNum = 1;
                mPresenter.getCollectList(CommonHelper.getLoginConfig().getUserId(),
                        mPageNum,
                        mPageSize, true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Another page exists while loaded slots are below the total: at page 2 with size
                // 10 and 25 items, 20 < 25, so page 3 is requested. At page 3, 30 is not below 25,
                // so nothing is requested.
                if (mPageNum * mPageSize < mTotal) {
                    mPresenter.getCollectList(CommonHelper.getLoginConfig().getUserId(),
                            mPageNum + 1,
                            mPageSize, false);
                } else {
                    // Nothing more to load, so the load-more indicator just closes after 1000 ms.
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1 and replaces the list.
        lazyLoad();
    }

    @Override
    public void lazyLoad() {
        refreshLayout.autoRefresh();
    }

    private void initAdapter() {
        mDatas = new ArrayList<>();
        // The adapter gets the mPresenter reference held at this point, which is null unless
        // register() has already run.
        mAdapter = new FavoriteAdapter(getActivity(), mDatas, mPresenter);
        rvFavorite.setAdapter(mAdapter);
    }

    @Override
    public void setData(FavoriteBean data) {
        // The total arrives as a string, and a non-numeric value makes parseInt throw
        // NumberFormatException.
        mTotal = Integer.parseInt(data.getTotal());
        // Advanced only after a page arrives, so a failed load-more leaves mPageNum unchanged and
        // the same page is asked for next time.
        ++mPageNum;
        refreshLayout.finishLoadMore();
        mAdapter.addData(data.getItems());
    }

    @Override
    public void refresh(FavoriteBean data) {
        // mPageNum is left alone here because onRefresh already set it to 1, so the next load-more
        // asks for page 2.
        mTotal = Integer.parseInt(data.getTotal());
        refreshLayout.finishRefresh();
        mAdapter.refresh(data.getItems());
    }

    @Override
    public void deleteSuccess(FavoriteItem favoriteItem) {
        mAdapter.deleteItem(favoriteItem);
    }

    @Override
    public void finishLoad(boolean isSuccess) {
        // Closes both indicators, since the failed request may have been either a refresh or a
        // load-more.
        refreshLayout.finishRefresh(isSuccess);
        refreshLayout.finishLoadMore(isSuccess);
    }

    @Override
    public void register() {
        mPresenter = new FavoriteCoursePresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }
}
