/*
 * Contract for the topic detail screen. The presenter loads info and courses, records a view, and
 * toggles like and collect for a topic id. The view renders results, confirms each toggle with the
 * new state, opens courses by id and ends the refresh indicator.
 */
package com.example.module_thematic.detail;

import android.content.Context;

import com.example.module_thematic.bean.ThematicCourseBean;
import com.example.module_thematic.bean.ThematicInfoBean;
import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

public interface ThematicDetailPresenter extends IPresenter<ThematicDetailPresenter.ThematicDetailView> {
    interface ThematicDetailView extends IView {
        void showInfo(ThematicInfoBean data);
        void showThematicCourse(ThematicCourseBean data);
        void showGreat(boolean success);
        void showCollect(boolean success);
        void jumpCourse(String courseId);
        void finishRefresh(boolean success);
        Context getContext();
    }

    void deleteCollect(long thematicId);

    void queryThematicInfo(long thematicId);

    void getThematicCourseList(int pageNum, int pageSize, long thematicId);

    void doGreat(long id);

    void doCollect(long id);

    void deleteGreat(long id);

    void insertView(long id);
}
