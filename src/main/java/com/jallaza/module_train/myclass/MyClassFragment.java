/*
 * Shows the "my class" training list with pull-to-refresh and paged load-more. Each resume
 * triggers autoRefresh, whose listener resets to page 1 and asks the presenter for a refresh.
 * Load-more asks for the next page only while pages loaded times page size is below the server
 * total. Replies come back through refresh, which replaces the list, or setData, which appends and
 * advances the page counter. The presenter is created in register and released in unregister.
 */
package com.jallaza.module_train.myclass;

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

import java.util.ArrayList;

@Route(path = "/train/MyClassFragment")
public class MyClassFragment extends BaseFragment implements TrainPresenter.TrainView {
    private RecyclerView rvMyClass;
    private SmartRefreshLayout refreshLayout;
    private TrainAdapter mAdapter;
    private TrainPresenter mPresenter;
    /**
     * Number of the last page shown; starts at 1 and is advanced only when an appended page
     * arrives, not when it is requested.
     */
    private int mPageNum=1;
    private final int mPageSize=10;
    private int mTotal;

    public MyClassFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.train_fragment_my_class, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    private void initView(View view) {
        rvMyClass=view.findViewById(R.id.rvMyClass);
        refreshLayout=view.findViewById(R.id.refreshLayout);
        rvMyClass.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMyClass.setHasFixedSize(true);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPageNum=1;
            mPresenter.getMyClass(mPageNum,mPageSize,true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example with total 25: after page 1, 10 < 25, so page 2 is requested; after it
            // arrives, 20 < 25 requests page 3; then 30 < 25 fails and the footer just closes
            // after 1000 ms.
            if ((mPageNum*mPageSize) < mTotal){
                mPresenter.getMyClass(mPageNum+1,mPageSize,false);
            }else{
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void lazyLoad() {
        refreshLayout.autoRefresh();
    }

    private void initAdapter() {
        mAdapter=new TrainAdapter(new ArrayList<>());
        rvMyClass.setAdapter(mAdapter);
    }

    @Override
    public void setData(TrainBean bean) {
        // getTotal is text, and Integer.parseInt throws if it is not a plain whole number.
        mTotal=Integer.parseInt(bean.getTotal());
        mPageNum=mPageNum+1;
        refreshLayout.finishLoadMore();
        mAdapter.addData(bean.getItems());
    }

    @Override
    public void refresh(TrainBean bean) {
        mTotal=Integer.parseInt(bean.getTotal());
        refreshLayout.finishRefresh();
        mAdapter.refresh(bean.getItems());
    }

    @Override
    public void register() {
        mPresenter=new TrainPresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }
}
