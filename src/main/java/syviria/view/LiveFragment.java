/*
 * Shows live items in a two-column grid under a row of date tabs, paging with pull-to-refresh and
 * load-more. lazyLoad asks LivePresenter for the config and the tab data; showTab fills
 * liveTabData and the TabLayout, then selects the first tab, whose listener records currentIndex
 * and starts a refresh. A refresh resets pageNum to 1 and load-more increments it, and both
 * request the page for the selected tab's server time. finishLoadView undoes the increment when a
 * page fails, and item taps pass a live ID to CommonLivePresenter's whitelist check.
 */
package syviria.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cloudclassdemo.watch.PolyvCloudClassHomeActivity;

import com.example.module_live.R;
import com.jallaza.lib.base.BaseFragment;
import com.jallaza.lib.view.commondialog.CommonDialogUtil;
import com.jallaza.lib.view.layoutmanager.LeftAndRightTagDecoration;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.service.service.CommonLivePresenter;
import com.jallaza.service.service.CommonLivePresenterIplm;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import syviria.adapter.LiveListAdapter;
import syviria.bean.LiveListResponse;
import syviria.bean.LiveTabData;
import syviria.presenter.LivePresenter;
import syviria.presenter.LivePresenterIplm;

@Route(path = "/live/LiveFragment")
public class LiveFragment extends BaseFragment implements LivePresenter.LiveView, CommonLivePresenter.CommonLiveView {

    private static final int DEFAULT_REFRESH_DELAY = 3;
    private static final int DEFAULT_MAGIN = 16;
    public static final String TAG = LiveFragment.class.getSimpleName();
    /**
     * 默认每排item个数
     */
    public static final int DEFAULT_SPANCOUNT = 2;
    /**
     * 默认选中tab
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * 默认页码
     */
    public static final int DEFAULT_NUM = 1;
    private TabLayout tabLayout;
    /**
     * Stays empty until showTab delivers data; both paging methods read the entry at currentIndex.
     */
    private List<LiveTabData> liveTabData;
    private LivePresenter presenter;
    private CommonLivePresenter commonLivePresenter;
    private int currentIndex = DEFAULT_INDEX;//默认为第一个tab
    private int pageNum = DEFAULT_NUM;//默认为第一页
    private RecyclerView recyclerView;
    private LiveListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private ImageView empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTop(view);
        initView(view);
        initData();
    }

    private void initData() {
        // The list is created after initView has set the listeners that read it, so it must exist
        // before the first refresh or load-more callback fires.
        liveTabData = new ArrayList<>();
    }

    private void initTop(View view) {
        TopBar2.inflate(view)
                .title(R.string.live_list_title)
                .showBlackTop();
    }

    private void initView(View view) {
        empty = view.findViewById(R.id.empty);
        recyclerView = view.findViewById(R.id.recyclerview);
        refreshLayout = view.findViewById(R.id.smartrefreshlayout);
        tabLayout = view.findViewById(R.id.tablayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab stores its position and starts a refresh that reloads page 1 for
                // that tab; reselecting the same tab does nothing.
                currentIndex = tab.getPosition();
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // This plain grid has no span lookup, so every adapter position takes one of the two
        // columns; the decoration receives the margin constant.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), DEFAULT_SPANCOUNT));
        recyclerView.addItemDecoration(new LeftAndRightTagDecoration(getActivity(), DEFAULT_MAGIN));
        adapter = new LiveListAdapter(getActivity(), (liveId) -> commonLivePresenter.getLiveWhite(liveId));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getDefaultLiveList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getNextLiveList();
        });
    }

    private void getDefaultLiveList() {
        // Clears any no-more-data state left by earlier paging so load-more works again after the
        // refresh.
        refreshLayout.setNoMoreData(false);
        pageNum = DEFAULT_NUM;
        // liveTabData is empty until showTab runs, so a refresh before then only ends the
        // refresh animation.
        if (liveTabData.isEmpty()) {
            refreshLayout.finishRefresh();
            return;
        }
        presenter.getLiveList(
                liveTabData.get(currentIndex).getServerTime(),
                pageNum);
    }

    private void getNextLiveList() {
        if (liveTabData.isEmpty()) {
            refreshLayout.finishLoadMore();
            return;
        }
        // pageNum is advanced before the request is sent; finishLoadView rolls it back if the
        // request fails.
        pageNum++;
        // With pages 1 and 2 loaded, pageNum becomes 3; if page 3 fails, finishLoadView lowers it
        // back to 2, so the next load-more asks for page 3 again.
        presenter.getLiveList(liveTabData.get(currentIndex).getServerTime(), pageNum);
    }


    @Override
    public void lazyLoad() {
        // Config and data list are requested when the fragment lazily loads rather than in
        // onViewCreated.
        presenter.getLiveConfig();
        presenter.getDataList();
    }

    @Override
    public void register() {
        presenter = new LivePresenterIplm();
        presenter.register(this);
        commonLivePresenter = new CommonLivePresenterIplm();
        commonLivePresenter.register(this);
    }

    @Override
    public void unregister() {
        presenter.unregister();
        commonLivePresenter.unregister();
    }

    /**
     * 显示tab选项
     */
    @Override
    public void showTab(List<LiveTabData> data) {
        // A null or empty result keeps the previous tabs and tab data.
        if (data == null || data.isEmpty()) return;
        liveTabData.clear();
        liveTabData.addAll(data);
        tabLayout.removeAllTabs();
        for (LiveTabData datum : data) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(datum.getTabTime());
            // Tabs are added unselected, so no selection callback fires while the row is rebuilt.
            tabLayout.addTab(tab, false);
        }
        // Selection is posted 10 ms later; selecting the first tab fires onTabSelected, which sets
        // currentIndex to 0 and starts the first refresh.
        tabLayout.postDelayed(() -> {
            tabLayout.getTabAt(DEFAULT_INDEX).select();//默认选中第一个
        }, 10);
    }

    @Override
    public Context getContexts() {
        return getActivity();
    }

    @Override
    public void noMoreData() {
        // Puts the footer into its no-more-data state, which blocks load-more until
        // getDefaultLiveList calls setNoMoreData(false).
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showAllResult(List<LiveListResponse.ItemsBean> list, boolean isForce) {
        adapter.setList(list, isForce);
    }

    @Override
    public void showEmptyView(boolean isShow) {
        if (isShow) {
            recyclerView.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishRefresh(boolean success) {
        // The last argument passes noMoreData as false, so ending a refresh never marks the list
        // as finished; only noMoreData does that.
        refreshLayout.finishRefresh(DEFAULT_REFRESH_DELAY, success, false);
    }

    @Override
    public void finishLoadView(boolean success) {
        if (!success) {
            pageNum--;
        }
        refreshLayout.finishLoadMore(success);
    }

    @Override
    public void toLiveDetail(String channelId, String vid, boolean isAudition, String participantId) {
        CommonDialogUtil.closeLoadingDialog(getActivity());
        PolyvCloudClassHomeActivity.startActivityForLiveWithParticipant(
                getActivity(), channelId, vid, isAudition, false,
                participantId
        );
    }
}
