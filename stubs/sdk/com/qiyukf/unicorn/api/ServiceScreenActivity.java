// Stand-in for the QiYu customer-service SDK's service screen (not served by any registry): a plain
// screen showing its title and the user Unicorn.setUserInfo kept; no chat is held.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ServiceScreenActivity extends Activity {
    static final String TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YSFUserInfo user = Unicorn.userInfo;
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(TITLE)
                + (user == null ? "\nno user" : "\nuser " + user.userId + "\nauth token " + user.authToken + "\ndata " + user.data));
        setContentView(text);
    }
}
