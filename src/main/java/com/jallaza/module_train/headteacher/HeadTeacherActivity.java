/*
 * Screen on the /train/HeadTeacherActivity route that shows a paged list in a RecyclerView inside
 * a SmartRefreshLayout, with pull-to-refresh and load-more. register creates and attaches the
 * presenter. Because initDefaultData in onCreate uses mPresenter, register must have run by then.
 * The presenter answers through finishLoadView, setList and showEmptyView. pageNum holds the last
 * requested page: it is advanced before each request and stepped back when a load-more fails.
 */
package com.jallaza.module_train.headteacher;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module_train.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.module_train.adapter.HeadTeacherAdapter;
import com.jallaza.module_train.bean.TrainListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@Route(path = "/train/HeadTeacherActivity")
public class HeadTeacherActivity extends BaseActivity implements HeadTeacherPresenter.HeadTeacherView {
    /**
     * Page size used for every request.
     */
    public static final int DEFAULTNUMBER = 10;

    private HeadTeacherPresenter mPresenter;

    /**
     * Starts at 1 for the first load; the refresh listener resets it to 0 so that getNext brings
     * it back to 1.
     */
    private int pageNum = 1;
    private HeadTeacherAdapter adapter;
    RecyclerView lecturerListRv;
    SmartRefreshLayout smartRefreshLayout;
    RelativeLayout emptyRootLlayout;
    private LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_head_teacher);
        initTopbar();
        initView();
        initDefaultData();
    }

    private void initDefaultData() {
        mPresenter.getHeadTeacherList(pageNum, DEFAULTNUMBER, true);
    }

    private void initTopbar() {
        TopBar2.inflate(this)
                .showBlackTop()
                .title(R.string.train_head_teacher_title)
                .leftBack(view -> finish());
    }

    private void initView() {
        linearLayout = findViewById(R.id.lecturer_list_conditon);
        lecturerListRv = findViewById(R.id.lecturer_list_rv);
        smartRefreshLayout = findViewById(R.id.smartrefreshlayout);
        emptyRootLlayout = findViewById(R.id.empty_root_rlayout);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        // The empty view starts hidden; only showEmptyView reveals it, and setList hides it again.
        emptyRootLlayout.setVisibility(View.GONE);

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
                    // Set to 0 rather than 1 because getNext increments before requesting, so 0 +
                    // 1 asks for page 1.
                    pageNum = 0;
                    getNext(true);
                }
        );
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> getNext(false));

        lecturerListRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HeadTeacherAdapter(this);
        lecturerListRv.setAdapter(adapter);
    }

    /**
     * Advances pageNum before the request. A failed load-more is stepped back in finishLoadView.
     */
    private void getNext(boolean isRefresh) {
        pageNum = pageNum + 1;
        mPresenter.getHeadTeacherList(pageNum, DEFAULTNUMBER, isRefresh);
    }

    @Override
    public void register() {
        mPresenter = new HeadTeacherPresenterIplm();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }

    @Override
    public void finishLoadView(boolean isSuccess, boolean isRefresh) {
        // Example: after a load-more of page 3 fails, pageNum goes back to 2, so the next attempt
        // asks for page 3 again. A failed refresh leaves pageNum at 1.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh(isSuccess);
        } else {
            smartRefreshLayout.finishLoadMore(isSuccess);
            if (!isSuccess) {
                pageNum = pageNum - 1;
            }
        }
    }

    @Override
    public void setList(TrainListBean listBean, boolean isRefresh) {
        try {
        // Appends only while fewer items are shown than the server total. With total "25" and 20
        // items shown a page is added; with 30 shown it is ignored. A refresh always passes. If
        // the total does not parse, the catch leaves the adapter unchanged.
        if (isRefresh || adapter.getItemCount() < Integer.parseInt(listBean.getTotal())) {
                adapter.updateList(listBean.getItems(), !isRefresh);
        }
        }catch (Exception e){

        }
        // Runs even when the list was not updated, so any non-empty page hides the empty view.
        emptyRootLlayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        emptyRootLlayout.setVisibility(View.VISIBLE);
    }
}
