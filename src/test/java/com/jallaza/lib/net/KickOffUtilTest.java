/*
 * Drives a password change with a ticket the server refuses, then follows the kick-off that
 * results. A dialog is started and the saved ticket is cleared. The back key cannot close that
 * dialog, and its OK button starts the login screen with a cleared task. Both tests share
 * kickedOffWith, which takes the ticket to save and the title string the dialog must show.
 */
package com.jallaza.lib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.base_lib.R;
import com.example.gke.testsupport.Backend;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.config.UserConfig;
import com.jallaza.lib.view.dialog.DialogActivity;
import com.jallaza.login.home.LoginActivity;
import com.jallaza.login.modify.ModifyPasswordActivity;
import com.jallaza.module_course.detail.database.CourseManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A request whose ticket the server refuses: the kick-off dialog, then the login screen. */
@RunWith(RobolectricTestRunner.class)
public class KickOffUtilTest {

    /**
     * Each test gets its own Backend rule, whose store issues the tickets used below.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void anUnknownOrSupersededTicketOpensTheKickOffDialogWhoseButtonLogsOut() {
        // A ticket the store never issued must produce the second alert title.
        kickedOffWith("unknown-ticket", R.string.common_login_alert2);

        // Issuing a second ticket for the same user supersedes this one, which the dialog reports
        // with the first alert title instead.
        String superseded = backend.store().newTicket("1001");
        backend.store().newTicket("1001"); // the same user logs in on another device
        kickedOffWith(superseded, R.string.common_login_alert1);
    }

    @Test
    public void aKickOffForgetsTheSavedUser() {
        kickedOffWith("unknown-ticket", R.string.common_login_alert2);

        // The user id and mobile saved by kickedOffWith are both emptied, so the kick-off clears
        // more than the ticket.
        assertEquals("", CommonHelper.getLoginConfig().getUserId());
        assertEquals("", CommonHelper.getLoginConfig().getMobile());
    }

    /** Changes the password with the ticket, which the server answers with a kick-off code. */
    private void kickedOffWith(String ticket, int title) {
        // The user is saved with the given ticket before the screen opens, so the change request
        // carries that ticket.
        UserConfig saved = new UserConfig();
        saved.setUserId("1001");
        saved.setMobile("13800000001");
        saved.setUserTicket(ticket);
        CommonHelper.saveLoginConfig(saved);
        // Touching the course manager singleton makes sure an instance exists, so the last
        // assertion can see it released.
        CourseManager.getInstance();
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(com.example.module_login.R.id.etOldPassword)).setText("Abc12345");
        ((EditText) screen.findViewById(com.example.module_login.R.id.etNewPassword1)).setText("Xyz98765");
        ((EditText) screen.findViewById(com.example.module_login.R.id.etNewPassword2)).setText("Xyz98765");
        // The top bar's right text submits the change; the new password is one the local rule
        // accepts, so the request reaches the server.
        screen.findViewById(R.id.top_bar_right_text).performClick();

        Intent kickOff = Backend.nextStartedActivity();
        assertEquals(DialogActivity.class.getName(), kickOff.getComponent().getClassName());
        // The ticket is already empty as soon as the dialog is started, before its button is
        // pressed.
        assertEquals("", CommonHelper.getLoginConfig().getUserTicket());
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, kickOff).setup().get();
        assertEquals(dialog.getString(title), ((TextView) dialog.findViewById(R.id.dialog_default_title)).getText().toString());

        // A full back press, down then up, must leave the dialog open, so the kick-off cannot be
        // dismissed without logging out.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isFinishing());

        dialog.findViewById(R.id.dialog_bt_ok).performClick();
        Intent login = Backend.nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the login screen replace the whole back stack instead of
        // sitting on top of it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(dialog.isFinishing());
        assertNull(CourseManager.INSTANCE); // MyApplication's logout callback released it
    }
}
