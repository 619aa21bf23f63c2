/*
 * Carries out the review screen's network actions through ReviewUserCase and reports the outcomes
 * to the attached ReviewView. Each request's subscription is passed to addDisposable. Because
 * ReviewUserCase observes on the Android main thread, every callback here touches mView on that
 * thread. Loading converts the response with a show-more row allowed, deletes toast success or
 * failure, and like changes report only successes.
 */
package com.jallaza.module_course.detail.review;

import com.example.module_course.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.utils.XLog;
import com.jallaza.module_course.bean.CommentBean;
import com.jallaza.module_course.vo.CommentVO;

import io.reactivex.functions.Consumer;

public final class ReviewPresenterImpl extends BasePresenter<ReviewPresenter.ReviewView> implements ReviewPresenter {
    public static final String TAG = "ReviewPresenterImpl";
    private ReviewUserCase mUserCase;
    /**
     * Each presenter gets its own ReviewUserCase, which holds no state.
     */
    public ReviewPresenterImpl() {
        mUserCase = new ReviewUserCase();
    }

    /**
     * 获取课程评论
     *
     * @param courseId 课程id
     * @param pageNum  页码
     * @param pageSize 要获取数据的数量
     */
    @Override
    public void getCommentList(long courseId, int pageNum, int pageSize) {
        // Network errors are only logged, leaving the current list in place and showing nothing to
        // the user; a server-side failure shows the server's message instead.
        addDisposable(mUserCase.getCommentList(courseId, pageNum, pageSize)
                .subscribe(new Consumer<BaseResponse<CommentBean>>() {
                    @Override
                    public void accept(BaseResponse<CommentBean> response) throws Exception {
                        if (response.isSuccess()) {
                            CommentVO vo = mUserCase.commentBean2CommentVO(response.getData(), true);
                            mView.showCommentList(vo);
                        } else {
                            mView.toast(response.getMessage());
                        }
                    }
                }, e -> {
                    XLog.e(TAG, e);
                }));
    }

    /**
     * 删除某一条回复
     *
     * @param commentId 主评论id
     * @param position  主评论的position
     * @param subId     子评论id
     */
    @Override
    public void deleteSub(String commentId, final int position, final String subId) {
        addDisposable(mUserCase.deleteCommentSub(commentId)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        mView.toast(R.string.course_commond_delete_success);
                        // The view is told only after a successful response, so a failed delete
                        // leaves the reply on screen.
                        mView.deleteSub(position, subId);
                    } else {
                        mView.toast(R.string.course_commond_delete_fail);
                    }
                }, e -> mView.toast(R.string.course_commond_delete_fail)));
    }


    /**
     * 删除主评论
     *
     * @param commentId 主评论的id
     * @param sourceId  主评论的sourceId
     * @param position  主评论的position
     */
    @Override
    public void seleteMain(String commentId, String sourceId, final int position) {
        addDisposable(mUserCase.deleteCommentMain(commentId, sourceId)
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        mView.toast(R.string.course_commond_delete_success);
                        // On success the view reloads the list; on any failure only a toast is
                        // shown.
                        mView.deleteMain(commentId);
                    } else {
                        mView.toast(R.string.course_commond_delete_fail);
                    }

                }, e -> mView.toast(R.string.course_commond_delete_fail)));
    }

    /**
     * 点赞or取消点赞
     *
     * @param isGreat  true点赞，false 取消赞
     * @param sourceId 主评论的sourceId
     * @param position 主评论的position
     */
    @Override
    public void changeCommnetGreat(final boolean isGreat, String sourceId, final int position) {
        //如果点赞 为 false，点击是点赞
        if (!isGreat) {
            // isGreat is the comment's current state: false sends a like and true removes it. For
            // example, isGreat false calls insertCommentGreat and, on success,
            // refreshComment(true, position).
            addDisposable(mUserCase.insertCommentGreat(sourceId)
                    .subscribe(response -> {
                        if (response.isSuccess()) {
                            // Passes the new state, the negation of the old one; failures and
                            // errors leave the view unchanged with no message.
                            mView.refreshComment(!isGreat, position);
                        }
                    }, e -> {
                    }));
        } else {
            //点击是取消赞
            addDisposable(mUserCase.deleteCommentGreat(sourceId)
                    .subscribe(response -> {
                        if (response.isSuccess()) {
                            mView.refreshComment(!isGreat, position);
                        }
                    }, e -> {
                    }));
        }

    }
}
