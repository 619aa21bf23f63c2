/*
 * Implements the comment detail presenter on top of ReviewUserCase calls, adding each subscription
 * with addDisposable, and reports results to the view. A load shows the first returned comment, a
 * successful delete removes one row and a successful reply reloads everything. Failures only show
 * a toast.
 */
package com.jallaza.module_course.commentdetail;

import com.example.module_course.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.module_course.bean.CommentBean;
import com.jallaza.module_course.bean.CommentItem;
import com.jallaza.module_course.detail.review.ReviewUserCase;

import java.util.List;

public class CommentDetailsPresenterIplm extends BasePresenter<CommentDetailsPresenter.CommentDetailsView> implements CommentDetailsPresenter {
    ReviewUserCase userCase = new ReviewUserCase();

    @Override
    public void getCommmentOneList(String sourceId, String commentId) {
        // Network errors show a generic toast; every response, successful or not, goes to accept.
        addDisposable(userCase.getCommmentOneList(sourceId, commentId).subscribe(this::accept, throwable -> mView.toast(R.string.common_net_error)));
    }

    @Override
    public void delete(int p, String commentId) {
        // A failed response and a thrown error give the same toast; only success removes row p.
        addDisposable(userCase.deleteCommentSub(commentId).subscribe(r -> {
            if (r.isSuccess()) {
                mView.refresh(p);
                mView.toast(R.string.course_commond_delete_success);
            } else {
                mView.toast(R.string.course_commond_delete_fail);
            }
        }, throwable -> mView.toast(R.string.course_commond_delete_fail)));
    }

    @Override
    public void sendComment(CommentItem item, String trim) {
        addDisposable(userCase.insertComment(trim, item).subscribe(r -> {
            if (r.isSuccess()) {
                // The whole comment is fetched again so the new reply appears with the server's
                // data.
                mView.refreshAll();
                mView.toast(R.string.course_commond_send_success);
            } else {
                mView.toast(R.string.course_commond_send_fail);
            }
        }, throwable -> mView.toast(R.string.course_commond_send_fail)));
    }

    private void accept(BaseResponse<CommentBean> response) {
        // A non-success response or missing data leaves the screen unchanged without any message.
        if (response.isSuccess()) {
            CommentBean data = response.getData();
            if (data == null)
                return;
            List<CommentItem> items = data.getItems();
            // Only the first item is shown as the main comment.
            CommentItem item = items.get(0);
            mView.showList(item);
        }
    }

}
