package com.example.module_exam.home;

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
import com.example.module_exam.R;
import com.example.module_exam.allexamlist.AllExamListActivity;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.config.UserConfig;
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

/** My exams: the four tabs from the user's exam records, and the web pages their rows open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExamActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void tabsListTheUsersExamsAndRowsOpenTheExamResultAndFullList() throws IOException {
        UserConfig saved = new UserConfig();
        saved.setUserId("1001");
        saved.setMobile("13800000001");
        saved.setUserName("Zhang San");
        saved.setUserTicket(backend.store().newTicket("1001"));
        CommonHelper.saveLoginConfig(saved);
        ExamActivity screen = Robolectric.buildActivity(ExamActivity.class).setup().get();

        // to take: a row opens the exam page with the record's exam and relation, no ticket
        RecyclerView pending = list(screen, 0, R.id.rvPending);
        row(pending, "Customer service practice test");
        row(pending, "Java basics course exam");
        click(row(pending, "Workplace safety rules"), R.id.rlExam);
        Uri exam = backend.opensPage("/phone/exam/index/page.html", "Workplace safety rules");
        assertEquals("4001", exam.getQueryParameter("examId"));
        assertEquals("0", exam.getQueryParameter("relationId"));
        assertEquals("13800000001", exam.getQueryParameter("phone"));
        assertNull(exam.getQueryParameter("ticket"));

        tab(screen, "Taken");
        RecyclerView taken = list(screen, 1, R.id.rvExamed);
        click(row(taken, "Fire drill knowledge"), R.id.rlExamed);
        assertEquals("4105", backend.opensPage("/cycle/checkExam", "Fire drill knowledge").getQueryParameter("checkExamId"));
        click(row(taken, "Data protection law"), R.id.tvStartMakeUp);
        assertEquals("4008", backend.opensPage("/phone/exam/index/page.html", "Data protection law").getQueryParameter("examId"));
        // six independent exams taken: four shown, then "more"
        click(row(taken, "More"), R.id.rlMore);
        Intent more = Backend.nextStartedActivity();
        assertEquals(AllExamListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra(AllExamListActivity.TYPE, 0));
        row(Robolectric.buildActivity(AllExamListActivity.class, more).setup().get().findViewById(R.id.recyclerview),
                "Information security awareness");

        tab(screen, "Expired");
        row(list(screen, 2, R.id.rvExamed), "Quality management basics");
        tab(screen, "Public");
        RecyclerView open = list(screen, 3, R.id.rvPublic);
        row(open, "Office software skills");
        click(row(open, "Information security awareness"), R.id.rlPublicExam);
        assertEquals("4004", backend.opensPage("/phone/exam/index/page.html", "Information security awareness").getQueryParameter("examId"));
    }

    private static RecyclerView list(ExamActivity screen, int tab, int id) {
        return screen.mFragmentList.get(tab).getView().findViewById(id);
    }

    private static void tab(ExamActivity screen, String title) {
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

    private static void click(View row, int id) {
        row.findViewById(id).performClick();
    }

}
