/*
 * Contract between the public exam list and its presenter: the presenter runs paged searches by
 * page, size and query, and the view receives result lists, empty-list and end-of-list signals.
 */
package com.example.module_exam.publicexam;

import com.example.module_exam.bean.PublicExamItem;
import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

import java.util.List;

public interface PublicExamPresenter extends IPresenter<PublicExamPresenter.PublicExamView> {

    interface PublicExamView extends IView {

        void finishLoadView(boolean success);

        void finishLoad();

        void showEmptyView();

        void setList(List<PublicExamItem> items, boolean b);
    }

    public void searchPublicExam(int pageNum, int pageSize, String Search, boolean reFresh);
}
