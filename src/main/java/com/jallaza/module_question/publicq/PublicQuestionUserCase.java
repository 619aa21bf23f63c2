/*
 * Builds the public-question request from RetrofitManager and QuestionService, runs it on an IO
 * thread and delivers the result on the Android main thread, so subscribers can touch views
 * directly.
 */
package com.jallaza.module_question.publicq;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_question.bean.PublicBean;
import com.jallaza.module_question.service.QuestionService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PublicQuestionUserCase {
    public Single<BaseResponse<PublicBean>> searchPublicQuestion(int pageNum, int pageSize, String search) {
        return RetrofitManager
                .getInstance()
                .create(QuestionService.class)
                .searchPublicQuestion(pageNum, pageSize, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
