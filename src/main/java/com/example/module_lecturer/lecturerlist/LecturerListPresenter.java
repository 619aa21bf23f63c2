/*
 * Contract between the lecturer list screen and its presenter. The view exposes callbacks for list
 * results, load-more state and follow changes. The presenter loads pages and follows or unfollows
 * a lecturer at a given list position.
 */
package com.example.module_lecturer.lecturerlist;

import com.example.module_lecturer.bean.LecturerListResponseBean;
import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.lib.sort.CommonSortListRequest;

import java.util.List;

public interface LecturerListPresenter extends IPresenter<LecturerListPresenter.LecturerListView> {

    public interface LecturerListView extends IView {
        void showEmptyView();
        void noMoreData();
        void finishLoadView(boolean success);
        void showAllResult(List<LecturerListResponseBean.ItemsBean> data, boolean downOrUp);
        void updateStatus(int position);
    }

    void getLectures(CommonSortListRequest request, boolean downOrUp);

    //关注
    void insertFocus(String lectureId, int position);

    //取消关注
    void deleteFocus(String lectureId, int position);
}
