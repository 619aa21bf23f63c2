/*
 * Builds the delete-photo request for the given string through TrainService, running it on the IO
 * scheduler and delivering its BaseResponse on the Android main thread.
 */
package com.jallaza.module_train.pictureselection;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_train.service.TrainService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PreviewUserCase {
    public Single<BaseResponse> deletePhoto(String url){
        Single<BaseResponse> request = RetrofitManager.getInstance().create(TrainService.class).deletePhoto(url);
        return request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
