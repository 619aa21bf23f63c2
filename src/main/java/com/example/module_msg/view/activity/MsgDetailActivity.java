/*
 * Shows one message's title, time and content. Callers open it through start, which puts the
 * MsgBean into the intent extras under MSG. onCreate builds the top bar, binds the three text
 * views and then fills them from that bean, so initView must run before initData.
 */
package com.example.module_msg.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import com.example.module_msg.R;
import com.example.module_msg.bean.MsgBean;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.view.topbar.TopBar2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 消息详情
 */
public class MsgDetailActivity extends BaseActivity {

    public static final String MSG = "msg";


    /**
     * The bean travels as a Parcelable extra and is read back in initData under the same MSG key.
     */
    public static void start(Activity activity, MsgBean msgBean) {
        Intent intent = new Intent(activity, MsgDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(MSG, msgBean);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    TextView title;
    TextView time;
    TextView content;

    /**
     * Pattern for the time line, such as 2020-01-05 09:30.
     */
    private final String TIME_DATE = "yyyy-MM-dd HH:mm";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_detail_activity);
        initTop();
        initView();
        initData();
    }


    private void initTop() {
        TopBar2.inflate(this)
                .showBlackTop()
                .leftBack(v -> finish())
                .title(R.string.msg_detail_title)
        ;
    }

    private void initView() {
        title = findViewById(R.id.title);
        time = findViewById(R.id.time);
        content = findViewById(R.id.content);
    }

    private void initData() {
        Parcelable p = getIntent().getExtras().getParcelable(MSG);
        // If the extra is absent or is not a MsgBean, the method returns early and the views keep
        // their layout defaults.
        if (p == null || !(p instanceof MsgBean)) return;
        MsgBean bean = (MsgBean) p;

        title.setText(bean.getInformationName());
        // updateDate is read as epoch milliseconds and printed in the device's default time zone;
        // for example, 0 gives 1970-01-01 00:00 on a UTC device.
        SimpleDateFormat format = new SimpleDateFormat(TIME_DATE, Locale.CHINESE);
        long t = bean.getUpdateDate();
        Date date = new Date(t);
        time.setText(format.format(date));

        content.setText(bean.getInformationContent());
    }


    @Override
    public void register() {

    }

    @Override
    public void unregister() {

    }

}
