/*
 * Contract between the lecturer detail screen and its presenter: the presenter fetches info,
 * follows or unfollows, and loads lecture lists, and it reports back through the nested view
 * callbacks.
 */
package com.example.module_lecturer.lecturedetail;

import com.example.module_lecturer.bean.LectureContentResponse;
import com.example.module_lecturer.bean.LectureDetailInfoResponse;
import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

import java.util.List;

public interface LectureDetailPresenter extends IPresenter<LectureDetailPresenter.LectureDetailView> {
    public void getLectureInfo(String id);

    public void deleteFocus(String id);

    public void insertFocus(String id);

    interface LectureDetailView extends IView {
        public void showInfo(LectureDetailInfoResponse info);

        public void updateStatus();

        /**
         * i echoes the list type requested in getLecturesList, so the view knows which list the
         * items belong to.
         */
        public void showLectures(List<LectureContentResponse.ItemsBean> items, int i);
    }

    /**
     * i selects the source: 1 is library, 2 is collection, and 0 or any other value is online.
     */
    void getLecturesList(String id, int i);
}
