/*
 * Opens the main screen logged in as user 1001, switches to the learning centre tab and waits
 * until the server's answers have filled the study time, the task count, the courses being learned
 * and the pushed tasks. The tests then read texts by view id, click check-in, task rows and course
 * rows, and follow where a click led through MainScreen.destination. The last test changes rows in
 * the backend store and refreshes. Toasts are counted with ShadowToast to tell when an answer
 * arrived.
 */
package com.example.module_learn.home.learncenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.example.gke.testsupport.MainScreen;
import com.example.module_learn.R;
import com.jallaza.module_main.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.LocalDate;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The learning centre tab: check-in, progress, pushed tasks and the courses being learned. */
@RunWith(RobolectricTestRunner.class)
public class LearnFragmentTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void theDailyCheckInSignsOnceAndASecondSignTheSameDayIsRefused() {
        // MainScreen.open saves the login of user 1001, turns on ARouter's debug mode and runs the
        // looper a second.
        MainActivity main = MainScreen.open(backend).get();
        // the same login on a second screen, which still offers the check-in
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both tabs load before either is clicked, so the second screen still offers Check in
        // after the first one has signed.
        View learn = openLearn(main);
        View otherLearn = openLearn(other);
        assertEquals("Study time: 3.3", text(learn, R.id.study_time));
        assertEquals("Check-ins: 2", text(learn, R.id.punch_time));
        assertEquals("Check in", text(otherLearn, R.id.botton));

        learn.findViewById(R.id.botton).performClick();
        // The check-in answer comes back on the looper; texts and count are read only once its
        // toast shows.
        Backend.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Checked in", ShadowToast.getTextOfLatestToast());
        assertEquals("Checked in", text(learn, R.id.botton));
        // The count goes from 2 to 3 once the sign is accepted.
        assertEquals("Check-ins: 3", text(learn, R.id.punch_time));

        otherLearn.findViewById(R.id.botton).performClick();
        // shownToastCount counts every toast in the test, so the second answer is waited for with
        // more than one.
        Backend.idleUntil(() -> ShadowToast.shownToastCount() > 1);
        assertEquals("Check-in failed", ShadowToast.getTextOfLatestToast());
        assertEquals("Check in", text(otherLearn, R.id.botton));
        String today = LocalDate.now().toString();
        // LocalDate.toString gives the ISO yyyy-MM-dd form compared with each row's date; exactly
        // one row for today means the refused sign stored nothing.
        assertEquals(1, backend.store().rows("clockIns").stream().filter(row -> row.get("date").getAsString().equals(today)).count());
    }

    @Test
    public void progressPushedTasksAndCoursesBeingLearnedComeFromTheServer() throws Exception {
        View learn = openLearn(MainScreen.open(backend).get());
        // 10 done and 6 to do make the 16 tasks; 10 of 16 is 62.5%, shown as 63%.
        assertEquals("16 tasks", text(learn, R.id.total_learn_count));
        assertEquals("10", text(learn, R.id.todo_done_tv));
        assertEquals("6", text(learn, R.id.todo_no_tv));
        assertEquals("63%", text(learn, R.id.todo_progress_tv));

        // the first three of exams, courses, trainings and maps to do
        RecyclerView tasks = learn.findViewById(R.id.learntask_items);
        // Only the first two texts of each row are compared: the type label and the title.
        assertEquals(3, tasks.getAdapter().getItemCount());
        assertEquals(List.of("Exam", "Workplace safety rules"), MainScreen.texts(task(tasks, 0)).subList(0, 2));
        assertEquals(List.of("Course", "Java basics"), MainScreen.texts(task(tasks, 1)).subList(0, 2));
        assertEquals(List.of("Offline training", "Onboarding camp"), MainScreen.texts(task(tasks, 2)).subList(0, 2));

        ViewGroup learning = learn.findViewById(R.id.learning_items);
        // Each learning row's texts in layout order: the course title, a teacher's name, then
        // three numbers.
        assertEquals(List.of("Project management", "Wang Wu", "75", "3", "1"), MainScreen.texts(learning.getChildAt(0)));
        assertEquals(List.of("Java basics", "Wang Wu", "230", "12", "5"), MainScreen.texts(learning.getChildAt(1)));

        task(tasks, 0).performClick();
        // destination waits for an activity start or ARouter's no-route toast, and gives the exam
        // page address relative to the server.
        String exam = MainScreen.destination(backend);
        assertTrue(exam.startsWith("/phone/exam/index/page.html?app=app&"));
        // The parameters are checked one by one with contains, so their order in the query does
        // not matter.
        assertTrue(exam.contains("examId=4001") && exam.contains("relationId=0") && exam.contains("tenantId=9001"));
        learning.getChildAt(0).performClick();
        // A course row leads to a route path, which destination returns whether the course screen
        // is started or only named in the no-route toast.
        assertEquals("/course/CourseDetailActivity", MainScreen.destination(backend));
    }

    @Test
    public void aRefreshAfterTheLastCourseIsFinishedClearsTheCoursesBeingLearned() {
        View learn = openLearn(MainScreen.open(backend).get());
        // Every learning record is marked completeState 2 before the refresh, so the refreshed
        // answer has no course being learned.
        backend.store().rows("learningRecords").forEach(record -> record.addProperty("completeState", 2));
        ((SmartRefreshLayout) learn.findViewById(R.id.refresh)).autoRefresh();
        // settle runs the looper a second so the refresh animation ends and starts its request;
        // the wait below then sees the rows cleared.
        MainScreen.settle();
        Backend.idleUntil(() -> ((ViewGroup) learn.findViewById(R.id.learning_items)).getChildCount() == 0);
    }

    /** Selects the learning centre tab and waits for its study time and courses being learned. */
    private static View openLearn(MainActivity main) {
        // Tab 1 of the bottom bar is the learning centre.
        MainScreen.selectTab(main, 1);
        // LearnFragment is found by its type among the main screen's fragments, not by a position.
        View learn = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof LearnFragment).findFirst().get().getView();
        // Waits until all four are filled, so the tests can read any of them at once whichever
        // answer lands last.
        Backend.idleUntil(() -> !text(learn, R.id.study_time).isEmpty() && !text(learn, R.id.total_learn_count).isEmpty()
                && ((ViewGroup) learn.findViewById(R.id.learning_items)).getChildCount() > 0
                && ((RecyclerView) learn.findViewById(R.id.learntask_items)).getChildCount() > 0);
        return learn;
    }

    /** The row of the task, scrolled into view. */
    private static View task(RecyclerView tasks, int position) {
        // scrollToPosition acts on the next layout pass, run by idle() on the main looper; before
        // it the view holder for an unlaid position is null.
        tasks.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return tasks.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The view with the id is cast to TextView, so the id must name one.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
