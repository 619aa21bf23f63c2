/*
 * Contract for the favorites list. The presenter loads pages and deletes favorites. The view
 * receives the first page through refresh, later pages through setData, removals through
 * deleteSuccess and failures through finishLoad.
 */
package com.jallaza.module_course.favorite;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_course.bean.FavoriteBean;
import com.jallaza.module_course.bean.FavoriteItem;

public interface FavoriteCoursePresenter extends IPresenter<FavoriteCoursePresenter.FavoriteCourseView> {

    interface FavoriteCourseView extends IView {
        void setData(FavoriteBean data);
        void refresh(FavoriteBean data);
        void deleteSuccess(FavoriteItem favoriteItem);

        void finishLoad(boolean isSuccess);
    }

    /**
     * isRefresh decides whether the view receives the result through refresh or through setData.
     */
    void getCollectList(String userID, int pageNum, int pageSize, boolean isRefresh);
    void deleteFavorite(FavoriteItem favoriteItem);
}
