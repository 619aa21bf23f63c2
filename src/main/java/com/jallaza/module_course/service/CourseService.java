/*
 * Retrofit interface declaring the course module's HTTP endpoints. Each method returns an RxJava
 * Single wrapping a BaseResponse. The use cases obtain it with RetrofitManager.create and add the
 * thread scheduling themselves. Every parameter is sent as a query parameter, including on POST,
 * PUT and DELETE, and no request body is declared. Entries of a @QueryMap each become a query
 * parameter. Methods returning a raw BaseResponse leave the data payload untyped.
 */
package com.jallaza.module_course.service;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.module_course.bean.CommentBean;
import com.jallaza.module_course.bean.CourseBean;
import com.jallaza.module_course.bean.CourseDetailBean;
import com.jallaza.module_course.bean.CourseVideoBean;
import com.jallaza.module_course.bean.CourseWareDetailResponse;
import com.jallaza.module_course.bean.CoursewareBean;
import com.jallaza.module_course.bean.FavoriteBean;
import com.jallaza.module_course.bean.LearnCourseTime;
import com.jallaza.module_course.bean.OnlineClassifyBean;
import com.jallaza.module_course.bean.OnlineCourseBean;
import com.jallaza.module_course.bean.PushBean;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CourseService {

    /**
     * 获取通知
     *
     * @param pageNum  页码
     * @param pageSize 页容量
     */
    @GET(" user/course/usercenter/coursepushs")
    Single<BaseResponse<PushBean>> getPushList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * 获取课件列表
     *
     * @param params 参数
     */
    @GET("user/course/ftfconfig/list")
    Single<BaseResponse<CoursewareBean>> getCoursewareList(@QueryMap Map<String, Object> params);

    /**
     * Looks up one courseware record by id. getCoursewareDetails returns the same response type
     * but is keyed by trainId and courseId.
     */
    @GET(" user/course/ftfconfig/query")
    Single<BaseResponse<CourseWareDetailResponse>> getCoursewareDetail(@Query("id") String id);

    /*查询课程分类*/
    @GET(" user/course/classify/tree")
    Single<BaseResponse<OnlineClassifyBean>> getOnlineClassify();

    /**
     * 查询线上课程列表
     *
     * @param params 查询参数
     */
    @GET(" user/course/olconfig/list")
    Single<BaseResponse<OnlineCourseBean>> getOnlineList(@QueryMap Map<String, Object> params);

    /**
     * 查询学过时长
     *
     * @param params queryMap
     */
    @POST("user/course/learning/detail/search")
    Single<BaseResponse<LearnCourseTime>> learningDuration(@QueryMap Map<String, Long> params);


    /**
     * Records a drag event for a course. terminalType and type are sent exactly as the caller
     * gives them.
     */
    @POST("user/course/drag/log")
    Single<BaseResponse> dragLog(@Query("terminalType") String terminalType, @Query("type") int type,
                                 @Query("courseId") long courseId);

    /**
     * Reports video progress from a parameter map and gets an Integer back in data.
     */
    @POST("user/course/learning/detail/vedio")
    Single<BaseResponse<Integer>> courseVedioProgress(@QueryMap Map<String, Object> params);

    /**
     * Same parameter and response shape as courseVedioProgress, sent to a separate path.
     */
    @POST("user/course/learning/detail/vedio/new")
    Single<BaseResponse<Integer>> courseVedioProgressNew(@QueryMap Map<String, Object> params);

    /**
     * @param completeState 完成状态
     * @param pageNum       页号
     * @param pageSize      页容量
     */
    @GET(" user/course/learning/list")
    Single<BaseResponse<CourseBean>> getLearnList(@Query("completeState") int completeState,
                                                  @Query("pageNum") int pageNum,
                                                  @Query("pageSize") int pageSize);

    /**
     * Declared as PUT, with the course id going in the query string.
     */
    @PUT(" user/course/delete/course/learning")
    Single<BaseResponse<Integer>> deleteCourse(@Query("courseId") String courseId);

    /**
     * Same path as getCommmentOneList, with sourceId and paging fixed as typed parameters.
     */
    @GET(" user/function/evaluate/list")
    Single<BaseResponse<CommentBean>> getCommmentList(@Query("sourceId") long sourceId,
                                                      @Query("pageNum") int pageNum,
                                                      @Query("pageSize") int pageSize);

    /**
     * The string map lets callers send any filter set to the comment list path.
     */
    @GET(" user/function/evaluate/list")
    Single<BaseResponse<CommentBean>> getCommmentOneList(@QueryMap Map<String, String> params);

    /**
     * Posts string-valued parameters to the learning insert path; the response data is untyped.
     */
    @POST(" user/course/learning/insert")
    Single<BaseResponse> getVerification(@QueryMap Map<String, String> params);

    @POST(" user/function/reply/insert")
    Single<BaseResponse> insertComment(@QueryMap Map<String, Object> params);


    /**
     * Trades a stored file path for a URL string returned in data.
     */
    @POST("file/getUrlNew")
    Single<BaseResponse<String>> getFileUrl(@Query("filePath") String filePath);

    /**
     * Same exchange as getFileUrl, on the PDF path.
     */
    @POST("file/getPdfUrl")
    Single<BaseResponse<String>> getPdfFileUrl(@Query("filePath") String filePath);

    /**
     * Takes a long id here, while the courseware query takes a String id.
     */
    @GET(" user/course/olconfig/query")
    Single<BaseResponse<CourseDetailBean>> queryCourseDetail(@Query("id") long id);

    /**
     * Keyed by trainId and courseId instead of a single record id.
     */
    @GET(" user/train/course/ftfconfig/query/a")
    Single<BaseResponse<CourseWareDetailResponse>> getCoursewareDetails(@Query("trainId") String trainId,
                                                                        @Query("courseId") String courseId);

    /**
     * Comment fields go out as query parameters from the map.
     */
    @POST(" user/function/olconfig/comment/insert")
    Single<BaseResponse> writeComment(@QueryMap Map<String,Object> map);

    /**
     * Removes a like on a comment by its sourceId; insertCommentGreat is the matching add.
     */
    @DELETE("  user/function/great/comment/delete")
    Single<BaseResponse> deleteCommentGreat(@Query("sourceId") String sourceId);

    @POST(" user/function/great/comment/insert")
    Single<BaseResponse> insertCommentGreat(@QueryMap Map<String,Object> map);

    /**
     * Same path and query as deleteFavorite; this one leaves the data untyped.
     */
    @DELETE(" user/function/collect/olcourse/delete")
    Single<BaseResponse> deleteCourseCollect(@Query("sourceId") String sourceId);

    /**
     * Adds the course to the collection; deleteCourseCollect undoes it by sourceId.
     */
    @POST(" user/function/collect/olcourse/insert")
    Single<BaseResponse> insertCourseCollect(@QueryMap Map<String,Object> map);

    /**
     * Adds a like on a course; deleteCourseGreat undoes it by sourceId.
     */
    @POST(" user/function/great/olcourse/insert")
    Single<BaseResponse> insertCourseGreat(@QueryMap Map<String,Object> map);

    @DELETE(" user/function/great/olcourse/delete")
    Single<BaseResponse> deleteCourseGreat(@Query("sourceId") String sourceId);

    /**
     * Shares the path with deleteCourseCollect but types the data as Object.
     */
    @DELETE(" user/function/collect/olcourse/delete")
    Single<BaseResponse<Object>> deleteFavorite(@Query("sourceId") String sourceId);

    /**
     * A reply is deleted by its id alone.
     */
    @DELETE(" user/course/olconfig/reply/delete")
    Single<BaseResponse> deleteCommentSub(@Query("id") String id);

    /**
     * A main comment needs both its id and the sourceId it belongs to.
     */
    @DELETE(" user/course/olconfig/comment/delete")
    Single<BaseResponse> deleteCommentMain(@Query("id") String id, @Query("sourceId") String sourceId);

    /**
     * The user id is passed explicitly along with the paging values.
     */
    @GET(" user/function/collect/list")
    Single<BaseResponse<FavoriteBean>> getCollectList(@Query("userId") String userId,
                                                      @Query("pageNum") int pageNum,
                                                      @Query("pageSize") int pageSize);

    /**
     * Resolves a video id to its play source.
     */
    @GET(" user/video/playsource")
    Single<BaseResponse<CourseVideoBean>> playSource(@Query("vid") String vid);
}
