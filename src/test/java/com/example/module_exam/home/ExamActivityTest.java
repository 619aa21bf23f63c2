/*
 * Drives the exam screen against the test backend after logging in user 1001. Each of the four
 * tabs is reached by clicking its title in the tab layout, and its list is read from the matching
 * fragment in mFragmentList. Rows are found by their text with MainScreen.rowWithText, which runs
 * the main looper until the row shows. A row's button leads to a web page that backend.opensPage
 * checks by path and title, returning its Uri for query checks. The second test stops the shared
 * server and checks that each tab's refresh ends after its failed request shows a toast.
 */
package com.example.module_exam.home;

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
import com.example.module_exam.R;
import com.example.module_exam.allexamlist.AllExamListActivity;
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

/** My exams: the four tabs from the user's exam records, and the web pages their rows open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExamActivityTest {

    /**
     * Each test logs in user 1001 through this rule before it builds the screen.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void tabsListTheUsersExamsAndRowsOpenTheExamResultAndFullList() throws IOException {
        backend.logIn("1001");
        // setup() creates, starts and resumes the activity, so its fragments exist and have views
        // before list() reads them.
        ExamActivity screen = Robolectric.buildActivity(ExamActivity.class).setup().get();

        // to take: a row opens the exam page with the record's exam and relation, no ticket
        RecyclerView pending = list(screen, 0, R.id.rvPending);
        // These rows only have to appear; rowWithText fails after ten seconds of polling if one
        // never does.
        MainScreen.rowWithText(pending, "Customer service practice test");
        MainScreen.rowWithText(pending, "Java basics course exam");
        click(MainScreen.rowWithText(pending, "Workplace safety rules"), R.id.rlExam);
        // opensPage takes the page path and the title shown, and its Uri is checked for the query
        // parameters the row put in, with no ticket among them.
        Uri exam = backend.opensPage("/phone/exam/index/page.html", "Workplace safety rules");
        assertEquals("4001", exam.getQueryParameter("examId"));
        assertEquals("0", exam.getQueryParameter("relationId"));
        assertEquals("13800000001", exam.getQueryParameter("phone"));
        assertNull(exam.getQueryParameter("ticket"));

        // The click only switches the page; the list is then read from fragment 1, so each index
        // must follow the tab order To do, Taken, Expired, Public.
        tab(screen, "Taken");
        RecyclerView taken = list(screen, 1, R.id.rvExamed);
        click(MainScreen.rowWithText(taken, "Fire drill knowledge"), R.id.rlExamed);
        // A taken exam's row opens the check page with checkExamId, unlike the exam page that
        // to-take and public rows open.
        assertEquals("4105", backend.opensPage("/cycle/checkExam", "Fire drill knowledge").getQueryParameter("checkExamId"));
        // The make-up button opens the ordinary exam page again for that exam.
        click(MainScreen.rowWithText(taken, "Data protection law"), R.id.tvStartMakeUp);
        assertEquals("4008", backend.opensPage("/phone/exam/index/page.html", "Data protection law").getQueryParameter("examId"));
        // a make-up is left, but the exam has ended: no make-up button
        View ended = MainScreen.rowWithText(taken, "Quality management basics");
        assertEquals(View.GONE, ended.findViewById(R.id.tvStartMakeUp).getVisibility());
        // six independent exams taken: four shown, then "more"
        click(MainScreen.rowWithText(taken, "More"), R.id.rlMore);
        // More starts AllExamListActivity rather than a web page; the default 0 of getIntExtra
        // would show if the TYPE extra were missing.
        Intent more = Backend.nextStartedActivity();
        assertEquals(AllExamListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra(AllExamListActivity.TYPE, 0));
        // The started intent is passed to buildActivity, so the full list gets the same TYPE and
        // shows a taken exam that is not among the four rows.
        MainScreen.rowWithText(Robolectric.buildActivity(AllExamListActivity.class, more).setup().get().findViewById(R.id.recyclerview),
                "Information security awareness");

        tab(screen, "Expired");
        // The expired tab reuses the rvExamed id, so fragment index 2, not the id, picks its list.
        MainScreen.rowWithText(list(screen, 2, R.id.rvExamed), "Quality management basics");
        tab(screen, "Public");
        RecyclerView open = list(screen, 3, R.id.rvPublic);
        MainScreen.rowWithText(open, "Office software skills");
        // A public exam row opens the same exam page as a to-take row, with its own examId.
        click(MainScreen.rowWithText(open, "Information security awareness"), R.id.rlPublicExam);
        assertEquals("4004", backend.opensPage("/phone/exam/index/page.html", "Information security awareness").getQueryParameter("examId"));
    }

    @Test
    public void everyTabStopsRefreshingWhenTheServerCannotBeReached() throws Exception {
        backend.logIn("1001");
        // The function gives the helper the fragment list so it can read each tab's refresh layout
        // after the click; the titles must be in the same order as mFragmentList.
        MainScreen.assertEachTabStopsRefreshingOffline(ExamActivity.class, screen -> screen.mFragmentList,
                R.id.tablayout, R.id.refreshLayout, "To do", "Taken", "Expired", "Public");
    }

    /**
     * getView() is null until the fragment's view exists, so this runs only after setup and after
     * the tab was clicked.
     */
    private static RecyclerView list(ExamActivity screen, int tab, int id) {
        return screen.mFragmentList.get(tab).getView().findViewById(id);
    }

    /**
     * Backend.withText finds the view showing the title inside the tab layout.
     */
    private static void tab(ExamActivity screen, String title) {
        Backend.withText(screen.findViewById(R.id.tablayout), title).performClick();
    }

    /**
     * Clicks the child with the id, so a button in the row is hit rather than the row itself.
     */
    private static void click(View row, int id) {
        row.findViewById(id).performClick();
    }

}
