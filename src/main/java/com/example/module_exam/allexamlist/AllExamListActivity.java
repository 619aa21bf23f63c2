/*
 * Shows a paged list of exams of one type, taking the type as an int extra and asking the
 * presenter for each page of results. The presenter answers through the AllExamListView callbacks,
 * which fill the adapter or stop the load-more indicator. pageNum is the shared paging state:
 * load-more raises it before each request, and finishLoadView lowers it again when that request
 * fails. The presenter is created in register(), so register() must have run before initView and
 * initData, because both of them use the presenter.
 */
package com.example.module_exam.allexamlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module_exam.R;
import com.example.module_exam.adapter.AllExamListAdapter;
import com.example.module_exam.bean.Item;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.view.topbar.TopBar2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

@Route(path = "/exam/AllExamListActivity")
public class AllExamListActivity extends BaseActivity implements AllExamListPresenter.AllExamListView {

    public static final String TYPE = "type";
    TopBar2 topBar2;
    int pageNum = 1;
    public static final int DEFAULT_NUM = 1;
    public static final int DEFAULT_SIZE = 16;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    AllExamListAdapter adapter;
    int type;
    AllExamListPresenter presenter;


    public static void start(Activity activity, int resultType) {
        Intent intent = new Intent(activity, AllExamListActivity.class);
        intent.putExtra(TYPE, resultType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_alllist_activity);
        initView();
        initData();
        // initTop has to run after initData because the title depends on type, which initData
        // reads from the intent.
        initTop();
    }

    private void initData() {
        // Reads 0 when the extra is absent, and 0 falls to the default title branch.
        type= getIntent().getIntExtra(TYPE,0);
        presenter.getAllExams(pageNum,type);

    }

    private void initTop() {
        topBar2 = TopBar2.inflate(this)
                .showBlackTop()
                .leftBack(view -> finish());
        settitle();
    }


    /**
     * Maps the type code to a title resource: 1, 4, 5, 6 and 14 each have their own, and any other
     * value passes 0.
     */
    private void settitle() {
        int tile;
        switch (type){
            case  1:
                tile = R.string.exam_all_tile1;
                break;
            case  4:
                tile = R.string.exam_all_tile2;
                break;
            case  5:
                tile = R.string.exam_all_tile3;
                break;
            case  14:
                tile = R.string.exam_all_tile5;
                break;
            case  6:
                tile = R.string.exam_all_tile4;
                break;
            default:
                tile = 0;
                break;
        }
        topBar2.title(tile);
    }

    private void initView() {
        smartRefreshLayout = findViewById(R.id.smartrefreshlayout);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AllExamListAdapter(this,presenter);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> getNextList());
    }

    /**
     * Raises pageNum before the request so the next page is asked for; from page 2, for example,
     * it requests page 3.
     */
    private void getNextList() {
        pageNum++;
        presenter.getAllExams(pageNum,type);

    }
    @Override
    public void register() {
        presenter = new AllExamListPresenterIplm();
        presenter.register(this);
    }

    @Override
    public void unregister() {
        presenter.unregister();

    }



    @Override
    public void showEmptyView() {

    }

    @Override
    public void finishLoadView(boolean finishState) {
        // A failed load-more undoes the increment so the next pull retries the same page: a failed
        // request for page 3 sets pageNum back to 2. Page 1 is never lowered.
        if (!finishState && pageNum > DEFAULT_NUM) {
            pageNum--;
        }
        smartRefreshLayout.finishLoadMore(finishState);

    }

    @Override
    public void setList(List<Item> list,boolean noMore){
        adapter.setList(list,noMore);
    }
    @Override
    public void loadmore(List<Item> list) {
        // Always passes true for the flag, whereas setList forwards the presenter's value.
        adapter.setList(list,true);
    }

    @Override
    public void finishLoad() {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }
}
