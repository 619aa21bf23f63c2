/*
 * Builds the Retrofit request for one page of a public exam search. The call runs on the IO
 * scheduler and the reply arrives on the Android main thread, so presenter callbacks can update
 * views.
 */
package com.example.module_exam.publicexam;

import com.example.module_exam.bean.PublicExamBean;
import com.example.module_exam.sevice.ExamService;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PublicExamUserCase {

    public Single<BaseResponse<PublicExamBean>> searchPublicExam(int pageNum, int pageSize, String Search) {
        return RetrofitManager.getInstance().create(ExamService.class).searchPublicExam(pageNum, pageSize, Search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
