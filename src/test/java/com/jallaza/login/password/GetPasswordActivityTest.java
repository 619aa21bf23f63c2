/*
 * Drives a password reset by SMS code. openWithSentCode types the mobile on the login screen,
 * follows the forgot-password link into the reset screen and asks for a code until the store
 * records one. confirm then submits the code and the new password twice. A right code makes the
 * server store the new password and drop the old ticket, clears the saved ticket and password, and
 * restarts at the login screen with the mobile as account. A wrong code changes nothing, and after
 * the resend wait a code request for an unknown number is refused.
 */
package com.jallaza.login.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.gke.testsupport.Backend;
import com.example.module_login.R;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.config.UserConfig;
import com.jallaza.lib.constant.PreferenceConstants;
import com.jallaza.lib.utils.GkeSPUtils;
import com.jallaza.login.home.LoginActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Setting a new password with an SMS code, from the login screen's "forgot password". */
@RunWith(RobolectricTestRunner.class)
public class GetPasswordActivityTest {
    /**
     * This mobile number is known to the store; it is typed on the login screen and carried into
     * the reset screen.
     */
    private static final String MOBILE = "13800000001";

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void theSentCodeResetsThePasswordAndLogsOutToTheLoginScreen() {
        // A logged-in state is saved first, so the test can show that the reset clears it.
        UserConfig saved = new UserConfig();
        saved.setAccount("zhangsan");
        saved.setPassword("Abc12345");
        saved.setUserTicket(backend.store().newTicket("1001"));
        CommonHelper.saveLoginConfig(saved);
        GetPasswordActivity screen = openWithSentCode();

        // The code is read from the store, so it is exactly the one sent to this mobile.
        confirm(screen, backend.store().smsCode(MOBILE), "Xyz98765");

        Intent login = Backend.nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("Xyz98765", backend.store().find("users", "mobile", MOBILE).get("password").getAsString());
        // The old ticket no longer maps to any user on the server.
        assertNull(backend.store().ticketUser(saved.getUserTicket()));
        assertEquals("", CommonHelper.getLoginConfig().getUserTicket());
        // These are checked in the preferences directly, not only through the login config.
        assertEquals("", GkeSPUtils.getString(PreferenceConstants.USER_TICKET));
        assertEquals("", GkeSPUtils.getString(PreferenceConstants.LOGIN_PASSWORD));
        // The saved account becomes the mobile used for the reset, replacing the earlier account
        // name.
        assertEquals(MOBILE, GkeSPUtils.getString(PreferenceConstants.LOGIN_ACCOUNT));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() {
        GetPasswordActivity screen = openWithSentCode();
        // Picks a code that differs from the sent one: if the sent code happens to be 000000, the
        // wrong code is 111111.
        String wrong = "000000".equals(backend.store().smsCode(MOBILE)) ? "111111" : "000000";

        confirm(screen, wrong, "Xyz98765");

        Backend.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("The verification code is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The server still holds the old password.
        assertEquals("Abc12345", backend.store().find("users", "mobile", MOBILE).get("password").getAsString());

        // once the code may be sent again, to a number no user has
        backend.clock.advanceTimeBy(60, TimeUnit.SECONDS);
        // Advancing the backend clock 60 seconds ends the resend wait; the test waits until the
        // send button is enabled again.
        Backend.idleUntil(() -> screen.findViewById(R.id.tvSendVerification).isEnabled());
        ((EditText) screen.findViewById(R.id.etAccount)).setText("13900000009");
        screen.findViewById(R.id.tvSendVerification).performClick();
        // The test waits for a second toast, since the first one is the wrong-code message.
        Backend.idleUntil(() -> ShadowToast.shownToastCount() > 1);
        assertEquals("This phone number is not registered", ShadowToast.getTextOfLatestToast());
    }

    /** Types the mobile on the login screen, follows "forgot password" and asks for a code. */
    private GetPasswordActivity openWithSentCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etAccount)).setText(MOBILE);
        // The typed mobile is carried by the forgot-password start and checked in the reset
        // screen's account field.
        login.findViewById(R.id.tvFindPassword).performClick();
        GetPasswordActivity screen = Robolectric.buildActivity(GetPasswordActivity.class, Backend.nextStartedActivity())
                .setup().get();
        assertEquals(MOBILE, ((EditText) screen.findViewById(R.id.etAccount)).getText().toString());

        screen.findViewById(R.id.tvSendVerification).performClick();
        // The code is generated on the server side, so the test waits until the store holds one
        // for this mobile.
        Backend.idleUntil(() -> backend.store().smsCode(MOBILE) != null);
        return screen;
    }

    /**
     * Fills in the code and the same password in both fields, then presses confirm.
     */
    private static void confirm(GetPasswordActivity screen, String code, String password) {
        ((EditText) screen.findViewById(R.id.etVerification)).setText(code);
        ((EditText) screen.findViewById(R.id.etPassword1)).setText(password);
        ((EditText) screen.findViewById(R.id.etPassword2)).setText(password);
        screen.findViewById(R.id.btConfirm).performClick();
    }
}
