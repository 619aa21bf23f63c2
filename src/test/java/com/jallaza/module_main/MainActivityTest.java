/*
 * Robolectric tests of the main activity: the calls and saves it makes at start-up, the update
 * dialog for a newer server version, the bottom-bar tabs and leaving with a double back press.
 * Each test opens the activity through MainScreen against a fresh Backend and polls with
 * Backend.idleUntil, because the start-up work finishes asynchronously. updateDialog looks up the
 * update prompt by CommonDialog.TAG, and fragment returns the pager's current page after checking
 * that it is resumed. The first test also follows the download of the new package, then starts the
 * splash screen to see the saved picture in use.
 */
package com.jallaza.module_main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.gke.testsupport.Backend;
import com.example.module_main.R;
import com.example.gke.testsupport.MainScreen;
import com.google.gson.JsonObject;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.file.FileConfig;
import com.jallaza.lib.utils.GkeSPUtils;
import com.jallaza.lib.view.commondialog.CommonDialog;
import com.jallaza.login.splash.SplashActivity;
import com.jallaza.module_home.home.HomeFragment;
import com.jallaza.module_mine.home.MineFragment;
import com.example.module_learn.home.learncenter.LearnFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main screen's start-up calls, its three tabs and the way out. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void startUpReportsTheDeviceSavesTenantSplashAndEmployeeNumberAndDownloadsTheNewVersion() throws Exception {
        MainActivity main = MainScreen.open(backend).get();

        // Four start-up effects land in any order: the employee number and tenant in the login
        // config, the splash file name in preferences, a deviceLogs row on the server, and the
        // update dialog. The wait ends only when all four are present.
        Backend.idleUntil(() -> "E1001".equals(CommonHelper.getLoginConfig().getEmpNo())
                && CommonHelper.getTenantId() == 9001 && "splash-1.png".equals(GkeSPUtils.getString("SPLASH_BEAN"))
                && !backend.store().rows("deviceLogs").isEmpty() && updateDialog(main) != null);
        // The device log records the user, the platform and the app's own version 1.3.6.
        JsonObject device = backend.store().rows("deviceLogs").get(0);
        assertEquals("1001", device.get("userId").getAsString());
        assertEquals("android", device.get("systemName").getAsString());
        assertEquals("1.3.6", device.get("gkeVersion").getAsString());
        // The splash picture is copied byte for byte from the server's upload path into the local
        // picture directory.
        assertArrayEquals(backend.store().file("upload/pic/splash-1.png"),
                Files.readAllBytes(new File(FileConfig.getFilePicturePath(), "splash-1.png").toPath()));

        // the server's 319 is newer than the app's 318 and above the minimum: the optional dialog
        CommonDialog dialog = updateDialog(main);
        // The dialog's text ends with the server's change notes, joined by newlines.
        TextView content = dialog.getDialog().findViewById(com.example.base_lib.R.id.dialog_default_content);
        assertTrue(content.getText().toString().endsWith("1. Faster course loading\n2. Bug fixes"));
        // Cancel is shown because this update is optional.
        assertTrue(dialog.getDialog().findViewById(com.example.base_lib.R.id.dialog_bt_cancel).isShown());
        dialog.getDialog().findViewById(com.example.base_lib.R.id.dialog_bt_ok).performClick();
        // Confirming starts the download. The install intent comes later, so the test waits until
        // one has been started.
        Backend.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // This is the Android package MIME type, so the view intent asks the system to install the
        // file.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file is named after the new version and matches the server's bytes.
        assertArrayEquals(backend.store().file("upload/app/gke-1.3.7.apk"),
                Files.readAllBytes(new File(FileConfig.getDownLoadPath(), "gke-1.3.7.apk").toPath()));

        // the next splash shows the downloaded picture at the third second of its countdown
        GkeSPUtils.setBoolean("first_policy", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash countdown runs on backend.clock, so it moves only when the test advances it;
        // two seconds on, it is in its third second.
        backend.clock.advanceTimeBy(2, TimeUnit.SECONDS);
        ImageView picture = splash.findViewById(com.example.module_login.R.id.pic);
        Backend.idleUntil(() -> picture.getDrawable() != null);
        // The splash is still showing, so the countdown has not ended and moved on.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void aForcedUpdateOffersNoLater() {
        // Setting updateFlag to 2 on the first versions row before the activity opens is what this
        // test treats as a forced update.
        backend.store().rows("versions").get(0).addProperty("updateFlag", 2);
        MainActivity main = MainScreen.open(backend).get();

        Backend.idleUntil(() -> updateDialog(main) != null);
        // A forced update hides cancel and keeps OK, so the prompt has no "later".
        assertFalse(updateDialog(main).getDialog().findViewById(com.example.base_lib.R.id.dialog_bt_cancel).isShown());
        assertTrue(updateDialog(main).getDialog().findViewById(com.example.base_lib.R.id.dialog_bt_ok).isShown());
    }

    @Test
    public void theBottomBarSwitchesTheTabsEachShowingTheServersDataAndBackTwiceExits() {
        MainActivity main = MainScreen.open(backend).get();
        // In this test, pager position 0 is home, 1 is learn and 2 is mine.
        ViewPager pager = main.findViewById(R.id.mainViewPager);
        assertTrue(fragment(pager) instanceof HomeFragment);
        // Each tab waits for text that only the server's data supplies, so passing shows the tab
        // loaded its data, not just that it appeared.
        Backend.idleUntil(() -> MainScreen.texts(fragment(pager).getView()).contains("Partner courses"));

        MainScreen.selectTab(main, 2);
        assertTrue(fragment(pager) instanceof MineFragment);
        Backend.idleUntil(() -> MainScreen.texts(fragment(pager).getView()).contains("Zhang San"));
        MainScreen.selectTab(main, 1);
        assertTrue(fragment(pager) instanceof LearnFragment);
        Backend.idleUntil(() -> MainScreen.texts(fragment(pager).getView()).contains("Study time: 3.3"));

        // The first back press only shows the exit tip and leaves the activity running; the second
        // finishes it.
        main.onBackPressed();
        Backend.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(main.getString(R.string.main_login_out_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The page the pager shows, resumed as the only visible one. */
    private static Fragment fragment(ViewPager pager) {
        Fragment current = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // Checking isResumed makes sure the pager really brought this page to the front, not only
        // that the adapter can return it.
        assertTrue(current.isResumed());
        return current;
    }

    private static CommonDialog updateDialog(MainActivity main) {
        // The dialog is looked up in the platform fragment manager, not the support one. The
        // result is null until the dialog is shown, which the waits above rely on.
        return (CommonDialog) main.getFragmentManager().findFragmentByTag(CommonDialog.TAG);
    }
}
