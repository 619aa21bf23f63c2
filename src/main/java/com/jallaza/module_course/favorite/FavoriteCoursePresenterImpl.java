/*
 * Presenter for the favorites list that runs FavoriteCourseUserCase requests and forwards their
 * results to the view, passing each subscription to addDisposable. A delete the server confirms
 * removes the item from the view and shows a toast. A delete the server rejects shows its message,
 * and a delete that throws an error is only logged.
 */
package com.jallaza.module_course.favorite;

import com.example.module_course.R;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.utils.XLog;
import com.jallaza.module_course.bean.FavoriteBean;
import com.jallaza.module_course.bean.FavoriteItem;

import io.reactivex.functions.Consumer;

public class FavoriteCoursePresenterImpl extends BasePresenter<FavoriteCoursePresenter.FavoriteCourseView> implements FavoriteCoursePresenter {
    private static final String TAG = "FavoriteCoursePresenterImpl";
    private FavoriteCourseUserCase mUserCase;

    public FavoriteCoursePresenterImpl() {
        mUserCase = new FavoriteCourseUserCase();
    }

    @Override
    public void getCollectList(String userID, int pageNum, int pageSize, boolean isRefresh) {
        // Results are routed by isRefresh. A response that is not successful shows the server's
        // message and reaches neither refresh nor setData, only finishLoad.
        addDisposable(mUserCase.getCollectList(userID, pageNum, pageSize).subscribe(new Consumer<BaseResponse<FavoriteBean>>() {
            @Override
            public void accept(BaseResponse<FavoriteBean> favoriteBeanBaseResponse) throws Exception {
                if (favoriteBeanBaseResponse.isSuccess()) {
                    if (isRefresh) {
                        mView.refresh(favoriteBeanBaseResponse.getData());
                    } else {
                        mView.setData(favoriteBeanBaseResponse.getData());
                    }
                } else {
                    mView.toast(favoriteBeanBaseResponse.getMessage());
                    mView.finishLoad(false);
                }
            }
        }, throwable -> {
            // Network or parsing errors show a generic message instead of a server one and close
            // the view's loading indicators.
            mView.toast(R.string.common_net_error);
            mView.finishLoad(false);
            XLog.e(TAG, throwable);
        }));
    }

    @Override
    public void deleteFavorite(FavoriteItem favoriteItem) {
        // Only the item's source id goes to the server, while the whole item is kept so the view
        // can remove that exact entry.
        String sourceId = favoriteItem.getSourceId();
        addDisposable(mUserCase.deleteFavorite(sourceId).subscribe(new Consumer<BaseResponse<Object>>() {
            @Override
            public void accept(BaseResponse<Object> objectBaseResponse) throws Exception {
                if (objectBaseResponse.isSuccess()) {
                    // The item is removed only after the server confirms, so a rejected or failed
                    // delete leaves the list unchanged.
                    mView.deleteSuccess(favoriteItem);
                    mView.toast(R.string.course_delete_success);
                } else {
                    mView.toast(objectBaseResponse.getMessage());
                }
            }
        }, throwable -> {
            XLog.e(TAG, throwable);
        }));
    }
}
