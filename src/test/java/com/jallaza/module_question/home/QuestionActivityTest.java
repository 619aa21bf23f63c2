/*
 * Checks the My questionnaires screen under Robolectric, against the Backend rule's server, at a
 * 2000dp screen height. Each tab is a fragment in mFragmentList. list finds a tab's RecyclerView
 * inside that fragment's view, tab clicks a tab title, and click presses a row's rlQuestion child.
 * backend.opensPage then checks the web page that the click opened. The second test hands the tab
 * titles to a shared MainScreen check for a server that cannot be reached.
 */
package com.jallaza.module_question.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.example.gke.testsupport.MainScreen;
import com.example.module_question.R;
import com.jallaza.module_question.allquestion.AllQuestionsActivity;
import com.jallaza.module_web.home.GWebViewActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
        backend.logIn("1001");
        // The screen is built from the default intent after logging in as user 1001.
        QuestionActivity screen = Robolectric.buildActivity(QuestionActivity.class).setup().get();

        // to fill: a row opens the fill page with the push and its relation, no ticket
        RecyclerView toFill = list(screen, 0, R.id.rvToBeFilled);
        // The result is dropped, so this call only looks for the row; nothing is clicked.
        MainScreen.rowWithText(toFill, "Java basics course feedback");
        click(MainScreen.rowWithText(toFill, "Workplace satisfaction survey"));
        // opensPage takes the expected path and title and returns the opened page's Uri, whose
        // query is checked next.
        Uri fill = backend.opensPage("/phone/naires/index/page.html", "Workplace satisfaction survey");
        assertEquals("5001", fill.getQueryParameter("pushId"));
        assertEquals("0", fill.getQueryParameter("relationId"));
        // Pages to fill carry no ticket, while the completed answer page below does.
        assertNull(fill.getQueryParameter("ticket"));

        tab(screen, "Completed");
        RecyclerView filled = list(screen, 1, R.id.rvAlready);
        click(MainScreen.rowWithText(filled, "Onboarding project review"));
        Uri answer = backend.opensPage("/cycle/checkQuestion", "Onboarding project review");
        assertEquals("5103", answer.getQueryParameter("questionId"));
        assertEquals(MainScreen.ticket(), answer.getQueryParameter("ticket"));
        // five independent questionnaires filled: four shown, then "more"
        MainScreen.rowWithText(filled, "More").findViewById(R.id.rlMore).performClick();
        Intent more = Backend.nextStartedActivity();
        assertEquals(AllQuestionsActivity.class.getName(), more.getComponent().getClassName());
        // Type 7 is what the Completed tab's more row passes. The full list must then include a
        // questionnaire that is not among the four shown.
        assertEquals(7, more.getIntExtra(AllQuestionsActivity.TYPE, 0));
        MainScreen.rowWithText(Robolectric.buildActivity(AllQuestionsActivity.class, more).setup().get().findViewById(R.id.recyclerview),
                "IT helpdesk rating");

        tab(screen, "Public");
        RecyclerView open = list(screen, 2, R.id.rvPublic);
        MainScreen.rowWithText(open, "Office move preferences");
        click(MainScreen.rowWithText(open, "Canteen menu poll"));
        assertEquals("5004", backend.opensPage("/phone/naires/index/page.html", "Canteen menu poll").getQueryParameter("pushId"));
    }

    @Test
    public void everyTabStopsRefreshingWhenTheServerCannotBeReached() throws Exception {
        backend.logIn("1001");
        // mFragmentList gives the shared check each tab's fragment, and the titles follow tab
        // order.
        MainScreen.assertEachTabStopsRefreshingOffline(QuestionActivity.class, screen -> screen.mFragmentList,
                R.id.tablayout, R.id.refreshLayout, "To fill in", "Completed", "Public");
    }

    private static RecyclerView list(QuestionActivity screen, int tab, int id) {
        // getView() is read as it is; the test selects tabs 1 and 2 by title before asking for
        // their lists.
        return screen.mFragmentList.get(tab).getView().findViewById(id);
    }

    private static void tab(QuestionActivity screen, String title) {
        Backend.withText(screen.findViewById(R.id.tablayout), title).performClick();
    }

    private static void click(View row) {
        row.findViewById(R.id.rlQuestion).performClick();
    }

}
