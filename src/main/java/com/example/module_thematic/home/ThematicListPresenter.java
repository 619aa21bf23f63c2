/*
 * Contract between the thematic list screen and its presenter: the view asks for a sorted page
 * with getThematicList, and the presenter answers through the four ThematicListView callbacks.
 */
package com.example.module_thematic.home;

import com.example.module_thematic.bean.ThematicItem;
import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.lib.sort.CommonSortListRequest;

import java.util.List;

public interface ThematicListPresenter extends IPresenter<ThematicListPresenter.ThematicListView> {
    void getThematicList(CommonSortListRequest request, boolean isFrush);


    interface ThematicListView extends IView {
        void finishLoad(boolean success);

        void noMoreData();

        void showAllResult(List<ThematicItem> items, boolean isLoadMore);

        void showEmptyView();
    }
}
