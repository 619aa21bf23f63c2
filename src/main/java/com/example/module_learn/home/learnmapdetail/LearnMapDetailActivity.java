/*
 * Shows one pushed learning map: a title and description block, a map image with one tappable
 * point per phase, and a pull-to-refresh list with the selected phase's content. onCreate injects
 * the ids from the Intent and then asks the presenter for the map info. showMapdetailInfo builds
 * the points and loads phase 0. Each tap goes through the presenter, which refuses a phase whose
 * previous phase is not finished. The selected phase is kept in currentOrder and
 * currentLearningMapPicturesBean, which pull-to-refresh and onStart reuse to reload it.
 */
package com.example.module_learn.home.learnmapdetail;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_learn.R;
import com.example.module_learn.home.adapter.LearnMapDetailAdapter;
import com.example.module_learn.home.bean.FaceCourseTrainResponse;
import com.example.module_learn.home.bean.LearnMapPhaseResponse;
import com.example.module_learn.home.bean.LearnMapdetailInfo;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.view.mapdetailview.MapdetailBean;
import com.jallaza.lib.view.mapdetailview.MapdetailView;
import com.jallaza.lib.view.topbar.TopBar2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/learn/LearnMapDetailActivity")
public class LearnMapDetailActivity extends BaseActivity implements LearnMapDetailPresenter.LearnMapDetailView {

    /**
     * Set from Intent extras by ARouter injection in onCreate; -1 stays when the extra is absent,
     * and both values go unchanged to getLearnInfo.
     */
    public long learningmapid = -1;
    public long pushid = -1;
    private LearnMapDetailPresenter presenter;
    private LearnMapDetailAdapter adapter;
    private RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private int currentOrder;
    private LearnMapdetailInfo.LearningMapPicturesBean currentLearningMapPicturesBean;
    /**
     * Stays -1 until map info first arrives and becomes 1 after that; onStart checks it so it does
     * not refresh before any phase can be selected.
     */
    private int infoState = -1;//当前状态为未初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initData, so that learningmapid and pushid hold the launch values rather
        // than -1.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.learn_mapdetai_activity);
        initTop();
        initView();
        initData();
    }

    private void initData() {
        presenter.getLearnInfo(learningmapid, pushid);
    }

    private void initTop() {
        TopBar2.inflate(this)
                .showBlackTop()
                .title(R.string.learn_mapdetail_title)
                .leftBack(v -> {
                    finish();
                });
    }

    private void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh reloads whichever phase is current. Before map info arrives the bean is
        // null, so the presenter just ends the refresh as failed.
        refreshLayout.setOnRefreshListener(refreshlayout -> presenter.getMapPhase(currentOrder, currentLearningMapPicturesBean));
        refreshLayout.setEnableLoadMore(false);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter also receives the presenter, so register() must already have created it at
        // this point.
        adapter = new LearnMapDetailAdapter(this, presenter);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void register() {
        presenter = new LearnMapDetailPresenterIplm();
        presenter.register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (infoState != -1) {
            // autoRefresh fires the refresh listener, so coming back to the screen reloads the
            // current phase. On the first start infoState is still -1, and the first load comes
            // from showMapdetailInfo instead.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void unregister() {
        presenter.unregister();
    }


    @Override
    public void showMapdetailInfo(LearnMapdetailInfo info) {
        if (info == null) {
            return;
        }
        infoState = 1;
        // Each delivery of map info starts again at phase 0, which getMapPhase accepts without
        // checking any earlier phase.
        currentOrder = 0;
        //默认展示第一张地图的第一个阶段
        dealInfo(info);
        currentLearningMapPicturesBean = info.getLearningMapPictures().get(0);
        presenter.getMapPhase(0, currentLearningMapPicturesBean);
        adapter.setcurrentLearningMap(currentLearningMapPicturesBean);

    }


    @Override
    public void showPhaseInfo(LearnMapPhaseResponse response) {
        if (response == null) {
            return;
        }
        adapter.showPhaseInfo(response);
    }

    private void dealInfo(LearnMapdetailInfo info) {
        if (info == null) {
            return;
        }
        TextView titletv = findViewById(R.id.info_title);
        TextView descripttv = findViewById(R.id.info_descript);
        TextView ruletv = findViewById(R.id.info_rule);
        MapdetailView map = findViewById(R.id.mapdetailview);
        titletv.setText(info.getPushName());
        descripttv.setText(String.format(getString(R.string.learn_mapdetail_remark), info.getLearningMap().getLearningRemark()));
        ruletv.setText(String.format(getString(R.string.learn_mapdetail_learningPlan), info.getLearningMap().getLearningPlan()));
        List<LearnMapdetailInfo.LearningMapPicturesBean> learningMapPictures = info.getLearningMapPictures();
        //设置图纸背景
        map.setBg(info.getLearningMap().getFileId());
        List<MapdetailBean> mapdetailBeanList = new ArrayList<>();

        for (int i = 0; i < learningMapPictures.size(); i++) {
            LearnMapdetailInfo.LearningMapPicturesBean pics = learningMapPictures.get(i);
            MapdetailBean mapdetailBean = new MapdetailBean();
            String coordinate = pics.getCoordinate();
            // Coordinates are read as "x,y" with an optional unit. For "120px,45.5px", splitting
            // on the comma gives "120px" and "45.5px". Splitting each part on the characters p or
            // x keeps "120" and "45.5", which become 120f and 45.5f.
            String[] split = coordinate.split("[,]");
            mapdetailBean.setX(Float.parseFloat(split[0].split("[px]")[0]));
            mapdetailBean.setY(Float.parseFloat(split[1].split("[px]")[0]));
            // The order is the list index, which the click listener later uses to look up the same
            // picture. The level label shows it counted from one, so index 0 reads as level 1.
            mapdetailBean.setOrder(i);
            mapdetailBean.setPhaseName(pics.getPhaseName());
            mapdetailBean.setPhaseId(pics.getPhaseId());
            mapdetailBean.setPhaseLevel(String.format(getString(R.string.learn_mapdetail_level), i + 1));
            mapdetailBeanList.add(mapdetailBean);
        }

        // The presenter decides whether the tapped phase may open. Only an accepted tap moves the
        // current phase and the adapter's selection, and the boolean result is returned to the map
        // view.
        map.setOnPointClickListener(order -> {
            boolean b = presenter.getMapPhase(order,  learningMapPictures.get(order));
            if (b) {
                currentOrder = order;
                currentLearningMapPicturesBean = learningMapPictures.get(currentOrder);
                adapter.setcurrentLearningMap(currentLearningMapPicturesBean);
            }
            return b;
        });
        map.setPointList(mapdetailBeanList);

    }

    @Override
    public void showCourseTrain(List<FaceCourseTrainResponse> facecoursetraintrainml, int type) {
        // type comes back unchanged from the getFaceCourseTrains call that started the request.
        adapter.refreshFaceCourseTrain(facecoursetraintrainml, type);
    }

    @Override
    public void finishRefresh(boolean success) {
        refreshLayout.finishRefresh(success);
    }
}
