/*
 * Shows one month's message details in a list. The month string arrives as an Intent extra and is
 * passed both to the adapter and to the presenter, and the presenter's result reaches the adapter
 * through showData. onCreate reads the extra before building the view because initView both
 * constructs the adapter with the month and fires the request.
 */
package com.example.module_msg.view.msgpersonmonth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_msg.R;
import com.example.module_msg.adapter.MsgPersonMonthAdapter;
import com.example.module_msg.bean.MsgMonthDetailResponse;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.view.topbar.TopBar2;

public class MsgPersonMonthActivity extends BaseActivity implements MsgPersonMonthPresenter.MsgPersonMonthView {

    public static final String MONTH = "month";

    private MsgPersonMonthAdapter adapter;
    private String month;
    private RecyclerView recyclerView;
    private MsgPersonMonthPresenter presenter;

    /**
     * Launch helper that stores the month under MONTH, the same key initData reads back.
     */
    public static void start(Activity activity, String month) {
        Intent intent = new Intent(activity, MsgPersonMonthActivity.class);
        intent.putExtra(MONTH, month);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_person_month_activity);

        initTop();
        // initData must run before initView, which uses month; swapping them passes a null month
        // to the adapter and to the request.
        initData();
        initView();
    }

    private void initView() {
        adapter = new MsgPersonMonthAdapter(this, month);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Needs register() to have already created the presenter, otherwise this call has no
        // target.
        presenter.getMonthMsgDetail(month);
    }

    private void initTop() {
        TopBar2.inflate(this).showBlackTop().leftBack(view -> finish()).title(R.string.msg_person_title);
    }

    private void initData() {
        month = getIntent().getStringExtra(MONTH);
    }

    @Override
    public void register() {
        presenter = new MsgPersonMonthPresenterIplm();
        presenter.register(this);
    }

    @Override
    public void unregister() {
        presenter.unregister();
    }

    @Override
    public void showData(MsgMonthDetailResponse data) {
        adapter.setData(data);
    }
}
