/*
 * Builds the request for one page of the list from ThematicService through the shared
 * RetrofitManager and returns it as a Single that has not been subscribed yet.
 */
package com.example.module_thematic.topic;

import com.example.module_thematic.bean.ThematicCollectBean;
import com.example.module_thematic.service.ThematicService;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TopicCourseUserCase {

    public Single<BaseResponse<ThematicCollectBean>> getThematicCollectList(int pageNum, int pageSize) {
        // The request runs on the io scheduler and its result is delivered on the Android main
        // thread, so the presenter's callbacks can touch views directly.
        return RetrofitManager.getInstance()
                .create(ThematicService.class)
                .getThematicCollectList(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
