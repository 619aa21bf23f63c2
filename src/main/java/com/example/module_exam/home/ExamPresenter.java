/*
 * Declares the exam requests a presenter serves and the view callbacks it answers with: paged
 * pending or expired lookups, the combined per-type list, and a status check for one exam.
 */
package com.example.module_exam.home;

import com.example.module_exam.bean.ExamBean;
import com.example.module_exam.vo.ExamVO;
import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

import java.util.ArrayList;

public interface ExamPresenter extends IPresenter<ExamPresenter.ExamView> {
    void getPendingExam(int pageNum, int pageSize, int status);

    void getPendingExpired(int pageNum, int pageSize, int status);

    void getExamVOList();

    void getPendingExamVOList(ExamBean examBean);

    void getExamstatus(long examId, long relationId);


    interface ExamView extends IView {
        /**
         * Called on the main thread with the finished row list, headers and separators included.
         */
        void showExamVOList(ArrayList<ExamVO> examVOList);

        /**
         * Ends the pull-to-refresh; the paged requests call it, getExamVOList only on an error.
         */
        void finishRefresh(boolean success);
    }
}
