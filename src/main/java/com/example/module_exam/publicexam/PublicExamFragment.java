/*
 * Searchable, paged public exam list. Typing only records the query. A refresh (the pull gesture,
 * autoRefresh on resume, or the keyboard search action) restarts at page 1 and fixes that query in
 * mLoadedSearch, while load-more fetches the next page of the same query. Requests go to the
 * presenter's searchPublicExam, which reports back through setList, showEmptyView, finishLoad and
 * finishLoadView. When the screen opened with PUBLI_CEXAM_CODE returns RESULT_OK, every page shown
 * so far is reloaded in one request and the resume reload is skipped.
 */
package com.example.module_exam.publicexam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module_exam.R;
import com.example.module_exam.adapter.PublicExamAdapter;
import com.example.module_exam.bean.PublicExamItem;
import com.jallaza.lib.base.BaseFragment;
import com.jallaza.lib.utils.XLog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/exam/PublicExamFragment")
public class PublicExamFragment extends BaseFragment implements PublicExamPresenter.PublicExamView {

    public static final String TAG = PublicExamFragment.class.getSimpleName();

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvPublic;
    private PublicExamAdapter mAdapter;
    private PublicExamPresenter mPresenter;
    /**
     * Request code used to start screens whose RESULT_OK triggers the reload in onActivityResult.
     */
    public static final int PUBLI_CEXAM_CODE = 103;
    private int mPageNum = 1;
    /**
     * Page size for normal requests. It equals DEFAULT_SIZE, which the presenter uses to detect
     * the end of the list.
     */
    private final int mPageSize = 16;
    private EditText searchContent;
    private ImageView searchContentClear;
    private TextView searchCancel;
    /**
     * Trimmed text of the search box, updated on every edit but sent only on the next refresh.
     */
    private String mSearch;
    // Search text of the last refresh. Load-more and reloads keep using it.
    private String mLoadedSearch;
    // Set when onActivityResult has already reloaded the list, so the following resume skips it.
    private boolean mSkipResumeLoad = false;
    public static final int DEFAULT_SIZE = 16;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.exam_fragment_public_exam, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSkipResumeLoad) {
            mSkipResumeLoad = false;
        } else {
            lazyLoad();
        }
    }

    private void initView(View view) {
        rvPublic = view.findViewById(R.id.rvPublic);
        rvPublic.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPublic.setHasFixedSize(true);
        // The adapter is created once, with an empty list, so setList and showEmptyView can always
        // use it.
        mAdapter = new PublicExamAdapter(new ArrayList<>(), mPresenter, getActivity());
        rvPublic.setAdapter(mAdapter);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getNext(false);
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getNext(true);
        });
        searchContent = view.findViewById(R.id.searchContent);
        searchContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs when the clear or cancel button empties the box: mSearch becomes
                // empty and both buttons hide, but the list is not reloaded until the next
                // refresh.
                mSearch = searchContent.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {// 输入框内容为空
                    searchContentClear.setVisibility(View.GONE);
                    searchCancel.setVisibility(View.GONE);
                } else {// 输入框内容不为空
                    // 显示清除
                    searchContentClear.setVisibility(View.VISIBLE);
                    searchCancel.setVisibility(View.VISIBLE);
                }
            }
        });
        searchContentClear = view.findViewById(R.id.searchContentClear);
        searchContentClear.setOnClickListener(view1 -> searchContent.setText(""));
        searchCancel = view.findViewById(R.id.searchCancel);
        searchCancel.setOnClickListener(view1 -> searchContent.setText(""));
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers an Enter key that reports no specific action, so both the search
                // key and Enter start a new page-1 search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    getNext(true);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * b true means refresh. Example: after two load-mores mPageNum is 3. A refresh sets it to 1,
     * copies the typed query, and clears the no-more-data state so load-more works again.
     */
    private void getNext(boolean b) {
        if (b) {
            mPageNum = 1;
            mLoadedSearch = mSearch;
            refreshLayout.setNoMoreData(false);//恢复没有更多数据的原始状态
        } else {
            // Load-more keeps mLoadedSearch, so text typed since the last refresh does not get
            // into later pages.
            mPageNum += 1;
        }
        mPresenter.searchPublicExam(mPageNum, mPageSize, mLoadedSearch, b);
    }

    @Override
    public void lazyLoad() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void finishLoadView(boolean success) {
        // isLoading tells a failed load-more apart from a failed refresh, and mPageNum > 1 keeps
        // the page from dropping below 1. Example: page 3 fails, so mPageNum goes back to 2.
        if (!success && refreshLayout.isLoading() && mPageNum > 1) {
            // The failed page was not shown, so the next load more asks for it again.
            mPageNum -= 1;
        }
        // Both are finished because this one callback ends either kind of request.
        refreshLayout.finishLoadMore(success);
        refreshLayout.finishRefresh(success);
    }

    @Override
    public void finishLoad() {
        // Blocks load-more until a refresh calls setNoMoreData(false).
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showEmptyView() {
        // An empty list replaces the old results, so a search with no matches shows nothing.
        mAdapter.refresh(new ArrayList<>());
    }

    @Override
    public void setList(List<PublicExamItem> items, boolean b) {
        // b true appends a later page; false replaces the list with page 1.
        refreshLayout.finishRefresh();
        if (b) {
            mAdapter.addData(items);
        } else {
            mAdapter.refresh(items);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XLog.d(TAG, "requestCode==" + requestCode + "   resultCode==" + resultCode);
        if (PUBLI_CEXAM_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            mSkipResumeLoad = true;
            // One request covers everything shown. With mPageNum 3 it asks for page 1 with size 48
            // using the last loaded query. mPageNum stays 3, so the next load-more asks for page 4
            // with size 16, which is items 49 to 64.
            mPresenter.searchPublicExam(1, mPageNum * DEFAULT_SIZE, mLoadedSearch, true);
        }
    }

    @Override
    public void register() {
        mPresenter = new PublicExamPresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }
}
