/*
 * Implements the list presenter. queryMsg chooses one of three requests by type; each subscribes
 * to the MsgUsercase Single, converts the response items to MsgBean and passes them to dealResult.
 * dealResult then decides between showing rows, showing the empty view or closing load-more. A
 * pageNum above 1 marks a load-more and pageNum 1 a refresh, which decides whether finishLoadView
 * or finishRefresh stops the spinner. Results reach the fragment through mView, and each
 * subscription is handed to addDisposable.
 */
package com.example.module_msg.view.fragment;

import com.example.module_msg.bean.MsgBean;
import com.example.module_msg.bean.MsgCompanyResponse;
import com.example.module_msg.bean.MsgMonthResponse;
import com.example.module_msg.bean.MsgSystemResponse;
import com.example.module_msg.usercase.MsgUsercase;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.utils.XLog;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MsgListPresenterIplm extends BasePresenter<MsgListPresenter.MsgListView> implements MsgListPresenter {

    private static final String TAG = MsgListPresenterIplm.class.getSimpleName();

    private MsgUsercase usercase;

    public MsgListPresenterIplm() {
        usercase = new MsgUsercase();
    }

    @Override
    public void queryMsg(int type, int pageNum, int pageSize) {
        // 0: 系统消息, 1: 个人消息, 2: 学习月刊
        switch (type) {
            case 0:
                getSystemMsgs(pageNum, pageSize);
                break;
            case 1:
                getCompanyMsgs(pageNum, pageSize);
                break;
            case 2:
                getLearningMsgs(pageNum, pageSize);
                break;
            // An unknown type sends no request and makes no view callback.
            default:
        }
    }


    private void getSystemMsgs(int pageNum, int pageSize) {
        Disposable disposable = usercase.getSystemMsgs(pageNum, pageSize)
                .subscribe(response -> {
                    // The spinner is closed before success is checked, so it stops whether or not
                    // the response carries data.
                    if (pageNum > 1) {
                        mView.finishLoadView(response.isSuccess());
                    } else {
                        mView.finishRefresh(response.isSuccess());
                    }
                    if (!response.isSuccess()) {
                        // A failed response only shows its message and leaves the list as it was;
                        // for a load-more, the false passed above makes the fragment roll back its
                        // page.
                        mView.toast(response.getMessage());
                        return;
                    }

                    MsgSystemResponse data = response.getData();
                    // A successful response without data stops here, after the spinner is closed,
                    // and the list is not updated.
                    if (data == null) return;

                    List<MsgSystemResponse.ItemsBean> items = data.getItems();
                    List<MsgBean> list = usercase.responseSystemToVO(items);

                    dealResult(pageSize, list, pageNum, data.getTotal());

                }, throwable -> {
                    // Network and parsing errors take the same spinner path as an unsuccessful
                    // response and are reported as failure, so a load-more rolls its page back.
                    XLog.e(TAG, throwable);
                    if (pageNum > 1) {
                        mView.finishLoadView(false);
                    } else {
                        mView.finishRefresh(false);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Follows the same flow as getSystemMsgs, but for monthly items.
     */
    private void getLearningMsgs(int pageNum, int pageSize) {

        Disposable disposable = usercase.getLearningMsgs(pageNum, pageSize)
                .subscribe(response -> {
                    if (pageNum > 1) {
                        mView.finishLoadView(response.isSuccess());
                    } else {
                        mView.finishRefresh(response.isSuccess());
                    }
                    if (!response.isSuccess()) {
                        mView.toast(response.getMessage());
                        return;
                    }

                    MsgMonthResponse data = response.getData();
                    if (data == null) return;

                    List<MsgMonthResponse.ItemsBean> items = data.getItems();
                    List<MsgBean> list = usercase.responseMonthToVO(items);

                    dealResult(pageSize, list, pageNum, data.getTotal());

                }, throwable -> {
                    XLog.e(TAG, throwable);
                    if (pageNum > 1) {
                        mView.finishLoadView(false);
                    } else {
                        mView.finishRefresh(false);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Follows the same flow for personal items; only the response type and the converter differ.
     */
    private void getCompanyMsgs(int pageNum, int pageSize) {
        Disposable disposable = usercase.getCompanyMsgs(pageNum, pageSize)
                .subscribe(response -> {

                    if (pageNum > 1) {
                        mView.finishLoadView(response.isSuccess());
                    } else {
                        mView.finishRefresh(response.isSuccess());
                    }

                    if (!response.isSuccess()) {
                        mView.toast(response.getMessage());
                        return;
                    }

                    MsgCompanyResponse data = response.getData();
                    if (data == null) return;

                    List<MsgCompanyResponse.ItemsBean> items = data.getItems();
                    List<MsgBean> list = usercase.responseCompanyToVO(items);

                    dealResult(pageSize, list, pageNum, data.getTotal());

                }, throwable -> {
                    XLog.e(TAG, throwable);
                    if (pageNum > 1) {
                        mView.finishLoadView(false);
                    } else {
                        mView.finishRefresh(false);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * total is the server's item count as a string, and it is parsed with Integer.parseInt at each
     * comparison below.
     */
    private void dealResult(int pageSize, List<MsgBean> list, int pageNum, String total) {
        int pageCount = (pageNum * pageSize);
        // before counts the items on all earlier pages; for example, page 3 with size 10 gives
        // pageCount 30 and before 20.
        int before = pageCount - pageSize;
        //   上拉加载
        if (pageNum > 1) {
            if (list == null || list.size() <= 0) {
                //  无数据
                mView.finishLoad();
            } else {
                // When earlier pages already cover total, the new rows are dropped and load-more
                // is closed. With total 20 on page 3, before is 20 and 20 >= 20, so finishLoad
                // runs; with total 25, 20 < 25 and the rows are appended.
                if (before >= Integer.parseInt(total)) {
                    //  无更多数据
                    mView.finishLoad();
                } else {
                    mView.showAllResult(list, true);
                }

            }
        }
        //   刷新
        else {
            // An empty first page clears the list and shows the empty label.
            if (list == null || list.size() <= 0) {
                mView.showEmptyView();
            } else {
                // On page 1 before is 0, so this branch is taken only when total parses to 0 or
                // less even though items came back.
                if (before >= Integer.parseInt(total)) {
                    //  无更多数据
                    mView.finishLoad();
                } else {
                    // false makes the adapter replace its list instead of appending.
                    mView.showAllResult(list, false);
                }

            }
        }
    }

}
