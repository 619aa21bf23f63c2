/*
 * Turns a TrainListRequest into the query map for TrainService.queryTrainList, performs the call
 * on an IO thread and delivers the response on the Android main thread, where the presenter
 * updates views.
 */
package com.jallaza.module_train.maintrain;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_train.bean.TrainListBean;
import com.jallaza.module_train.bean.TrainListRequest;
import com.jallaza.module_train.service.TrainService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class TrainListUsercase {
    public Single<BaseResponse<TrainListBean>> queryTrainList(TrainListRequest req){
        int actualType = req.getActualType();
        int ascKey = req.getAscKey();
        int descKey = req.getDescKey();
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("pageNum", req.getPageNum());
        hashMap.put("pageSize",req.getPageSize());
        hashMap.put("actualType",actualType);
        // At most one sort key is sent, and ascKey wins if both are nonzero. For example, descKey
        // 3 with ascKey 0 sends only descKey=3; if both are 0, neither key is sent.
        if(ascKey != 0){
            hashMap.put("ascKey", ascKey);
        }else if(descKey != 0){
            hashMap.put("descKey",descKey);
        }
        return RetrofitManager.getInstance().create(TrainService.class).queryTrainList(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
