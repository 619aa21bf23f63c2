package com.jallaza.login.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_login.R;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.config.UserConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login screen, opened directly (the splash's signature check stops a host start before it). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void showsTheSavedAccountAndEnablesLoginOnlyWithAccountPasswordAndAgreement() {
        UserConfig saved = new UserConfig();
        saved.setAccount("zhangsan");
        CommonHelper.saveLoginConfig(saved);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText account = login.findViewById(R.id.etAccount);
        EditText password = login.findViewById(R.id.etPassword);
        Button button = login.findViewById(R.id.btLogin);
        assertEquals("zhangsan", account.getText().toString());
        assertFalse(button.isEnabled());

        password.setText("secret");
        assertFalse(button.isEnabled());
        login.findViewById(R.id.ivProtocol).performClick();
        assertTrue(button.isEnabled());
        account.setText("");
        assertFalse(button.isEnabled());
        account.setText("zhangsan");
        assertTrue(button.isEnabled());
        login.findViewById(R.id.ivProtocol).performClick();
        assertFalse(button.isEnabled());
    }
}
