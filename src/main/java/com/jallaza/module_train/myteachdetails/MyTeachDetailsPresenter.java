/*
 * Contract between the course-details screen and its presenter: two queries keyed by comment id
 * and course id, each answered by its own view callback.
 */
package com.jallaza.module_train.myteachdetails;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_train.bean.CommentDetails;
import com.jallaza.module_train.bean.TeachBean;

import java.util.List;

public interface MyTeachDetailsPresenter extends IPresenter<MyTeachDetailsPresenter.MyTeachDetailsView> {

    void queryEvaluate(String commentId, String courseId);

    void queryDetails(String commentId, String courseId);

    interface MyTeachDetailsView extends IView {

        /**
         * Receives the flattened evaluation list built by the use case, headers and placeholders
         * included.
         */
        void refresh(List<CommentDetails.Evaluation> list);

        void detailsRefresh(TeachBean.ItemsBean data);
    }
}
