/*
 * Contract between the collection list screen and its presenter: the view receives a first page,
 * further pages or a failure signal, and the presenter fetches pages by number and size.
 */
package com.example.module_thematic.collect;

import com.example.module_thematic.bean.ThematicCollectBean;
import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

public interface ThematicCollectPresenter extends IPresenter<ThematicCollectPresenter.ThematicCollectView> {
    interface ThematicCollectView extends IView {
        void refreshData(ThematicCollectBean data);//刷新页面
        void addData(ThematicCollectBean data);//添加数据
        void finishLoad(boolean isSuccess);
    }

    void getThematicCollectList(int pageNum, int pageSize, boolean refresh);
}
