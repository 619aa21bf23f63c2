/*
 * Screen showing one course's details and its evaluations in a single RecyclerView with
 * pull-to-refresh. onCreate injects the route ids, builds the top bar and list, then loads data.
 * Loading calls both presenter queries with the same ids, and the presenter answers through
 * detailsRefresh (course data) and refresh (evaluation list). Each callback hands its data to the
 * shared adapter and ends the refresh animation. The presenter is created and bound only in
 * register, so it must run before any load.
 */
package com.jallaza.module_train.myteachdetails;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_train.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.module_train.adapter.TeachDetailsAdapter;
import com.jallaza.module_train.bean.CommentDetails;
import com.jallaza.module_train.bean.TeachBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 培训详情
 */
@Route(path = "/train/MyTeachDetailsActivity")
public class MyTeachDetailsActivity extends BaseActivity implements MyTeachDetailsPresenter.MyTeachDetailsView {

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    // 由 MyTeachDetailsActivity$$ARouter$$Autowired 从 Intent 注入
    String commentId;
    String courseId;
    TeachDetailsAdapter adapter;
    MyTeachDetailsPresenter mPresenter;
    TeachBean.ItemsBean itemsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_teach_details_activity);
        // Must come before initData so that commentId and courseId hold the Intent values when the
        // queries are sent.
        ARouter.getInstance().inject(this);
        initTop();
        // The adapter and refresh layout are created here, before any query starts, so the
        // presenter callbacks find them set.
        initView();
        initData();
    }

    private void initData() {
        refreshList();
    }

    private void initTop() {
        TopBar2.inflate(this).showBlackTop().leftBack(view -> finish()).title(R.string.train_details);
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new TeachDetailsAdapter(this);
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.refresh);
        // A pull repeats the full load with the same injected ids, replacing the list and details.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshList();
            }
        });
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // Two independent requests; either may answer first, and each answer stops the refresh
        // indicator on its own.
        mPresenter.queryDetails(commentId, courseId);
        mPresenter.queryEvaluate(commentId, courseId);
    }

    @Override
    public void register() {
        // The view and Context passed in are this activity, so presenter callbacks come back to
        // refresh and detailsRefresh below.
        mPresenter = new MyTeachDetailsPresenterIplm(this);
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }

    @Override
    public void refresh(List<CommentDetails.Evaluation> list) {
        adapter.refresh(list);
        // Called once per evaluation response, so the spinner stops even if the details request
        // has not answered yet.
        refreshLayout.finishRefresh();
    }

    @Override
    public void detailsRefresh(TeachBean.ItemsBean data) {
        adapter.detailsRefresh(data);
        refreshLayout.finishRefresh();
    }
}
