/*
 * Shows a paged list of online courses under three filter bars: a three-level category picker, a
 * sort menu and a content-type filter. On create it injects classifyId, builds the views and
 * popups, then asks the presenter for the category tree. When the tree arrives, setClassifyBean
 * builds the picker adapters and requests the first page, using classifyId to preselect a matching
 * category. Each picker commit and each pull-to-refresh resets mPageNum to 1 and calls doLoadData,
 * which turns mChildren3, mComplex and mFilter into request arguments. The presenter answers
 * through refreshData, addData or finishLoad, which update mTotal, the list and the refresh
 * indicators.
 */
package com.jallaza.module_course.online;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_course.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.constant.Global;
import com.jallaza.lib.utils.ScreenUtils;
import com.jallaza.lib.view.popup.CommonPopupWindow;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.module_course.adapter.OnlineAdapter;
import com.jallaza.module_course.adapter.PopAdapter1;
import com.jallaza.module_course.adapter.PopPrimaryAdapter;
import com.jallaza.module_course.adapter.PopSecondaryAdapter;
import com.jallaza.module_course.adapter.PopThirdAdapter;
import com.jallaza.module_course.bean.ChildrenX;
import com.jallaza.module_course.bean.Complex;
import com.jallaza.module_course.bean.Filter;
import com.jallaza.module_course.bean.OnlineClassifyBean;
import com.jallaza.module_course.bean.OnlineCourseBean;
import com.jallaza.module_course.bean.PopBean;
import com.jallaza.module_course.interfaces.ClassifyInterface1;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 在线课程主页面--列表
 */
@Route(path = "/course/OnlineCourseActivity")
public final class OnlineCourseActivity extends BaseActivity implements OnlineCoursePresenter.OnlineCourseView, ClassifyInterface1 {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRvPop1Primary, mRvPop1Secondary, mRvPop1Third;
    private PopPrimaryAdapter mAdapterPrimary;
    private PopSecondaryAdapter mAdapterSecondary;
    private PopThirdAdapter mAdapterThird;
    private TextView tvClassify1, tvClassify2, tvClassify3;
    private OnlineAdapter mAdapter;
    private OnlineClassifyBean mClassifyBean;//课程分类
    /**
     * The committed first-, second- and third-level selection; doLoadData sends mChildren3's id as
     * the category filter. All three stay null until setClassifyBean builds the tree, and the same
     * ChildrenX objects are handed to the adapters to mark the selection.
     */
    private ChildrenX mChildren1, mChildren2, mChildren3;//顶部三级分类项
    /**
     * Set in initData and replaced only by seletComplexBean, so doLoadData can read it without a
     * null check; sort 0 is sent as descKey, any other sort as ascKey.
     */
    private Complex mComplex;//排序
    /**
     * Null until a filter is picked; null or type 0 means no fileType is sent.
     */
    private Filter mFilter;//筛选
    private CommonPopupWindow mPopupWindow1, mPopupWindow2, mPopupWindow3;
    private OnlineCoursePresenter mPresenter;

    /**
     * After a third-level item is set, doLoadData overwrites this with that item's id, so it then
     * tracks the current selection rather than the intent value.
     */
    public String classifyId;//分类ID 跳转课程列表时需要带的分类条件

    /**
     * Last page successfully loaded, counting from 1; it only advances in addData, and load-more
     * requests mPageNum + 1.
     */
    private int mPageNum = 1;
    private final int mPageSize = 10;
    /**
     * Total item count from the latest response; load-more stops once mPageNum * mPageSize reaches
     * it.
     */
    private int mTotal = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_activity_online_course);
        // Must run before initData so classifyId is filled by the time getDefaultOnlineList reads
        // it.
        ARouter.getInstance().inject(this);
        // initView must precede initData because initTvClassify writes to tvClassify2, which
        // initView looks up.
        initTop();
        initView();
        initData();
    }

    private void initTop() {
        TopBar2.inflate(this)
                .showBlackTop()
                .leftBack(view -> finish())
                .title(R.string.course_online_title)
                .rightImg(R.drawable.common_search2, view -> ARouter.getInstance().build("/search/SearchActivity").withInt("search_id", 0).navigation());
    }

    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.rvOnline);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        mAdapter = new OnlineAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 and replaces the list through refreshData.
                mPageNum = 1;
                doLoadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example with mTotal 25: after page 1, 10 < 25 loads page 2; after page 2, 20 <
                // 25 loads page 3; after page 3, 30 >= 25, so the footer just closes after 1000 ms
                // without a request.
                if (mPageNum * mPageSize < mTotal) {
                    doLoadData(false);
                } else {
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
        // The popups must exist before the click listeners below call showAtLocation on them.
        // setClassifyBean later calls setAdapter on the RecyclerViews that popup 1's getChildView
        // assigns, so it relies on them having been found by then.
        initPopupWindow1();
        initPopupWindow2();
        initPopupWindow3();
        RelativeLayout rlClassify1 = findViewById(R.id.rlClassify1);
        rlClassify1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] location = new int[2];
                rlClassify1.getLocationOnScreen(location);
                // Places the popup's top 46dp below the top of the tapped bar row; e.g. a row at y
                // = 300px on a density-3 screen gives 300 + 138 = 438px.
                int yFromDrawBottom = location[1] + ScreenUtils.dp2px(46);
                mPopupWindow1.showAtLocation(rlClassify1, Gravity.TOP, 0, yFromDrawBottom);
                // The adapters are null until setClassifyBean runs. Reopening re-syncs them to the
                // committed mChildren1..3, because selectParent changes the lists shown without
                // committing a selection.
                if (mAdapterPrimary != null) {
                    mAdapterPrimary.setSelect(mChildren1);
                }
                if (mAdapterSecondary != null) {
                    mAdapterSecondary.setData(mChildren1, mChildren1.getChildren());
                    mAdapterSecondary.setSelect(mChildren2);
                }
                if (mAdapterThird != null) {
                    mAdapterThird.setData(mChildren2, mChildren2.getChildren());
                    mAdapterThird.setSelect(mChildren3);
                }
            }
        });
        RelativeLayout rlClassify2 = findViewById(R.id.rlClassify2);
        rlClassify2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] location = new int[2];
                rlClassify2.getLocationOnScreen(location);
                int yFromDrawBottom = location[1] + ScreenUtils.dp2px(46);
                mPopupWindow2.showAtLocation(rlClassify2, Gravity.TOP, 0, yFromDrawBottom);
            }
        });
        RelativeLayout rlClassify3 = findViewById(R.id.rlClassify3);
        rlClassify3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] location = new int[2];
                rlClassify3.getLocationOnScreen(location);
                int yFromDrawBottom = location[1] + ScreenUtils.dp2px(46);
                mPopupWindow3.showAtLocation(rlClassify3, Gravity.TOP, 0, yFromDrawBottom);
            }
        });
        tvClassify1 = findViewById(R.id.tvClassify1);
        tvClassify2 = findViewById(R.id.tvClassify2);
        tvClassify3 = findViewById(R.id.tvClassify3);
    }

    private void initData() {
        // The default sort equals the first entry of the sort menu (type 3, sort 0), matching the
        // descKey 3 that getDefaultOnlineList sends.
        mComplex = new Complex(R.string.course_complex_desc, R.string.course_complex_desc_show, 3, 0);
        initTvClassify();
        // The category tree loads asynchronously; the first page is requested only after it
        // arrives, in setClassifyBean.
        mPresenter.getOnlineClassify();
    }

    private void initTvClassify() {
        ImageView ivClassify2 = findViewById(R.id.ivClassify2);
        tvClassify2.setText(mComplex.getShowRes());
        tvClassify2.setTextColor(getResources().getColor(R.color.common_main_color));
        // Sort 0 picks the up-arrow icon; any other sort value picks the down-arrow.
        if (mComplex.getSort() == 0) {
            ivClassify2.setImageDrawable(getResources().getDrawable(R.drawable.condition_arrow_up_blue));
        } else {
            ivClassify2.setImageDrawable(getResources().getDrawable(R.drawable.condition_arrow_down_blue));
        }
    }

    @Override
    public void setClassifyBean(OnlineClassifyBean onlineClassifyBean) {
        // Builds a synthetic "全部"/"All" chain with id "0" at each level (mChildren1 → mChildren2 →
        // mChildren3). Picking "All" at any level therefore yields id "0", which the presenter
        // leaves out of the request, giving an unfiltered list.
        mChildren3 = new ChildrenX(true, null, "0", "全部", "", "All");
        ArrayList<ChildrenX> children3 = new ArrayList<>();
        children3.add(mChildren3);
        mChildren2 = new ChildrenX(true, children3, "0", "全部", "", "All");
        ArrayList<ChildrenX> children2 = new ArrayList<>();
        children2.add(mChildren2);
        mChildren1 = new ChildrenX(true, children2, "0", "全部", "", "All");
        mClassifyBean = onlineClassifyBean;
        final ArrayList<ChildrenX> parentClassify = new ArrayList<>();
        List<ChildrenX> classifyChildren = onlineClassifyBean.getChildren();
        // With no children from the server the first-level list stays completely empty, without
        // even the "All" entry.
        if (classifyChildren != null) {
            parentClassify.add(mChildren1);
            parentClassify.addAll(classifyChildren);
        }
        // Each adapter gets this activity as its ClassifyInterface1 callback. The second- and
        // third-level lists start empty and are filled when popup 1 opens or a parent is tapped.
        mAdapterPrimary = new PopPrimaryAdapter(mChildren1, parentClassify, this);
        mRvPop1Primary.setAdapter(mAdapterPrimary);
        mAdapterSecondary = new PopSecondaryAdapter(mChildren1, mChildren2, new ArrayList<>(), this);
        mRvPop1Secondary.setAdapter(mAdapterSecondary);
        mAdapterThird = new PopThirdAdapter(mChildren2, mChildren3, new ArrayList<>(), this);
        mRvPop1Third.setAdapter(mAdapterThird);
        getDefaultOnlineList();//获取默认列表
    }

    private void getDefaultOnlineList() {
        //如果顶部有传分类ID 根据分类ID传递对于参数呈现
        if (!TextUtils.isEmpty(classifyId)) {
            // mClassifyBean was assigned just before this call in setClassifyBean, so it is not
            // null here.
            List<ChildrenX> classifyList = mClassifyBean.getChildren();
            getClassifyChildName(classifyList);
        }
        // The first page sends the raw classifyId (possibly null) with descKey 3, the default
        // sort, and isRefresh true so the result replaces the list. Later loads send mChildren3's
        // id, which after a preselection is the same value.
        mPresenter.getOnlineList(mPageNum, mPageSize, classifyId, 3, null, null, true);
    }

    /**
     * 获取classifyId对应的分类名称 并记录其所属分类
     */
    private void getClassifyChildName(List<ChildrenX> classifyList) {
        if (classifyList == null || classifyList.isEmpty() || TextUtils.isEmpty(classifyId)) {
            return;
        }
        // Only the second level is searched for classifyId. The first match sets mChildren2 and
        // leaves both loops; mChildren3 takes the same match so later requests keep the filter.
        loopParent:
        for (ChildrenX children : classifyList) {
            List<ChildrenX> grandList = children.getChildren();
            if (grandList == null || grandList.isEmpty()) {
                continue;
            }
            for (ChildrenX grandChild : grandList) {
                String id = grandChild.getId();
                if (classifyId.equals(id)) {
                    // The first bar shows the first-level parent's name, not the name of the
                    // matched entry.
                    tvClassify1.setText(getLocalName(children));
                    mChildren2 = grandChild;
                    mChildren3 = grandChild;
                    // mChildren1 becomes the top-level item whose id equals the match's parentId;
                    // if none matches, it stays the synthetic "All" root.
                    getClassifyParentName(classifyList, mChildren2.getParentId());
                    break loopParent;
                }
            }
        }
    }

    /**
     * Compares the locale's string form with "en", so "en_US" returns getNameEng and "zh_CN"
     * returns getName.
     */
    String getLocalName(final ChildrenX children) {
        if (Global.getsLocale().toString().startsWith(Locale.ENGLISH.toString())) {
            return children.getNameEng();
        } else {
            return children.getName();
        }
    }

    /**
     * Linear search of the top level only; the first id equal to parentId wins, and no match
     * leaves mChildren1 unchanged.
     */
    private void getClassifyParentName(List<ChildrenX> classifyList, String parentId) {
        if (classifyList == null || classifyList.isEmpty() || TextUtils.isEmpty(parentId)) {
            return;
        }
        for (ChildrenX grandChild : classifyList) {
            String id = grandChild.getId();
            if (parentId.equals(id)) {
                mChildren1 = grandChild;
                return;
            }
        }
    }

    private void initPopupWindow1() {
        // Fixed 368dp tall and full width, holding the three category lists side by side.
        mPopupWindow1 = new CommonPopupWindow.Builder(this)
                .setView(R.layout.course_online_pop1)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(368))
                .setOutsideTouchable(true)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        // These fields stay null until this callback runs; setClassifyBean and
                        // initPop1Adapter dereference them.
                        mRvPop1Primary = view.findViewById(R.id.rvPopParent);
                        mRvPop1Secondary = view.findViewById(R.id.rvPopChild);
                        mRvPop1Third = view.findViewById(R.id.rvPopChildX);
                        initPop1Adapter();
                    }
                }).create();
    }

    private void initPop1Adapter() {
        mRvPop1Primary.setHasFixedSize(true);
        mRvPop1Primary.setLayoutManager(new LinearLayoutManager(this));
        mRvPop1Secondary.setHasFixedSize(true);
        mRvPop1Secondary.setLayoutManager(new LinearLayoutManager(this));
        mRvPop1Third.setHasFixedSize(true);
        mRvPop1Third.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initPopupWindow2() {
        // The sort menu offers types 3, 2 and 1, each with sort 0 and sort 1. The adapter marks
        // the first entry as selected, the same sort that initData sets by default.
        mPopupWindow2 = new CommonPopupWindow.Builder(this)
                .setView(R.layout.course_online_pop2)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setViewOnclickListener((view, layoutResId) -> {
                    RecyclerView rvPop2 = view.findViewById(R.id.rvPop2);
                    rvPop2.setHasFixedSize(true);
                    rvPop2.setLayoutManager(new LinearLayoutManager(this));
                    ArrayList<PopBean> pop2List = new ArrayList<>();
                    pop2List.add(new PopBean(new Complex(R.string.course_complex_desc, R.string.course_complex_desc_show, 3, 0), null, false));
                    pop2List.add(new PopBean(new Complex(R.string.course_complex_asc, R.string.course_complex_asc_show, 3, 1), null, false));
                    pop2List.add(new PopBean(new Complex(R.string.course_hot_desc, R.string.course_hot_desc_show, 2, 0), null, false));
                    pop2List.add(new PopBean(new Complex(R.string.course_hot_asc, R.string.course_hot_asc_show, 2, 1), null, false));
                    pop2List.add(new PopBean(new Complex(R.string.course_newest_desc, R.string.course_newest_desc_show, 1, 0), null, false));
                    pop2List.add(new PopBean(new Complex(R.string.course_newest_asc, R.string.course_newest_asc_show, 1, 1), null, false));
                    PopAdapter1 adapter2 = new PopAdapter1(pop2List, this);
                    adapter2.setmSelectComplex(pop2List.get(0).getComplex());
                    rvPop2.setAdapter(adapter2);
                }).create();
    }

    private void initPopupWindow3() {
        // The filter menu reuses the sort menu's layout and rvPop2 id. Filter type 0 ("all") is
        // later treated as no filter, and no entry is preselected.
        mPopupWindow3 = new CommonPopupWindow.Builder(this)
                .setView(R.layout.course_online_pop2)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setViewOnclickListener((view, layoutResId) -> {
                    RecyclerView rvPop3 = view.findViewById(R.id.rvPop2);
                    rvPop3.setHasFixedSize(true);
                    rvPop3.setLayoutManager(new LinearLayoutManager(this));
                    ArrayList<PopBean> pop3List = new ArrayList<>();
                    pop3List.add(new PopBean(null, new Filter(R.string.course_filter_all, 0), false));
                    pop3List.add(new PopBean(null, new Filter(R.string.course_filter_picture, 1), false));
                    pop3List.add(new PopBean(null, new Filter(R.string.course_filter_video, 3), false));
                    pop3List.add(new PopBean(null, new Filter(R.string.course_filter_radio, 9), false));
                    pop3List.add(new PopBean(null, new Filter(R.string.course_filter_h5, 10), false));
                    PopAdapter1 adapter3 = new PopAdapter1(pop3List, this);
                    rvPop3.setAdapter(adapter3);
                }).create();
    }

    @Override
    public void selectParent(ChildrenX childrenX) {
        // Only updates what is shown: the tapped parent's children go to the second list and the
        // third list is cleared. The committed mChildren1..3 stay as they were, so closing now
        // changes nothing.
        mAdapterSecondary.setData(childrenX, childrenX.getChildren());
        mAdapterThird.setData(null, new ArrayList<>());
    }

    @Override
    public void selectSecondary(ChildrenX group, ChildrenX child) {
        // Commits the first two levels at once but does not reload; the list reloads only when a
        // third-level item is chosen.
        this.mChildren1 = group;
        this.mChildren2 = child;
        mAdapterThird.setData(child, child.getChildren());
    }

    @Override
    public void selectThird(ChildrenX group, ChildrenX child) {
        // A third-level pick closes the popup, relabels the bar with that item's name and reloads
        // page 1.
        this.mChildren2 = group;
        this.mChildren3 = child;
        mPopupWindow1.dismiss(this);
        tvClassify1.setText(getLocalName(mChildren3));
        mPageNum = 1;
        doLoadData(true);
    }

    @Override
    public void seletComplexBean(Complex sortBean) {
        // Replaces the sort, refreshes the bar label and arrow, and reloads page 1 with the new
        // descKey or ascKey.
        mPopupWindow2.dismiss(this);
        this.mComplex = sortBean;
        initTvClassify();
        mPageNum = 1;
        doLoadData(true);
    }

    @Override
    public void selectFilterBean(Filter filetBean) {
        mPopupWindow3.dismiss(this);
        this.mFilter = filetBean;
        // The bar shows the filter's label; mFilter keeps the type that doLoadData reads.
        tvClassify3.setText(filetBean.getRes());
        mPageNum = 1;
        doLoadData(true);
    }

    private void doLoadData(boolean isRefresh) {
        // mChildren3 is null only before the category tree arrives; until then the injected
        // classifyId is kept.
        classifyId = mChildren3 != null ? mChildren3.getId() : classifyId;
        Integer descKey = null;
        Integer ascKey = null;
        Integer filetType = null;
        //排序
        int mSort = mComplex.getSort();
        // Exactly one sort key is set. For example, type 2 with sort 1 sends descKey null and
        // ascKey 2.
        if (mSort == 0) {
            descKey = mComplex.getType();
        } else {
            ascKey = mComplex.getType();
        }
        //筛选
        if (mFilter != null && mFilter.getType() != 0) {
            filetType = mFilter.getType();
        }
        // Refreshes request mPageNum, which callers reset to 1; load-more requests mPageNum + 1.
        // Because mPageNum advances only in addData, a failed load-more retries the same page next
        // time.
        mPresenter.getOnlineList(isRefresh ? mPageNum : mPageNum + 1, mPageSize, classifyId, descKey, ascKey, filetType, isRefresh);
    }

    @Override
    public void refreshData(OnlineCourseBean bean) {
        refreshLayout.finishRefresh();
        // total arrives as a string; a non-numeric value makes parseInt throw
        // NumberFormatException.
        mTotal = Integer.parseInt(bean.getTotal());
        mAdapter.refresh(bean.getItems());
    }

    @Override
    public void addData(OnlineCourseBean bean) {
        refreshLayout.finishLoadMore();
        // Advances only after the page actually arrived, keeping mPageNum equal to the last page
        // loaded.
        mPageNum++;
        mTotal = Integer.parseInt(bean.getTotal());
        mAdapter.addData(bean.getItems());
    }

    @Override
    public void finishLoad(boolean isSuccess) {
        // Called on a failed response or network error; ends both indicators, since either one may
        // be running.
        refreshLayout.finishRefresh(isSuccess);
        refreshLayout.finishLoadMore(isSuccess);
    }

    @Override
    public void register() {
        // initData calls mPresenter, so this must have run before onCreate reaches initData.
        mPresenter = new OnlineCoursePresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }

}
