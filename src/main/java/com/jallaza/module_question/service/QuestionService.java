/*
 * Declares the Retrofit endpoints the question module calls. Each returns a Single of BaseResponse
 * that emits one parsed response or an error. The two questionnaire list methods share one path
 * and differ only in whether relationType is sent.
 */
package com.jallaza.module_question.service;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.module_question.bean.PublicBean;
import com.jallaza.module_question.bean.QuestionBean;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * In searchPublicQuestion, pushName receives the trimmed search-box text from the public-question
 * screen, and page numbers start at 1.
 */
public interface QuestionService {

    //查看问卷列表
    @GET(" user/questionnaire/show")
    Single<BaseResponse<QuestionBean>> getQuestionList(@Query("pageNum") int pageNum,
                                                       @Query("pageSize") int pageSize,
                                                       @Query("relationType") int type,
                                                       @Query("questionnaireStatus") int status);

    // 展示问卷
    @GET(" user/questionnaire/show")
    Single<BaseResponse<QuestionBean>> showQuestionnaire(@Query("pageNum") int pageNum,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("questionnaireStatus") int questionnaireStatus);

    // 规定APP接口查询问卷问题信息列表
    @GET("  user/questionnaire/show/public")
    Single<BaseResponse<PublicBean>> searchPublicQuestion(@Query("pageNum") int pageNum,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("pushName") String pushName);
}
