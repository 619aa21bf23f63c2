/*
 * Shows a course's introduction as one scrolling list and picks which courseware the host screen
 * plays. showIntroduction hands the course detail to the presenter, which calls back
 * showIntroductionList with the built rows. Those rows go to the adapter, one ware is
 * auto-selected through the host's dealWareItem, and the list is kept in data so showTime can
 * update it later. The host must be a CourseDetailActivity, since onAttach casts to it. register
 * must have run before showIntroduction, so that the presenter exists.
 */
package com.jallaza.module_course.detail.introduction;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module_course.R;
import com.jallaza.lib.base.BaseFragment;
import com.jallaza.module_course.adapter.IntroductionAdapter;
import com.jallaza.module_course.bean.CourseDetailBean;
import com.jallaza.module_course.detail.CourseDetailActivity;
import com.jallaza.module_course.detail.progresscontrol.CourseWareProgress;
import com.jallaza.module_course.vo.IntroductionVO;
import com.jallaza.module_course.vo.Ware;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/course/CourseIntroductionFragment")
public final class CourseIntroductionFragment extends BaseFragment implements IntroductionPresenter.IntroductionView {

    private RecyclerView rvCatalog;
    private IntroductionAdapter mAdapter;
    private CourseDetailActivity mContext;
    private IntroductionPresenter mPresenter;
    /**
     * Rows last passed to showIntroductionList; null until then, which makes showTime do nothing.
     */
    List<IntroductionVO> data;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.course_fragment_course_introduction, viewGroup, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host activity type fails here with a ClassCastException.
        mContext = (CourseDetailActivity) context;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Runs after initView because the adapter is set on rvCatalog.
        initAdapter();
    }

    private void initView(View view) {
        rvCatalog = view.findViewById(R.id.rvCatalog);
        rvCatalog.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCatalog.setHasFixedSize(true);
    }

    public void showIntroduction(CourseDetailBean courseDetailBean) {
        mPresenter.getIntroductionVO(courseDetailBean);
    }


    /**
     * Writes the new watch percentage into every row whose ware id, parsed as a long, equals
     * wareId, then redraws only the last such row, passing the row as payload. A ware id that is
     * not numeric makes parseLong throw.
     */
    public void showTime(long wareId, int hour) {
        if (data != null) {
            int needFreshPosition = -1;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getWare() != null && Long.parseLong(data.get(i).getWare().getCourseWare().getWareId()) == wareId) {
                    data.get(i).getWare().getCourseWare().setHour(hour);
                    needFreshPosition = i;
                }
            }
            if (needFreshPosition != -1) {
                mAdapter.notifyItemChanged(needFreshPosition, data.get(needFreshPosition));
            }
        }
    }


    @Override
    public void showIntroductionList(List<IntroductionVO> data) {
        //如果当前在播放一个视频，自动选中当前这个视频并播放
        // 将最后播放的courseId，wareId取出来，显示到UI上
        int position = -1;
        // position ends as the last row whose ware id equals the wareId in the host's
        // floatViewProgress, or -1 when there is no activity, no progress or no match.
        if (getActivity() != null) {
            CourseWareProgress progress = ((CourseDetailActivity) getActivity()).floatViewProgress;
            if (progress != null) {
                String wareId = progress.getWareId();
                for (int i = 0; i < data.size(); i++) {
                    Ware ware = data.get(i).getWare();
                    if (ware != null && ware.getCourseWare() != null)
                        if (ware.getCourseWare().getWareId().equals(wareId)) {
                            position = i;
                        }
                }
            }
        }
        // The adapter gets the list and the matched index before the automatic selection below
        // runs, and data is kept only after both.
        mAdapter.setData(data, position);
        performClick(data, position);
        this.data = data;
    }


    /**
     * Passes false to dealWareItem for this automatic choice, while taps from the adapter pass
     * true. With no match it takes the first row holding a ware; a catalog with no wares selects
     * nothing.
     */
    private void performClick(List<IntroductionVO> data, int position) {
        if (position != -1) {
            Ware ware = data.get(position).getWare();
            mContext.dealWareItem(ware, false);
        } else {
            // 默认选中第一个
            for (int i = 0; i < data.size(); i++) {
                Ware ware = data.get(i).getWare();
                if (ware != null) {
                    mContext.dealWareItem(ware, false);
                    break;
                }
            }
        }
    }

    @Override
    public void register() {
        // Each register call makes a new presenter and binds it to this view.
        mPresenter = new IntroductionPresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }


    private void initAdapter() {
        // The adapter starts empty; showIntroductionList fills it later.
        mAdapter = new IntroductionAdapter(new ArrayList<>(), mContext, ware ->
                //播放课件
                mContext.dealWareItem(ware, true)
        );
        rvCatalog.setAdapter(mAdapter);
    }
}
