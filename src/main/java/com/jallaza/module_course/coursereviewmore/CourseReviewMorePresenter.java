/*
 * Defines the contract between the course review list screen and its presenter: the outer
 * interface takes page queries, deletions and like toggles, and the nested view interface receives
 * page results, footer state and per-item updates.
 */
package com.jallaza.module_course.coursereviewmore;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_course.vo.Comment;

import java.util.List;

public interface CourseReviewMorePresenter extends IPresenter<CourseReviewMorePresenter.CourseReviewMoreView> {

    void queryList(int pageNum, int defaultnumber, long courseId);

    void seleteMain(String commentId, String courseId, int position);

    void changeCommnetGreat(boolean isGreat, String mainId, int position);

    void deleteSub(String commentId, int position, String id);

    /**
     * Callbacks the presenter makes once requests finish.
     */
    interface CourseReviewMoreView extends IView {
        void finishLoad();

        void showEmptyView();

        void loadMore(List<Comment> comments, boolean isAdd);

        void finishLoadView(boolean b);

        void deleteSub(int position, String id);

        void deleteMain(String commentId);

        void refreshComment(boolean b, int position);
    }
}
