/*
 * Tab that lists questionnaires already filled in, shown in three sections that
 * QuestionPresenterImpl fetches together. Every resume starts an automatic refresh, and the
 * refresh listener asks the presenter for the data. The presenter replies with showQuestionVOList,
 * or with finishRefresh(false) on error. The adapter is created on the first result and refreshed
 * in place afterwards.
 */
package com.jallaza.module_question.already;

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
import com.example.module_question.R;
import com.jallaza.lib.base.BaseFragment;
import com.jallaza.module_question.adapter.AlreadyAdapter;
import com.jallaza.module_question.home.QuestionPresenter;
import com.jallaza.module_question.home.QuestionPresenterImpl;
import com.jallaza.module_question.vo.QuestionVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 已填问卷TAB
 */
@Route(path = "/question/AlreadyFragment")
public class AlreadyFragment extends BaseFragment implements QuestionPresenter.QuestionView {

    /**
     * 查看已填问卷的code
     */
    public static final int ALREADY_CODE = 202;
    private RecyclerView rvAlready;
    private SmartRefreshLayout refreshLayout;

    /**
     * Assigned in register(); the refresh listener and the adapter both use it, so it must be set
     * before the first refresh.
     */
    private QuestionPresenter mPresenter;
    private AlreadyAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.question_fragment_already, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        rvAlready = view.findViewById(R.id.rvAlready);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        rvAlready.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAlready.setHasFixedSize(true);
        // The adapter outlives the view: if the view is rebuilt after a result has arrived, the
        // existing adapter is reattached. Before that, the list has no adapter until
        // showQuestionVOList creates one.
        if (null != mAdapter) {
            rvAlready.setAdapter(mAdapter);
        }
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getAlreadyQuestionnaireVOList();
        });
        // Only pull-to-refresh is offered, since the presenter requests just page one for each
        // type.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen shows current data; lazyLoad
        // only triggers autoRefresh, which fires the refresh listener.
        lazyLoad();
    }

    @Override
    public void lazyLoad() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void showQuestionVOList(ArrayList<QuestionVO> questionVOList) {
        // Ends the refresh indicator here because the success path of
        // getAlreadyQuestionnaireVOList does not call finishRefresh.
        finishRefresh(true);
        if (null == mAdapter) {
            mAdapter = new AlreadyAdapter(getActivity(), questionVOList, mPresenter);
            rvAlready.setAdapter(mAdapter);
        } else {
            mAdapter.refreshData(questionVOList);
        }
    }

    @Override
    public void finishRefresh(boolean isSuccess) {
        refreshLayout.finishRefresh(isSuccess);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ALREADY_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            isFirstLoad(true);
        }
    }

    @Override
    public void register() {
        mPresenter = new QuestionPresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }
}
