/*
 * Builds the request for one page of collections through the Retrofit-created ThematicService. The
 * call runs on the IO scheduler and its single response is delivered on the Android main thread,
 * so presenter callbacks can update views directly.
 */
package com.example.module_thematic.collect;

import com.example.module_thematic.bean.ThematicCollectBean;
import com.example.module_thematic.service.ThematicService;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ThematicCollectUserCase{
    public ThematicCollectUserCase() {
    }

    public Single<BaseResponse<ThematicCollectBean>> getThematicCollectList(int pageNum, int pageSize){
        return RetrofitManager.getInstance().create(ThematicService.class)
                .getThematicCollectList(pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
