/*
 * Shows a searchable two-column grid of live items in which date headers fill a whole row.
 * LivePresenter2 loads, searches and restores the list, and CommonLivePresenter runs the whitelist
 * check when an item is tapped. register creates both presenters, and they must exist before
 * onCreate reaches initData and before the refresh listener fires, since both call the presenter.
 * Pull-to-refresh, started once automatically, requests the list, and the presenter answers
 * through the view callbacks that fill the adapter, toggle the empty image, end the refresh and
 * open the watch screen.
 */
package syviria.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cloudclassdemo.watch.PolyvCloudClassHomeActivity;

import com.example.module_live.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.utils.ScreenUtils;
import com.jallaza.lib.view.commondialog.CommonDialogUtil;
import com.jallaza.lib.view.layoutmanager.RecycleviewBugLayoutManager;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.service.service.CommonLivePresenter;
import com.jallaza.service.service.CommonLivePresenterIplm;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import syviria.adapter.LiveListAdapter2;
import syviria.bean.LiveListResponse;
import syviria.presenter.LivePresenter2;
import syviria.presenter.LivePresenterIplm2;

@Route(path = "/live/LiveActivity")
public class LiveActivity extends BaseActivity implements LivePresenter2.LiveView2, CommonLivePresenter.CommonLiveView {

    /**
     * Delay handed to finishRefresh before the refresh header closes.
     */
    private static final int DEFAULT_REFRESH_DELAY = 3;
    /**
     * Margin in dp that the item decoration spreads across the outer edges and the gap between the
     * two columns.
     */
    private static final int DEFAULT_MAGIN = 16;
    /**
     * 默认每排item个数
     */
    public static final int DEFAULT_SPANCOUNT = 2;
    public static final String TAG = LiveActivity.class.getSimpleName();
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ImageView empty;
    private LivePresenter2 presenter;
    private CommonLivePresenter commonLivePresenter;
    private LiveListAdapter2 adapter2;
    private EditText searchContent;
    private ImageView searchContentClear;
    private TextView searchCancel;
    /**
     * Latest trimmed query, rewritten after every edit and sent to the presenter only when the
     * keyboard action fires.
     */
    private String mSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_list_fragment2);
        initTop();
        initView();
        initSearch();
        initData();
    }

    private void initSearch() {
        searchContent = findViewById(R.id.searchContent);
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // mSearch is trimmed but visibility is decided from the untrimmed text, so
                // whitespace-only input still shows the clear and cancel buttons.
                mSearch = searchContent.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    searchContentClear.setVisibility(View.GONE);
                    searchCancel.setVisibility(View.GONE);
                } else {
                    searchContentClear.setVisibility(View.VISIBLE);
                    searchCancel.setVisibility(View.VISIBLE);
                }
            }
        });
        searchContentClear = findViewById(R.id.searchContentClear);
        searchContentClear.setOnClickListener((v -> showOriginView()));
        searchCancel = findViewById(R.id.searchCancel);
        searchCancel.setOnClickListener((v) -> showOriginView());
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action reported for an Enter key press, so both the keyboard
                // search button and Enter start a search; returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_NULL) {
                    presenter.search(mSearch);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Setting empty text runs afterTextChanged, which empties mSearch and hides both buttons
     * before the presenter restores the unfiltered list.
     */
    private void showOriginView() {
        searchContent.setText("");
        presenter.showOringinList();
    }

    private void initTop() {
        TopBar2.inflate(this)
                .leftBack(view -> finish())
                .title(R.string.live_list_title)
                .showBlackTop();
    }

    private void initData() {
        // Only the config is requested here; the list itself is loaded by the refresh listener.
        presenter.getLiveConfig();
    }

    private void initView() {
        empty = findViewById(R.id.empty);
        recyclerView = findViewById(R.id.recyclerview);
        refreshLayout = findViewById(R.id.smartrefreshlayout);
        refreshLayout.autoRefresh();
        // The adapter's click callback hands a live ID to the whitelist check in
        // CommonLivePresenter.
        adapter2 = new LiveListAdapter2(this, (liveId) -> commonLivePresenter.getLiveWhite(liveId));
        RecycleviewBugLayoutManager lm = new RecycleviewBugLayoutManager(this, DEFAULT_SPANCOUNT);
        lm.setSpeedRatio(2f);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A live item takes one of the two spans; any other position takes every span, so
                // it sits alone on its row.
                return adapter2.isLiveItem(position) ? 1 : lm.getSpanCount();
            }
        });
        recyclerView.setLayoutManager(lm);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int viewAdapterPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
                if (adapter2.isLiveItem(viewAdapterPosition)) {
                    GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                    GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                    int spanCount = layoutManager.getSpanCount();
                    int spanSize = params.getSpanSize();
                    // A live item that already spans every column gets no side offsets here.
                    if (spanSize != spanCount) {//证明不是填充
                        // With spanCount 2 and margin m, column 0 gets left m and right 1.5m - m =
                        // 0.5m, while column 1 gets left 0.5m and right m; both outer edges get m,
                        // the gap between columns is m, and each item loses 1.5m, so the columns
                        // stay equal in width.
                        outRect.left = (int) ((float) (spanCount - params.getSpanIndex()) / (float) spanCount * ScreenUtils.dp2px(DEFAULT_MAGIN));
                        outRect.right = (int) (((float) ScreenUtils.dp2px(DEFAULT_MAGIN)) * (spanCount + 1) / (float) spanCount - outRect.left);
                    }
                } else {
                    // Non-live positions get zero offsets, so headers run edge to edge.
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
        recyclerView.setAdapter(adapter2);
        // Every pull, including the automatic one, reloads the whole list; no load-more listener
        // is set here.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.getLiveList();
        });
    }

    @Override
    public void register() {
        presenter = new LivePresenterIplm2();
        presenter.register(this);
        commonLivePresenter = new CommonLivePresenterIplm();
        commonLivePresenter.register(this);
    }

    @Override
    public void unregister() {
        presenter.unregister();
        commonLivePresenter.unregister();
    }

    @Override
    public Context getContexts() {
        return this;
    }

    @Override
    public void showAllResult(List<LiveListResponse.ItemsBean> list, boolean isForce) {
        adapter2.setList(list);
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
        // The last argument passes noMoreData as false, so the header closes without switching to
        // a no-more-data state.
        refreshLayout.finishRefresh(DEFAULT_REFRESH_DELAY, success, false);
    }

    @Override
    public void toLiveDetail(String channelId, String vid, boolean isAudition, String participantId) {
        // Closes the loading dialog for this activity, then opens the cloud class watch screen
        // with the channel, video and participant passed through.
        CommonDialogUtil.closeLoadingDialog(this);
        PolyvCloudClassHomeActivity.startActivityForLiveWithParticipant(
                this, channelId, vid, isAudition, false,
                participantId
        );
    }
}
