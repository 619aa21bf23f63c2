/*
 * Wraps each HomeService call in a Single that makes its request on the io scheduler and delivers
 * the result on the Android main thread. This lets presenters update views directly in their
 * subscribers. Every method gets the service from RetrofitManager.getInstance() at call time and
 * adds no mapping or error handling, so errors reach the subscriber unchanged. Nothing is sent
 * until the returned Single is subscribed.
 */
package com.jallaza.module_home.usercase;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_home.bean.ColumnResponse;
import com.jallaza.module_home.bean.ConfigShowResponse;
import com.jallaza.module_home.bean.InstitutionResponse;
import com.example.module_learn.home.bean.LearnProgressResponse;
import com.jallaza.module_home.bean.SelectResponse;
import com.jallaza.module_home.bean.SwitchTabResponse;
import com.jallaza.module_home.service.HomeService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomeUsecase {

    public Single<BaseResponse<InstitutionResponse>> institution(){
        return RetrofitManager.getInstance()
                        .create(HomeService.class)
                        .institution()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
    }

    public Single<BaseResponse<List<ColumnResponse>>> configSearch(){
        return RetrofitManager.getInstance()
                        .create(HomeService.class)
                        .configSearch()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
    }

    public Single<BaseResponse<List<ConfigShowResponse>>> configShow() {
        return RetrofitManager.getInstance()
                .create(HomeService.class)
                .configShow()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Single<BaseResponse<SwitchTabResponse>> switchTab(String tenantId) {
        return RetrofitManager.getInstance()
                .create(HomeService.class)
                .switchTab(tenantId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Single<BaseResponse<List<SelectResponse>>> select() {
        return RetrofitManager.getInstance()
                .create(HomeService.class)
                .select()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public Single<BaseResponse<LearnProgressResponse>> progress(){
        return RetrofitManager.getInstance()
                .create(HomeService.class)
                .progress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<String>> getOutInfo(String url){
        return RetrofitManager.getInstance()
                .create(HomeService.class)
                .getOutInfo(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<String>> getQuestionId(long id){
        return RetrofitManager.getInstance()
                .create(HomeService.class)
                .getQuestionId(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
