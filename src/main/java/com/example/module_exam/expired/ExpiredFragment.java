/*
 * Shows the exams returned by the presenter's getPendingExpired request in a pull-to-refresh list,
 * reloading on every resume. lazyLoad's autoRefresh fires the refresh listener, which requests
 * page mPageNum of size mPageSize with status 1. The presenter ends the refresh itself and then
 * delivers the mapped sections to showExamVOList. The adapter is created from the first result and
 * refilled after that.
 */
package com.example.module_exam.expired;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module_exam.R;
import com.example.module_exam.adapter.ExpiredAdapter;
import com.example.module_exam.home.ExamPresenter;
import com.example.module_exam.home.ExamPresenterImpl;
import com.example.module_exam.vo.ExamVO;
import com.jallaza.lib.base.BaseFragment;
import com.jallaza.lib.utils.XLog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

@Route(path = "/exam/ExpiredFragment")
public final class ExpiredFragment extends BaseFragment implements ExamPresenter.ExamView {
    public static final String TAG = ExpiredFragment.class.getSimpleName();

    /**
     * Request code checked in onActivityResult; a RESULT_OK for it leads to isFirstLoad(true), and
     * any other result is only logged.
     */
    public static final int EXPIRED_CODE = 104;

    private ExamPresenter mPresenter;
    private RecyclerView rvExamed;
    private SmartRefreshLayout refreshLayout;
    private ExpiredAdapter mAdapter;
    /**
     * Never changed here, so every refresh asks for the first page.
     */
    private int mPageNum = 1;
    /**
     * With load-more disabled only the first page is ever fetched, so each refresh requests at
     * most 100000 exams.
     */
    private final int mPageSize = 100000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.exam_fragment_expired, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        rvExamed = view.findViewById(R.id.rvExamed);
        rvExamed.setLayoutManager(new LinearLayoutManager(getContext()));
        rvExamed.setHasFixedSize(true);
        // Reattaches an adapter kept from an earlier view; on the first view it is still null
        // until data arrives.
        if (null != mAdapter) {
            rvExamed.setAdapter(mAdapter);
        }
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Depends on mPresenter having been created in register before the first refresh.
                mPresenter.getPendingExpired(mPageNum, mPageSize, 1);
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void lazyLoad() {
        refreshLayout.autoRefresh();
    }


    @Override
    public void showExamVOList(ArrayList<ExamVO> examList) {
        // There is no finishRefresh here because getPendingExpired already ends the refresh before
        // mapping. This method only fills the list, creating the adapter with the presenter on the
        // first result and calling refreshData after that.
        if (mAdapter == null) {
            mAdapter = new ExpiredAdapter(getActivity(), examList, mPresenter);
            rvExamed.setAdapter(mAdapter);
        } else {
            mAdapter.refreshData(examList);
        }
    }

    @Override
    public void finishRefresh(boolean success) {
        refreshLayout.finishRefresh(success);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XLog.d(TAG, "requestCode==" + requestCode + "   resultCode==" + resultCode);
        if (ExpiredFragment.EXPIRED_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            isFirstLoad(true);
        }
    }


    @Override
    public void register() {
        mPresenter = new ExamPresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }


}
