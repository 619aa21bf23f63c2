/*
 * Fetches one page of the thematic list from ThematicService with the given query map, running the
 * request on the IO scheduler and delivering the result on the Android main thread for the
 * presenter's view callbacks.
 */
package com.example.module_thematic.home;

import com.example.module_thematic.bean.ThematicBean;
import com.example.module_thematic.service.ThematicService;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ThematicListUserCase {
    public Single<BaseResponse<ThematicBean>> queryThematic(Map<String, Integer> map) {
        return RetrofitManager.getInstance()
                .create(ThematicService.class)
                .getThematicList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
