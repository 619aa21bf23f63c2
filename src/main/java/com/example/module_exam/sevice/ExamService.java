/*
 * Declares Retrofit GET calls for paged exam lists, each returning an RxJava Single that emits one
 * BaseResponse. Three of the four methods hit the same list path and differ only in which filter
 * query parameters they send.
 */
package com.example.module_exam.sevice;

import com.example.module_exam.bean.ExamBean;
import com.example.module_exam.bean.PublicExamBean;
import com.jallaza.lib.bean.BaseResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ExamService {

    @GET(" user/exam/list")
    Single<BaseResponse<ExamBean>> getExamList(
            @Query("pageNum") int pageNum
            , @Query("pageSize") int pageSize
            , @Query("relationType") int relationType
            , @Query("examStatus") int examStatus
    );

    /**
     * Searches public exams by name with paging, and parses the reply into PublicExamBean rather
     * than ExamBean.
     */
    @GET(" user/exam/public/list")
    Single<BaseResponse<PublicExamBean>> searchPublicExam(
            @Query("pageNum") int pageNum
            , @Query("pageSize") int pageSize
            , @Query("examName") String examName
    );
    /**
     * Same list path as getExamList, but filtered by a flag value instead of relation type and
     * status.
     */
    @GET(" user/exam/list")
    Single<BaseResponse<ExamBean>> getPendingExpired(
            @Query("pageNum") int pageNum
            , @Query("pageSize") int pageSize
            , @Query("flag") int flag
    );
    @GET(" user/exam/list")
    Single<BaseResponse<ExamBean>> getPendingExam(
            @Query("pageNum") int pageNum
            , @Query("pageSize") int pageSize
            , @Query("examStatus") int examStatus
    );
}
