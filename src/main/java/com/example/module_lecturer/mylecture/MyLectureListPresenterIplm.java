/*
 * Fetches pages of followed lecturers and sends follow and unfollow requests through
 * LectureListUsercase, turning each response into view callbacks. Each subscription is handed to
 * addDisposable. Results from getLectures always call finishLoadView first, so both spinners stop
 * whatever the outcome. Follow changes end in updateStatus, which leads the activity to reload
 * page 1.
 */
package com.example.module_lecturer.mylecture;

import com.example.module_lecturer.R;
import com.example.module_lecturer.bean.LecturerListResponseBean;
import com.example.module_lecturer.lecturerlist.LectureListUsercase;
import com.jallaza.lib.base.BasePresenter;

import java.util.List;

public class MyLectureListPresenterIplm extends BasePresenter<MyLectureListPresenter.MyLectureListView> implements MyLectureListPresenter{
    private LectureListUsercase usercase;

    public MyLectureListPresenterIplm() {
        super();
        this.usercase = new LectureListUsercase();
    }

    @Override
    public void getLectures(int pageNum , int number , boolean loadmore) {
        addDisposable(
                usercase.getMyLecture(pageNum,number).subscribe(response -> {
                    // Runs before any branch, so the loading indicators close whether the request
                    // succeeded or not.
                    mView.finishLoadView(response.isSuccess());
                    if (response.isSuccess()){
                        List<LecturerListResponseBean.ItemsBean> items = response.getData().getItems();
                        if (loadmore){
                            if (items!=null&&items.size()>0){
                                mView.loadmore(response.getData());
                                // After appending, a page of 8 or fewer items also calls
                                // finishLoad; a page of 9 or 10 items leaves only the
                                // finishLoadView call.
                                if (items.size()<=8){
                                    mView.finishLoad();
                                }
                            }else {
                                // An empty or null page during load-more appends nothing and only
                                // finishes the load animation.
                                mView.finishLoad();
                            }
                        }else {
                            if (items!=null&&items.size()>0){
                                mView.setList(response.getData());
                            }else {
                                // An empty or null first page switches the screen to the empty
                                // view.
                                mView.showEmptyView();
                            }
                        }
                    }else {
                        // A failed response shows the server's message and leaves the list
                        // untouched.
                        mView.toast(response.getMessage());
                    }
                },e->{
                    // A network or parsing error also closes the spinners before showing the
                    // generic error text.
                    mView.finishLoadView(false);
                    mView.toast(R.string.common_net_error);
                }));
    }

    @Override
    public void insertFocus(String sourceId, int position) {
        addDisposable(
                usercase.insertFocus(sourceId).subscribe(response -> {
                    if (response.isSuccess()) {
                        // The position is passed through, and the activity responds by reloading
                        // the first page.
                        mView.updateStatus(position);
                        mView.toast(R.string.lecturer_focus_success);
                    }else {
                        mView.toast(R.string.lecturer_focus_fail);
                    }
                },e->{mView.toast(R.string.common_net_error);})
        );
    }

    @Override
    public void deleteFocus(String sourceId, int position) {
        addDisposable(
                usercase.deleteFocus(sourceId).subscribe(response -> {
                    if (response.isSuccess()) {
                        mView.updateStatus(position);
                        mView.toast(R.string.lecturer_un_focus_success);
                    }else {
                        mView.toast(R.string.lecturer_un_focus_fail);
                    }
                },e->{mView.toast(R.string.common_net_error);})
        );
    }

}
