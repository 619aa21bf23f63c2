/*
 * Fetches one page of questionnaires on an IO thread, with a fixed page size of 16 and status
 * QuestionConstant.STATUS, and hands the result to the view on the main thread. Page 1 replaces
 * the list and later pages go to loadmore. An empty or null item list goes to finishLoad instead.
 */
package com.jallaza.module_question.allquestion;

import com.example.module_question.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.module_question.bean.QuestionBean;
import com.jallaza.module_question.bean.QuestionItemBean;
import com.jallaza.module_question.constant.QuestionConstant;
import com.jallaza.module_question.home.QuestionUserCase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AllQuestionsPresenterIplm extends BasePresenter<AllQuestionsPresenter.AllQuestionsView>
        implements AllQuestionsPresenter{
    private QuestionUserCase mUserCase = new QuestionUserCase();
    @Override
    public void getAllExams(int pageNum, int type) {
        addDisposable(mUserCase.getQuestionList(pageNum, 16, type, QuestionConstant.STATUS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(questionBeanBaseResponse -> {
                    // Called first on every successful emission, whatever the server reports, so
                    // the load-more spinner ends and a failed page is rolled back before any list
                    // update.
                    mView.finishLoadView(questionBeanBaseResponse.isSuccess());
                    if (questionBeanBaseResponse.isSuccess()) {
                        QuestionBean questionBean = questionBeanBaseResponse.getData();
                        List<QuestionItemBean> items = questionBean.getItems();
                        // pageNum is the value captured by this call: 1 means a fresh list, and
                        // anything higher means a further page.
                        if (pageNum > 1) {
                            if (items != null && items.size() > 0) {
                                mView.loadmore(items);
                            } else {
                                mView.finishLoad();
                            }
                        } else {
                            if (items != null && items.size() > 0) {
                                mView.setList(items);
                            } else {
                                mView.finishLoad();
                            }
                        }
                    } else {
                        // A failure reported by the server only shows its message; the list is
                        // left unchanged.
                        mView.toast(questionBeanBaseResponse.getMessage());
                    }
                }, error -> {
                    // A network or parsing error ends the spinner the same way a server failure
                    // does, then shows the common error text.
                    mView.finishLoadView(false);
                    mView.toast(R.string.common_net_error);
                }));
    }
}
