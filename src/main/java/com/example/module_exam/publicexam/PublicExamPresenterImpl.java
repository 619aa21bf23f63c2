/*
 * Runs one paged public exam search per call and turns the reply into view callbacks.
 * finishLoadView runs first with the outcome of every reply or error. A successful reply then goes
 * through dealResult, while failures and errors only show a toast.
 */
package com.example.module_exam.publicexam;

import com.example.module_exam.R;
import com.example.module_exam.bean.PublicExamItem;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.utils.XLog;

import java.util.List;

public class PublicExamPresenterImpl extends BasePresenter<PublicExamPresenter.PublicExamView> implements PublicExamPresenter {

    private static final String TAG = "PublicExamPresenterImpl";
    private PublicExamUserCase mUserCase;

    public PublicExamPresenterImpl() {
        mUserCase = new PublicExamUserCase();
    }

    @Override
    public void searchPublicExam(int pageNum, int pageSize, String Search, boolean reFresh) {
        addDisposable(mUserCase.searchPublicExam(pageNum, pageSize, Search).subscribe(baseResponse -> {
            mView.finishLoadView(baseResponse.isSuccess());
            if (baseResponse.isSuccess()) {
                // The end-of-list check uses DEFAULT_SIZE rather than the requested pageSize.
                // total arrives as a string and is parsed with Integer.parseInt.
                dealResult(PublicExamFragment.DEFAULT_SIZE,baseResponse.getData().getItems(),pageNum,baseResponse.getData().getTotal());
            } else {
                mView.toast(baseResponse.getMessage());
            }
        }, throwable -> {
            mView.finishLoadView(false);
            mView.toast(R.string.common_net_error);
            XLog.e(TAG, throwable);
        }));
    }

    private void dealResult(int pageSize, List<PublicExamItem> items, int pageNum, String total) {
        if (pageNum > 1) {//不是第一页
            if (items != null && items.size() > 0) {
                // Compares the number of items before this page with total. Example: pageNum 3,
                // size 16, total "40" gives 32 < 40, so the page is appended. pageNum 4 gives 48 ≥
                // 40, so its items are dropped and no more data is shown.
                if ((pageSize * pageNum) - pageSize >= Integer.parseInt(total))
                    mView.finishLoad();
                else
                    mView.setList(items, true);
            } else {
                mView.finishLoad();
            }
        } else {
            if (items != null && items.size() > 0) {
                if ((pageSize * pageNum) - pageSize >= Integer.parseInt(total)) {
                    mView.finishLoad();
                } else {
                    mView.setList(items, false);
                }
            } else {
                // An empty first page clears the list instead of keeping the old results.
                mView.showEmptyView();
            }
        }
    }
}
