/*
 * Builds the lecturer network requests and returns them as Singles that subscribe on the io
 * scheduler and deliver on the Android main thread, so callers can touch views in their callbacks.
 * Each method gets LectureService from the RetrofitManager singleton and passes its arguments
 * through. Only the list query and the follow call shape their parameters first.
 */
package com.example.module_lecturer.lecturerlist;

import android.util.ArrayMap;

import com.example.module_lecturer.bean.LecturerListResponseBean;
import com.example.module_lecturer.service.LectureService;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.lib.sort.CommonSortListRequest;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LectureListUsercase {
    public Single<BaseResponse<LecturerListResponseBean>> getLectureList(CommonSortListRequest request) {
        int ascKey = request.getAscKey();
        int descKey = request.getDescKey();
        int pageNum = request.getPageNum();
        int pageSize = request.getPageSize();

        Map<String, Integer> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // Only one sort key is sent. A non-zero ascKey wins and descKey is dropped, and when both
        // are zero the list is requested with paging alone.
        if (ascKey != 0) {
            params.put("ascKey", ascKey);
        } else {
            if (descKey != 0) {
                params.put("descKey", descKey);
            }
        }

        return RetrofitManager.getInstance().create(LectureService.class).queryLectureList(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse> insertFocus(String id) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("sourceId", id);
        // The current time is sent as a string of epoch milliseconds.
        params.put("time", String.valueOf(System.currentTimeMillis()));
        // subscribeOn takes effect wherever it sits in the chain, so this order still runs the
        // call on io and delivers on the main thread.
        return RetrofitManager.getInstance().create(LectureService.class).insertFocus(params)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    public Single<BaseResponse> deleteFocus(String id) {
        return RetrofitManager.getInstance().create(LectureService.class).deleteFocus(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<LecturerListResponseBean>> getMyLecture(int pageNum, int pageSize) {
        return RetrofitManager.getInstance().create(LectureService.class).getMyLecture(pageNum, pageSize)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }
}
