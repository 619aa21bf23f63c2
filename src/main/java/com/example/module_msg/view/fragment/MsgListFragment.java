/*
 * Shows one paged message list whose kind (0 system, 1 personal, 2 monthly) comes from its
 * arguments. Pull-to-refresh resets to page 1, and load-more moves to the next page. Both pass
 * type, page and size to the presenter, which calls back through the MsgListView methods to fill
 * the adapter, show the empty label, or close the refresh and load-more spinners. The first load
 * starts from lazyLoad through autoRefresh.
 */
package com.example.module_msg.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_msg.R;
import com.example.module_msg.adapter.MsgListAdapter;
import com.example.module_msg.bean.MsgBean;
import com.jallaza.lib.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 消息列表
 */

public class MsgListFragment extends BaseFragment implements MsgListPresenter.MsgListView {


    private static final String TYPE = "type";

    /**
     * Pages start at 1, and the presenter treats pageNum 1 as a refresh and anything above 1 as a
     * load-more.
     */
    public static final int DEFAULT_PAGENUM = 1;
    public static final int DEFAULT_PAGESIZE = 10;


    public static MsgListFragment getInstance(int type) {
        MsgListFragment fragment = new MsgListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int type;
    /**
     * Current page, shared by refresh, load-more and the rollback in finishLoadView.
     */
    private int pageNum = DEFAULT_PAGENUM;
    private int pageSize = DEFAULT_PAGESIZE;

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private MsgListAdapter adapter;

    private TextView empty;

    private MsgListPresenter presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.msg_list_fragment_layout, container, false);
        return v;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    private void initData() {
        // Reads the value that getInstance stored, so the fragment must be created through
        // getInstance.
        type = getArguments().getInt(TYPE);
    }

    private void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.smartrefreshlayout);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> getDefaultMsgs());
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> getNextMsgs());

        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MsgListAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        empty = view.findViewById(R.id.empty);
    }

    private void getDefaultMsgs() {
        // Clears any no-more-data state that finishLoad set earlier, so load-more works again
        // after a refresh.
        smartRefreshLayout.setNoMoreData(false);
        pageNum = DEFAULT_PAGENUM;
        presenter.queryMsg(type, pageNum, pageSize);
    }

    private void getNextMsgs() {
        // The page is raised before the request. If the request fails, finishLoadView lowers it
        // again: when page 2 fails, pageNum goes from 2 back to 1, and the next pull-up asks for
        // page 2 again.
        pageNum++;
        presenter.queryMsg(type, pageNum, pageSize);
    }


    @Override
    public void lazyLoad() {
        // Shows the refresh header and fires the refresh listener, which starts the page-1
        // request.
        smartRefreshLayout.autoRefresh();
    }


    @Override
    public void register() {
        // The presenter is created here, and queryMsg calls go through it, so register must run
        // before any refresh or load-more.
        presenter = new MsgListPresenterIplm();
        presenter.register(this);
    }

    @Override
    public void unregister() {
        presenter.unregister();
    }


    @Override
    public void showAllResult(List<MsgBean> list, boolean isLoadMore) {
        empty.setVisibility(View.GONE);
        // The isLoadMore flag tells the adapter whether to append to its list or replace it.
        adapter.setList(type, list, isLoadMore);
    }

    @Override
    public void finishLoad() {
        // Ends load-more and blocks further pulls until getDefaultMsgs clears the flag.
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void finishLoadView(boolean isSuccess) {
        if (!isSuccess) {
            // Rolls back the increment from getNextMsgs so the failed page is requested again.
            pageNum--;
        }
        smartRefreshLayout.finishLoadMore(isSuccess);
    }

    @Override
    public void finishRefresh(boolean isSuccess) {
        smartRefreshLayout.finishRefresh(isSuccess);
    }

    @Override
    public void showEmptyView() {
        empty.setVisibility(View.VISIBLE);
        // Also clears the adapter, so a refresh that returns no items leaves no old rows on
        // screen.
        adapter.emptyList();
    }
}
