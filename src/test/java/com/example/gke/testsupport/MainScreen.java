package com.example.gke.testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.gke.server.ReplacementServer;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.module_main.MainActivity;
import com.jallaza.module_web.home.GWebViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen as a saved login of zhangsan (user 1001) opens it, its bottom tabs, the texts a
 * view shows, and where a click led: a web page of the server, or a screen by its route.
 */
public final class MainScreen {
    /** ARouter's debug toast for a path without a route (a screen not in this build). */
    private static final Pattern NO_ROUTE = Pattern.compile("There's no route matched!\\s+Path = \\[(.*?)]");

    private MainScreen() {
    }

    public static ActivityController<MainActivity> open(Backend backend) {
        backend.logIn("1001");
        ARouter.openDebug();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return main;
    }

    /** Taps a tab of the bottom bar: 0 home, 1 learning centre, 2 mine. */
    public static void selectTab(MainActivity main, int position) {
        ViewGroup bar = main.findViewById(com.example.module_main.R.id.main_bottom_ll);
        bar.getChildAt(position).performClick();
        settle();
    }

    /** Runs the main looper a second on: refresh animations end and start their requests. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The texts of the text views in the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Where the last click led: the address of a web page (relative to the server when it is the
     * server's), else the route path of the screen started, or of the screen ARouter found no route
     * for (its screen is not in this build).
     */
    public static String destination(Backend backend) throws ReflectiveOperationException {
        Backend.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || noRoute() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null) {
            String path = noRoute();
            ShadowToast.reset();
            return path;
        }
        String screen = started.getComponent().getClassName();
        if (screen.equals(GWebViewActivity.class.getName())) {
            String uri = started.getStringExtra("web_uri");
            return uri.startsWith(backend.channelHost()) ? uri.substring(backend.channelHost().length()) : uri;
        }
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        // the path as the code writes it (the key); RouteMeta keeps it in lower case
        for (Map.Entry<String, RouteMeta> route : ((Map<String, RouteMeta>) routes.get(null)).entrySet()) {
            if (route.getValue().getDestination().getName().equals(screen)) {
                return route.getKey();
            }
        }
        throw new AssertionError(screen + " has no route");
    }

    private static String noRoute() {
        String toast = ShadowToast.getTextOfLatestToast();
        Matcher matcher = toast == null ? null : NO_ROUTE.matcher(toast);
        return matcher != null && matcher.find() ? matcher.group(1) : null;
    }

    /** The page the server serves at the address. */
    public static String page(Backend backend, String address) throws IOException {
        try (InputStream body = new URL(backend.channelHost() + address).openStream()) {
            return new String(body.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The saved login's ticket, as web addresses carry it. */
    public static String ticket() {
        return CommonHelper.getLoginConfig().getUserTicket();
    }

    public static void assertShown(View view, boolean shown) {
        assertEquals(shown, view.getVisibility() == View.VISIBLE);
    }

    /** Clicks the tab of the screen's option bar (base_lib's options_container) with this title. */
    public static void tab(Activity screen, String title) {
        ViewGroup tabs = screen.findViewById(com.example.base_lib.R.id.options_container);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(title)) {
                tabs.getChildAt(i).performClick();
            }
        }
    }

    /**
     * With the shared server stopped, opens the screen and each of its tabs in turn: every tab's
     * request fails and says so in a toast, and then the page's refresh animation ends.
     */
    public static <A extends Activity> void assertEachTabStopsRefreshingOffline(Class<A> type,
            Function<A, List<Fragment>> pages, int tabLayout, int refreshLayout, String... titles)
            throws Exception {
        ReplacementServer server = ReplacementServer.startShared();
        server.stop();
        try {
            A screen = Robolectric.buildActivity(type).setup().get();
            for (int tab = 0; tab < titles.length; tab++) {
                Backend.withText(screen.findViewById(tabLayout), titles[tab]).performClick();
                SmartRefreshLayout refresh = pages.apply(screen).get(tab).getView().findViewById(refreshLayout);
                awaitToasts(tab + 1);
                assertEquals(titles[tab], RefreshState.None, refresh.getState());
            }
        } finally {
            server.start();
        }
    }

    /**
     * With the shared server stopped, a pull to refresh of the list and then a load-more each fail
     * and say so in a toast, and then the animation ends.
     */
    public static void assertRefreshAndLoadMoreStopOffline(RecyclerView list) throws Exception {
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        ReplacementServer server = ReplacementServer.startShared();
        server.stop();
        try {
            refresh.autoRefresh();
            awaitToasts(1);
            assertEquals("refresh", RefreshState.None, refresh.getState());
            refresh.autoLoadMore();
            awaitToasts(2);
            assertEquals("load-more", RefreshState.None, refresh.getState());
        } finally {
            server.start();
        }
    }

    /** Runs the main looper until this many toasts were shown, and then two seconds on. */
    private static void awaitToasts(int count) {
        long end = System.currentTimeMillis() + 10_000;
        while (ShadowToast.shownToastCount() < count) {
            assertTrue("no error shown", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A row of a list laid out on a tall screen, so that every row has its view. */
    public static View rowOnTallScreen(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A row of a list, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A text of a row, scrolled into view. */
    public static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The list's row showing the text, once the list has loaded (refresh animations run on the clock). */
    public static View rowWithText(RecyclerView list, String text) {
        View[] found = new View[1];
        long end = System.currentTimeMillis() + 10_000;
        while ((found[0] = Backend.withText(list, text)) == null) {
            assertTrue("no row " + text, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return list.findContainingItemView(found[0]);
    }
}
