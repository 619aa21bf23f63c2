/*
 * Opens the task centre from the learning centre's done count and checks how the type tabs, the
 * unfinished, expired and all buttons and the month strip change the task list. Before the screen
 * opens, the store is changed so one course push ends next month, which the month filter then
 * finds. Each filter sends a new request; titles are read by laying the list out on a tall screen,
 * and waits poll the looper until the expected titles show.
 */
package com.example.module_learn.home.learntask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.example.gke.testsupport.MainScreen;
import com.example.module_learn.R;
import com.jallaza.module_main.MainActivity;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The task centre from the learning centre's "done" count: type, status and month filters, and where a task leads. */
@RunWith(RobolectricTestRunner.class)
public class LearnTaskActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void filtersChangeTheTasksAndATaskOpensItsCourseExamOrTraining() throws Exception {
        // the course push "New staff courses" ends in the middle of next month
        long nextMonth = LocalDate.now().plusMonths(1).withDayOfMonth(15).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Set before the screen opens, since the push is read when the list loads.
        backend.store().find("coursePushes", "coursePushId", "8201").addProperty("endDate", nextMonth);
        MainActivity main = MainScreen.open(backend).get();
        MainScreen.selectTab(main, 1);
        main.findViewById(R.id.todo_done).performClick();
        // The task centre is built from the intent the done count started.
        LearnTaskActivity screen = Robolectric.buildActivity(LearnTaskActivity.class, Backend.nextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);

        // Ten titles, as many as the learning centre's done count of 10.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(List.of("Information security awareness", "Code of conduct", "Anti-bribery policy", "Data protection law",
                "Fire drill knowledge", "Quality management basics", "Effective communication", "New manager training",
                "New employee onboarding", "New hire basics"), titles(list));
        screen.findViewById(R.id.unfinish).performClick();
        Backend.idleUntil(() -> titles(list).contains("Workplace safety rules"));
        // Unfinished shows five tasks, of several types.
        assertEquals(List.of("Workplace safety rules", "Java basics", "Onboarding camp", "Safety at work", "Sales growth path"), titles(list));
        MainScreen.tab(screen, "Course");
        // The Course tab narrows the unfinished tasks to one course.
        Backend.idleUntil(() -> titles(list).equals(List.of("Java basics")));
        screen.findViewById(R.id.outtime).performClick();
        // Expired courses leave only Project management.
        Backend.idleUntil(() -> titles(list).equals(List.of("Project management")));
        // Month buttons are found by their tag, the yyyy-MM form of YearMonth; this month has no
        // such course, so the list empties and the empty view shows.
        screen.findViewById(R.id.month).findViewWithTag(YearMonth.now().toString()).performClick();
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        MainScreen.assertShown(screen.findViewById(R.id.empty), true);

        // each filter asks the server again: let each answer land before the next, or an earlier
        // answer may arrive last and be the one shown
        MainScreen.tab(screen, "All");
        // Lets the All tab's answer land before the next filter is clicked.
        landAnswers();
        screen.findViewById(R.id.unfinish).performClick();
        landAnswers();
        // Next month's unfinished tasks of every type leave only Java basics, reached through the
        // end date set on push 8201.
        screen.findViewById(R.id.month).findViewWithTag(YearMonth.now().plusMonths(1).toString()).performClick();
        Backend.idleUntil(() -> titles(list).equals(List.of("Java basics")));
        MainScreen.rowOnTallScreen(list, 0).performClick();
        assertEquals("/course/CourseDetailActivity", MainScreen.destination(backend));

        // The all button brings back five rows: row 0 opens the exam page and row 2 the training
        // route.
        screen.findViewById(R.id.all).performClick();
        Backend.idleUntil(() -> titles(list).size() == 5);
        MainScreen.rowOnTallScreen(list, 0).performClick();
        String exam = MainScreen.destination(backend);
        assertTrue(exam, exam.startsWith("/phone/exam/index/page.html?") && exam.contains("examId=4001"));
        MainScreen.rowOnTallScreen(list, 2).performClick();
        assertEquals("/train/TrainDetailActivity", MainScreen.destination(backend));
    }

    /**
     * Lays out each row on a tall screen to read its title view.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) MainScreen.rowOnTallScreen(list, i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private static void landAnswers() {
        // Half a second of wall clock while idleUntil runs the looper, time for the last filter's
        // answer to land before the next click.
        long landed = System.currentTimeMillis() + 500;
        Backend.idleUntil(() -> System.currentTimeMillis() > landed);
    }
}
