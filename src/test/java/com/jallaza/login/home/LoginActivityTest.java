/*
 * Exercises the login screen against the test backend. It checks which inputs enable the login
 * button and what a right and a wrong password save and start. It also checks that a login whose
 * screen was destroyed mid-request does not block the next one, and where the agreement links
 * lead. Most tests use logIn, which fills account and password on a fresh screen, ticks the
 * agreement and presses the button. Started activities are read back one at a time in order, and
 * assertOpensPage also fetches each linked page over HTTP.
 */
package com.jallaza.login.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.gke.testsupport.Backend;
import com.example.module_login.R;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.config.UserConfig;
import com.jallaza.login.splash.SplashActivity;
import com.jallaza.module_main.MainActivity;
import com.jallaza.module_web.home.GWebViewActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screen, opened directly (the splash's signature check stops a host start before it). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * A fresh Backend per test; its store holds the users and tickets that logins are checked
     * against.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void showsTheSavedAccountAndEnablesLoginOnlyWithAccountPasswordAndAgreement() {
        // A saved account is restored into the account field when the screen opens.
        UserConfig saved = new UserConfig();
        saved.setAccount("zhangsan");
        CommonHelper.saveLoginConfig(saved);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText account = login.findViewById(R.id.etAccount);
        EditText password = login.findViewById(R.id.etPassword);
        Button button = login.findViewById(R.id.btLogin);
        assertEquals("zhangsan", account.getText().toString());
        // An account alone is not enough: a password and the agreement tick are also required.
        assertFalse(button.isEnabled());

        password.setText("secret");
        assertFalse(button.isEnabled());
        // Clicking ivProtocol toggles the agreement tick, so this first click turns it on.
        login.findViewById(R.id.ivProtocol).performClick();
        assertTrue(button.isEnabled());
        // Clearing any one of the three disables the button, and restoring it enables it again.
        account.setText("");
        assertFalse(button.isEnabled());
        account.setText("zhangsan");
        assertTrue(button.isEnabled());
        // The second click unticks the agreement.
        login.findViewById(R.id.ivProtocol).performClick();
        assertFalse(button.isEnabled());
    }

    @Test
    public void theRightPasswordSavesTheServersTicketAndOpensTheMainScreen() {
        // These are the credentials the store accepts for user 1001.
        LoginActivity login = logIn("zhangsan", "Abc12345");

        assertEquals(MainActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        UserConfig saved = CommonHelper.getLoginConfig();
        assertEquals("1001", saved.getUserId());
        // The saved ticket must be one that the store maps back to the user, not just any
        // non-empty string.
        assertEquals("1001", backend.store().ticketUser(saved.getUserTicket()));
        assertEquals("13800000001", saved.getMobile());
        assertEquals("zhangsan", saved.getAccount());
        // The typed password is saved along with the account.
        assertEquals("Abc12345", saved.getPassword());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = logIn("zhangsan", "Wrong123");

        // The toast appears only after the reply arrives, so the test waits for it before reading
        // it.
        Backend.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        // The text comes from the server's reply rather than from a string resource.
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // No activity at all was started, neither the main screen nor any other.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A failed login leaves no ticket saved.
        assertEquals("", CommonHelper.getLoginConfig().getUserTicket());
    }

    @Test
    public void aLoginWhoseScreenWasClosedMeanwhileLeavesTheNextScreenAbleToLogIn() {
        // This first screen is left running so that it can be destroyed while its request is in
        // flight.
        ActivityController<LoginActivity> closed = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) closed.get().findViewById(R.id.etAccount)).setText("zhangsan");
        ((EditText) closed.get().findViewById(R.id.etPassword)).setText("Abc12345");
        closed.get().findViewById(R.id.ivProtocol).performClick();
        closed.get().findViewById(R.id.btLogin).performClick();
        // the screen goes before the answer can close its loading dialog
        closed.pause().stop().destroy();

        // A second screen with the same credentials must still reach the main screen, so nothing
        // left by the destroyed one may block it.
        logIn("zhangsan", "Abc12345");
        assertEquals(MainActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementLinksOpenTheServersPagesWithTicketAndLanguage() throws IOException {
        // first start: the links in the policy dialog's text, before any login
        Robolectric.buildActivity(SplashActivity.class).setup();
        // With no policy flag saved, the splash shows the policy dialog on its first start; the
        // dialog's content carries the two links as clickable spans.
        TextView policy = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content);
        ClickableSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class);
        // There are exactly two spans: the user agreement first, then the privacy policy.
        assertEquals(2, links.length);
        links[0].onClick(policy);
        // Before any login, the ticket parameter in the URL is empty.
        assertOpensPage("/cycle/userAgreement?app=app&ticket=&lang=en", "User agreement");
        links[1].onClick(policy);
        assertOpensPage("/cycle/privacy?app=app&ticket=&lang=en", "Privacy policy");

        // the login screen's links carry a saved ticket
        UserConfig saved = new UserConfig();
        // A ticket the store issued is saved without logging in, and it must appear verbatim in
        // both links.
        saved.setUserTicket(backend.store().newTicket("1001"));
        CommonHelper.saveLoginConfig(saved);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // On the login screen, tvProtocol opens the privacy policy and tvUserProtocol the user
        // agreement.
        login.findViewById(R.id.tvProtocol).performClick();
        assertOpensPage("/cycle/privacy?app=app&ticket=" + saved.getUserTicket() + "&lang=en", "Privacy policy");
        login.findViewById(R.id.tvUserProtocol).performClick();
        assertOpensPage("/cycle/userAgreement?app=app&ticket=" + saved.getUserTicket() + "&lang=en", "User agreement");
    }

    /** The web view is started with the page's URL and title, and the server serves that page. */
    private void assertOpensPage(String path, String title) throws IOException {
        // Each call takes the next started activity, so the calls must follow the clicks in the
        // same order.
        Intent web = Backend.nextStartedActivity();
        assertEquals(GWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web_uri extra is the backend's channel host followed by the path, and web_type
        // carries the page title.
        assertEquals(backend.channelHost() + path, web.getStringExtra("web_uri"));
        assertEquals(title, web.getStringExtra("web_type"));

        // The same URL is fetched for real; the test expects a 200 whose body has the title as an
        // h1 heading.
        HttpURLConnection page = (HttpURLConnection) new URL(web.getStringExtra("web_uri")).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream body = page.getInputStream()) {
            assertTrue(new String(body.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + title + "</h1>"));
        }
    }

    /**
     * Builds a new login screen, fills both fields, ticks the agreement and presses login, then
     * returns without waiting for the reply.
     */
    private static LoginActivity logIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etAccount)).setText(account);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.ivProtocol).performClick();
        login.findViewById(R.id.btLogin).performClick();
        return login;
    }
}
