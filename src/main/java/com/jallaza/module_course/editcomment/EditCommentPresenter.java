/*
 * Contract between the comment editor screen and its presenter: modify submits a comment, and
 * dealFinsh tells the view that it succeeded.
 */
package com.jallaza.module_course.editcomment;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

public interface EditCommentPresenter extends IPresenter<EditCommentPresenter.EditCommentView> {
    void modify(String string, String id, int stars);

    interface EditCommentView extends IView {
        void dealFinsh();
    }
}
