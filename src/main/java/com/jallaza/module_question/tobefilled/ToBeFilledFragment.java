/*
 * Shows the questionnaires with status 1 in one unpaged list and reloads it through
 * QuestionPresenter whenever the fragment resumes or the user pulls down. The refresh listener
 * asks for page 1 with a very large page size. The presenter answers through showQuestionVOList,
 * which builds the adapter on the first result and refreshes it afterwards, and through
 * finishRefresh.
 */
package com.jallaza.module_question.tobefilled;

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
import com.jallaza.lib.utils.XLog;
import com.jallaza.module_question.adapter.ToBeFilledAdapter;
import com.jallaza.module_question.home.QuestionPresenter;
import com.jallaza.module_question.home.QuestionPresenterImpl;
import com.jallaza.module_question.vo.QuestionVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

@Route(path = "/question/ToBeFilledFragment")
public class ToBeFilledFragment extends BaseFragment implements QuestionPresenter.QuestionView {
    /**
     * Request code checked in onActivityResult; a RESULT_OK under this code reloads the list.
     */
    public static final int TOBE_FILLED_CODE = 201;

    public static final String TAG = ToBeFilledFragment.class.getSimpleName();
    // SmartRefreshLayout刷新布局
    private SmartRefreshLayout refreshLayout;

    private RecyclerView rvToBeFilled;
    private ToBeFilledAdapter mAdapter;
    private QuestionPresenter mPresenter;

    /**
     * With load-more disabled, this single page of up to 100000 rows is all the list ever shows.
     */
    private final int mPageSize = 100000;
    /**
     * Sent as questionnaireStatus on every request, so the list shows only this status.
     */
    private final int questionnaireStatus = 1;
    /**
     * Never changes, so every refresh asks for page 1.
     */
    private int mPageNum = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.question_fragment_to_be_filled, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    private void initView(View view) {
        rvToBeFilled = view.findViewById(R.id.rvToBeFilled);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        rvToBeFilled.setLayoutManager(new LinearLayoutManager(getContext()));
        rvToBeFilled.setHasFixedSize(true);
        // The adapter outlives the view: when the view is recreated, the existing adapter is
        // reattached with its last data; on first creation it is still null and is built in
        // showQuestionVOList.
        if (null != mAdapter) {
            rvToBeFilled.setAdapter(mAdapter);
        }

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.showQuestionnaire(mPageNum, mPageSize, questionnaireStatus);
        });
        // Load-more is off because the whole list arrives in one page.
        refreshLayout.setEnableLoadMore(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads, so the list is fetched again each time the fragment comes back to
        // the front.
        lazyLoad();
    }

    @Override
    public void lazyLoad() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void finishRefresh(boolean success) {
        refreshLayout.finishRefresh(success);
    }

    @Override
    public void showQuestionVOList(ArrayList<QuestionVO> questionVOList) {
        // Closes the header here as well, since the data arrives through this call apart from
        // finishRefresh.
        refreshLayout.finishRefresh();

        // The first result creates the adapter with the list; later results go to refreshData.
        if (mAdapter == null) {
            mAdapter = new ToBeFilledAdapter(questionVOList, mPresenter, getActivity());
            rvToBeFilled.setAdapter(mAdapter);
        } else {
            mAdapter.refreshData(questionVOList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XLog.d(TAG, "requestCode==" + requestCode + "   resultCode==" + resultCode);

        if (TOBE_FILLED_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            lazyLoad();
        }
    }

    @Override
    public void register() {
        // Every refresh calls through mPresenter, so it has to exist before the first resume
        // triggers one.
        mPresenter = new QuestionPresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }
}
