/*
 * Shows one courseware's detail in a three-column grid whose top bar fades in as the list scrolls,
 * and opens attachments in a web or file viewer. onCreate builds the top bar, then the list, then
 * reads the intent extras and asks the presenter for the detail and to record a view. The
 * presenter answers through showDetail, refreshSupport and showAttachment, and the adapter is also
 * handed the presenter.
 */
package com.jallaza.module_course.courseware.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module_course.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.view.layoutmanager.LeftAndRightTagDecoration;
import com.jallaza.lib.view.layoutmanager.RecycleviewBugLayoutManager;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.module_course.adapter.CoursewareDetailAdapter;
import com.jallaza.module_course.bean.CourseWareDetailResponse;
import com.jallaza.service.data.WebCourseWare;
import com.jallaza.service.service.CommonWebRout;

import okhttp3.HttpUrl;

@Route(path = "/course/CoursewareDetailActivity")
public class CoursewareDetailActivity extends BaseActivity implements CoursewareDetailPresenter.CoursewareDetailView {
    private RecyclerView recyclerView;
    private TopBar2 topBar;
    private static final int DEFAULT_MAGIN = 16;
    /**
     * Scroll distance in pixels over which the top-bar ratio rises from 0 to 1.
     */
    private static final float DEFAULT_DISTANCE = 200;
    private static final int ITEM_COUNT = 3;
    private static final float DEFAULTSPEED = 2;
    /**
     * Running vertical scroll offset, summed from onScrolled deltas and kept at zero or above.
     */
    private float scrollY;

    public String id;
    public String TrainId;
    public int type ;

    public static final String ID = "id";
    public static final String TRAINID = "TrainId";
    public static final String TYPE = "type";
    private CoursewareDetailPresenter presenter;
    private CoursewareDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courseware_detail);

        // initView must run before initData, because it reads type from the intent, and initData
        // uses type to choose the request.
        initTopbar();
        initView();
        initData();
    }

    private void initData() {
        id = getIntent().getStringExtra(ID);
        TrainId = getIntent().getStringExtra(TRAINID);
        // Without an id no request is made, so showDetail is not reached from here.
        if (!TextUtils.isEmpty(id)) {
           // type = 0 说明是原来的详情，否则按培训查询详情
            if (type ==0 ) {
                presenter.getDetail(id);
            } else {
                presenter.getDetail(TrainId,id);
            }
            // The view is recorded for every non-empty id, whichever detail request was chosen.
            presenter.insertView(id);
        }

    }

    private void initView() {
        type= getIntent().getIntExtra(TYPE, 0);
        recyclerView = findViewById(R.id.rv);
        adapter = new CoursewareDetailAdapter(this, presenter,type);
        RecycleviewBugLayoutManager layoutManager = new RecycleviewBugLayoutManager(this, ITEM_COUNT);
        layoutManager.setSpeedRatio(DEFAULTSPEED);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Lecture items take one of the three columns only when isEffectiveValue is true;
                // all other items span the full row. E.g. an effective lecture returns 1 and a
                // non-effective one returns 3, so effective lectures sit three to a row.
                return adapter.isLecture(position) ? adapter.isEffectiveValue(position) ?
                        layoutManager.getSpanCount() : 1 :layoutManager.getSpanCount();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new LeftAndRightTagDecoration(this,
                DEFAULT_MAGIN));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                // E.g. after scrolling down 100px the ratio is 0.5; at 300px it is 1.5 and is
                // passed on unchanged.
                scrollY = scrollY < 0 ? 0 :scrollY;
                float ariRattio = (float) scrollY / (float) DEFAULT_DISTANCE;
                //如果这时候RecyclerView从上往下滑动，显示完全的item是第一个，topBar保持完全透明度
                //否则保持ratio 透明度
                if (((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findFirstCompletelyVisibleItemPosition() == 0) {
                    topBar.setTransparent(0);
                } else {
                    topBar.setTransparent(ariRattio);
                }
            }
        });
    }

    private void initTopbar() {
        topBar = TopBar2.inflate(this)
                .title(R.string.course_ware_detail_titel)
                .leftBack(v-> finish());
    }

    @Override
    public void register() {
        presenter = new CoursewareDetailPresenterImpl();
        presenter.register(this);
    }

    @Override
    public void unregister() {
     presenter.unregister();
    }

    @Override
    public void showDetail(CourseWareDetailResponse detailResponse) {
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setData(detailResponse);
    }

    @Override
    public void refreshSupport() {
        adapter.refreshInfo();
    }

    @Override
    public void showAttachment(String url,String name) {
        if (TextUtils.isEmpty(url)) return;
        WebCourseWare courseWare = new WebCourseWare() ;
        courseWare.setUrl(url);
        courseWare.setTiming(false);
        courseWare.setWareName(name);
        // HttpUrl.parse returns null for anything that is not a well-formed http or https URL,
        // such as a local path, and that goes to the X5 viewer; web URLs open through jumpWeb.
        if (HttpUrl.parse(url) == null) {
           CommonWebRout.jumpX5Display(this,courseWare);
        }  else {
           CommonWebRout.jumpWeb(this,courseWare);
        }

    }

    @Override
    public Context getContext() {
        return this;
    }
}
