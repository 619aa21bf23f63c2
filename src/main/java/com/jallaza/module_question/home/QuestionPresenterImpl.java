/*
 * Loads questionnaire lists through QuestionUserCase and converts them into section rows for a
 * QuestionView. showQuestionnaire fetches one mixed page and hands it to getQuestionnaireVOList,
 * which groups it into three sections off the main thread. getAlreadyQuestionnaireVOList instead
 * issues three page-one requests, one per relation type, and joins their sections in a fixed
 * order.
 */
package com.jallaza.module_question.home;

import com.example.module_question.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.utils.XLog;
import com.jallaza.module_question.bean.QuestionBean;
import com.jallaza.module_question.vo.QuestionVO;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public final class QuestionPresenterImpl extends BasePresenter<QuestionPresenter.QuestionView> implements QuestionPresenter {

    public static final String TAG = "QuestionPresenterImpl";

    private QuestionUserCase mUserCase = new QuestionUserCase();

    /**
     * 显示问卷BaseResponse<QuestionBean>
     *
     * @param pageNum    页数
     * @param pageSize   每页条数
     * @param type 是否显示已填问卷
     */
    @Override
    public void showQuestionnaire(int pageNum, int pageSize,int type) {
        // No schedulers are applied here because QuestionUserCase.showQuestionnaire already
        // subscribes on IO and observes on the main thread, so mView is touched on the main
        // thread.
        addDisposable(mUserCase.showQuestionnaire(pageNum,pageSize,type).subscribe(
                new Consumer<BaseResponse<QuestionBean>>() {
                    @Override
                    public void accept(BaseResponse<QuestionBean> questionBeanBaseResponse) throws Exception {
                        // The refresh indicator stops before conversion starts, so it ends while
                        // the list is still being built; a server failure shows its message and
                        // leaves the list as it was.
                        mView.finishRefresh(questionBeanBaseResponse.isSuccess());
                        if (questionBeanBaseResponse.isSuccess()) {
                            QuestionBean questionBean = questionBeanBaseResponse.getData();
                            getQuestionnaireVOList(questionBean);
                        } else {
                            mView.toast(questionBeanBaseResponse.getMessage());
                        }
                    }
                }, e -> {
                    mView.finishRefresh(false);
                    mView.toast(R.string.common_net_error);
                    XLog.e(TAG, e);
                }
        ));
    }

    /**
     * 根据BaseResponse<QuestionBean>获取QuestionVO
     *
     * @param questionBean QuestionBean
     */
    @Override
    public void getQuestionnaireVOList(QuestionBean questionBean) {
        // Runs the grouping on an IO thread and delivers the rows on the main thread. A failure
        // during conversion is only logged, so the view gets nothing, and its refresh has already
        // been finished.
        addDisposable(Single.create(new SingleOnSubscribe<ArrayList<QuestionVO>>() {
            @Override
            public void subscribe(SingleEmitter<ArrayList<QuestionVO>> emitter) throws Exception {
                emitter.onSuccess(mUserCase.questionBean2QuestionVO(questionBean));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<QuestionVO>>() {
                    @Override
                    public void accept(ArrayList<QuestionVO> questionVOS) throws Exception {
                        mView.showQuestionVOList(questionVOS);
                    }
                }, error -> XLog.e(TAG, error)));
    }

    /**
     * 获取已填问卷信息 并显示
     */
    @Override
    public void getAlreadyQuestionnaireVOList() {
        // Zips three page-one requests of four items each, all with status 2, for relation types
        // 7, 4 and 5 (independent, training and training project in QuestionConstant). If any one
        // of them fails, the whole zip fails and the error branch runs once.
        addDisposable(Single.zip(
                mUserCase.getQuestionList(1, 4, 7, 2),
                mUserCase.getQuestionList(1, 4, 4, 2),
                mUserCase.getQuestionList(1, 4, 5, 2),
                new Function3<BaseResponse<QuestionBean>, BaseResponse<QuestionBean>, BaseResponse<QuestionBean>, ArrayList<QuestionVO>>() {
                    @Override
                    public ArrayList<QuestionVO> apply(BaseResponse<QuestionBean> singleBaseResponse,
                                                       BaseResponse<QuestionBean> classBaseResponse,
                                                       BaseResponse<QuestionBean> projectBaseResponse) throws Exception {
                        // Each call builds one section. Example: total 9 with four matching items
                        // gives header, four items, more, blank; with no items it gives header,
                        // empty, blank.
                        ArrayList<QuestionVO> singleQuestionVOList = mUserCase.getQuestionVOList(singleBaseResponse.getData(), 7);
                        ArrayList<QuestionVO> classQuestionVOList = mUserCase.getQuestionVOList(classBaseResponse.getData(), 4);
                        ArrayList<QuestionVO> projectQuestionVOList = mUserCase.getQuestionVOList(projectBaseResponse.getData(), 5);
                        // Sections are joined in zip order, so the screen always shows
                        // independent, then training, then project.
                        ArrayList<QuestionVO> questionVOList = new ArrayList<>();
                        questionVOList.addAll(singleQuestionVOList);
                        questionVOList.addAll(classQuestionVOList);
                        questionVOList.addAll(projectQuestionVOList);
                        return questionVOList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<QuestionVO>>() {
                    @Override
                    public void accept(ArrayList<QuestionVO> questionVOS) throws Exception {
                        mView.showQuestionVOList(questionVOS);
                    }
                }, error -> {
                    // This path stops the refresh indicator itself, because showQuestionVOList,
                    // which does that on success, is not reached.
                    mView.finishRefresh(false);
                    mView.toast(R.string.common_net_error);
                    XLog.e(TAG, error);
                }));
    }

}
