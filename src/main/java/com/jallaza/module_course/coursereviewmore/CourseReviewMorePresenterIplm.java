/*
 * Presenter that runs ReviewUserCase requests and turns each response into calls on the view. Page
 * queries end in dealResult, which picks between replacing the list, appending, the empty view or
 * the no-more-data state. Deletions and like changes update the view only when the response
 * reports success, and errors show a toast.
 */
package com.jallaza.module_course.coursereviewmore;

import com.example.module_course.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.module_course.detail.review.ReviewUserCase;
import com.jallaza.module_course.vo.Comment;

import java.util.List;

public class CourseReviewMorePresenterIplm extends BasePresenter<CourseReviewMorePresenter.CourseReviewMoreView> implements CourseReviewMorePresenter {
    private ReviewUserCase usecase;

    public CourseReviewMorePresenterIplm() {
        this.usecase = new ReviewUserCase();
    }

    @Override
    public void queryList(final int pageNum, final int limit, long courseId) {
        // The footer is finished with the success flag even when data is null. A thrown error
        // finishes the footer as failed and shows a toast.
        addDisposable(usecase.getCommentList(courseId, pageNum, limit).subscribe(commentBeanBaseResponse -> {

            mView.finishLoadView(commentBeanBaseResponse.isSuccess());
            if (commentBeanBaseResponse.isSuccess() && commentBeanBaseResponse.getData() != null) {
                dealResult(limit, usecase.commentBean2CommentVO(commentBeanBaseResponse.getData(), false).getItems(),
                        pageNum, commentBeanBaseResponse.getData().getTotal());

            }

        }, throwable -> {
            mView.finishLoadView(false);
            mView.toast(R.string.common_net_error);
        }));
    }

    /**
     * pageNum * limit - limit is how many items precede this page; once it reaches total the page
     * is treated as past the end. With limit 10 and total "25", page 3 gives 20 < 25 and is
     * appended, page 4 gives 30 >= 25 and ends loading. Page 1 with items replaces the list; an
     * empty page 1 shows the empty view, an empty later page ends loading.
     */
    private void dealResult(int limit, List<Comment> comments, int pageNum, String total) {
        if (pageNum > 1) {
            if (comments != null && comments.size() > 0) {
                if ((pageNum * limit - limit) >= Integer.parseInt(total)) {
                    mView.finishLoad();
                } else {
                    mView.loadMore(comments, true);
                }
            } else {
                mView.finishLoad();
            }
        } else {
            if (comments != null && comments.size() > 0) {
                if ((pageNum * limit - limit) >= Integer.parseInt(total)) {
                    mView.finishLoad();
                } else {
                    mView.loadMore(comments, false);
                }
            } else {
                mView.showEmptyView();
            }
        }
    }

    @Override
    public void deleteSub(String commentId, int position, String id) {
        // The view drops the reply only after a successful delete; position and id are passed back
        // unchanged.
        addDisposable(usecase.deleteCommentSub(commentId).subscribe(baseResponse -> {
            if (baseResponse.isSuccess()) {
                mView.toast(R.string.course_commond_delete_success);
                mView.deleteSub(position, id);
            } else {
                mView.toast(R.string.course_commond_delete_fail);
            }
        }, throwable -> mView.toast(R.string.course_commond_delete_fail)));
    }

    @Override
    public void seleteMain(String mainId, String courseId, int position) {
        // Deleting a top-level comment also sends the course id; the view removes it by comment
        // id.
        addDisposable(usecase.deleteCommentMain(mainId, courseId).subscribe(baseResponse -> {
            if (baseResponse.isSuccess()) {
                mView.toast(R.string.course_commond_delete_success);
                mView.deleteMain(mainId);
            } else {
                mView.toast(R.string.course_commond_delete_fail);
            }
        }, throwable -> mView.toast(R.string.course_commond_delete_fail)));
    }

    @Override
    public void changeCommnetGreat(boolean isGreat, String commentId, int position) {

        // Not yet liked sends an insert, liked sends a delete; on success the view gets the new
        // state !isGreat. A response without success changes nothing and shows no message.
        if (isGreat == false) {
            addDisposable(usecase.insertCommentGreat(commentId).subscribe(stringBaseResponse -> {
                if (stringBaseResponse.isSuccess()) {
                    mView.refreshComment(!isGreat, position);
                }
            }, throwable -> mView.toast(R.string.common_net_error)));
        } else {
            addDisposable(usecase.deleteCommentGreat(commentId).subscribe(stringBaseResponse -> {
                if (stringBaseResponse.isSuccess()) {
                    mView.refreshComment(!isGreat, position);
                }
            }, throwable -> mView.toast(R.string.common_net_error)));
        }
    }
}
