/*
 * Contract for the taught-training list: queryTask fetches one page for a user. The view is told
 * to end its refresh or load-more spinner and, on success, is given the page with the same
 * isRefresh flag.
 */
package com.jallaza.module_train.myteach;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_train.bean.TeachBean;

/**
 * @ClassName: MyTeachPresenter
 */
public interface MyTeachPresenter extends IPresenter<MyTeachPresenter.MyTeachView> {

    public void queryTask(String userId, int pageNum, int pageSize, boolean isRefresh);


    interface MyTeachView extends IView {

        /**
         * 结束刷新
         */
        public void finishRefresh(boolean success);

        /**
         * 结束加载更多
         */
        public void finishLoadMore(boolean success);

        /***
         * 显示列表数据
         * @param bean 刷新bean
         */
        public void refresh(TeachBean bean, boolean isRefresh);

    }

}
