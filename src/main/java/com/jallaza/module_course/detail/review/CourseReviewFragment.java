/*
 * Shows one course's comments as a vertical list, with an empty-state view and, for type 0, a
 * button that opens the comment editor. The course id and type come from the arguments, which are
 * read both by ARouter injection in onCreateView and again in initData. register() creates the
 * ReviewPresenterImpl that lazyLoad and refresh ask for the first page. Results come back through
 * the ReviewView callbacks, which replace the adapter's data or patch single rows. Deleting a main
 * comment and a successful return from the editor both reload page one rather than editing the
 * list in place.
 */
package com.jallaza.module_course.detail.review;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_course.R;
import com.jallaza.lib.base.BaseFragment;
import com.jallaza.module_course.adapter.ReviewAdapter;
import com.jallaza.module_course.editcomment.EditCommentActivity;
import com.jallaza.module_course.vo.Comment;
import com.jallaza.module_course.vo.CommentVO;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/course/CourseReviewFragment")
public final class CourseReviewFragment extends BaseFragment implements ReviewPresenter.ReviewView {
    public static final String ID = "id";
    /**
     * Request code for the comment editor; onActivityResult reloads only when a result arrives
     * with this code and RESULT_OK.
     */
    public static final int MODIFICATION_COURSEREVIEW = 2002;
    public long courseId = -1;
    public int type;
    private ReviewPresenter mPresenter;
    private RecyclerView rvComment;
    private ReviewAdapter mAdapter;
    private LinearLayout empty;
    /**
     * Six per page matches the threshold above which ReviewUserCase appends a show-more row.
     */
    private int mPageNum = 1, mPageSize = 6;

    /**
     * Stores only the course id; the "type" argument is not set here, so getInt yields 0 and the
     * write-comment button stays visible.
     */
    public static CourseReviewFragment getInstance(long courseId) {
        CourseReviewFragment fragment = new CourseReviewFragment();
        Bundle args = new Bundle();
        args.putLong(ID, courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        return inflater.inflate(R.layout.course_fragment_course_review, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView(view);
        initAdapter();
    }


    private void initData() {
        courseId = getArguments().getLong(ID);
        type = getArguments().getInt("type");

    }

    /**
     * 初始化view
     *
     * @param view
     */
    private void initView(View view) {
        //规定recyclerview的样式
        //空view
        empty = view.findViewById(R.id.empty_root);
        ((TextView) empty.findViewById(R.id.empty_default_tv)).setText(R.string.course_commond_null);
        rvComment = view.findViewById(R.id.rvComment);
        rvComment.setLayoutManager(new LinearLayoutManager(getContext()));
        rvComment.setHasFixedSize(true);
        view.findViewById(R.id.ivWriteComment).setOnClickListener(v -> {
            EditCommentActivity.start(getActivity(), String.valueOf(courseId), MODIFICATION_COURSEREVIEW);
        });
        // Type 0 keeps the write button; any other type hides it, and type 1 also clears the
        // list's margins, which needs rvComment's parent to be a RelativeLayout for the cast to
        // succeed.
        if (type != 0) {
            view.findViewById(R.id.ivWriteComment).setVisibility(View.GONE);
            if (type == 1) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rvComment.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                rvComment.setLayoutParams(params);
            }
            rvComment.setHasFixedSize(true);
        }
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // The adapter gets mPresenter as it is at this moment; register() is the only place in
        // this class that assigns it.
        mAdapter = new ReviewAdapter(new ArrayList<>(), getActivity(), courseId, mPresenter);
        rvComment.setAdapter(mAdapter);
    }

    @Override
    public void lazyLoad() {
        //获取评论数据
        mPresenter.getCommentList(courseId, mPageNum, mPageSize);
    }

    /**
     * 展示评论ui
     *
     * @param vo
     */
    @Override
    public void showCommentList(CommentVO vo) {
        // Both branches replace the whole adapter list and differ only in the empty view's
        // visibility, so an empty page clears earlier rows.
        List<Comment> data = vo.getItems();
        if (!data.isEmpty()) {
            mAdapter.setData(data);
            empty.setVisibility(View.GONE);
        } else {
            mAdapter.setData(data);
            empty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 删除回复ui更新
     *
     * @param position 主评论的position
     * @param subId    子评论id
     */
    @Override
    public void deleteSub(int position, String subId) {
        mAdapter.deleteSub(position, subId);
    }

    /**
     * 删除主评论ui更新
     *
     * @param commentId 主评论id
     */
    @Override
    public void deleteMain(String commentId) {
        // commentId is not used; the list is rebuilt by reloading page one through refresh().
        refresh();
    }


    /**
     * 点赞和取消点赞评论ui更新
     *
     * @param isGood   最终的赞或取消赞
     * @param position 点赞的评论的position
     */
    @Override
    public void refreshComment(boolean isGood, int position) {
        mAdapter.refresh(isGood, position);

    }

    @Override
    public void register() {
        mPresenter = new ReviewPresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }

    /**
     * Resets paging to the first page before requesting, so the response replaces the list through
     * showCommentList.
     */
    public void refresh() {
        mPageNum = 1;
        mPresenter.getCommentList(courseId, mPageNum, mPageSize);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && MODIFICATION_COURSEREVIEW == requestCode) {
            refresh();
        }
    }
}
