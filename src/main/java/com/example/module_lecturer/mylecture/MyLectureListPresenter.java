/*
 * Contract between the followed-lecturer screen and its presenter: the presenter drives the view
 * callbacks with page and follow results, and the view calls getLectures, insertFocus and
 * deleteFocus.
 */
package com.example.module_lecturer.mylecture;

import com.example.module_lecturer.bean.LecturerListResponseBean;
import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

public interface MyLectureListPresenter extends IPresenter<MyLectureListPresenter.MyLectureListView> {
    interface MyLectureListView extends IView{
        public void finishLoadView(boolean result);
        public void loadmore(LecturerListResponseBean responseBean);
        public void showEmptyView();
        public void setList(LecturerListResponseBean responseBean);
        public void finishLoad();
        public void updateStatus(int position);
    }
    /**
     * loadmore picks which callback receives the page: loadmore to append or setList to replace.
     */
    public void getLectures(int page , int num , boolean loadmore);
    public void insertFocus(String sourceId, int position);
    public void deleteFocus(String sourceId, int position);
}
