/*
 * Displays scanned text that is not a web link. start trims the text to at most LENGTH characters,
 * turns null into an empty string, and passes it in an intent extra. onCreate reads the extra back
 * and shows either a "nothing scanned" message or a tip followed by the text.
 */
package com.jallaza.module_scan.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.module_scan.R;

public class ScanResultActivity extends BaseActivity {

    private static final String EXTRA_CONTENT = "";
    /**
     * Maximum number of characters passed on; for example, a 350-character scan is cut to its
     * first 200.
     */
    private static final int LENGTH = 200;

    public static void start(Activity activity, String content) {
        String extra = content;
        // Null or empty input becomes "", so the extra is always a non-null string.
        if (TextUtils.isEmpty(content)) {
            extra = "";
        } else if (content.length() > LENGTH) {
            extra = content.substring(0, LENGTH);
        }
        Intent intent = new Intent(activity, ScanResultActivity.class);
        intent.putExtra(EXTRA_CONTENT, extra);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        initTopBar(this);
        String code = getIntent().getStringExtra(EXTRA_CONTENT);
        String text;
        // An empty or missing extra shows the scan_nothing message instead of an empty tip.
        if (TextUtils.isEmpty(code)) {
            text = getString(R.string.scan_nothing);
        } else {
            text = getString(R.string.scan_result_tip).concat(code);
        }
        TextView contentTv = findViewById(R.id.content);
        contentTv.setText(text);
    }

    private void initTopBar(Activity activity) {
        TopBar2.inflate(activity)
                .showBlackTop()
                .leftBack(view -> finish())
                .title(R.string.scan_result);
    }

    /**
     * This screen uses no presenter, so register and unregister do nothing.
     */
    @Override
    public void register() {

    }

    @Override
    public void unregister() {

    }
}
