/*
 * Declares the contract between the comment detail screen and its presenter. The presenter loads,
 * deletes and posts, then reports back through showList, refresh of one row or refreshAll.
 */
package com.jallaza.module_course.commentdetail;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_course.bean.CommentItem;

public interface CommentDetailsPresenter extends IPresenter<CommentDetailsPresenter.CommentDetailsView> {
    void getCommmentOneList(String sourceId, String commentId);

    void delete(int p, String commentId);

    void sendComment(CommentItem item, String trim);

    interface CommentDetailsView extends IView {

        void showList(CommentItem commentMain);

        void refresh(int p);

        void refreshAll();
    }
}
