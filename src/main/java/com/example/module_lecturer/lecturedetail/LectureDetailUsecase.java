/*
 * Builds the network requests for the lecturer detail screen through RetrofitManager and
 * LectureService. Each method returns a Single that runs on the io scheduler and delivers on the
 * Android main thread, so subscribers can touch views directly.
 */
package com.example.module_lecturer.lecturedetail;

import android.util.ArrayMap;

import com.example.module_lecturer.bean.LectureContentResponse;
import com.example.module_lecturer.bean.LectureDetailInfoResponse;
import com.example.module_lecturer.service.LectureService;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LectureDetailUsecase {

    public Single<BaseResponse<LectureDetailInfoResponse>> getLectureInfo(String id) {
        return RetrofitManager.getInstance().create(LectureService.class).getLectureInfo(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Single<BaseResponse<LectureContentResponse>> getLecturesOnline(String id) {
        // Page 1 with page size 10000 asks for the whole list in one request, so no paging is
        // done.
        Map<String, String> map = new ArrayMap<>();
        map.put("id", id);
        map.put("pageNum", "1");
        map.put("pageSize", "10000");
        return RetrofitManager.getInstance().create(LectureService.class).getLecturesOnline(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Single<BaseResponse<LectureContentResponse>> getLecturesLibrary(String id) {
        Map<String, String> map = new ArrayMap<>();
        map.put("id", id);
        map.put("pageNum", "1");
        map.put("pageSize", "10000");
        return RetrofitManager.getInstance().create(LectureService.class).getLecturesLibrary(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Single<BaseResponse<LectureContentResponse>> getLecturesCollection(String id) {
        Map<String, String> map = new ArrayMap<>();
        // The collection endpoint takes the id under "userId", unlike the online and library
        // requests, which use "id".
        map.put("userId", id);
        map.put("pageNum", "1");
        map.put("pageSize", "10000");
        return RetrofitManager.getInstance().create(LectureService.class).getLecturesCollection(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

}
