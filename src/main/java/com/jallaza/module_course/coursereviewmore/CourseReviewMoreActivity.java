/*
 * Shows one course's comments in a paged list: the course id arrives as a long extra, the
 * presenter fetches each page and calls back into this view to fill or append to the adapter,
 * close the load-more footer, or apply deletions and like changes. pageNum is shared state:
 * load-more raises it before the request, a failed load lowers it again, and refresh resets it to
 * 1. Returning from the comment editor with RESULT_OK reloads from page 1.
 */
package com.jallaza.module_course.coursereviewmore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_course.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.module_course.adapter.CourseReviewMoreAdapter;
import com.jallaza.module_course.editcomment.EditCommentActivity;
import com.jallaza.module_course.vo.Comment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class CourseReviewMoreActivity extends BaseActivity implements CourseReviewMorePresenter.CourseReviewMoreView {

    public static final String ID = "id";
    ImageView write;
    private CourseReviewMorePresenterIplm presenter;
    private CourseReviewMoreAdapter adapter;
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Page last requested; the footer's load-more advances it and finishLoadView rolls it back on
     * failure.
     */
    private int pageNum = 1;
    public static final  int DEFAULTNUMBER=10;
    private  long  courseId;

    /**
     * The id is stored under ID as a long, and initData reads it back with 0 as the default.
     */
    public static void start(Activity activity,long id) {
        Intent intent = new Intent(activity, CourseReviewMoreActivity.class);
        intent.putExtra(ID,id);
        activity.startActivity(intent);
    }

    /**
     * Request code given to the comment editor so onActivityResult can tell its result apart from
     * others.
     */
    public static final int MODIFICATION_REVIEWMORE = 2001;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && MODIFICATION_REVIEWMORE == requestCode) {
            refresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_review_more_activity);
        initTopbar();
        initView();
        initData();
    }
    private void initData() {
        courseId=getIntent().getLongExtra(ID,0);
        presenter.queryList(pageNum, DEFAULTNUMBER,courseId);
    }
    private void refresh() {
        pageNum = 1;
        // Clears the no-more-data state left by finishLoad, otherwise the footer would stay
        // disabled after a reload.
        smartRefreshLayout.setNoMoreData(false);
        presenter.queryList(pageNum, DEFAULTNUMBER,courseId);
    }
    private void initView() {
        recyclerView = findViewById(R.id.ry);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is handed the presenter, so register() must already have set it when this
        // runs.
        adapter = new CourseReviewMoreAdapter(this, presenter);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getNextList();
        });
        write = findViewById(R.id.write);
        write.setOnClickListener(v -> {EditCommentActivity.start(this, String.valueOf(courseId),MODIFICATION_REVIEWMORE);});
    }


    private void getNextList() {
        // Raised before the request; on failure finishLoadView lowers it, so page 2 going to 3
        // falls back to 2 and the next swipe retries page 3.
        pageNum++;
        presenter.queryList(pageNum, DEFAULTNUMBER,courseId);
    }
    private void initTopbar() {
        TopBar2.inflate(this)
                .showBlackTop()
                .leftBack(v -> finish())
                .title(R.string.course_review_more);
    }


    @Override
    public void register() {
        presenter = new CourseReviewMorePresenterIplm();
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
    public void loadMore(List<Comment> comments, boolean isAdd) {
        adapter.setdata(comments, isAdd);
    }

    @Override
    public void finishLoadView(boolean b) {
        // The page > 1 guard keeps the first page from dropping to 0.
        if (!b && pageNum > 1) {
            pageNum--;
        }
        smartRefreshLayout.finishLoadMore(b);
    }

    @Override
    public void deleteSub(int position, String id) {
        adapter.deleteSub(position, id);
    }

    @Override
    public void deleteMain(String id) {
        adapter.deleteMain(id);
    }

    @Override
    public void refreshComment(boolean b, int position) {
        adapter.refreshGreat(b, position);
    }

    @Override
    public void finishLoad() {
        // Puts the footer into no-more-data state, which refresh() clears.
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }
}
