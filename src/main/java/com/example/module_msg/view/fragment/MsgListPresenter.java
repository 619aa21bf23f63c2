/*
 * Defines the contract between MsgListFragment and its presenter: the fragment asks for one page
 * of a message type, and the presenter answers through the MsgListView callbacks for results, the
 * empty state and the spinners.
 */
package com.example.module_msg.view.fragment;

import com.example.module_msg.bean.MsgBean;
import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;

import java.util.List;

/**
 * 消息列表
 */

public interface MsgListPresenter extends IPresenter<MsgListPresenter.MsgListView> {


    void queryMsg(int type, int pageNum, int pageSize);


    interface MsgListView extends IView {
        void showAllResult(List<MsgBean> list, boolean isLoadMore);
        void finishLoad();
        void finishLoadView(boolean isSuccess);
        void finishRefresh(boolean isSuccess);
        void showEmptyView();
    }
}
