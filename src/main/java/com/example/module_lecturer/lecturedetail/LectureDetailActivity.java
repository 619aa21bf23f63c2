/*
 * Lecturer detail screen, opened for a result with a lecturer id. onCreate builds the top bar,
 * then the list, then loads data. initView hands the presenter to the adapter, so register must
 * already have run. The id from the intent goes to getLectureInfo. showInfo sets the title and
 * header, then requests list type 0, whose items arrive in showLectures. Scrolling fades the top
 * bar in, and both back paths return the adapter's current focus status and id to the caller.
 */
package com.example.module_lecturer.lecturedetail;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_lecturer.R;
import com.example.module_lecturer.adapter.LectureDetailAdapter;
import com.example.module_lecturer.bean.LectureContentResponse;
import com.example.module_lecturer.bean.LectureDetailInfoResponse;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.view.topbar.TopBar2;

import java.util.List;

@Route(path = "/lecturer/LectureDetailActivity")
public class LectureDetailActivity extends BaseActivity implements LectureDetailPresenter.LectureDetailView {

    private TopBar2 topBar;
    private RecyclerView recyclerView;
    private LectureDetailAdapter adapter;
    public static final String ID = "id";
    public static final String FOCUS_STATUS="focus_status";
    public static final String FOCUS_STATUS_ID="focus_status_id";
    public String lectureId;
    private LectureDetailPresenter presenter;
    /**
     * The accumulated scroll divided by this is passed to setTransparent. For example, 100px
     * scrolled gives 0.5, and the value keeps growing past 1 beyond 200px.
     */
    private static final float DEFAULT_DISTANCE = 200;
    /**
     * Running total of vertical scroll, kept because RecyclerView reports only per-event deltas.
     */
    private float scrollY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lecturer_detail_activity);
        initTopBar();
        initView();
        initData();
    }

    /**
     * An empty id returns without launching anything. The result comes back to context under
     * request_code.
     */
    public static void start(String id, Activity context, int request_code) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        Intent intent = new Intent(context, LectureDetailActivity.class);
        intent.putExtra(LectureDetailActivity.ID, id);
        context.startActivityForResult(intent, request_code);
    }

    private void initData() {
        Intent intent = getIntent();
        lectureId = intent.getStringExtra(LectureDetailActivity.ID);
        // With no id in the intent, no request is made and the screen stays empty.
        if (!TextUtils.isEmpty(lectureId)) {
            presenter.getLectureInfo(lectureId);
        }
    }

    private void initView() {
        recyclerView = findViewById(R.id.rv);
        adapter = new LectureDetailAdapter(this, presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy为实际滑动的距离
                scrollY += dy;
                // Clamped at 0 so that overscroll or rounding cannot leave a negative total.
                scrollY = scrollY < 0 ? 0 : scrollY;
                float trans = scrollY / DEFAULT_DISTANCE;
                // Whenever the first item is fully visible the bar is forced back to 0, whatever
                // the accumulated total says.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
                    topBar.setTransparent(0);
                } else {
                    topBar.setTransparent(trans);
                }
            }
        });
    }

    private void initTopBar() {
        topBar = TopBar2.inflate(this)
                .leftBack(view -> {
                    // Uses the same result path as onBackPressed, so both ways out report the
                    // focus state.
                    dealfinish(adapter.getFocusStatus(),adapter.getID());
                });
    }

    @Override
    public void register() {
        // The adapter is given this presenter in initView, so it must be created here first.
        presenter = new LectureDetailPresenterIplm();
        presenter.register(this);
    }

    @Override
    public void unregister() {
        presenter.unregister();
    }

    @Override
    public void showInfo(LectureDetailInfoResponse lectureDetailInfoResponse) {
        topBar.title(lectureDetailInfoResponse.getUserName());
        adapter.setHead(lectureDetailInfoResponse);
        // Lecture list type 0 is loaded only after the header info arrives, because it needs the
        // response's id.
        presenter.getLecturesList(lectureDetailInfoResponse.getId(), 0);
    }

    @Override
    public void updateStatus() {
        adapter.refreshFocus();
    }

    @Override
    public void showLectures(List<LectureContentResponse.ItemsBean> items , int i) {
        adapter.setData(items,i);
    }

    /**
     * A result is set only when id is non-null; otherwise the activity finishes without setting
     * one.
     */
    public void dealfinish(int status, String id){
        if (id != null) {
            Intent intent = new Intent();
            intent.putExtra(FOCUS_STATUS, status);
            intent.putExtra(FOCUS_STATUS_ID, id);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        dealfinish(adapter.getFocusStatus(),adapter.getID());
    }
}
