/*
 * Builds the query parameters for five kinds of search and passes each set to the matching
 * SearchService call, using a service proxy created from the shared RetrofitManager instance. Each
 * method returns a Single that runs the request on the IO scheduler and delivers the result on the
 * Android main thread. Every request carries pageNum, pageSize and a fixed descKey of 1, plus one
 * keyword parameter whose name depends on the kind of search. The class holds no state. A request
 * starts only when a caller subscribes to the returned Single.
 */
package com.example.module_serach.search;

import android.util.ArrayMap;

import com.example.module_serach.bean.SearchCourseResult;
import com.example.module_serach.bean.SearchLectureResult;
import com.example.module_serach.bean.SearchLibraryResult;
import com.example.module_serach.bean.SearchThematicResult;
import com.example.module_serach.bean.SearchTrainResult;
import com.example.module_serach.service.SearchService;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SearchUsecase {

    public Single<BaseResponse<SearchCourseResult>> searchCouseList(int pageNum, int pageSize, String courseName) {
        // Through @QueryMap each key becomes a query parameter name, so these keys must match what
        // the endpoint reads; the course keyword goes under "courseName".
        Map<String, Object> temp = new ArrayMap<>();
        temp.put("pageNum", pageNum);
        temp.put("pageSize", pageSize);
        temp.put("descKey", 1);
        temp.put("courseName", courseName);
        // A new SearchService proxy is created on every call. subscribeOn moves the network work
        // off the main thread, and observeOn lets subscribers update views directly in their
        // callbacks.
        return RetrofitManager.getInstance().create(SearchService.class).searchCouseList(temp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<SearchLectureResult>> searchLectureList(int pageNum, int pageSize, String keyWord) {
        Map<String, Object> temp = new ArrayMap<>();
        temp.put("pageNum", pageNum);
        temp.put("pageSize", pageSize);
        temp.put("descKey", 1);
        // The lecturer search sends the keyword as "nickName" and adds a fixed sortFlag of 1,
        // which the other searches do not send.
        temp.put("nickName", keyWord);
        temp.put("sortFlag", 1);
        return RetrofitManager.getInstance().create(SearchService.class).searchLectureList(temp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<SearchThematicResult>> searchThematicList(int pageNum, int pageSize, String keyWord) {
        Map<String, Object> temp = new ArrayMap<>();
        temp.put("pageNum", pageNum);
        temp.put("pageSize", pageSize);
        temp.put("descKey", 1);
        // The thematic search sends the keyword as "specialName" and also sends a fixed type of 1.
        temp.put("specialName", keyWord);
        temp.put("type", 1);
        return RetrofitManager.getInstance().create(SearchService.class).searchThematicList(temp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<SearchTrainResult>> searchTrainList(int pageNum, int pageSize, String keyWord) {
        Map<String, Object> temp = new ArrayMap<>();
        temp.put("pageNum", pageNum);
        temp.put("pageSize", pageSize);
        temp.put("descKey", 1);
        // The training search sends the keyword under "trainName" and adds no extra flags.
        temp.put("trainName", keyWord);
        return RetrofitManager.getInstance().create(SearchService.class).searchTrainList(temp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The library search sends exactly the same keys as searchCouseList, including "courseName";
     * the only difference is that it calls searchLibraryList and so reaches a different endpoint.
     */
    public Single<BaseResponse<SearchLibraryResult>> searchLibraryList(int pageNum, int pageSize, String courseName) {
        Map<String, Object> temp = new ArrayMap<>();
        temp.put("pageNum", pageNum);
        temp.put("pageSize", pageSize);
        temp.put("descKey", 1);
        temp.put("courseName", courseName);
        return RetrofitManager.getInstance().create(SearchService.class).searchLibraryList(temp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
