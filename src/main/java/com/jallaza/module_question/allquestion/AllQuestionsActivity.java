/*
 * Shows a paged list of questionnaires for one relation type, which comes from the launch intent
 * and also picks the title. The first page is requested once on creation, and each pull-up
 * requests the next page through the presenter. The presenter answers through the view methods:
 * setList for page 1, loadmore for later pages, and finishLoadView to end the load-more spinner
 * and step the page back when a later page fails.
 */
package com.jallaza.module_question.allquestion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module_question.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.module_question.adapter.AllQuestionListAdapter;
import com.jallaza.module_question.bean.QuestionItemBean;
import com.jallaza.module_question.constant.QuestionConstant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

@Route(path = "/question/AllQuestionsActivity")
public class AllQuestionsActivity extends BaseActivity implements AllQuestionsPresenter.AllQuestionsView {
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    TopBar2 topBar2;
    /**
     * Page last requested, counting up from 1; getNextList raises it before asking, and
     * finishLoadView lowers it again when that request fails.
     */
    int pageNum = 1;
    public static final int DEFAULT_NUM = 1;
    public static final int DEFAULT_SIZE = 16;
    AllQuestionListAdapter adapter;
    private AllQuestionsPresenter presenter;
    int type;
    public static final String TYPE = "type";

    /**
     * type should be one of the QuestionConstant relation types; any other value leaves the title
     * resource at 0.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, AllQuestionsActivity.class);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_alllist_activity);
        initView();
        // initData must run before initTop, because the title chosen in settitle depends on the
        // type read here.
        initData();
        initTop();
    }

    private void initView() {
        smartRefreshLayout = findViewById(R.id.smartrefreshlayout);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AllQuestionListAdapter(this);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> getNextList());
    }

    private void getNextList() {
        pageNum++;
        presenter.getAllExams(pageNum, type);
    }

    /**
     * presenter is only assigned in register(), which must have run before this; without the
     * extra, type is 0.
     */
    private void initData() {
        type = getIntent().getIntExtra(TYPE, 0);
        presenter.getAllExams(pageNum, type);
    }

    private void initTop() {
        topBar2 = TopBar2.inflate(this).showBlackTop().leftBack(v -> {
            finish();
        });
        settitle();
    }

    private void settitle() {
        int mTitleRes;
        switch (type) {
            case QuestionConstant.TRAINING_QUESTION:
                mTitleRes = R.string.question_all_tile2;
                break;
            case QuestionConstant.TRAINING_PROJECT_QUESTION:
                mTitleRes = R.string.question_all_tile3;
                break;
            case QuestionConstant.INDEPENDENT_QUESTION:
                mTitleRes = R.string.question_all_tile1;
                break;
            default:
                mTitleRes = 0;
        }
        topBar2.title(mTitleRes);
    }


    @Override
    public void register() {
        presenter = new AllQuestionsPresenterIplm();
        presenter.register(this);
    }

    @Override
    public void unregister() {
        presenter.unregister();
    }

    @Override
    public void finishLoadView(boolean success) {
        // Only later pages roll back: a failed page 3 resets pageNum to 2, so the next pull-up
        // asks for 3 again, while a failed first page stays at 1.
        if (!success && pageNum > DEFAULT_NUM) {
            pageNum--;
        }
        smartRefreshLayout.finishLoadMore(success);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void finishLoad() {

    }

    @Override
    public void loadmore(List<QuestionItemBean> list) {
        adapter.setList(list,true);
    }

    @Override
    public void setList(List<QuestionItemBean> list) {
        adapter.setList(list,false);
    }
}
