/*
 * Shows a paged, searchable list of public questionnaires and keeps it in step with
 * PublicQuestionPresenter. Pull-to-refresh, the search key and the cancel button all restart at
 * page 1 with the current search text. Load-more asks for the next page with the text of the last
 * refresh. The presenter answers through refresh, which replaces the list, through setData, which
 * appends and advances mPageNum, and through finishRefresh. A RESULT_OK under PUBLIC_QUESTION_CODE
 * reloads every loaded page in one request and stops the next resume from reloading again.
 */
package com.jallaza.module_question.publicq;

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
import com.example.module_question.R;
import com.jallaza.lib.base.BaseFragment;
import com.jallaza.module_question.adapter.PubliQuestionAdapter;
import com.jallaza.module_question.bean.PublicBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

@Route(path = "/question/PublicQuestionFragment")
public class PublicQuestionFragment extends BaseFragment implements PublicQuestionPresenter.PublicQuestionView {
    /**
     * Request code checked in onActivityResult; only this code together with RESULT_OK triggers
     * the reload of all loaded pages.
     */
    public static final int PUBLIC_QUESTION_CODE = 203;

    // SmartRefreshLayout刷新布局
    private SmartRefreshLayout refreshLayout;
    // 列表
    private RecyclerView rvPublic;
    // 适配器
    private PubliQuestionAdapter mAdapter;
    // 搜索输入框
    private EditText searchContent;
    // 搜索框的X
    private ImageView searchContentClear;
    // 搜索框的取消
    private TextView searchCancel;

    private PublicQuestionPresenter mPresenter;
    // 需要根据状态刷新和加载下一页的数据
    private int mPageNum = 1;

    /**
     * Rows per page; load-more compares mPageNum * mPageSize with mTotal to decide whether another
     * page exists.
     */
    private final int mPageSize = 16;
    /**
     * Total row count from the last response; until the first response arrives it stays 0, so
     * load-more never asks for a page.
     */
    private int mTotal = 0;

    /**
     * Trimmed search text. It changes on every edit but is only sent when a refresh fires.
     */
    private String mSearch;

    // Search text of the last refresh. Load-more and reloads keep using it.
    private String mLoadedSearch;

    // Set when onActivityResult has already reloaded the list, so the following resume skips it.
    private boolean mSkipResumeLoad = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.question_fragment_public_question, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        initAdapter();
    }

    private void initView(View view) {
        rvPublic = view.findViewById(R.id.rvPublic);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        searchContent = view.findViewById(R.id.searchContent);
        searchContentClear = view.findViewById(R.id.searchContentClear);
        searchCancel = view.findViewById(R.id.searchCancel);

        rvPublic.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPublic.setHasFixedSize(true);

        // Every refresh restarts at page 1 and copies the current search text into mLoadedSearch,
        // so later pages keep matching the first page even if the box is edited afterwards.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPageNum = 1;
            mLoadedSearch = mSearch;
            mPresenter.searchPublicQuestion(mPageNum, mPageSize, mSearch, true);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example with mTotal 40: after page 1, 16 < 40 asks for page 2; after page 2, 32 < 40
            // asks for page 3; after page 3, 48 is not below 40, so the footer closes after a 1000
            // ms delay.
            if (mPageNum * mPageSize < mTotal) {
                // mPageNum is not advanced here; setData advances it only when the page arrives,
                // so a failed request leaves it on the same page.
                mPresenter.searchPublicQuestion(mPageNum + 1, mPageSize, mLoadedSearch, false);
            } else {
                refreshLayout.finishLoadMore(1000);
            }
        });

        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the box and trims it, so input of only spaces searches with an empty
                // string; nothing is sent until a refresh fires.
                mSearch = searchContent.getText().toString().trim();

                // Visibility follows the untrimmed text, so spaces alone still show the clear and
                // cancel buttons.
                if (TextUtils.isEmpty(s)) {
                    searchContentClear.setVisibility(View.GONE);
                    searchCancel.setVisibility(View.GONE);
                } else {
                    searchContentClear.setVisibility(View.VISIBLE);
                    searchCancel.setVisibility(View.VISIBLE);
                }
            }
        });

        // Clearing only empties the box; the list keeps its last results until the next refresh.
        searchContentClear.setOnClickListener(v -> searchContent.setText(""));
        // Cancel also refreshes, so the list reloads with empty search text.
        searchCancel.setOnClickListener(v -> {
            searchContent.setText("");
            refreshLayout.autoRefresh();
        });

        searchContent.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // IME_NULL is the action id for the Enter key, so a hardware Enter searches as well as
            // the soft keyboard's search action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                refreshLayout.autoRefresh();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so pages loaded past the first are replaced, unless
        // onActivityResult has just reloaded them.
        if (mSkipResumeLoad) {
            // The flag is consumed once, so only the resume that directly follows the result is
            // skipped.
            mSkipResumeLoad = false;
        } else {
            lazyLoad();
        }
    }

    @Override
    public void lazyLoad() {
        refreshLayout.autoRefresh();
    }

    private void initAdapter() {
        // The adapter starts empty and is given mPresenter as it is at this moment.
        mAdapter = new PubliQuestionAdapter(new ArrayList<>(), mPresenter, getActivity());
        rvPublic.setAdapter(mAdapter);
    }

    @Override
    public void setData(PublicBean publicBean) {
        // The total arrives as a string and is parsed here; a non-numeric value throws
        // NumberFormatException.
        mTotal = Integer.parseInt(publicBean.getTotal());
        mAdapter.addData(publicBean.getItems());
        // Counts the page just appended; refresh leaves mPageNum alone because its caller has
        // already chosen it: the refresh listener resets it to 1 and onActivityResult keeps it.
        mPageNum += 1;
        // finishRefresh has closed the header and the footer already; this closes the footer again.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void refresh(PublicBean publicBean) {
        mTotal = Integer.parseInt(publicBean.getTotal());
        mAdapter.refresh(publicBean.getItems());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 一次请求重新加载所有已加载的页
        if (PUBLIC_QUESTION_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            // Android delivers onActivityResult before onResume, so this flag stops the resume
            // from replacing the full reload with page 1 alone.
            mSkipResumeLoad = true;
            // Example: with three pages loaded, mPageNum is 3, so page 1 of size 48 refetches
            // those 48 rows; the list is replaced and mPageNum stays 3, so the next load-more asks
            // for page 4 of size 16, rows 49 to 64.
            mPresenter.searchPublicQuestion(1, mPageNum * mPageSize, mLoadedSearch, true);
        }
    }

    @Override
    public void finishRefresh(boolean success) {
        // Both are closed because the presenter sends this one call after refreshes and load-more
        // alike.
        refreshLayout.finishRefresh(success);
        refreshLayout.finishLoadMore(success);
    }

    @Override
    public void register() {
        // Every listener calls through mPresenter, so it has to exist before any refresh fires.
        mPresenter = new PublicQuestionPresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }
}
