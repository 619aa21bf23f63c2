/*
 * Drives a home screen fragment that shows tenant tabs, a banner, a learning-progress prompt, a
 * grid of shortcut icons and several content sections, all filled through the
 * HomePresenter.HomeView callbacks. register creates the presenter. onResume asks it for the
 * tenant tree until showTab has stored one, and showTab then fills parentList and selectList,
 * rebuilds the tabs and selects the first. Selecting a tab stores its tenant id and index and
 * starts a pull-to-refresh, whose listener calls switchTab; showBannnar, showPageDetail,
 * showPrpgress, showPunsh and finishRefresh redraw the screen and close the refresh. The bottom
 * dialog lets the user pick another parent tenant and child tab through the same tab-selection
 * path, and taps route through ARouter paths, CommonWebRout web pages or further presenter calls.
 */
package com.jallaza.module_home.home;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_home.R;
import com.jallaza.lib.base.BaseFragment;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.config.UserConfig;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.constant.Global;
import com.jallaza.lib.utils.CountUtil;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.LanguageUtil;
import com.jallaza.lib.utils.ScreenUtils;
import com.jallaza.lib.utils.StatusBarUtils;
import com.jallaza.lib.utils.XLog;
import com.jallaza.lib.view.banner.BannerVO;
import com.jallaza.lib.view.banner.BannerView;
import com.jallaza.lib.view.commondialog.CommonDialog;
import com.jallaza.lib.view.commondialog.IDialog;
import com.jallaza.module_home.adapter.HomePopAdapter;
import com.jallaza.module_home.bean.ColumnResponse;
import com.jallaza.module_home.bean.ConfigShowResponse;
import com.jallaza.module_home.bean.InstitutionResponse;
import com.example.module_learn.home.bean.LearnProgressResponse;
import com.jallaza.module_home.bean.SelectResponse;
import com.jallaza.service.service.CommonWebRout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * ARouter resolves the path /home/HomeFragment to this class, and the class also acts as the
 * presenter's view.
 */
@Route(path = "/home/HomeFragment")
public final class HomeFragment extends BaseFragment implements HomePresenter.HomeView {


    /**
     * Log tag for the tab-selection trace written in onTabSelected.
     */
    private static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Number of columns in the shortcut grid built by showPunsh; getSideLength divides the usable
     * width by this count.
     */
    private static final int COLUMN_COUNT = 5;
    /**
     * Number of columns in the two-wide grids for the course, library, thematic and college
     * sections, and the divisor in getDefaultItemWidth.
     */
    private static final int DEFAULT_COUNT = 2;
    /**
     * Side inset and bottom margin, in dp, for the shortcut grid cells; getSideLength takes it off
     * both sides of the window width.
     */
    private static final int DEFAULT_PADDING1 = 10;

    private static final int DEFAULT_PADDING = 16;
    /**
     * Gap in dp to the right of each left-column item in the two-column grids; getDefaultItemWidth
     * subtracts it once.
     */
    private static final int DEFAULT_MAGIN = 13;
    /**
     * Gap in dp after the first and second item of each three-column row; getLectureItemWidth
     * subtracts it twice.
     */
    private static final int LECTURE_MAGIN = 3;


    /**
     * Layout inflated in onCreateView; the section and callback methods look their views up from
     * it long after onCreateView has returned.
     */
    private View root;
    private TabLayout tabLayout;
    /**
     * Created in register and released in unregister; the refresh listener, the dialog and every
     * data request go through it.
     */
    private HomePresenter homePresenter;
    /**
     * Top-level tenants from the last showTab call; they fill the dialog's parent list and supply
     * a new child list when a parent is picked.
     */
    private List<InstitutionResponse.TenantListBean> parentList = new ArrayList<>();
    /**
     * Child tenants currently shown as tabs, which starts as the first parent's children.
     */
    private List<InstitutionResponse.TenantListBean> selectList = new ArrayList<>();
    /**
     * Index of the selected tab, sent with tenantId to switchTab; the dialog also writes the
     * chosen child index here before confirm selects that tab.
     */
    private int childSelectPosition;
    /**
     * Parent index picked in the dialog, or -1 when none was picked, so confirm keeps the current
     * selectList.
     */
    private int parentSelectPosition;
    /**
     * Tag of the selected tab, which holds that tenant's id as stored by initTab.
     */
    private String tenantId;
    /**
     * Set by showTab once a tenant tree has arrived; until then each onResume asks the presenter
     * again.
     */
    private boolean tabLoaded = false;
    /**
     * Section containers cached by initPageView so hidePageDetail can hide every section before
     * each redraw.
     */
    private LinearLayout courseRl;
    private RelativeLayout noticeRoot;


    private LinearLayout thmaticll;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout lectureRoot;
    /**
     * Stays null until showNotice first runs, which is why onStart and onStop check it before use.
     */
    private MarqueeView noticeTv;
    private LinearLayout libraryRoot;
    private LinearLayout collegell;
    private LinearLayout characterRoot;

    /**
     * Passed as the delay argument of SmartRefreshLayout.finishRefresh in finishRefresh.
     */
    private static final int DEFAULT_REFRESH_DELAY = 3;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the permission result to HomeFragmentPermissionsDispatcher, the same helper the
        // scan button's click goes through for its permission check.
        HomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    /**
     * The scan button does not call this directly; its click goes through
     * HomeFragmentPermissionsDispatcher.toScanWithPermissionCheck.
     */
    public void toScan() {
        ARouter.getInstance().build("/scan/ScanActivity").navigation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.home_fragment_home, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses the notice marquee while the fragment is not visible; onStart resumes it.
        if (noticeTv != null) noticeTv.stopFlipping();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (noticeTv != null) noticeTv.startFlipping();
    }

    private void initView(View view) {
        // Order: status bar spacer, search bar, tabs and refresh listener, then the cached section
        // containers; initPageView must have run before any showPageDetail call, since
        // hidePageDetail uses those fields.
        initStatus(view);
        initSearch(view);
        initTabLayout(view);
        initPageView(view);
    }

    private void initPageView(View view) {
        courseRl = root.findViewById(R.id.course_Rl);
        noticeRoot = root.findViewById(R.id.notice_root);
        thmaticll = root.findViewById(R.id.thmaticll);
        lectureRoot = root.findViewById(R.id.lecture_root);
        libraryRoot = root.findViewById(R.id.library_root);
        collegell = root.findViewById(R.id.collegell);
        characterRoot = root.findViewById(R.id.character_root);

    }

    private void initTabLayout(View view) {

        // The listener reloads the current tab's content with the stored tenantId and index; both
        // a user pull and autoRefresh from onTabSelected reach it.
        refreshLayout = root.findViewById(R.id.home_refresh);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            homePresenter.switchTab(tenantId, childSelectPosition);
        });

        ImageView icon = view.findViewById(R.id.icon);
        // The icon beside the tabs opens the tenant picker dialog.
        icon.setOnClickListener(v -> {
            createPop();
        });
        tabLayout = view.findViewById(R.id.tablayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tenantId = (String) tab.getTag();
                childSelectPosition = tab.getPosition();
                XLog.d(TAG, "[onTabSelected]  position = " + tab.getPosition() + ",,tag = " + tab.getTag() + ",,text = "
                        + tab.getText());
                // autoRefresh runs the refresh listener, so tab changes and pull-to-refresh share
                // one loading path through switchTab.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Only a change of selection triggers a reload; tapping the current tab again does
            // nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void createPop() {
        // Shows home_bottom_pop as a full-width dialog at the bottom that can be closed by tapping
        // outside; its two lists are wired in initPopAdapter once the dialog view is built.
        new CommonDialog.Builder(getActivity())
                .setLayoutRes(R.layout.home_bottom_pop)
                .setGravity(Gravity.BOTTOM)
                .setCancelableOutside(true)
                .setCancelables(true)
                .setDialogWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimRes(R.style.common_bottom_rising)
                .setBuildListener((dialog, view) -> {
                    initPopAdapter(dialog, view);
                }).show();
    }

    private void initPopAdapter(IDialog dialog, View view) {
        // Each opening starts from child 0 and no parent, so confirming without touching anything
        // rebuilds the same tabs and selects the first one.
        childSelectPosition = 0;
        parentSelectPosition = -1;
        RecyclerView rvPopParent = (view).findViewById(R.id.rvPopParent);
        RecyclerView rvPopChild = (view).findViewById(R.id.rvPopChild);

        rvPopChild.setHasFixedSize(true);
        rvPopChild.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Child list: a tap only records the index; nothing changes on screen until confirm.
        HomePopAdapter homePopAdapter = new HomePopAdapter((position, name) -> {
            childSelectPosition = position;
        });
        rvPopChild.setAdapter(homePopAdapter);
        // The child list opens on the tenants behind the current tabs.
        homePopAdapter.setData(selectList);

        rvPopParent.setHasFixedSize(true);
        rvPopParent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Parent list: tapping a parent replaces the child list with that parent's children and
        // resets the child choice to 0, so tapping parent 2 shows parentList.get(2).getChildren().
        HomePopAdapter homePopAdapter1 = new HomePopAdapter((position, name) -> {
            parentSelectPosition = position;
            childSelectPosition = 0;
            homePopAdapter.resetData();
            homePopAdapter.setData(parentList.get(parentSelectPosition).getChildren());
        });
        rvPopParent.setAdapter(homePopAdapter1);
        homePopAdapter1.setData(parentList);


        TextView cancle = view.findViewById(R.id.cancle);
        TextView comfirm = view.findViewById(R.id.comfirm);
        cancle.setOnClickListener(v -> {
            dialog.dismiss();
        });
        comfirm.setOnClickListener(v -> {
            dialog.dismiss();
            // A parent picked in this dialog replaces selectList; the tabs are then rebuilt and
            // the chosen child tab selected, which fires onTabSelected and reloads the content.
            if (parentSelectPosition >= 0) selectList = parentList.get(parentSelectPosition).getChildren();
            initTab(selectList);
            tabLayout.getTabAt(childSelectPosition).select();
        });
    }

    private void initSearch(View view) {
        RelativeLayout search = view.findViewById(R.id.searchRl);
        search.setOnClickListener(v -> {
            ARouter.getInstance().build("/search/SearchActivity").navigation();
        });
        ImageView scan = view.findViewById(R.id.right_img);
        scan.setOnClickListener(v -> {
            // The scan button runs a permission check first through
            // HomeFragmentPermissionsDispatcher; the system's answer comes back in
            // onRequestPermissionsResult.
            HomeFragmentPermissionsDispatcher.toScanWithPermissionCheck(HomeFragment.this);
        });
        ImageView msg = view.findViewById(R.id.right_img_sub);
        msg.setOnClickListener(v -> {
            ARouter.getInstance().build("/msg/MsgListActivity").navigation();
        });
    }

    private void initStatus(View view) {
        View statusBar = view.findViewById(R.id.home_status);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        // Sizes the spacer view to the system status bar height so the content below it starts
        // under the status bar.
        layoutParams.height = StatusBarUtils.getStatusBarHeight();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        statusBar.setLayoutParams(layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps asking for the tenant tree on each resume until showTab has stored one; after
        // that, resuming no longer reloads it.
        if (!tabLoaded) {
            institution();
        }

    }

    private void institution() {
        homePresenter.institution();
    }


    @Override
    public void register() {
        // The concrete presenter gets this fragment as its view here; homePresenter must be set
        // before onResume or any click uses it.
        HomePresenterIplm homePresenterIplm = new HomePresenterIplm();
        this.homePresenter = homePresenterIplm;
        homePresenterIplm.register(this);
    }

    @Override
    public void unregister() {
        this.homePresenter.unregister();
    }

    /**
     * Left empty; loading starts from onResume instead.
     */
    @Override
    public void lazyLoad() {
    }

    @Override
    public void showTab(InstitutionResponse result) {
        // A null result leaves tabLoaded false, so the next onResume asks again.
        if (result == null) return;
        tabLoaded = true;
        // The first parent's children become the tabs, so a tree with parents A and B shows A's
        // children, while parentList keeps every parent for the dialog.
        List<InstitutionResponse.TenantListBean> children = result.getTenantList().get(0).getChildren();
        selectList.clear();
        selectList.addAll(children);
        List<InstitutionResponse.TenantListBean> tenantList = result.getTenantList();
        parentList.clear();
        parentList.addAll(tenantList);
        initTab(selectList);
        // initTab adds tabs unselected, so selecting tab 0 fires onTabSelected and starts the
        // first content load.
        tabLayout.getTabAt(0).select();

    }

    @Override
    public void showBannnar(List<ConfigShowResponse> list) {
        BannerView banner = root.findViewById(R.id.banner);
        // A null or empty list hides the banner and returns without touching its previous data.
        if (list != null && !list.isEmpty()) {
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);

            return;
        }
        List<BannerVO> data = new ArrayList<>();
        for (ConfigShowResponse response : list) {
            BannerVO bannerVO = new BannerVO();
            bannerVO.setImgUrl(response.getFilePath());
            bannerVO.setId(response.getFileId());
            String url = response.getUrl();
            // An empty URL leaves type and jump id unset, so dealBannerJump ignores a tap on that
            // banner.
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("/jumppage/10/")) {
                    // everything after "/jumppage/10/" is the web address to open
                    bannerVO.setType("10");
                    bannerVO.setJumpID(url.substring(url.indexOf("/jumppage/10/") + 13));
                } else {
                    // other urls end with ".../{type}/{id}"
                    String[] split = url.split("[/]");
                    // For example ".../detail/1/42" splits into segments ending "1" and "42",
                    // giving type "1" and jump id "42".
                    bannerVO.setJumpID(split[split.length - 1]);
                    bannerVO.setType(split[split.length - 2]);
                }

            }
            data.add(bannerVO);
        }
        banner.setData(data);
        // Each tap hands the item's type, jump id and own id to dealBannerJump.
        banner.setOnBannerClick(bannerVO -> {
            dealBannerJump(bannerVO);
        });

    }

    @Override
    public void showPageDetail(List<ColumnResponse> list) {
        // Every section is hidden first, so a section missing from this response disappears and
        // only the sections present are shown again.
        hidePageDetail();
        if (list == null || list.isEmpty()) return;
        for (ColumnResponse columnResponse : list) {
            int relationType = columnResponse.getRelationType();
            // Each column goes to the section method for its relationType; a value with no case is
            // skipped, and a later column of the same type redraws that section.
            switch (relationType) {
                case 2:
                    showCourse(columnResponse);
                    break;
                case 3:
                    showLibrary(columnResponse);
                    break;
                case 8:
                    showThamic(columnResponse);
                    break;
                case 9:
                    showLecture(columnResponse);
                    break;
                case 11:
                    showNotice(columnResponse);
                    break;
                case 16:
                    showCollege(columnResponse);
                    break;
                case 17:
                    showCharacter(columnResponse);
                    break;
            }
        }
    }

    private void showCharacter(ColumnResponse columnResponse) {
        if (columnResponse == null) return;
        List<ColumnResponse.ListBean> list = columnResponse.getList();
        // With no items the section stays hidden, as hidePageDetail left it.
        if (list == null || list.isEmpty()) return;
        GridLayout itemRoot = root.findViewById(R.id.character_items);
        RelativeLayout character_title = root.findViewById(R.id.character_title);
        characterRoot.setVisibility(View.VISIBLE);
        // Clears the items from the previous load before inflating new ones.
        itemRoot.removeAllViews();
        TextView college_title_tv = root.findViewById(R.id.charactor_title_tv);
        college_title_tv.setText(columnResponse.getColumnName());
        // The header opens the same notice list page as the notice section's "more" link.
        character_title.setOnClickListener(v -> {
            dealNoticeMore();
        });
        // At most three items in one row of three columns; the row count is the ceiling of size /
        // 3, so 2 items give 1 row.
        if (list.size() > 3) {
            list = list.subList(0, 3);
        }
        itemRoot.setRowCount(list.size() % 3 == 0 ? list.size() / 3 : list.size() / 3 + 1);

        itemRoot.setColumnCount(3);
        for (int i = 0; i < list.size(); i++) {
            final ColumnResponse.ListBean listBean = list.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_one_lecture, itemRoot, false);


            // Positions 0 and 1 get a right gap and position 2 none, so the row fits the width
            // from getLectureItemWidth.
            setLecutureMagin(view, i, LECTURE_MAGIN);
            ImageView img = view.findViewById(R.id.img);
            TextView name = view.findViewById(R.id.name);
            TextView level = view.findViewById(R.id.level);
            name.setText(listBean.getRelationName());
            level.setText(LanguageUtil.getLocalName(listBean.getLevelName(), listBean.getLevelNameEn()));
            String path = listBean.getFilePath();
            GlideUtils.setRoundImageView(TextUtils.isEmpty(path) ? "" : ConfigConstants.IMAGE_BASE_URL+ path, img, ScreenUtils.dp2px(5), R.drawable.default_img);
            final int finalI = i;
            view.setOnClickListener(v -> {
                // Reads the id by index from the full list; the shown items are its first three,
                // so finalI points at the tapped one.
                String relationId = columnResponse.getList().get(finalI).getRelationId();
                Map<String, String> map = new HashMap<>();
                map.put("propDetailsId", relationId);
                map.put("propRead", "0");
                // Opens the notice detail web page with the item's id and propRead "0", the same
                // call the notice and college sections make.
                CommonWebRout.JumpWebWithTicket(ConfigConstants.getHomeNotice(), map);
            });
            itemRoot.addView(view);
        }
    }

    private void showCollege(ColumnResponse columnResponse) {
        if (columnResponse == null) return;
        List<ColumnResponse.ListBean> list = columnResponse.getList();
        if (list == null || list.isEmpty()) return;
        RelativeLayout college_title_rl = root.findViewById(R.id.college_title_rl);
        ImageView college_top_img = root.findViewById(R.id.college_top_img);
        TextView college_top_tv = root.findViewById(R.id.college_top_tv);
        FrameLayout college_top = root.findViewById(R.id.college_top);
        GridLayout itemRoot = root.findViewById(R.id.college_items);
        TextView college_title_tv = root.findViewById(R.id.college_title_tv);
        collegell.setVisibility(View.VISIBLE);
        itemRoot.removeAllViews();
        college_title_tv.setText(columnResponse.getColumnName());
        // The first item fills the large top card; the next one or two fill the two-column grid
        // below it.
        final ColumnResponse.ListBean topBean = list.get(0);
        String path = topBean.getFilePath();
        GlideUtils.setRoundImageView(TextUtils.isEmpty(path) ? "" : ConfigConstants.IMAGE_BASE_URL + path, college_top_img, ScreenUtils.dp2px(5), R.drawable.default_img);
        college_top_tv.setText(topBean.getRelationName());
        college_top.setOnClickListener(v -> {
            String relationId = topBean.getRelationId();
            // A top item without an id ignores taps.
            if (TextUtils.isEmpty(relationId)) return;
            Map<String, String> map = new HashMap<>();
            map.put("propDetailsId", relationId);
            map.put("propRead", "0");
            CommonWebRout.JumpWebWithTicket(ConfigConstants.getHomeNotice(), map);
        });

        // With a single item only the top card shows; returning here also skips the header click
        // handler set at the end.
        if (list.size() == 1) return;
        List<ColumnResponse.ListBean> list1;
        // subList(1, 3) keeps items 1 and 2 when there are three or more; with exactly two items
        // only item 1 is kept.
        if (list.size() > 2) {
            list1 = list.subList(1, 3);
        } else {
            list1 = list.subList(1, list.size());
        }
        itemRoot.setRowCount(list.size() % DEFAULT_COUNT == 0 ? list.size() / DEFAULT_COUNT : list.size() / DEFAULT_COUNT + 1);

        itemRoot.setColumnCount(DEFAULT_COUNT);
        for (int i = 0; i < list1.size(); i++) {
            final ColumnResponse.ListBean listBean = list1.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_one_library, itemRoot, false);

            // Even positions get the right gap, so item 0 sits in the left column and item 1 in
            // the right.
            setMagin(view, i, DEFAULT_MAGIN);
            ImageView img = view.findViewById(R.id.img);
            TextView title = view.findViewById(R.id.title);
            title.setText(listBean.getRelationName());
            String path1 = listBean.getFilePath();
            GlideUtils.setRoundImageView(TextUtils.isEmpty(path1) ? "" : ConfigConstants.IMAGE_BASE_URL+ path1, img, ScreenUtils.dp2px(5), R.drawable.default_img);
            final int finalI = i;
            // Captured so each click reads the item at its own index in the sliced list.
            final List<ColumnResponse.ListBean> finalList = list1;
            view.setOnClickListener(v -> {
                String relationId = finalList.get(finalI).getRelationId();
                Map<String, String> map = new HashMap<>();
                map.put("propDetailsId", relationId);
                map.put("propRead", "0");
                CommonWebRout.JumpWebWithTicket(ConfigConstants.getHomeNotice(), map);

            });
            itemRoot.addView(view);
        }
        college_title_rl.setOnClickListener(v -> {
            dealNoticeMore();
        });
    }

    @Override
    public void showPrpgress(LearnProgressResponse response) {
        RelativeLayout progress = root.findViewById(R.id.progress);
        // Hidden when there is no response or the incomplete count is empty or "0"; otherwise the
        // count is shown and a tap opens the learning task list.
        if (response == null) {
            progress.setVisibility(View.GONE);
            return;
        }
        String incomplete = response.getIncomplete();
        if (TextUtils.isEmpty(incomplete) || "0".equalsIgnoreCase(incomplete)) {
            progress.setVisibility(View.GONE);
            return;
        }
        progress.setVisibility(View.VISIBLE);
        progress.setOnClickListener(v -> {
            ARouter.getInstance().build("/learn/LearnTaskActivity").navigation();
        });
        TextView progress_tv = root.findViewById(R.id.progress_tv);
        // For example, an incomplete value of "3" is inserted into the home_page_progress_count
        // text by String.format.
        progress_tv.setText(String.format(getString(R.string.home_page_progress_count), response.getIncomplete()));
    }

    @Override
    public void finishRefresh(boolean success) {
        // Closes the refresh started by autoRefresh or a user pull, passing the success flag on to
        // the refresh layout.
        refreshLayout.finishRefresh(DEFAULT_REFRESH_DELAY, success, true);
    }

    @Override
    public void showPunsh(List<SelectResponse> list) {
        GridLayout push_root = root.findViewById(R.id.push_root);
        // A null or empty list hides the grid and returns without removing its old child views.
        if (list == null || list.isEmpty()) {
            push_root.setVisibility(View.GONE);
            return;
        } else {
            push_root.setVisibility(View.VISIBLE);
        }
        push_root.removeAllViews();
        int size = list.size();
        // Rows are size / 5 + 1, so 7 shortcuts give 2 rows.
        push_root.setRowCount(size / COLUMN_COUNT + 1);
        push_root.setColumnCount(COLUMN_COUNT);

        for (int i = 0; i < list.size(); i++) {
            final SelectResponse selectResponse = list.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_item_push_item, push_root, false);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            // Each cell is a fifth of the window width after the two side insets; see
            // getSideLength.
            layoutParams.width = getSideLength();
            layoutParams.bottomMargin = ScreenUtils.dp2px(DEFAULT_PADDING1);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.setGravity(Gravity.CENTER);

            ImageView push_img = view.findViewById(R.id.push_img);
            TextView push_tv = view.findViewById(R.id.push_tv);

            String s = selectResponse.getFilePath();
            GlideUtils.setImageView(TextUtils.isEmpty(s) ? "" : ConfigConstants.IMAGE_BASE_URL + s, push_img);
            // Uses the English channel name when the locale is English and that name is present.
            push_tv.setText(getLocalName(selectResponse));
            view.setOnClickListener(v -> {
                // Type, id and name together pick the destination in clickPush.
                clickPush(selectResponse.getConnectionType(), selectResponse.getConnectionId(), selectResponse.getConnectionName());
            });
            push_root.addView(view, layoutParams);
        }
    }

    private void initTab(List<InstitutionResponse.TenantListBean> tabs) {
        // A null or empty list leaves the existing tabs in place.
        if (tabs == null || tabs.isEmpty()) return;
        tabLayout.removeAllTabs();
        for (InstitutionResponse.TenantListBean model : tabs) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(LanguageUtil.getLocalName(model.getTenantName(), model.getTenantNameEn()));
            // The tenant id travels on the tab as its tag and is read back in onTabSelected.
            tab.setTag(model.getTenantId());
            // Tabs are added without selecting them, so the caller's explicit select() fires
            // onTabSelected, even for the first tab.
            tabLayout.addTab(tab, false);

        }
    }

    private void dealBannerJump(BannerVO bannerVO) {
        String type = bannerVO.getType();
        String jumpID = bannerVO.getJumpID();
        // Items missing a type or a jump id do nothing when tapped.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(jumpID)) return;
        switch (type) {
            // Types "1", "2", "4" and "5" parse their ids with Long.parseLong, which throws
            // NumberFormatException on non-numeric text, so those ids must be decimal numbers.
            case "1":
                ARouter.getInstance().build("/course/CourseDetailActivity")
                        .withLong("course_id_key", Long.parseLong(jumpID))
                        .navigation();
                break;
            case "2":
                ARouter.getInstance().build("/thematic/ThematicDetailActivity")
                        .withLong("thematic_id", Long.parseLong(jumpID))
                        .navigation();
                break;
            case "3":
                ARouter.getInstance().build("/train/TrainDetailActivity")
                        .withString("train_id", jumpID)
                        .navigation();

                break;
            case "4":
                // Passes both the banner's own id and its jump id, in that order, to the
                // presenter.
                homePresenter.getExamstatus(Long.parseLong(bannerVO.getId()), Long.parseLong(bannerVO.getJumpID()));
                break;
            case "5":
                homePresenter.getQuestionId(Long.parseLong(jumpID));
                break;
            case "10":
                // web page: append the logged-in user's info to the query
                if (jumpID.startsWith("http")) {
                    UserConfig loginConfig = CommonHelper.getLoginConfig();
                    if (jumpID.contains("?")) {
                        jumpID = jumpID + "&empNo=" + Uri.encode(loginConfig.getEmpNo()) + "&userName=" + Uri.encode(loginConfig.getUserName()) + "&genre=1&app=app";
                    } else {
                        jumpID = jumpID + "?" + "empNo=" + Uri.encode(loginConfig.getEmpNo()) + "&userName=" + Uri.encode(loginConfig.getUserName()) + "&genre=1&app=app";
                    }
                    CommonWebRout.JumpWebWithTicket(jumpID);
                }
                break;

        }

    }

    /**
     * Called first in showPageDetail; each show method turns its own container back on when it has
     * items.
     */
    private void hidePageDetail() {
        courseRl.setVisibility(View.GONE);
        noticeRoot.setVisibility(View.GONE);
        thmaticll.setVisibility(View.GONE);
        lectureRoot.setVisibility(View.GONE);
        libraryRoot.setVisibility(View.GONE);
        collegell.setVisibility(View.GONE);
        characterRoot.setVisibility(View.GONE);

    }

    /**
     * Width of one of two columns: screen width minus one gap and dp2px(32), halved; if dp2px(13)
     * is 39 and dp2px(32) is 96 on a 1080 px screen, (1080 - 39 - 96) / 2 = 472.
     */
    private int getDefaultItemWidth(int padding) {
        return (int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(padding) - ScreenUtils.dp2px(32)) / DEFAULT_COUNT);
    }

    /**
     * Wraps the width in GridLayout params and puts the gap only after even positions, so two
     * items plus one gap fill a row.
     */
    private void setMagin(View view, int position, int pading) {
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(getDefaultItemWidth(pading), ViewGroup.LayoutParams.WRAP_CONTENT);
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(linearLayout);
        if (position % 2 == 0) {

            layoutParams.rightMargin = ScreenUtils.dp2px(pading);

        }
        view.setLayoutParams(layoutParams);
    }

    private void showCourse(ColumnResponse columnResponse) {
        if (columnResponse == null) return;
        List<ColumnResponse.ListBean> list = columnResponse.getList();
        if (list == null || list.isEmpty()) return;
        RelativeLayout course_title = root.findViewById(R.id.course_title);
        GridLayout itemRoot = root.findViewById(R.id.course_items);
        courseRl.setVisibility(View.VISIBLE);
        itemRoot.removeAllViews();
        TextView course_title_tv = root.findViewById(R.id.course_title_tv);
        course_title_tv.setText(getLocalName(columnResponse));
        // Up to four courses in two columns, so at most two rows; 3 courses give 2 rows by the
        // ceiling division below.
        int maxsize = 4;
        if (list.size() > maxsize) {
            list = list.subList(0, maxsize);
        }
        itemRoot.setRowCount(list.size() % DEFAULT_COUNT == 0 ? list.size() / DEFAULT_COUNT : list.size() / DEFAULT_COUNT + 1);

        itemRoot.setColumnCount(DEFAULT_COUNT);
        for (int i = 0; i < list.size(); i++) {
            final ColumnResponse.ListBean listBean = list.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_one_course, itemRoot, false);

            setMagin(view, i, DEFAULT_MAGIN);
            ImageView course_img = view.findViewById(R.id.course_img);
            TextView course_title1 = view.findViewById(R.id.course_title);
            TextView course_tvPraiseCount = view.findViewById(R.id.course_tvPraiseCount);
            TextView course_tvCollectCount = view.findViewById(R.id.course_tvCollectCount);
            course_title1.setText(listBean.getRelationName());
            String path = listBean.getFilePath();
            GlideUtils.setRoundImageView(TextUtils.isEmpty(path) ? "" : ConfigConstants.IMAGE_BASE_URL + path, course_img, ScreenUtils.dp2px(5), R.drawable.default_img);
            course_tvPraiseCount.setText(CountUtil.getCount(listBean.getGreat()));
            course_tvCollectCount.setText(CountUtil.getCount(listBean.getCollect()));
            view.setOnClickListener(v -> {
                ARouter.getInstance().build("/course/CourseDetailActivity")
                        .withLong("course_id_key", Long.parseLong(listBean.getRelationId() != null ? listBean.getRelationId() : "0"))
                        .navigation();
            });
            itemRoot.addView(view);
        }
        // The header opens the full online course list.
        course_title.setOnClickListener(v -> {
            ARouter.getInstance().build("/course/OnlineCourseActivity").navigation();
        });
    }


    /**
     * Returns the English column name when the app locale string starts with "en", as "en_US"
     * does, and that name is non-empty; otherwise returns the default column name.
     */
    String getLocalName(ColumnResponse listBean){
        final Locale sLocale = Global.getsLocale();
        final String columnNameEn = listBean.getColumnNameEng();
        if (sLocale.toString().startsWith(Locale.ENGLISH.toString())
                && columnNameEn != null && !columnNameEn.isEmpty()) {
            return columnNameEn;
        }else {
            return listBean.getColumnName();
        }
    }

    /**
     * Same rule as the column version, applied to a shortcut's channel names.
     */
    String getLocalName(SelectResponse listBean){
        final Locale sLocale = Global.getsLocale();
        final String columnNameEn = listBean.getChannelNameEn();
        if (sLocale.toString().startsWith(Locale.ENGLISH.toString())
                && columnNameEn != null && !columnNameEn.isEmpty()) {
            return columnNameEn;
        }else {
            return listBean.getChannelName();
        }
    }
    private void showThamic(ColumnResponse columnResponse) {
        if (columnResponse == null) return;
        List<ColumnResponse.ListBean> list = columnResponse.getList();
        if (list == null || list.isEmpty()) return;
        RelativeLayout thmatic_title_rl = root.findViewById(R.id.thmatic_title_rl);
        ImageView thmatic_top_img = root.findViewById(R.id.thmatic_top_img);
        FrameLayout thmatic_top = root.findViewById(R.id.thmatic_top);
        GridLayout itemRoot = root.findViewById(R.id.thmatic_items);
        thmaticll.setVisibility(View.VISIBLE);
        itemRoot.removeAllViews();
        TextView title = root.findViewById(R.id.thmatic_title_tv);
        title.setText(getLocalName(columnResponse));
        // The first item fills the large top card; at most two more follow in the grid, as in the
        // college section.
        final ColumnResponse.ListBean listBean = list.get(0);
        String path1 = listBean.getFilePath();
        GlideUtils.setRoundImageView(TextUtils.isEmpty(path1) ? "" : ConfigConstants.IMAGE_BASE_URL + path1, thmatic_top_img, ScreenUtils.dp2px(5), R.drawable.default_img);
        thmatic_top.setOnClickListener(v -> {
            // Items without an id ignore taps; any other id must be numeric for Long.parseLong.
            if (TextUtils.isEmpty(listBean.getRelationId())) return;
            ARouter.getInstance().build("/thematic/ThematicDetailActivity")
                    .withLong("thematic_id", Long.parseLong(listBean.getRelationId()))
                    .navigation();
        });
        List<ColumnResponse.ListBean> list1 = new ArrayList<>();
        // A single item leaves only the top card and also skips the header click handler set
        // below.
        if (list.size() == 1) return;
        if (list.size() > 2) {
            list1 = list.subList(1, 3);
        } else {
            list1 = list.subList(1, list.size());
        }
        itemRoot.setRowCount(list.size() % DEFAULT_COUNT == 0 ? list.size() / DEFAULT_COUNT : list.size() / DEFAULT_COUNT + 1);

        itemRoot.setColumnCount(DEFAULT_COUNT);
        for (int i = 0; i < list1.size(); i++) {
            final ColumnResponse.ListBean listBean2 = list1.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_one_library, itemRoot, false);

            setMagin(view, i, DEFAULT_MAGIN);
            ImageView img = view.findViewById(R.id.img);
            TextView tv = view.findViewById(R.id.title);
            tv.setText(listBean2.getRelationName());
            String path = listBean2.getFilePath();
            GlideUtils.setRoundImageView(TextUtils.isEmpty(path) ? "" : ConfigConstants.IMAGE_BASE_URL + path, img, ScreenUtils.dp2px(5), R.drawable.default_img);
            view.setOnClickListener(v -> {
                if (TextUtils.isEmpty(listBean2.getRelationId())) return;
                ARouter.getInstance().build("/thematic/ThematicDetailActivity")
                        .withLong("thematic_id", Long.parseLong(listBean2.getRelationId()))
                        .navigation();


            });
            itemRoot.addView(view);
        }
        // The header opens the thematic list.
        thmatic_title_rl.setOnClickListener(v -> {
            ARouter.getInstance().build("/thematic/ThematicListActivity").navigation();
        });
    }

    private void showLecture(ColumnResponse columnResponse) {
        if (columnResponse == null) return;
        List<ColumnResponse.ListBean> list = columnResponse.getList();
        if (list == null || list.isEmpty()) return;
        GridLayout lecture_items = root.findViewById(R.id.lecture_items);
        RelativeLayout lecture_title = root.findViewById(R.id.lecture_title);
        lectureRoot.setVisibility(View.VISIBLE);
        lecture_items.removeAllViews();
        TextView lecture_title_tv = root.findViewById(R.id.lecture_title_tv);
        lecture_title_tv.setText(getLocalName(columnResponse));
        lecture_title.setOnClickListener(v -> {
            ARouter.getInstance().build("/lecturer/LecturerListActivity").navigation();
        });

        // Three lecturers at most, in one row of three columns.
        if (list.size() > 3) {
            list = list.subList(0, 3);
        }
        lecture_items.setRowCount(list.size() % 3 == 0 ? list.size() / 3 : list.size() / 3 + 1);

        lecture_items.setColumnCount(3);
        for (int i = 0; i < list.size(); i++) {
            final ColumnResponse.ListBean listBean = list.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_one_lecture, lecture_items, false);


            setLecutureMagin(view, i, LECTURE_MAGIN);

            ImageView img = view.findViewById(R.id.img);
            TextView name = view.findViewById(R.id.name);
            TextView level = view.findViewById(R.id.level);
            name.setText(listBean.getRelationName());
            level.setText(LanguageUtil.getLocalName(listBean.getLevelName(), listBean.getLevelNameEn()));
            String path = listBean.getFilePath();
            GlideUtils.setRoundImageView(TextUtils.isEmpty(path) ? "" : ConfigConstants.IMAGE_BASE_URL + path, img, ScreenUtils.dp2px(5), R.drawable.default_img);
            view.setOnClickListener(v -> {
                // The relation id is passed as a string extra, without parsing.
                ARouter.getInstance().build("/lecturer/LectureDetailActivity").withString("id", listBean.getRelationId()).navigation();
            });
            lecture_items.addView(view);
        }
    }

    private int getLectureItemWidth(int padding) {
        // Width of one of three columns: two gaps and dp2px(32) come off the screen width before
        // dividing by 3; with padding 3 the gaps total dp2px(6).
        return (int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(padding * 2) - ScreenUtils.dp2px(32)) / 3);
    }

    private void setLecutureMagin(View view, int position, int pading) {
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(getLectureItemWidth(pading), ViewGroup.LayoutParams.WRAP_CONTENT);
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(linearLayout);
        // Columns 0 and 1 get the right gap and column 2 none, matching the two gaps subtracted in
        // getLectureItemWidth.
        switch (position % 3) {
            case 0:
            case 1:
                layoutParams.rightMargin = ScreenUtils.dp2px(pading);
                break;
            case 2:
                break;
        }
        view.setLayoutParams(layoutParams);
    }

    private void showLibrary(ColumnResponse columnResponse) {
        if (columnResponse == null) return;
        List<ColumnResponse.ListBean> list = columnResponse.getList();
        if (list == null || list.isEmpty()) return;
        RelativeLayout library_title = root.findViewById(R.id.library_title);
        GridLayout itemRoot = root.findViewById(R.id.library_items);
        libraryRoot.setVisibility(View.VISIBLE);
        itemRoot.removeAllViews();
        // The header opens the courseware list.
        library_title.setOnClickListener(v -> {
            ARouter.getInstance().build("/course/CoursewareActivity").navigation();
        });
        TextView title = root.findViewById(R.id.library_title_tv);
        title.setText(getLocalName(columnResponse));

        // Up to four items in two columns, so at most two rows.
        if (list.size() > 4) {
            list = list.subList(0, 4);
        }
        itemRoot.setRowCount(list.size() % DEFAULT_COUNT == 0 ? list.size() / DEFAULT_COUNT : list.size() / DEFAULT_COUNT + 1);

        itemRoot.setColumnCount(DEFAULT_COUNT);
        for (int i = 0; i < list.size(); i++) {
            final ColumnResponse.ListBean listBean = list.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.home_one_library, itemRoot, false);

            setMagin(view, i, DEFAULT_MAGIN);
            ImageView img = view.findViewById(R.id.img);
            TextView tv = view.findViewById(R.id.title);
            tv.setText(listBean.getRelationName());
            String path = listBean.getFilePath();
            GlideUtils.setRoundImageView(TextUtils.isEmpty(path) ? "" : ConfigConstants.getImageBaseUrl() + path, img, ScreenUtils.dp2px(5), R.drawable.default_img);
            view.setOnClickListener(v -> {
                // The relation id is passed as a string extra, without parsing.
                ARouter.getInstance().build("/course/CoursewareDetailActivity")
                        .withString("id", listBean.getRelationId())
                        .navigation();

            });
            itemRoot.addView(view);
        }

    }


    private void showNotice(ColumnResponse columnResponse) {
        if (columnResponse == null) return;
        final List<ColumnResponse.ListBean> list = columnResponse.getList();
        if (list == null || list.isEmpty()) return;
        noticeRoot.setVisibility(View.VISIBLE);
        // The marquee is kept in a field so onStart and onStop can start and stop its flipping.
        noticeTv = root.findViewById(R.id.notice_tv);
        // Stops any flipping from the previous load before startWithList loads the new texts.
        noticeTv.stopFlipping();
        List<String> noticeContext = new ArrayList<>();
        for (ColumnResponse.ListBean listBean : list) {
            // Each notice's relation name becomes one marquee line in list order, so a click's
            // position indexes the same list.
            noticeContext.add(listBean.getRelationName());
        }
        noticeTv.startWithList(noticeContext);
        noticeTv.setOnItemClickListener((position, textView) -> {
            final String relationId = columnResponse.getList().get(position).getRelationId();
            // A notice without an id does nothing when clicked.
            if (TextUtils.isEmpty(relationId)) return;
            Map<String, String> map = new HashMap<>();
            map.put("propDetailsId", relationId);
            map.put("propRead", "0");
            CommonWebRout.JumpWebWithTicket(ConfigConstants.getHomeNotice(), map);
        });
        TextView notice_more = root.findViewById(R.id.notice_more);
        notice_more.setOnClickListener(v -> {
            dealNoticeMore();
        });
    }

    private void dealNoticeMore() {
        // Opens the notice list web page with no extra parameters.
        CommonWebRout.JumpWebWithTicket(ConfigConstants.getHomeNoticeMore(), null);

    }

    private int getSideLength() {
        final Rect rect = new Rect();
        // Reads the default display size into rect; this needs an attached activity, since the
        // result of getActivity() is used directly.
        getActivity().getWindowManager().getDefaultDisplay().getRectSize(rect);
        // For example, a 1080 px wide display with dp2px(10) equal to 30 gives (1080 - 60) / 5 =
        // 204 px per cell.
        return (rect.width() -ScreenUtils.dp2px(DEFAULT_PADDING1)*2) / COLUMN_COUNT ;
    }

    private void clickPush(int connectionType, String connectionId, String connectionName) {
        // Type 1 picks an in-app channel by id, type 3 asks the presenter for outside info by
        // name, and every other type opens the online course list filtered by connectionId.
        switch (connectionType) {
            case 1:
                // map the channel id to its target screen
                int type = -1;
                // A switch on a String throws NullPointerException when connectionId is null. Ids
                // outside "1" to "7" leave type at -1, which matches no case below, so the tap
                // does nothing; note "4" maps to 4 and "5" to 3.
                switch (connectionId) {
                    case "1":
                        type = 0;
                        break;
                    case "2":
                        type = 1;
                        break;
                    case "3":
                        type = 2;
                        break;
                    case "4":
                        type = 4;
                        break;
                    case "5":
                        type = 3;
                        break;
                    case "6":
                        type = 5;
                        break;
                    case "7":
                        type = 6;
                        break;
                }
                // Ids "1" to "7" end up at: online courses, courseware, training, thematic list
                // (id "4"), lecturer list (id "5"), the web page in dealInWeb, and live.
                switch (type) {
                    case 0:
                        ARouter.getInstance().build("/course/OnlineCourseActivity").navigation();
                        break;
                    case 1:
                        ARouter.getInstance().build("/course/CoursewareActivity").navigation();

                        break;
                    case 2:
                        ARouter.getInstance().build("/train/MainTrainActivity").navigation();
                        break;
                    case 3:
                        ARouter.getInstance().build("/lecturer/LecturerListActivity").navigation();
                        break;
                    case 4:
                        ARouter.getInstance().build("/thematic/ThematicListActivity").navigation();
                        break;
                    case 5:
                        dealInWeb();
                        break;
                    case 6:
                        ARouter.getInstance().build("/live/LiveActivity").navigation();
                        break;
                }

                break;
            case 3:
                dealOut(connectionName);
                break;
            default:
                ARouter.getInstance().build("/course/OnlineCourseActivity")
                        .withString("course_classifyid", connectionId)
                        .navigation();
                break;
        }
    }

    private void dealInWeb() {
        // Appends "/cycle" to the configured host and opens that page through CommonWebRout, with
        // true as the third argument.
        String url = ConfigConstants.getHOST().concat("/cycle");
        CommonWebRout.JumpWebWithTicket(url, null, true);

    }

    private void dealOut(String name) {

        // Leaves the lookup of the outside target to the presenter, keyed by the shortcut's name.
        homePresenter.getOutInfo(name);

    }
}
