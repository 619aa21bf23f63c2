package com.example.gke.testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.gke.server.ReplacementServer;
import com.example.gke.server.Store;
import com.google.gson.JsonObject;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.config.UserConfig;
import com.jallaza.module_web.home.GWebViewActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * A test's device state and backend: the shared replacement server with its store back at the seed,
 * the login read afresh from the preferences, and the computation scheduler (countdowns, click
 * throttles) on a clock that moves only when {@link #clock} is advanced. Afterwards ARouter is reset
 * for the next test's MyApplication.
 */
public final class Backend extends ExternalResource {
    private static final long TIMEOUT_MILLIS = 10_000;

    public final TestScheduler clock = new TestScheduler();
    private ReplacementServer server;

    @Override
    protected void before() throws Exception {
        server = ReplacementServer.startShared();
        server.store().reset();
        // the login is cached in a static field, which outlives a test in this JVM: read it afresh
        Field login = CommonHelper.class.getDeclaredField("mLoginInfo");
        login.setAccessible(true);
        login.set(null, null);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @Override
    protected void after() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    public Store store() {
        return server.store();
    }

    /** http://127.0.0.1:port, the manifest's CHANNEL_HOST. */
    public String channelHost() {
        return server.channelHost();
    }

    /** Runs the paused main looper until the condition holds (requests answer on other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity start (ARouter starts them from the application) and takes it. */
    public static Intent nextStartedActivity() {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A saved login of this seed user, as the login screen saves it, with a ticket the server knows. */
    public void logIn(String userId) {
        JsonObject user = store().find("users", "userId", userId);
        UserConfig saved = new UserConfig();
        saved.setUserId(userId);
        saved.setAccount(user.get("account").getAsString());
        saved.setMobile(user.get("mobile").getAsString());
        saved.setUserName(user.get("name").getAsString());
        saved.setUserTicket(store().newTicket(userId));
        CommonHelper.saveLoginConfig(saved);
    }

    /** The first view under the given one that shows exactly this text. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The web view is started with a page of this server, which shows the title. */
    public Uri opensPage(String path, String title) throws IOException {
        Intent web = nextStartedActivity();
        assertEquals(GWebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("web_uri");
        assertEquals(channelHost() + path, url.substring(0, url.indexOf('?')));
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + title + "</h1>"));
        }
        return Uri.parse(url);
    }
}
