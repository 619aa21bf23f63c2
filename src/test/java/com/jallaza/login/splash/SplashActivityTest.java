/*
 * Tests the splash's start-up branches, which depend on the first_policy preference. Without that
 * flag a policy dialog is shown. Confirming it sets the flag and lets the countdown run, which
 * here ends the splash with a toast. Cancelling it shows an explanation dialog, whose own cancel
 * finishes the splash and leaves the flag unset. With the flag set and an account and password
 * saved, the splash logs in without any screen and replaces the saved ticket.
 */
package com.jallaza.login.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.example.gke.testsupport.Backend;
import com.example.module_login.R;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.config.UserConfig;
import com.jallaza.lib.constant.PreferenceConstants;
import com.jallaza.lib.utils.GkeSPUtils;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: the policy dialog in front of the splash the first time, the silent login after. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void agreeingSetsThePolicyFlagAndStartsTheCountdown() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog policy = ShadowDialog.getLatestDialog();
        // On a first start, the dialog is showing and the flag is still false.
        assertTrue(policy.isShowing());
        assertFalse(GkeSPUtils.getBoolean("first_policy", false));

        policy.findViewById(R.id.dialog_confirm).performClick();
        // The click's effects are posted to the main looper, so the looper is run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(policy.isShowing());
        assertTrue(GkeSPUtils.getBoolean("first_policy", false));
        // Agreeing keeps the splash alive.
        assertFalse(splash.get().isFinishing());

        // no splash picture is saved, so the countdown skips at its third second; the signature
        // check fails on the host, so skipping ends the splash with its toast
        backend.clock.advanceTimeBy(2, TimeUnit.SECONDS);
        // The looper then runs whatever became due after the two seconds on the backend clock.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.get().isFinishing());
        assertEquals(splash.get().getString(R.string.login_modify_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void disagreeingExplainsAndItsExitFinishesTheSplash() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog policy = ShadowDialog.getLatestDialog();

        // Cancelling the policy dialog does not finish the splash; it opens a second dialog
        // instead.
        policy.findViewById(R.id.dialog_cancel).performClick();
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertNotSame(policy, explanation);
        TextView content = explanation.findViewById(R.id.dialog_content);
        // The explanation is recognised by a fixed phrase in its content.
        assertTrue(content.getText().toString().contains("软件隐私协议"));
        assertFalse(splash.get().isFinishing());

        explanation.findViewById(R.id.dialog_cancel).performClick();
        assertTrue(splash.get().isFinishing());
        // Exiting from the explanation leaves the flag unset, so the policy dialog shows again on
        // the next start.
        assertFalse(GkeSPUtils.getBoolean("first_policy", false));
    }

    @Test
    public void aSavedPasswordLogsInSilentlyAndSavesAFreshTicket() {
        // The flag is preset, so the policy dialog is skipped.
        GkeSPUtils.setBoolean("first_policy", true);
        UserConfig saved = new UserConfig();
        saved.setAccount("zhangsan");
        saved.setPassword("Abc12345");
        // A stale ticket is saved so that the test can wait for it to change.
        saved.setUserTicket("expired-ticket");
        CommonHelper.saveLoginConfig(saved);

        Robolectric.buildActivity(SplashActivity.class).setup();
        // A saved ticket that differs from the stale one marks the arrival of the silent login's
        // reply.
        Backend.idleUntil(() -> !"expired-ticket".equals(CommonHelper.getLoginConfig().getUserTicket()));

        // The new ticket must match in the preferences and in the login config, and the store must
        // map it to user 1001.
        String ticket = GkeSPUtils.getString(PreferenceConstants.USER_TICKET);
        assertEquals(ticket, CommonHelper.getLoginConfig().getUserTicket());
        assertEquals("1001", backend.store().ticketUser(ticket));
        assertEquals("1001", GkeSPUtils.getString(PreferenceConstants.USER_ID));
        // The password stays saved after a silent login.
        assertEquals("Abc12345", GkeSPUtils.getString(PreferenceConstants.LOGIN_PASSWORD));
    }
}
