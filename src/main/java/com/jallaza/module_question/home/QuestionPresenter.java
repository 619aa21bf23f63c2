/*
 * Contract for presenters that load questionnaires and turn them into display rows for a
 * QuestionView. Results reach the view as a ready list of QuestionVO rows, and finishRefresh
 * reports whether a load succeeded.
 */
package com.jallaza.module_question.home;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_question.bean.QuestionBean;
import com.jallaza.module_question.vo.QuestionVO;

import java.util.ArrayList;

public interface QuestionPresenter extends IPresenter<QuestionPresenter.QuestionView> {

    /**
     * 显示问卷
     *
     * @param pageNum    页数
     * @param pageSize   每页条数
     * @param status 是否显示已填问卷
     */
    void showQuestionnaire(int pageNum, int pageSize,int status);

    /**
     * 根据BaseResponse<QuestionBean>获取QuestionVO
     *
     * @param QuestionBean QuestionBean
     */
    void getQuestionnaireVOList(QuestionBean QuestionBean);

    /**
     * 获取已填问卷信息 并显示
     */
    void getAlreadyQuestionnaireVOList();

    /**
     * Implemented by AlreadyFragment, which ends its refresh indicator from both methods.
     */
    interface QuestionView extends IView {
        void showQuestionVOList(ArrayList<QuestionVO> questionVOList);
        void finishRefresh(boolean isSuccess);
    }
}
