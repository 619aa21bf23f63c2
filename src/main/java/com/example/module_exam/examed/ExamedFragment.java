/*
 * Shows the combined exam list in a pull-to-refresh list and reloads it on every resume. Resuming
 * calls lazyLoad, whose autoRefresh fires the refresh listener, and the listener asks the
 * presenter created in register for getExamVOList. The presenter answers through showExamVOList,
 * or through finishRefresh on an error. The adapter is built from the first result, is refilled on
 * later ones, and is also given the presenter.
 */
package com.example.module_exam.examed;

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
import com.example.module_exam.adapter.ExamedAdapter;
import com.example.module_exam.home.ExamPresenter;
import com.example.module_exam.home.ExamPresenterImpl;
import com.example.module_exam.vo.ExamVO;
import com.jallaza.lib.base.BaseFragment;
import com.jallaza.lib.utils.XLog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

@Route(path = "/exam/ExamedFragment")
public final class ExamedFragment extends BaseFragment implements ExamPresenter.ExamView {
    public static final String TAG = ExamedFragment.class.getSimpleName();

    /**
     * Request code this fragment checks in onActivityResult; only a RESULT_OK for this code leads
     * to isFirstLoad(true), and any other result is only logged.
     */
    public static final int EXAMED_CODE = 101;

    private ExamPresenter mPresenter;
    private RecyclerView rvExamed;
    private SmartRefreshLayout refreshLayout;
    private ExamedAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.exam_fragment_examed, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is requested again each time the fragment comes back
        // to the foreground.
        lazyLoad();
    }

    private void initView(View view) {
        rvExamed = view.findViewById(R.id.rvExamed);
        rvExamed.setLayoutManager(new LinearLayoutManager(getContext()));
        rvExamed.setHasFixedSize(true);
        // The adapter outlives the view: when the view is rebuilt, the existing adapter is
        // reattached here, while on the first view it stays null until data arrives.
        if (null != mAdapter) {
            rvExamed.setAdapter(mAdapter);
        }
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // mPresenter is set in register, so register must have run before the first
                // refresh fires.
                mPresenter.getExamVOList();
            }
        });
        // Only pull-to-refresh is used, and every load replaces the list as a whole.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void lazyLoad() {
        refreshLayout.autoRefresh();
    }


    @Override
    public void showExamVOList(ArrayList<ExamVO> examList) {
        // The refresh is finished here because getExamVOList calls finishRefresh on the view only
        // on an error.
        refreshLayout.finishRefresh(true);
        if (mAdapter == null) {
            // On the first result the adapter is created with the list and the presenter; later
            // results only swap the data through refreshData.
            mAdapter = new ExamedAdapter(getActivity(), examList, mPresenter);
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
        if (ExamedFragment.EXAMED_CODE == requestCode && resultCode == Activity.RESULT_OK) {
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
