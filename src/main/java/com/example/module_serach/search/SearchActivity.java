/*
 * Search screen where the user picks a category from a drop-down, types a keyword and gets paged
 * results. Typing is debounced, and a non-empty keyword asks the presenter for suggestions shown
 * in a second list. Choosing a suggestion, pressing the keyboard search key or tapping the icon
 * runs a full search from page 1, and pulling up loads the next page. The presenter answers
 * through the SearchView callbacks; type, Keyword, mPageNum and filled are the state these paths
 * share.
 */
package com.example.module_serach.search;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_serach.R;
import com.example.module_serach.adapter.SearchAdapter;
import com.example.module_serach.adapter.SearchPopAdapter;
import com.example.module_serach.bean.SearchResult;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.view.popup.CommonPopupWindow;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 搜索页
 */
@Route(path = "/search/SearchActivity")
public class SearchActivity extends BaseActivity implements SearchPresenter.SearchView {

    /**
     * Category index 0 to 4, set from the route extra and later by the drop-down; it selects both
     * the label and the request the presenter sends.
     */
    @Autowired(name = "search_id")
    public int type = 0;  //传入的type

    private SearchAdapter mAdapter;
    private EditText editText;
    private SearchPresenter mPresenter;
    private TextView condition;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private RecyclerView popRv;
    private SearchPopAdapter recommendAdapter;
    private ImageView icon;
    private CommonPopupWindow mPopupWindow1;
    /**
     * Page currently requested; every path that starts a new search resets it to DEFAULTPAGE.
     */
    private int mPageNum = DEFAULTPAGE;
    private static final int DEFAULTPAGE = 1;
    /**
     * Last trimmed keyword seen by the debounced listener; startQuery sends this value, not the
     * box's live text.
     */
    private String Keyword = "";
    private TextView empty;
    /**
     * Set by fillEdit so that the next debounced text change runs a full search instead of another
     * suggestion query.
     */
    private boolean filled = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_acitivity_layout);
        // Injection has to happen before initData, which reads type to pick the label.
        ARouter.getInstance().inject(this); // 获取type
        initTopbar();
        // initView comes first because initData writes into the condition view that initView
        // finds.
        initView();
        initData();
    }

    private void initData() {
        int id = R.string.search_condition_course;
        // Any other value keeps the course label set above.
        if (type == 0) {
            id = R.string.search_condition_course;
        } else if (type == 1) {
            id = R.string.search_condition_lecture;
        } else if (type == 2) {
            id = R.string.search_condition_thematic;
        } else if (type == 3) {
            id = R.string.search_condition_train;
        } else if (type == 4) {
            id = R.string.search_condition_library;
        }
        condition.setText(id);
    }

    private void initTopbar() {
        TopBar2.inflate(this).showBlackTop()
                .title(R.string.search_title)
                .leftBack(v -> finish());
    }

    private void initView() {
        // This is a static field, so the no-more text applies to every ClassicsFooter in the
        // process.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.common_no_more);
        smartRefreshLayout = findViewById(R.id.smart_refresh);
        editText = findViewById(R.id.edit);
        condition = findViewById(R.id.condition);
        icon = findViewById(R.id.search_icon);
        recyclerView = findViewById(R.id.list);
        popRv = findViewById(R.id.search_pop2);
        empty = findViewById(R.id.empty);

        condition.requestFocus();

        condition.setOnClickListener(view -> {
            initCondition1Window();
        });
        // 监听用户的输入,延时发送联想词搜索
        RxTextView.textChanges(editText)
                .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    // Runs 500 ms after the last edit, on the main thread; RxBinding also emits
                    // the current text on subscribe, so an empty box at start just hides the
                    // suggestion list.
                    mPageNum = DEFAULTPAGE; //重置
                    String keyWord = charSequence.toString().trim();
                    Keyword = keyWord;
                    // fillEdit sets the text before it sets filled, but the debounce delays this
                    // callback past both steps. The flag is therefore seen here and cleared, so
                    // only that one change skips suggestions.
                    if (filled){
                        filled = false;
                        startQuery();
                        return;
                    }
                    // Example: typing "ab" and then clearing the box queries suggestions for "ab",
                    // then hides the list without sending a request.
                    if (!TextUtils.isEmpty(keyWord)) {
                        mPresenter.queryCommendResult(type, keyWord);
                    } else {
                        popRv.setVisibility(View.GONE);
                    }
                });
        editText.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mPageNum = DEFAULTPAGE;
                startQuery();
            }
            // Returning false leaves the action unconsumed, so the key's default handling still
            // happens.
            return false;
        });
        icon.setOnClickListener(view -> {
            mPageNum = DEFAULTPAGE;
            startQuery();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchAdapter(this);
        recyclerView.setAdapter(mAdapter);

        popRv.setHasFixedSize(true);
        popRv.setLayoutManager(new LinearLayoutManager(this));
        recommendAdapter = new SearchPopAdapter(this);
        popRv.setAdapter(recommendAdapter);
        // Load-more advances the page, and finishLoadView steps it back if that page fails.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getNextList();
        });

    }

    /**
     * Clears the no-more-data footer state whenever a search starts from page 1, even when the
     * keyword is empty and nothing is sent.
     */
    private void startQuery(){
        if (DEFAULTPAGE == mPageNum){
            smartRefreshLayout.setNoMoreData(false);
        }
        if (TextUtils.isEmpty(Keyword)){
            return;
        }
        mPresenter.queryAllResult(type, mPageNum, Keyword);
    }

    private void getNextList(){
        mPageNum += 1;
        startQuery();
    }

    /**
     * Toggles on each tap of the condition label: a visible drop-down is closed, otherwise a new
     * one is built and shown. The suggestion list is hidden in both cases.
     */
    private void initCondition1Window() {
        popRv.setVisibility(View.GONE);
        if (null != mPopupWindow1 && mPopupWindow1.isShowing()) {
            mPopupWindow1.dismiss();
            return;
        } else {
            initWindow1();
        }
    }

    private void initWindow1() {
        mPopupWindow1 = new CommonPopupWindow.Builder(this)
                .setView(R.layout.search_condition1_pop)
                .setOutsideTouchable(true)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置加载布局以及点击事件
                .setViewOnclickListener((view, position) -> {
                    RadioGroup radioGroup = view.findViewById(R.id.condition1_all);

                    radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                        mPopupWindow1.dismiss();
                        changeCondition(checkedId);
                    });
                })
                .create();
        mPopupWindow1.showAsDropDown(condition, 0, 0);
    }

    /**
     * Suggestions replace the drop-down if it is open, so only one overlay shows under the search
     * bar.
     */
    private void showCondition2Window2(List<SearchResult> response) {
        if (null != mPopupWindow1 && mPopupWindow1.isShowing()) {
            mPopupWindow1.dismiss();
        }
        popRv.setVisibility(View.VISIBLE);
        recommendAdapter.setResults(response);
    }

    /**
     * Maps the chosen radio id to a label and a type, clears the keyword box and resets paging.
     * Clearing the box goes through the debounced listener, which then only hides suggestions;
     * results already listed stay until the next search.
     */
    private void changeCondition(int checkedId) {
        int id = R.string.search_condition_course;

        if (checkedId == R.id.course) {
            id = R.string.search_condition_course;
            type = 0;
        } else if (checkedId == R.id.lecture) {
            id = R.string.search_condition_lecture;
            type = 1;
        } else if (checkedId == R.id.thematic) {
            id = R.string.search_condition_thematic;
            type = 2;
        } else if (checkedId == R.id.train) {
            id = R.string.search_condition_train;
            type = 3;
        } else if (checkedId == R.id.library) {
            id = R.string.search_condition_library;
            type = 4;
        }
        condition.setText(id);
        editText.setText("");
        mPageNum = DEFAULTPAGE;
    }

    @Override
    public void register() {
        mPresenter = new SearchPresenterIplm();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }

    @Override
    public void showCommendResult(List<SearchResult> response) {
        showCondition2Window2(response);
    }

    /**
     * isAppend is false for page 1, which replaces the list, and true for later pages.
     */
    @Override
    public void showAllResult(List<SearchResult> response, boolean isAppend) {
        empty.setVisibility(View.GONE);
        popRv.setVisibility(View.GONE);
        mAdapter.setData(type, response, isAppend);
    }

    @Override
    public void fillEdit(String s) {
        editText.setText(s);
        editText.setSelection(s.length());
        popRv.setVisibility(View.GONE);
        filled = true;
    }

    @Override
    public void finishLoad() {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showEmptyView() {
        empty.setVisibility(View.VISIBLE);
        mAdapter.setData(type, new ArrayList<>(), false);
    }

    @Override
    public void finishLoadView(boolean isSuccess) {
        // After a failed page past the first, the counter is rolled back so the next load-more
        // asks for the same page. Example: page 3 fails, mPageNum returns to 2, and pulling up
        // requests page 3 again.
        if (!isSuccess && mPageNum > DEFAULTPAGE) {
            mPageNum--;
        }
        smartRefreshLayout.finishLoadMore(isSuccess);
    }
}
