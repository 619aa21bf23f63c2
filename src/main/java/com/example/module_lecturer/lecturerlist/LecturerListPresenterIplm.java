/*
 * Runs the list, follow and unfollow requests from LectureListUsercase and turns each response
 * into calls on the bound view. Each subscription is passed to addDisposable, and the list request
 * is also kept in mLectures so that a newer load cancels it. A list response first closes the
 * load-more footer. dealResult then uses the page number and the server total to show the page,
 * report no more data or show the empty view.
 */
package com.example.module_lecturer.lecturerlist;

import android.text.TextUtils;

import com.example.module_lecturer.R;
import com.example.module_lecturer.bean.LecturerListResponseBean;
import com.jallaza.lib.base.BasePresenter;
import com.jallaza.lib.sort.CommonSortListRequest;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LecturerListPresenterIplm extends BasePresenter<LecturerListPresenter.LecturerListView> implements LecturerListPresenter {
    private LectureListUsercase usercase;
    /**
     * Latest list subscription, disposed when the next getLectures starts.
     */
    private Disposable mLectures;

    public LecturerListPresenterIplm() {
        usercase = new LectureListUsercase();
    }


    @Override
    public void getLectures(CommonSortListRequest request, boolean downOrUp) {
        // A page still on its way belongs to the sort before this request: it is dropped, not shown.
        if (mLectures != null) {
            mLectures.dispose();
        }
        addDisposable(mLectures = usercase.getLectureList(request).subscribe(body -> {
            // The footer is closed before the body is examined, so finishLoadView also fires for
            // first-page loads.
            mView.finishLoadView(body.isSuccess());
            if (body.isSuccess()) {
                List<LecturerListResponseBean.ItemsBean> lecturerBeans = new ArrayList<>();
                LecturerListResponseBean data = body.getData();
                // A missing data object leaves total empty, and dealResult then shows nothing.
                String total = "";
                if (data != null) {
                    List<LecturerListResponseBean.ItemsBean> items = data.getItems();
                    total = data.getTotal();
                    if (items != null && !items.isEmpty()) {
                        lecturerBeans.addAll(items);
                    }
                }
                dealResult(request.getPageSize(), lecturerBeans, request.getPageNum(), total);
            } else {
                mView.toast(body.getMessage());
            }
        }, e -> {
            mView.finishLoadView(false);
            mView.toast(R.string.common_net_error);
        }));
    }

    /**
     * Pages after the first go to showAllResult with true, and page 1 goes with false. total must
     * parse as a decimal int. A page counts as past the end when the pages before it already reach
     * total: pageSize 8, page 3, total 16 gives 24 - 8 = 16 >= 16, so noMoreData is called, while
     * with total 20 the page is shown. An empty page past the first also ends paging, while an
     * empty page 1 goes to showEmptyView.
     */
    private void dealResult(int pageSize, List<LecturerListResponseBean.ItemsBean> lecturerBeans, int pageNum, String total) {
        if (TextUtils.isEmpty(total)) {
            return;
        }
        int currentCount = pageSize*pageNum;
        if (pageNum > LecturerListActivity.DEFAULTPAGENUM) {
            if (lecturerBeans != null && lecturerBeans.size() > 0){
                if ((currentCount - pageSize) >= Integer.parseInt(total)) {
                    mView.noMoreData();
                } else {
                    mView.showAllResult(lecturerBeans, true);
                }
            } else{
                mView.noMoreData();
            }
        } else {
            if (lecturerBeans != null && lecturerBeans.size() > 0) {
                if ((currentCount - pageSize) >= Integer.parseInt(total)) {
                    mView.noMoreData();
                } else {
                    mView.showAllResult(lecturerBeans, false);
                }
            } else {
                mView.showEmptyView();
            }
        }
    }

    @Override
    public void insertFocus(String lectureId, int position) {
        // Request errors show the failure toast.
        addDisposable(usercase.insertFocus(lectureId).subscribe(
                body -> {
                    if (body.isSuccess()) {
                        // position is the adapter row that started the follow, passed back so the
                        // view refreshes that row.
                        mView.updateStatus(position);
                        mView.toast(R.string.lecturer_focus_success);
                    } else {
                        mView.toast(R.string.lecturer_focus_fail);
                    }
                }, e -> mView.toast(R.string.lecturer_focus_fail)));
    }

    @Override
    public void deleteFocus(String lectureId, int position) {
        addDisposable(usercase.deleteFocus(lectureId).subscribe(body -> {
            if (body.isSuccess()) {
                mView.updateStatus(position);
                mView.toast(R.string.lecturer_un_focus_success);
            } else {
                mView.toast(R.string.lecturer_un_focus_fail);
            }
        }, e -> mView.toast(R.string.lecturer_un_focus_fail)));
    }
}
