/*
 * Declares the training module's HTTP endpoints for Retrofit. Each method returns an RxJava Single
 * wrapping a BaseResponse, emitting one parsed response or an error. Paths are relative and are
 * resolved against the Retrofit instance's base URL. Paged lists take pageNum and pageSize, and
 * detail, join, quit and photo calls identify records by id.
 */
package com.jallaza.module_train.service;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.bean.UploadFileBean;
import com.jallaza.module_train.bean.CommentDetails;
import com.jallaza.module_train.bean.Image;
import com.jallaza.module_train.bean.JoinTrainResponse;
import com.jallaza.module_train.bean.TeachBean;
import com.jallaza.module_train.bean.TrainBean;
import com.jallaza.module_train.bean.TrainCourseBean;
import com.jallaza.module_train.bean.TrainDetailBean;
import com.jallaza.module_train.bean.TrainListBean;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TrainService {

    /**
     *  查询所有课程
     *
     * @param pageNum
     * @param pageSize
     */
    @GET(" user/course/ftfconfig/user/list")
    Single<BaseResponse<TeachBean>> queryTask(
            @Query("userId") String userId,
            @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     *  培训课程详情查询
     *
     * @param id
     * @param courseId
     */
    @GET("user/train/base/train")
    Single<BaseResponse<TeachBean.ItemsBean>> queryDetails(@Query("id") String id,
            @Query("courseId") String courseId);

    /**
     *  课程评估信息查询
     * @param id   评估id
     * @param courseId   课程id
     */
    @GET("user/train/evaluate")
    Single<BaseResponse<CommentDetails>> queryEvaluate(@Query("id") String id,
                                                       @Query("courseId") String courseId);


    /**
     *  参加培训
     *
     */
    @PUT("user/train/management/sign")
    Single<BaseResponse<JoinTrainResponse>>joinTrain(@Query("id") String id);


    /**
     *  退出培训
     */
    @PUT("user/train/management/unsign")
    Single<BaseResponse>quitTrain(@Query("id") String id);

    /**
     *  获取已参加的培训
     */
    @GET(" user/train/management/user/sign")
    Single<BaseResponse<TrainBean>>getRegister(@Query("pageNum") int pageNum,
                                               @Query("pageSize") int pageSize);

    /**
     * Takes the same paging parameters and returns the same TrainBean shape as getRegister, from a
     * different path.
     */
    @GET(" user/train/management/query/user/sign")
    Single<BaseResponse<TrainBean>>getAttend(@Query("pageNum") int pageNum,
                                               @Query("pageSize") int pageSize);

    /**
     * Also paged and also returns TrainBean, so callers can share one list adapter across these
     * three queries.
     */
    @GET(" user/train/management/userlist")
    Single<BaseResponse<TrainBean>>getMyClass(@Query("pageNum") int pageNum,
                                               @Query("pageSize") int pageSize);

    /***
     *  培训任务查询
     */
    @GET(" user/train/management/list")
    Single<BaseResponse<TrainListBean>>queryTrainList(@QueryMap Map<String, Integer> map);

    /***
     *  获取培训详细信息
     */
    @GET(" user/train/management/search")
    Single<BaseResponse<TrainDetailBean>> getTrainDetail(@Query("id") String id);

    /**
     *  查询班主任培训列表
     */
    @GET("user/train/management/headmasterlist")
    Single<BaseResponse<TrainListBean>> getHeadTeacherList(@Query("pageNum") int pageNum,
                                                           @Query("pageSize") int pageSize);

    /**
     *  课程培训配置查询
     * @param courseId  课程id
     * @param trainId   培训id
     */
    @GET(" user/train/course/ftfconfig/query/b")
    Single<BaseResponse<TrainCourseBean>> queryCourse(@Query("courseId") long courseId, @Query("trainId") long trainId);

    /**
     *  通用文件上传
     */
    @POST(" file/uploadfile")
    Single<BaseResponse<UploadFileBean>> uploadfile(@Body MultipartBody body);

    /***
     *  保存培训现场照片
     */
    @POST(" user/train/phone/insert")
    Single<BaseResponse> addPhotos(@QueryMap Map<String, Object> map);

    /***
     *  删除培训照片
     * @param id 照片Id
     */
    @DELETE(" user/train/phone/delete")
    Single<BaseResponse> deletePhoto(@Query("id") String id);

    /**
     *  获取照片集合
     * @param trainId  培训Id
     */
    @GET(" user/train/phone/list")
    Single<BaseResponse<List<Image>>> getTrainPhotos(@Query("trainId") String trainId);
}
