/*
 * Wraps each CommonService call so it runs on an RxJava IO thread and delivers its result on the
 * Android main thread. Each method asks RetrofitManager for a CommonService implementation, calls
 * the matching endpoint and returns the Single without subscribing, so no request is sent until
 * the caller subscribes. A few methods build their query values first: the version check from the
 * logged-in user id, PPT progress from three longs, and login info from DeviceUtil readings. The
 * caller owns the subscription, as CommonLivePresenterIplm does with getLiveWhite.
 */
package com.jallaza.service.service;

import android.util.ArrayMap;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.lib.utils.DeviceUtil;
import com.jallaza.service.data.ExamStutas;
import com.jallaza.service.data.LearnTimeResponse;
import com.jallaza.service.data.PersonalBean;
import com.jallaza.service.data.TenantResponse;
import com.jallaza.service.data.UpgradeVersionResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state; every method calls create on RetrofitManager again.
 */
public class CommonUserCase{


    /**
     * Records a view of sourceId; sourceType is passed through unchanged as an int query value.
     */
    public Single<BaseResponse<Integer>> insertView(long sourceId, int sourceType){
        // subscribeOn(io) moves the network call off the main thread, and observeOn(mainThread)
        // lets subscribers update views directly; every method in this class uses this same pair.
        return RetrofitManager.getInstance().create(CommonService.class).
                insertView(sourceId,sourceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each great insert has a matching delete taking the same sourceId, and all four return an
     * untyped BaseResponse.
     */
    public Single<BaseResponse> insertGreat(long sourceId){
        return RetrofitManager.getInstance().create(CommonService.class).
                insertGreat(sourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> insertGreatSpecial(long sourceId){
        return RetrofitManager.getInstance().create(CommonService.class).
                insertGreatSpecial(sourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> deleteGreatSpecial(long sourceId){
        return RetrofitManager.getInstance().create(CommonService.class).
                deleteGreatSpecial(sourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> deleteGreat(long sourceId){
        return RetrofitManager.getInstance().create(CommonService.class).
                deleteGreat(sourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * insertCollect and deleteCollect both take only sourceId and return an untyped BaseResponse.
     */
    public Single<BaseResponse> insertCollect(long sourceId){
        return RetrofitManager.getInstance().create(CommonService.class).
                insertCollect(sourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> deleteCollect(long sourceId){
        return RetrofitManager.getInstance().create(CommonService.class).
                deleteCollect(sourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The query values are built before the Single exists, so an exception here reaches the caller
     * directly instead of arriving through the Single.
     */
    public Single<BaseResponse<UpgradeVersionResponse>> updateVersion() {
        Map<String, Integer> map = new ArrayMap<>();
        // The stored user id string is parsed to int, and a non-numeric or out-of-int-range value
        // throws NumberFormatException.
        map.put("userId", Integer.parseInt(CommonHelper.getLoginConfig().getUserId()));
        map.put("appType", 1);
        return RetrofitManager.getInstance().create(CommonService.class).
                updateVersion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<LearnTimeResponse>> getStudyTime() {
        return RetrofitManager.getInstance().create(CommonService.class).
                getStudyTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }



    public Single<BaseResponse<TenantResponse>>  getTenant(){
        return RetrofitManager.getInstance().create(CommonService.class).getTenant()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Calls the getAppPicNew endpoint; CommonService.getAppPic is not reached from this class.
     */
    public Single<BaseResponse<String>> getAppPic() {
        return RetrofitManager.getInstance().create(CommonService.class).getAppPicNew()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reports PPT progress: the three longs go into a HashMap whose entries become query values of
     * the POST, for example 5, 9 and 120 give courseId=5, wareId=9 and time=120 in map order.
     */
    public Single<BaseResponse<Integer>> learningDetailPPT(long courseId, long wareId, long time) {
        Map<String, Long> map = new HashMap<>();
        map.put("courseId",courseId);
        map.put("wareId",wareId);
        map.put("time",time);
        return RetrofitManager.getInstance().create(CommonService.class).learningDetailPPT(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the course time as a PUT with courseId and time query values.
     */
    public Single<BaseResponse<Integer>> recordTime(long courseId,long  time) {
        return RetrofitManager.getInstance().create(CommonService.class).recordTime(courseId,time)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks for exam status by id and examId; both longs go out as query values.
     */
    public Single<BaseResponse<ExamStutas>> getExamstatus(long id,long examId) {
        return RetrofitManager.getInstance().create(CommonService.class).getExamstatus(id,examId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<PersonalBean>> getUserInfo() {
        return RetrofitManager.getInstance().create(CommonService.class).getUserInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the live id already as a string; CommonLivePresenterIplm converts its int channel id
     * before calling.
     */
    public Single<BaseResponse<Integer>> getLiveWhite(String liveId) {
        return RetrofitManager.getInstance().create(CommonService.class).liveWhite(liveId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Collects device and app details from DeviceUtil when the method is called, not when the
     * Single is subscribed, and sends them as the login info query.
     */
    public final Single<BaseResponse<String>> loginInfo() {
        String phoneName = DeviceUtil.getBrand();
        // systemName is the same for every call.
        String systemName = "android";
        String systemVersion = DeviceUtil.getPhoneVersion();
        String gkeVersion= DeviceUtil.getAppVersionName();
        String company= DeviceUtil.getMobileBrand();
        // code carries the Android ID, and company holds a separate brand reading from phoneName.
        String code= DeviceUtil.getAndroidId();
        String equipmentMode= DeviceUtil.getModel();
        // Arguments follow the parameter order of CommonService.loginInfo; all are Strings, so a
        // misordered pair would compile without error.
        return RetrofitManager.getInstance().create(CommonService.class).loginInfo(phoneName,systemName,systemVersion,gkeVersion,code,company,equipmentMode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
