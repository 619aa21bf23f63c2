package com.jallaza.module_question.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.example.module_question.R;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.config.UserConfig;
import com.jallaza.module_question.allquestion.AllQuestionsActivity;
import com.jallaza.module_web.home.GWebViewActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My questionnaires: the three tabs from the user's questionnaires, and the web pages their rows open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class QuestionActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void tabsListTheUsersQuestionnairesAndRowsOpenTheFillAndAnswerPages() throws IOException {
        UserConfig saved = new UserConfig();
        saved.setUserId("1001");
        saved.setMobile("13800000001");
        saved.setUserName("Zhang San");
        saved.setUserTicket(backend.store().newTicket("1001"));
        CommonHelper.saveLoginConfig(saved);
        QuestionActivity screen = Robolectric.buildActivity(QuestionActivity.class).setup().get();

        // to fill: a row opens the fill page with the push and its relation, no ticket
        RecyclerView toFill = list(screen, 0, R.id.rvToBeFilled);
        row(toFill, "Java basics course feedback");
        click(row(toFill, "Workplace satisfaction survey"));
        Uri fill = backend.opensPage("/phone/naires/index/page.html", "Workplace satisfaction survey");
        assertEquals("5001", fill.getQueryParameter("pushId"));
        assertEquals("0", fill.getQueryParameter("relationId"));
        assertNull(fill.getQueryParameter("ticket"));

        tab(screen, "Completed");
        RecyclerView filled = list(screen, 1, R.id.rvAlready);
        click(row(filled, "Onboarding project review"));
        Uri answer = backend.opensPage("/cycle/checkQuestion", "Onboarding project review");
        assertEquals("5103", answer.getQueryParameter("questionId"));
        assertEquals(saved.getUserTicket(), answer.getQueryParameter("ticket"));
        // five independent questionnaires filled: four shown, then "more"
        row(filled, "More").findViewById(R.id.rlMore).performClick();
        Intent more = Backend.nextStartedActivity();
        assertEquals(AllQuestionsActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(7, more.getIntExtra(AllQuestionsActivity.TYPE, 0));
        row(Robolectric.buildActivity(AllQuestionsActivity.class, more).setup().get().findViewById(R.id.recyclerview),
                "IT helpdesk rating");

        tab(screen, "Public");
        RecyclerView open = list(screen, 2, R.id.rvPublic);
        row(open, "Office move preferences");
        click(row(open, "Canteen menu poll"));
        assertEquals("5004", backend.opensPage("/phone/naires/index/page.html", "Canteen menu poll").getQueryParameter("pushId"));
    }

    private static RecyclerView list(QuestionActivity screen, int tab, int id) {
        return screen.mFragmentList.get(tab).getView().findViewById(id);
    }

    private static void tab(QuestionActivity screen, String title) {
        Backend.withText(screen.findViewById(R.id.tablayout), title).performClick();
    }

    /** The list's row showing the text, once the list has loaded (refresh animations run on the clock). */
    private static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        long end = System.currentTimeMillis() + 10_000;
        while ((found[0] = Backend.withText(list, text)) == null) {
            assertTrue("no row " + text, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return list.findContainingItemView(found[0]);
    }

    private static void click(View row) {
        row.findViewById(R.id.rlQuestion).performClick();
    }

}
