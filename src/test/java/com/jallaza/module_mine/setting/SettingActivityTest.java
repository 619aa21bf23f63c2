/*
 * Drives the Mine tab's settings and the screens reached from it under Robolectric, against the
 * server that the Backend rule provides. Each test starts from a logged-in main screen or settings
 * screen and clicks rows. It then reads the next started intent through
 * Backend.nextStartedActivity and builds that activity from it by hand. The open helper holds the
 * path from tab 2 to each screen, and dialog finds the shared CommonDialog by its fragment tag.
 * The user helper reads Unicorn's static userInfo by reflection, so a test can see whether the
 * profile's user was set or cleared.
 */
package com.jallaza.module_mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.gke.testsupport.Backend;
import com.example.gke.testsupport.MainScreen;
import com.example.module_mine.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.utils.GkeSPUtils;
import com.jallaza.lib.view.commondialog.CommonDialog;
import com.jallaza.login.home.LoginActivity;
import com.jallaza.module_main.MainActivity;
import com.jallaza.module_mine.about.AboutActivity;
import com.jallaza.module_mine.share.ShareQRCodeActivity;
import com.qiyukf.unicorn.api.ServiceScreenActivity;
import com.qiyukf.unicorn.api.Unicorn;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Settings from the Mine tab, and the screens it and the tab open. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Backend is a JUnit rule, so it runs around each test, and every helper below that talks to
     * the server relies on it.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void clearsTheCacheChecksForAnUpdateSwitchesToChineseAndBackAndLogsOutKeepingTheAccount() throws Exception {
        // A 4096-byte file in the cache directory makes the size shown before clearing differ from
        // 0B. The later 0B check therefore proves that clearing removed something.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pages/cached.html");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[4096]);
        SettingActivity settings = open(MainScreen.open(backend).get(), SettingActivity.class);
        TextView cache = settings.findViewById(R.id.tvCache);
        assertNotEquals("0B", cache.getText().toString());
        settings.findViewById(R.id.rlClearCache).performClick();
        // settle lets the clearing and the size recomputation finish before the label is read
        // again.
        MainScreen.settle();
        assertEquals("0B", cache.getText().toString());

        // the server's version 319 is newer than the app's 318
        settings.findViewById(R.id.rlUpdate).performClick();
        // The update check answers asynchronously, so the test waits until the CommonDialog
        // fragment exists instead of reading it right after the click.
        Backend.idleUntil(() -> dialog(settings) != null);
        TextView content = dialog(settings).getDialog().findViewById(com.example.base_lib.R.id.dialog_default_content);
        // Only the end of the text is compared, so any text the dialog puts before the release
        // notes does not matter.
        assertTrue(content.getText().toString().endsWith("1. Faster course loading\n2. Bug fixes"));
        dialog(settings).dismiss();

        settings.findViewById(R.id.rllanguage).performClick();
        MainScreen.settle();
        // The language options are found by view tag. Tag 0 picks Chinese here and tag 1 picks
        // English below, as the saved value and the resulting locale confirm.
        View chinese = dialog(settings).getView().findViewWithTag(0);
        chinese.performClick();
        assertTrue(settings.isFinishing());
        assertEquals("chinese", GkeSPUtils.getString("language"));
        Intent restart = Backend.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        int newCleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags and comparing against both requires each flag to be set,
        // whatever other flags the intent carries.
        assertEquals(newCleared, restart.getFlags() & newCleared);
        // Building the restart intent into a new MainActivity lets the locale check see what the
        // activity applies at startup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        MainScreen.settle();
        assertEquals(Locale.SIMPLIFIED_CHINESE, main.getResources().getConfiguration().getLocales().get(0));
        // Tab index 2 is the Mine tab, the same tab open uses.
        MainScreen.selectTab(main, 2);
        main.findViewById(R.id.rltrain).performClick();
        // The row's link carries the login ticket and lang=cn, so the chosen language also reaches
        // page URLs.
        assertEquals("/cycle/myIntegral?ticket=" + MainScreen.ticket() + "&lang=cn", MainScreen.destination(backend));

        SettingActivity again = open(main, SettingActivity.class);
        // Both the main screen and a newly opened settings screen must show Chinese labels, not
        // only the screen that changed the setting.
        assertNotNull(Backend.withText(main.getWindow().getDecorView(), "教室预约"));
        assertNotNull(Backend.withText(again.getWindow().getDecorView(), "清除缓存"));

        again.findViewById(R.id.rllanguage).performClick();
        MainScreen.settle();
        // Tag 1 switches back to English, and the next started intent is again the MainActivity
        // restart.
        dialog(again).getView().findViewWithTag(1).performClick();
        main = Robolectric.buildActivity(MainActivity.class, Backend.nextStartedActivity()).setup().get();
        again = open(main, SettingActivity.class);
        assertNotNull(Backend.withText(main.getWindow().getDecorView(), "Classroom booking"));
        assertNotNull(Backend.withText(again.getWindow().getDecorView(), "Clear cache"));
        // user becomes non-null once the logged-in profile has been handed to Unicorn. The logout
        // below must clear it again.
        Backend.idleUntil(() -> user() != null);
        // let the user-info answers of the screens still open land before logging out
        long settled = System.currentTimeMillis() + 500;
        Backend.idleUntil(() -> System.currentTimeMillis() > settled);
        again.findViewById(R.id.rlLoginOut).performClick();
        // Logging out finishes the settings screen at once.
        assertTrue(again.isFinishing());
        // the main screens this test left open (a device's CLEAR_TASK would close them) may still be
        // answered "not logged in" and open the kick-off dialog first: the login screen must follow
        Intent next = Backend.nextStartedActivity();
        // Intents are taken one by one until the login screen's appears, skipping any kick-off
        // dialog opened first.
        while (!LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = Backend.nextStartedActivity();
        }
        // Logout empties the ticket but keeps the account name, and it also clears the user held
        // by Unicorn.
        assertEquals("", CommonHelper.getLoginConfig().getUserTicket());
        assertEquals("zhangsan", CommonHelper.getLoginConfig().getAccount());
        assertNull(user());
    }

    @Test
    public void customerServiceOpensWithTheUserPushedFromTheProfile() throws Exception {
        SettingActivity settings = open(MainScreen.open(backend).get(), SettingActivity.class);
        // The test waits until the user has reached Unicorn before opening customer service,
        // because the service screen's text is checked for that user.
        Backend.idleUntil(() -> user() != null);
        settings.findViewById(R.id.rlOnlineCustomer).performClick();
        Intent started = Backend.nextStartedActivity();
        ServiceScreenActivity service = Robolectric.buildActivity(ServiceScreenActivity.class, started).setup().get();
        // The first text of the service screen carries the user id and an auth token equal to the
        // login ticket.
        String shown = MainScreen.texts(service.getWindow().getDecorView()).get(0);
        assertTrue(shown.contains("user E1001\nauth token " + MainScreen.ticket()));
        // The profile's real name is passed as a key/value JSON entry.
        assertTrue(shown.contains("{\"key\":\"real_name\", \"value\":\"Zhang San\"}"));
    }

    @Test
    public void aboutShowsTheVersionAgreementsOpenTheirPagesAndShareShowsTheCode() throws Exception {
        // One main screen is reused for the about, share and agreement screens, and open opens
        // each one afresh from it.
        MainActivity main = MainScreen.open(backend).get();
        AboutActivity about = open(main, AboutActivity.class);
        assertEquals("Version 1.3.6", ((TextView) about.findViewById(R.id.tvAppVersion)).getText().toString());
        // Stetho starts its server, which the host has no local socket for
        about.findViewById(R.id.icon).performLongClick();
        // Only a log entry under the stetho tag is awaited, as proof that the long click reached
        // Stetho.
        Backend.idleUntil(() -> !ShadowLog.getLogsForTag("stetho").isEmpty());

        ShareQRCodeActivity share = open(main, ShareQRCodeActivity.class);
        ImageView code = share.findViewById(R.id.iv_code);
        // The code image is set asynchronously, so the test waits for a drawable first.
        Backend.idleUntil(() -> code.getDrawable() != null);
        // the picture it shows, as a phone's scanner reads it
        BufferedImage picture = ImageIO.read(share.getResources().openRawResource(R.drawable.geely_oa));
        // A scan width equal to the image width packs the rows back to back, which is the layout
        // RGBLuminanceSource expects.
        int[] pixels = picture.getRGB(0, 0, picture.getWidth(), picture.getHeight(), null, 0, picture.getWidth());
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)));
        // The decoded QR code must hold the store link for the app's package.
        assertEquals("market://details?id=com.example.gke", new QRCodeReader().decode(scanned).getText());

        AgreementActivity agreements = open(main, AgreementActivity.class);
        // Each pair is a page's path prefix and the heading its served HTML must contain, in the
        // same order as the row ids below.
        String[][] pages = {{"/cycle/privacy?app=app", "Privacy policy"}, {"/cycle/userAgreement?app=app", "User agreement"},
                {"/cycle/personalInfo?", "Personal information collected"}, {"/cycle/sdk?", "Third-party SDKs"}};
        int[] rows = {R.id.protocal_rl, R.id.user_agreement_rl, R.id.personal_info, R.id.third_share_info};
        for (int i = 0; i < rows.length; i++) {
            agreements.findViewById(rows[i]).performClick();
            String page = MainScreen.destination(backend);
            // A prefix ending in "?" gets ticket appended directly, and any other prefix gets "&"
            // first. For example, /cycle/sdk? becomes /cycle/sdk?ticket=…&lang=en, while
            // /cycle/privacy?app=app becomes /cycle/privacy?app=app&ticket=…&lang=en.
            assertEquals(pages[i][0] + (pages[i][0].endsWith("?") ? "" : "&") + "ticket=" + MainScreen.ticket() + "&lang=en", page);
            // The page is also fetched from the backend, and its heading shows that the row opened
            // the right document.
            assertTrue(MainScreen.page(backend, page).contains("<h1>" + pages[i][1] + "</h1>"));
        }
    }

    @Test
    public void aDialogShownAgainAfterItsDismissShowsItsContentAgain() {
        // The test logs in through the backend and builds settings directly, without the main
        // screen.
        backend.logIn("1001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // This show() is the builder's, and it returns the dialog it adds.
        CommonDialog shown = new CommonDialog.Builder(settings).setContent("Clear the cache?").show();
        MainScreen.settle();
        shown.dismiss();
        MainScreen.settle();
        // The dialog is shown again with the same fragment manager and tag, so the dialog helper
        // finds this instance. Its content must still be the text set on the builder.
        shown.show(settings.getFragmentManager(), CommonDialog.TAG);
        MainScreen.settle();
        TextView content = dialog(settings).getDialog().findViewById(com.example.base_lib.R.id.dialog_default_content);
        assertEquals("Clear the cache?", content.getText().toString());
    }

    /** Opens a screen from the Mine tab: settings and agreements from their rows, about and share through settings. */
    private static <T extends Activity> T open(MainActivity main, Class<T> screen) {
        MainScreen.selectTab(main, 2);
        // Agreements have their own row on the Mine tab, and every other screen starts from the
        // settings row.
        main.findViewById(screen == AgreementActivity.class ? R.id.protocal_rl : R.id.setting_rl).performClick();
        Intent started = Backend.nextStartedActivity();
        // Settings and agreements are built straight from the first started intent.
        if (screen == SettingActivity.class || screen == AgreementActivity.class) {
            return Robolectric.buildActivity(screen, started).setup().get();
        }
        // About and share take a second step: settings is built, then its about or share row is
        // clicked. Any class other than AboutActivity takes the share row.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
        settings.findViewById(screen == AboutActivity.class ? R.id.rlAbout : R.id.rlShareApp).performClick();
        return Robolectric.buildActivity(screen, Backend.nextStartedActivity()).setup().get();
    }

    private static CommonDialog dialog(Activity activity) {
        // Returns null while no fragment with CommonDialog.TAG is attached, which is what the
        // idleUntil callers poll for.
        return (CommonDialog) activity.getFragmentManager().findFragmentByTag(CommonDialog.TAG);
    }

    /** The user the customer-service stand-in was given. */
    private static Object user() {
        try {
            // Reads Unicorn's private userInfo field. get(null) works only because the field is
            // static.
            Field user = Unicorn.class.getDeclaredField("userInfo");
            user.setAccessible(true);
            return user.get(null);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test as an assertion.
            throw new AssertionError(e);
        }
    }
}
