/*
 * Pending exam list: a pull-to-refresh list loaded in one request, fetched again on every resume
 * and when a screen opened with PENDING_EXAM_CODE returns RESULT_OK. Each refresh gesture or
 * autoRefresh call reaches the presenter's getPendingExam through the refresh listener, and the
 * presenter answers with showExamVOList and finishRefresh. The adapter is built on the first
 * result and kept, so later results only replace its data.
 */
package com.example.module_exam.pending;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module_exam.R;
import com.example.module_exam.adapter.PendingAdapter;
import com.example.module_exam.home.ExamPresenter;
import com.example.module_exam.home.ExamPresenterImpl;
import com.example.module_exam.vo.ExamVO;
import com.jallaza.lib.base.BaseFragment;
import com.jallaza.lib.utils.XLog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

@Route(path = "/exam/PendingExamFragment")
public class PendingExamFragment extends BaseFragment implements ExamPresenter.ExamView {

    public static final String TAG = PendingExamFragment.class.getSimpleName();

    private RecyclerView rvPending;

    private PendingAdapter mAdapter;

    private ExamPresenter mPresenter;

    public static final int PENDING_EXAM_CODE = 100;

    /**
     * mPageNum never changes here and mPageSize is very large, so each request asks for page 1
     * sized to hold the whole list. Load-more is disabled below to match.
     */
    private int mPageNum = 1;

    private final int mPageSize = 100000;

    private final int mExamStatus = 1;

    private SmartRefreshLayout refreshLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.exam_fragment_pending_exam, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires the refresh listener set in initView, so loading runs through that
        // listener rather than through a direct presenter call.
        lazyLoad();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        rvPending = view.findViewById(R.id.rvPending);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        rvPending.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPending.setHasFixedSize(true);
        // The adapter outlives the view, so a recreated view reattaches the existing one. On first
        // creation it stays null until showExamVOList runs.
        if (null != mAdapter) {
            rvPending.setAdapter(mAdapter);
        }

        // mPresenter is read when the gesture fires, so register() must have set it by then.
        refreshLayout.setOnRefreshListener(refreshLayout ->
                mPresenter.getPendingExam(mPageNum, mPageSize, mExamStatus));

        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void lazyLoad() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void showExamVOList(ArrayList<ExamVO> datas) {
        if (null == mAdapter) {
            // The first result builds the adapter and hands it the presenter and host activity.
            // Later results reuse the adapter through refreshData.
            mAdapter = new PendingAdapter(datas, mPresenter, getActivity());
            rvPending.setAdapter(mAdapter);
        } else {
            mAdapter.refreshData(datas);
        }
    }

    @Override
    public void finishRefresh(boolean success) {
        // success is passed on, so the header ends in either its success or its failure state.
        refreshLayout.finishRefresh(success);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XLog.d(TAG, "requestCode==" + requestCode + "   resultCode==" + resultCode);
        // Other request codes and non-OK results are only logged.
        if (PENDING_EXAM_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            lazyLoad();
        }
    }

    @Override
    public void register() {
        // register() creates a new presenter each time it runs, and unregister() detaches it.
        mPresenter = new ExamPresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }
}
