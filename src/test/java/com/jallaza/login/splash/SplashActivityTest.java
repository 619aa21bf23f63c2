package com.jallaza.login.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_login.R;
import com.jallaza.lib.utils.GkeSPUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The first start: the policy dialog in front of the splash. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final TestScheduler clock = new TestScheduler();

    @Before
    public void controlTheClock() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void reset() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void agreeingSetsThePolicyFlagAndStartsTheCountdown() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        assertFalse(GkeSPUtils.getBoolean("first_policy", false));

        policy.findViewById(R.id.dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(policy.isShowing());
        assertTrue(GkeSPUtils.getBoolean("first_policy", false));
        assertFalse(splash.get().isFinishing());

        // no splash picture is saved, so the countdown skips at its third second; the signature
        // check fails on the host, so skipping ends the splash with its toast
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.get().isFinishing());
        assertEquals(splash.get().getString(R.string.login_modify_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void disagreeingExplainsAndItsExitFinishesTheSplash() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog policy = ShadowDialog.getLatestDialog();

        policy.findViewById(R.id.dialog_cancel).performClick();
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertNotSame(policy, explanation);
        TextView content = explanation.findViewById(R.id.dialog_content);
        assertTrue(content.getText().toString().contains("软件隐私协议"));
        assertFalse(splash.get().isFinishing());

        explanation.findViewById(R.id.dialog_cancel).performClick();
        assertTrue(splash.get().isFinishing());
        assertFalse(GkeSPUtils.getBoolean("first_policy", false));
    }
}
