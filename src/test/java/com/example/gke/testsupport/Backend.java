package com.example.gke.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.gke.server.ReplacementServer;
import com.example.gke.server.Store;
import com.jallaza.lib.config.CommonHelper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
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
}
