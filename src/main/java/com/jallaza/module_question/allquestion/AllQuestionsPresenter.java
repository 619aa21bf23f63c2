/*
 * Contract between the paged questionnaire list screen and its presenter: getAllExams requests one
 * page of one relation type, and the view receives a first page, a further page, or the outcome of
 * the load.
 */
package com.jallaza.module_question.allquestion;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_question.bean.QuestionItemBean;

import java.util.List;

public interface AllQuestionsPresenter extends IPresenter<AllQuestionsPresenter.AllQuestionsView> {
    void getAllExams(int pageNum,int type);
    public interface AllQuestionsView extends IView{
        void finishLoadView(boolean isSuccess);
        void showEmptyView();
        void finishLoad();
        void loadmore(List<QuestionItemBean> items);
        void setList(List<QuestionItemBean> items);
    }
}
