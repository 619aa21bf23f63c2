/*
 * Checks the password change screen for a logged-in user saved in the config. A new password that
 * the local rule refuses gives a toast and no dialog. An accepted one is stored by the server and
 * shows an alert, and that alert's positive button logs out to the login screen with ticket and
 * password cleared. The save helper fills the old and new password fields and presses the top
 * bar's right text.
 */
package com.jallaza.login.modify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.widget.EditText;

import com.example.gke.testsupport.Backend;
import com.example.module_login.R;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.config.UserConfig;
import com.jallaza.login.home.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Changing the password of a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aWeakPasswordIsRefusedLocallyAndAStrongOneIsChangedAndLogsOut() {
        UserConfig saved = new UserConfig();
        saved.setUserId("1001");
        saved.setMobile("13800000001");
        saved.setAccount("zhangsan");
        saved.setPassword("Abc12345");
        saved.setUserTicket(backend.store().newTicket("1001"));
        CommonHelper.saveLoginConfig(saved);
        // The user and a ticket the store accepts are saved before the screen is built.
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();

        // "1234" is an ascending run: refused before any request
        save(screen, "Abc12345", "Xyz1234a");
        Backend.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        // The refusal toast shows the second password check tip.
        assertEquals(screen.getString(R.string.login_password_check_tip2), ShadowToast.getTextOfLatestToast());
        // No alert appears; the alert is how the accepted path signals success.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // On the same screen, a new password without an ascending run is accepted, and the test
        // waits for the success alert.
        save(screen, "Abc12345", "Xyz98765");
        Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The server's user row now holds the new password.
        assertEquals("Xyz98765", backend.store().find("users", "userId", "1001").get("password").getAsString());

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
        // Logging out clears both the saved ticket and the saved password.
        assertEquals("", CommonHelper.getLoginConfig().getUserTicket());
        assertEquals("", CommonHelper.getLoginConfig().getPassword());
    }

    /**
     * The same new password goes into both new-password fields, so a mismatch is never what these
     * cases test.
     */
    private static void save(ModifyPasswordActivity screen, String oldPassword, String newPassword) {
        ((EditText) screen.findViewById(R.id.etOldPassword)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.etNewPassword1)).setText(newPassword);
        ((EditText) screen.findViewById(R.id.etNewPassword2)).setText(newPassword);
        screen.findViewById(R.id.top_bar_right_text).performClick();
    }
}
