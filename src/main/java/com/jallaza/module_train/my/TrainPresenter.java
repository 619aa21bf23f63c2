/*
 * Contract between the training list pages and their presenter: each fetch takes a page number
 * starting at 1 and a page size, and isRefresh picks whether the view gets refresh (replace) or
 * setData (append).
 */
package com.jallaza.module_train.my;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_train.bean.TrainBean;

/**
 * 我的培训
 */
public interface TrainPresenter extends IPresenter<TrainPresenter.TrainView> {
    public void getRegisted(int pageNum,int pageSize,boolean isRefresh);
    public void getAttend(int pageNum,int pageSize,boolean isRefresh);
    public void getMyClass(int pageNum,int pageSize,boolean isRefresh);

    public interface TrainView extends IView{
        public void refresh(TrainBean bean);
        public void setData(TrainBean bean);
    }
}
