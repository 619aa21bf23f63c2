/*
 * Wraps the two MineService calls used by the avatar upload. Each builds the service from the
 * shared RetrofitManager, subscribes on the IO scheduler and observes on the Android main thread,
 * so the presenter's callbacks can touch views directly.
 */
package com.jallaza.module_mine.avatar;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.bean.UploadFileBean;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_mine.service.MineService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

public class AvatarUserCase {


    /**
     * Returns a Single that sends nothing until the presenter subscribes.
     */
    public Single<BaseResponse<UploadFileBean>> uploadfile(MultipartBody bodyList) {
        return RetrofitManager.getInstance().create(MineService.class)
                .uploadfile(bodyList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<Integer>> updateFileId(String fileId) {
        return RetrofitManager.getInstance().create(MineService.class)
                .updateFileId(fileId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


}
