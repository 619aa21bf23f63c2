/*
 * Lists courseware in pages under two dropdown filters: a three-column classification popup and a
 * sort popup. Picking a third-level category or a sort option stores it in mChildren3 or mComplex,
 * resets to page 1 and calls doLoadData, which sends the request through the presenter; results
 * return through refreshData, addData or finishLoad. mPageNum and mTotal are shared state that
 * decide which page to ask for and whether load-more asks at all. The classification adapters
 * exist only after setClassifyBean runs, and code that opens the popup checks for them first.
 */
package com.jallaza.module_course.courseware;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.jallaza.module_course.adapter.CoursewareAdapter;
import com.jallaza.module_course.adapter.PopAdapter1;
import com.jallaza.module_course.adapter.PopPrimaryAdapter;
import com.jallaza.module_course.adapter.PopSecondaryAdapter;
import com.jallaza.module_course.adapter.PopThirdAdapter;
import com.jallaza.module_course.bean.ChildrenX;
import com.jallaza.module_course.bean.Complex;
import com.jallaza.module_course.bean.CoursewareBean;
import com.jallaza.module_course.bean.Filter;
import com.jallaza.module_course.bean.OnlineClassifyBean;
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
 * Registered under this path so it can be opened through ARouter.
 */
@Route(path = "/course/CoursewareActivity")
public class CoursewareActivity extends BaseActivity implements CoursewarePresenter.CoursewareView, ClassifyInterface1 {
    /**
     * Current sort choice; doLoadData reads getType and getSort from it, and it starts as the
     * first option of the sort popup.
     */
    private Complex mComplex;

    private CommonPopupWindow mPopupWindow1;
    private RelativeLayout rlClassify1;
    private TextView tvClassify1;
    private RelativeLayout rlClassify2;
    private TextView tvClassify2;
    private ImageView ivClassify2;

    private RecyclerView mRvPop1Primary;

    private PopPrimaryAdapter mAdapterPrimary;

    private RecyclerView mRvPop1Secondary;

    private PopSecondaryAdapter mAdapterSecondary;

    private RecyclerView mRvPop1Third;

    private PopThirdAdapter mAdapterThird;

    private CommonPopupWindow mPopupWindow2;
    private RecyclerView mRvPop2;
    private PopAdapter1 mAdapter2;

    /**
     * Selected node at each classification level; only mChildren3's id is sent as a filter, and
     * all three stay null until setClassifyBean runs.
     */
    private ChildrenX mChildren1;
    private ChildrenX mChildren2;
    private ChildrenX mChildren3;

    private CoursewarePresenter mPresenter;
    private OnlineClassifyBean mClassifyBean;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvWare;
    private CoursewareAdapter mAdapter;

    /**
     * Pages currently shown; only addData advances it, and refresh paths reset it to 1.
     */
    private int mPageNum = 1;
    private final int mPageSize = 10;
    /**
     * Total item count from the last response, parsed from a string; it stays 0 until data
     * arrives, so load-more does nothing before then.
     */
    private int mTotal = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_activity_courseware);

        initTopbar();
        initView();
        initData();
        initPopup1();
        initPopup2();
    }

    private void initTopbar() {
        TopBar2.inflate(this)
                .showBlackTop()
                .leftBack(v -> finish())
                .title(R.string.course_ware_title)
                .rightImg(R.drawable.common_search2, v -> {
                    ARouter.getInstance().build("/search/SearchActivity")
                            .withInt("search_id", 4).navigation();
                });
    }
    private void initView() {
        rlClassify1 = findViewById(R.id.rlClassify1);
        tvClassify1 = findViewById(R.id.tvClassify1);
        rlClassify2 = findViewById(R.id.rlClassify2);
        tvClassify2 = findViewById(R.id.tvClassify2);
        ivClassify2 = findViewById(R.id.ivClassify2);
        refreshLayout = findViewById(R.id.refreshLayout);

        rvWare = findViewById(R.id.rvWare);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request, since doLoadData asks for mPageNum itself when
                // refreshing.
                mPageNum = 1;
                doLoadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks only while the loaded pages hold fewer items than the total: with
                // size 10 and total 25, mPageNum 2 gives 20 < 25 and loads, mPageNum 3 gives 30
                // and the footer just closes after 1000 ms.
                if ((mPageNum * mPageSize < mTotal)) {
                    doLoadData(false);
                } else {
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });

        rvWare.setLayoutManager(new LinearLayoutManager(this));
        rvWare.setHasFixedSize(true);
        mAdapter = new CoursewareAdapter(new ArrayList<>());
        rvWare.setAdapter(mAdapter);
    }
    private void initData() {
        // Type 3 with sort 0 matches the first sort option, so the label and arrow agree with the
        // unfiltered first request below.
        mComplex = new Complex(R.string.course_complex_desc, R.string.course_complex_desc_show, 3, 0);
        initTvClassify();
        // First page with no classification id, sort type 3 and no alt type, the same values
        // doLoadData would build for this mComplex.
        mPresenter.getCoursewareList(mPageNum, mPageSize, null, 3, null, true);
        mPresenter.getClassify();
    }
    private void initTvClassify() {
        /* 复合查询文本显示 */
        tvClassify2.setText(mComplex.getShowRes());
        tvClassify2.setTextColor(getResources().getColor(R.color.common_main_color));
        if (0 == mComplex.getSort()) {
            Drawable drawable = getResources().getDrawable(R.drawable.condition_arrow_up_blue);
            ivClassify2.setImageDrawable(drawable);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.condition_arrow_down_blue);
            ivClassify2.setImageDrawable(drawable);
        }
    }
    private void initPopup1() {
        mPopupWindow1 = new CommonPopupWindow.Builder(this)
                .setView(R.layout.course_online_pop1)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(368))
                .setOutsideTouchable(true)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        mRvPop1Primary = view.findViewById(R.id.rvPopParent);
                        mRvPop1Secondary = view.findViewById(R.id.rvPopChild);
                        mRvPop1Third = view.findViewById(R.id.rvPopChildX);
                        initPop1Adapter();
                    }
                })
                .create();

        rlClassify1.setOnClickListener(v -> {
            int[] location = new int[2];
            rlClassify1.getLocationOnScreen(location);
            // Shows the popup below the row: the row's top edge on screen plus 46 dp.
            int height = location[1] + ScreenUtils.dp2px(46);
            mPopupWindow1.showAtLocation(rlClassify1, Gravity.TOP, 0, height);
            // Reopening restores each column to the last committed selection; columns 2 and 3 are
            // rebuilt from the stored parents because picking a top-level entry alone refills
            // column 2 without changing these fields. The null checks cover a click before the
            // classification has arrived.
            if (null != mAdapterPrimary) {
                mAdapterPrimary.setSelect(mChildren1);
            }
            if (null != mAdapterSecondary) {
                mAdapterSecondary.setData(mChildren1, mChildren1.getChildren());
                mAdapterSecondary.setSelect(mChildren2);
            }
            if (null != mAdapterThird) {
                mAdapterThird.setData(mChildren2, mChildren2.getChildren());
                mAdapterThird.setSelect(mChildren3);
            }
        });
    }
    /**
     * Only layout managers are set here; the adapters are attached in setClassifyBean once data is
     * loaded.
     */
    private void initPop1Adapter() {
        mRvPop1Primary.setHasFixedSize(true);
        mRvPop1Primary.setLayoutManager(new LinearLayoutManager(this));

        mRvPop1Secondary.setHasFixedSize(true);
        mRvPop1Secondary.setLayoutManager(new LinearLayoutManager(this));

        mRvPop1Third.setHasFixedSize(true);
        mRvPop1Third.setLayoutManager(new LinearLayoutManager(this));
    }
    private void initPopup2() {
        mPopupWindow2 = new CommonPopupWindow.Builder(this)
                .setView(R.layout.course_online_pop2)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        mRvPop2 = view.findViewById(R.id.rvPop2);
                        initPop2Adapter();
                    }
                })
                .create();

        rlClassify2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                rlClassify2.getLocationOnScreen(location);
                int height = location[1] + ScreenUtils.dp2px(46);
                mPopupWindow2.showAtLocation(rlClassify2, Gravity.TOP, 0, height);
            }
        });
    }
    private void initPop2Adapter() {
        mRvPop2.setHasFixedSize(true);
        mRvPop2.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<PopBean> list = new ArrayList<>();
        // Six options: types 3, 2 and 1, each with sort 0 and sort 1; the first one matches the
        // initial mComplex and is marked selected below.
        list.add(new PopBean(new Complex(R.string.course_complex_desc, R.string.course_complex_desc_show, 3, 0), null, false));
        list.add(new PopBean(new Complex(R.string.course_complex_asc, R.string.course_complex_asc_show, 3, 1), null, false));
        list.add(new PopBean(new Complex(R.string.course_hot_desc, R.string.course_hot_desc_show, 2, 0), null, false));
        list.add(new PopBean(new Complex(R.string.course_hot_asc, R.string.course_hot_asc_show, 2, 1), null, false));
        list.add(new PopBean(new Complex(R.string.course_newest_desc, R.string.course_newest_desc_show, 1, 0), null, false));
        list.add(new PopBean(new Complex(R.string.course_newest_asc, R.string.course_newest_asc_show, 1, 1), null, false));
        mAdapter2 = new PopAdapter1(list, this);
        mAdapter2.setmSelectComplex(list.get(0).getComplex());
        mRvPop2.setAdapter(mAdapter2);

    }


    @Override
    public void register() {
        mPresenter = new CoursewarePresenterImpl();
        mPresenter.register(this);
    }
    @Override
    public void unregister() {
        mPresenter.unregister();
    }
    @Override
    public void setClassifyBean(OnlineClassifyBean bean) {
        // Builds a chain of placeholder "All" entries with id "0": the level-3 entry sits inside
        // the level-2 one, which sits inside the level-1 one. Each call resets the selection to
        // this chain.
        mChildren3 = new ChildrenX(true, null, "0", "全部", "",
                "All");
        ArrayList<ChildrenX> children3 = new ArrayList<>();
        children3.add(mChildren3);
        mChildren2 = new ChildrenX(true, children3, "0", "全部", "",
                "All");
        ArrayList<ChildrenX> children2 = new ArrayList<>();
        children2.add(mChildren2);
        mChildren1 = new ChildrenX(true, children2, "0", "全部", "",
                "All");
        mClassifyBean = bean;
        ArrayList<ChildrenX> children1 = new ArrayList<>();
        List<ChildrenX> dataChildren1 = bean.getChildren();
        // With no children in the bean the first column is left empty, without even the "All"
        // entry.
        if (null != dataChildren1) {

            children1.add(mChildren1);
            children1.addAll(dataChildren1);
        }
        mAdapterPrimary = new PopPrimaryAdapter(mChildren1, children1, this);
        mRvPop1Primary.setAdapter(mAdapterPrimary);

        // Columns 2 and 3 start empty and are filled when the popup opens or a parent is picked.
        mAdapterSecondary = new PopSecondaryAdapter(mChildren1, mChildren2, new ArrayList<ChildrenX>(), this);
        mRvPop1Secondary.setAdapter(mAdapterSecondary);

        mAdapterThird = new PopThirdAdapter(mChildren2, mChildren3, new ArrayList<ChildrenX>(), this);
        mRvPop1Third.setAdapter(mAdapterThird);
    }
    @Override
    public void refreshData(CoursewareBean bean) {
        // Replaces the whole list; mPageNum is not touched because every refresh path sets it to 1
        // first.
        refreshLayout.finishRefresh();
        mTotal = Integer.parseInt(bean.getTotal());
        mAdapter.refresh(bean.getItems());
    }
    @Override
    public void addData(CoursewareBean bean) {
        refreshLayout.finishLoadMore();
        // Advanced only once the next page has arrived, so a failed load-more leaves it unchanged
        // and doLoadData asks for the same page again.
        mPageNum++;
        mTotal = Integer.parseInt(bean.getTotal());
        mAdapter.addData(bean.getItems());
    }
    @Override
    public void finishLoad(boolean isSuccess) {
        // Both header and footer are closed with the same flag, since this callback does not say
        // which kind of load ended.
        refreshLayout.finishRefresh(isSuccess);
        refreshLayout.finishLoadMore(isSuccess);
    }
    @Override
    public void selectParent(ChildrenX value) {
        // Picking a top-level entry refills column 2 and empties column 3 but leaves mChildren1 to
        // mChildren3 and the list as they are.
        mAdapterSecondary.setData(value, value.getChildren());
        mAdapterThird.setData(null, new ArrayList<ChildrenX>());
    }
    @Override
    public void selectSecondary(ChildrenX key, ChildrenX value) {
        // A second-level pick records its parent and itself and fills column 3; it still does not
        // reload.
        mChildren1 = key;
        mChildren2 = value;
        mAdapterThird.setData(value, value.getChildren());
    }
    @Override
    public void selectThird(ChildrenX key, ChildrenX value) {
        // A third-level pick commits the choice: it records the pair, closes the popup, labels the
        // row with the local name and reloads page 1.
        mChildren2 = key;
        mChildren3 = value;
        mPopupWindow1.dismiss(this);
        tvClassify1.setText(getLocalName(mChildren3));

        mPageNum = 1;
        doLoadData(true);
    }

    /**
     * Returns the English name when the app locale's string starts with "en", such as "en_US", and
     * the plain name for any other locale.
     */
    String getLocalName(ChildrenX child) {
        Locale locale = Global.getsLocale();
        if (locale.toString().startsWith(Locale.ENGLISH.toString())) {
            return child.getNameEng();
        } else
            return child.getName();
    }

    @Override
    public void selectFilterBean(Filter bean) {
    }

    @Override
    public void seletComplexBean(Complex mComplex) {
        // A sort pick closes the popup, replaces mComplex and reloads page 1 with the new order.
        mPopupWindow2.dismiss(this);
        this.mComplex = mComplex;
        tvClassify2.setText(mComplex.getShowRes());
        // Also recolors the label and swaps the arrow for the new sort direction.
        initTvClassify();

        mPageNum = 1;
        doLoadData(true);
    }

    /**
     * Sort 0 sends the type as sortType and anything else sends it as altType, with the other left
     * null. Hot ascending (type 2, sort 1) gives null and 2. Until the classification is loaded,
     * mChildren3 is null and no classification id is sent, as in the first request.
     */
    private void doLoadData(boolean isRefresh) {
        String childId = null == mChildren3 ? null : mChildren3.getId();
        Integer sortType, altType;
        if (0 == mComplex.getSort()) {
            sortType = mComplex.getType();
            altType = null;
        } else {
            sortType = null;
            altType = mComplex.getType();
        }
        // A refresh asks for mPageNum, which callers set to 1; load-more asks for the page after
        // the ones shown, so with 2 pages loaded it asks for page 3 and addData then sets mPageNum
        // to 3.
        mPresenter.getCoursewareList(isRefresh ? mPageNum : mPageNum + 1, mPageSize, childId, sortType, altType, isRefresh);
    }
}
