/*
 * Contract between the paged list screen and its presenter: the view asks for a page with a
 * refresh flag, and the presenter reports the outcome through finishLoad, then delivers the data
 * to refresh or setData according to that flag.
 */
package com.example.module_thematic.topic;

import com.example.module_thematic.bean.ThematicCollectBean;
import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

public interface TopicCoursePresenter extends IPresenter<TopicCoursePresenter.TopicCourseView> {

    void getThematicCollectList(int pageNum, int pageSize, boolean isRefresh);

    interface TopicCourseView extends IView {

        void finishLoad(boolean isSuccess);

        void refresh(ThematicCollectBean data);

        void setData(ThematicCollectBean data);
    }
}
