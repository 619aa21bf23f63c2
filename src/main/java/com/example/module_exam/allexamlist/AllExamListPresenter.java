/*
 * Contract between the exam list screen and its presenter: the presenter loads pages and exam
 * status, and reports back through the nested view callbacks.
 */
package com.example.module_exam.allexamlist;

import com.example.module_exam.bean.Item;
import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

import java.util.List;

public interface AllExamListPresenter extends IPresenter<AllExamListPresenter.AllExamListView> {
    interface AllExamListView  extends IView {
        void showEmptyView();

        void finishLoadView(boolean finishState);

        void loadmore(List<Item> list);

        void finishLoad();

        void setList(List<Item> list,boolean noMore);
    }



    void getAllExams(int pageNum, int type);

    /**
     * 获取考试状态
     */
    void getExamstatus(long userId, long paperId);

}
