/*
 * Shows a paged, pull-to-refresh list of training items with two dropdown filter bars: the first
 * sets the sort order (descKey/ascKey), the second sets the status filter (actualType). Choosing
 * an option updates these fields and requests page 1 through the presenter, and the presenter
 * reports back through the MainTrainView callbacks, which replace or append the adapter's rows and
 * close the refresh or load-more spinners. pageNum is shared by refresh, load-more and the filter
 * changes. register() must have set mPresenter before onCreate reaches changeCondition, because
 * that call sends the first query.
 */
package com.jallaza.module_train.maintrain;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_train.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.view.popup.CommonPopupWindow;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.module_train.adapter.TrainListAdapter;
import com.jallaza.module_train.bean.TrainListBean;
import com.jallaza.module_train.bean.TrainListRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/train/MainTrainActivity")
public class MainTrainActivity extends BaseActivity implements MainTrainPresenter.MainTrainView {

    private static final String TAG = MainTrainActivity.class.getSimpleName();

    /**
     * Only one of the two popups is shown at a time, and a new popup is built each time one opens,
     * so it always starts from the current selection.
     */
    private CommonPopupWindow mPopupWindow1, mPopupWindow2;
    //快速选择pop 中 排序选择id
    private int[] pop1 = {R.id.multiple_up, R.id.multiple_down, R.id.hot_up, R.id.hot_down, R.id.new_up, R.id.new_down};

    TextView conditionTv1, conditionTv2;
    LinearLayout conditionLl;

    RecyclerView recyclerView;
    RelativeLayout condition1Rl, condition2Rl;
    View shadow;
    SmartRefreshLayout smartRefreshLayout;
    TextView emptyRoot;
    private TrainListAdapter adapter;

    /**
     * 访问网络的参数
     */
    public static final int DEFAULTNUMBER = 8;
    public static final int DEFAULTPAGE = 1;
    /**
     * Current page. getNextList raises it, a refresh or filter change sets it back to DEFAULTPAGE,
     * and finishLoadView lowers it again after a failed load.
     */
    private int pageNum = 1;
    /**
     * After a sort choice, one of descKey and ascKey holds a nonzero sort key and the other is 0;
     * these start values match the default multiple_down choice.
     */
    private int descKey = 3;                           //排序降序
    private int ascKey = 0;                            //排序升序
    /**
     * Starts at 4, the value the condition_enroll branch sets, which onCreate selects by default.
     */
    private int actualType = 4;                       //快速筛选


    private MainTrainPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_list);
        initTopbar();
        initView();
        // Seed the checked ids so each popup shows the default option as selected; changeCondition
        // then sets the first header's label and arrow and loads page 1.
        changeCondition1 = R.id.multiple_down;
        changeCondition2 = R.id.condition_enroll;
        changeCondition(R.id.multiple_down);
    }

    private void initTopbar() {
        // The right search icon opens the search route with search_id 3.
        TopBar2.inflate(this).showBlackTop().title(R.string.train_list_title).leftBack(v -> finish())
                .rightImg(R.drawable.common_search2, v -> {

                    ARouter.getInstance().build("/search/SearchActivity").withInt("search_id", 3).navigation();
                });
    }

    /**
     * 获得初始数据
     */
    private void initDefaultData() {
        // Builds the request from the current filter fields and sends it with loadMore false, so
        // the response replaces the list or shows the empty view.
        TrainListRequest trainListRequest = new TrainListRequest();
        trainListRequest.setActualType(actualType);
        trainListRequest.setDescKey(descKey);
        trainListRequest.setPageNum(pageNum);
        trainListRequest.setAscKey(ascKey);
        trainListRequest.setPageSize(DEFAULTNUMBER);
        mPresenter.queryTrainList(trainListRequest, false);
    }
    /**
     * 初始化
     */
    private void initView() {
        conditionTv1 = findViewById(R.id.train_condition1_tv);
        conditionTv2 = findViewById(R.id.train_condition2_tv);
        condition1Rl = findViewById(R.id.train_condition1);
        condition2Rl = findViewById(R.id.train_condition2);

        recyclerView = findViewById(R.id.train_list_ry);
        conditionLl = findViewById(R.id.train_list_conditon);
        smartRefreshLayout = findViewById(R.id.smart_refresh);
        shadow = findViewById(R.id.shadow);
        emptyRoot = findViewById(R.id.empty);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TrainListAdapter(this);
        recyclerView.setAdapter(adapter);

        // Load-more asks for the next page; pull-to-refresh resets to page 1 and keeps the current
        // filters.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> getNextList());
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = DEFAULTPAGE;
            initDefaultData();
        });

        condition1Rl.setOnClickListener((v -> {
            initCondition1Window();
        }));
        condition2Rl.setOnClickListener((v -> {
            initCondition2Window();
        }));
    }
    /**
     * 获取下一页数据
     */
    private void getNextList() {
        // The page is raised before the request is sent. If the request fails, finishLoadView
        // lowers it again, for example from 3 back to 2, so the next attempt asks for the same
        // page.
        pageNum++;
        TrainListRequest trainListRequest = new TrainListRequest();
        trainListRequest.setActualType(actualType);
        trainListRequest.setDescKey(descKey);
        trainListRequest.setPageNum(pageNum);
        trainListRequest.setAscKey(ascKey);
        trainListRequest.setPageSize(DEFAULTNUMBER);
        mPresenter.queryTrainList(trainListRequest, true);
    }

    /**
     * Radio id currently chosen in each popup. It is checked when the popup is built; onCreate
     * replaces the -1 values before any popup can open.
     */
    int changeCondition1 = -1, changeCondition2 = -1;

    /**
     * 初始化筛选条件1
     */
    private void initCondition1Window() {
        // If the other popup is open, a tap only closes it and returns, so a second tap is needed
        // to open this one.
        if (mPopupWindow2 != null && mPopupWindow2.isShowing()) {
            mPopupWindow2.dismiss();
            return;
        }
        // A tap on this bar's header while its own popup is open closes it, so the header works as
        // a toggle.
        if (mPopupWindow1 != null && mPopupWindow1.isShowing()) {
            mPopupWindow1.dismiss();
            return;
        } else {
            mPopupWindow1 = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.train_list_pop1)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setOutsideTouchable(true)
                    .setViewOnclickListener((view, layoutResId) -> {
                        // The saved option is checked before the change listener is attached, so
                        // this pre-check does not start a reload.
                        RadioGroup allCheck = view.findViewById(R.id.condition1_all);
                        ((RadioButton) view.findViewById(changeCondition1)).setChecked(true);
                        // A real choice closes the popup, remembers the id for the next time it
                        // opens, and applies the filter.
                        allCheck.setOnCheckedChangeListener((group, checkedId) -> {
                            mPopupWindow1.dismiss();
                            changeCondition1 = checkedId;
                            changeCondition(checkedId);
                        });
                    }).create();
        }
        // The shadow overlay is hidden by the dismiss listener however the popup closes, including
        // an outside touch.
        shadow.setVisibility(View.VISIBLE);
        mPopupWindow1.setOnDismissListener(() -> shadow.setVisibility(View.GONE));
        mPopupWindow1.showAsDropDown(conditionLl);
    }

    /**
     * Maps a radio id to query fields and header text. Sort options write the key into one of
     * descKey and ascKey and zero the other; for example, hot_down gives descKey 2 and ascKey 0,
     * and hot_up gives descKey 0 and ascKey 2. Status options change only actualType, so the
     * current sort order is kept.
     */
    private void changeCondition(int checkedId) {
        Drawable drawable = null;
        int condition = 0;
        boolean isCondition1 = false;
        if (checkedId == R.id.multiple_up) {
            descKey = 0;
            ascKey = 3;
            condition = R.string.train_list_condition_multiple_ups;
            drawable = getResources().getDrawable(R.drawable.condition_arrow_down_blue);
            isCondition1 = true;
        } else if (checkedId == R.id.multiple_down) {
            descKey = 3;
            ascKey = 0;
            condition = R.string.train_list_condition_multiple_downs;
            drawable = getResources().getDrawable(R.drawable.condition_arrow_up_blue);
            isCondition1 = true;
        } else if (checkedId == R.id.hot_up) {
            descKey = 0;
            ascKey = 2;
            condition = R.string.train_list_condition_hot_ups;
            drawable = getResources().getDrawable(R.drawable.condition_arrow_down_blue);
            isCondition1 = true;
        } else if (checkedId == R.id.hot_down) {
            descKey = 2;
            ascKey = 0;
            condition = R.string.train_list_condition_hot_downs;
            drawable = getResources().getDrawable(R.drawable.condition_arrow_up_blue);
            isCondition1 = true;
        } else if (checkedId == R.id.new_up) {
            descKey = 0;
            ascKey = 1;
            condition = R.string.train_list_condition_new_ups;
            drawable = getResources().getDrawable(R.drawable.condition_arrow_down_blue);
            isCondition1 = true;
        } else if (checkedId == R.id.new_down) {
            descKey = 1;
            ascKey = 0;
            condition = R.string.train_list_condition_new_downs;
            drawable = getResources().getDrawable(R.drawable.condition_arrow_up_blue);
            isCondition1 = true;
        }

        else if (checkedId == R.id.condition_close) {
            // Status branches leave isCondition1 false, so their label goes to the second header,
            // which has no arrow.
            actualType = 1;
            condition = R.string.train_list_condition_close;
        } else if (checkedId == R.id.condition_start) {
            actualType = 2;
            condition = R.string.train_list_condition_start;
        } else if (checkedId == R.id.condition_finished) {
            actualType = 3;
            condition = R.string.train_list_condition_finished;
        } else if (checkedId == R.id.condition_enroll) {
            actualType = 4;
            condition = R.string.train_list_condition_enroll;
        }
        if (isCondition1) {
            conditionTv1.setText(condition);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first. The drawable is non-null here because every sort branch sets it.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            conditionTv1.setCompoundDrawables(null, null, drawable, null);
        } else {
            conditionTv2.setText(condition);
        }

        // Any filter change goes back to page 1 and reloads, replacing the list instead of
        // appending to it.
        pageNum = DEFAULTPAGE;
        initDefaultData();

    }

    /**
     * Mirrors initCondition1Window for the status popup and its changeCondition2 selection.
     */
    private void initCondition2Window() {
        if (mPopupWindow1 != null && mPopupWindow1.isShowing()) {
            mPopupWindow1.dismiss();
            return;
        }
        if (mPopupWindow2 != null && mPopupWindow2.isShowing()) {
            mPopupWindow2.dismiss();
            return;
        } else {
            mPopupWindow2 = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.train_list_pop2)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setOutsideTouchable(true)
                    .setViewOnclickListener((view, layoutResId) -> {
                        RadioGroup allCheck = view.findViewById(R.id.condition2_all);
                        ((RadioButton) view.findViewById(changeCondition2)).setChecked(true);
                        allCheck.setOnCheckedChangeListener((group, checkedId) -> {
                            mPopupWindow2.dismiss();
                            changeCondition2 = checkedId;
                            changeCondition(checkedId);
                        });
                    }).create();
        }
        shadow.setVisibility(View.VISIBLE);
        mPopupWindow2.setOnDismissListener(() -> shadow.setVisibility(View.GONE));
        mPopupWindow2.showAsDropDown(conditionLl);


    }


    @Override
    public void register() {
        // Creates the presenter and attaches this activity as its view; the presenter keeps the
        // reference for its response callbacks.
        mPresenter = new MainTrainPresenterIplm();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }

    @Override
    public void loadmore(List<TrainListBean.ItemsBean> items) {
        // Appends the next page's rows to the adapter.
        adapter.updateList(items, true);
    }

    @Override
    public void finishLoad() {


    }

    @Override
    public void showEmptyView() {
        // Shows the empty text and clears any rows from an earlier query.
        emptyRoot.setVisibility(View.VISIBLE);
        adapter.updateList(new ArrayList<>(), false);
    }

    @Override
    public void setList(List<TrainListBean.ItemsBean> items) {
        // Hides the empty text and replaces all rows with page 1.
        emptyRoot.setVisibility(View.GONE);
        adapter.updateList(items, false);
    }

    @Override
    public void finishLoadView(boolean success) {
        // The presenter calls this after every response, including refreshes. The page is rolled
        // back only above DEFAULTPAGE, so a failed refresh stays on page 1.
        smartRefreshLayout.finishLoadMore(success);
        if (!success && pageNum > DEFAULTPAGE) {
            pageNum--;
        }
    }

    @Override
    public void finishRefresh(boolean success) {
        smartRefreshLayout.finishRefresh(success);
    }
}
