/*
 * Follows the learning maps from the learning centre's map button: the map list with its All and
 * Completed tabs, then a map's detail screen, whose stage points switch the stage list below them.
 * Started activities are built by hand from the intent Backend.nextStartedActivity returns, and
 * lists are laid out on a tall screen so every row has a view holder. The test changes a learning
 * record in the backend store and drives the detail screen back to the foreground, then checks
 * that the stage's exam opens.
 */
package com.example.module_learn.home.learnmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.example.gke.testsupport.MainScreen;
import com.example.module_learn.R;
import com.example.module_learn.home.learnmapdetail.LearnMapDetailActivity;
import com.google.gson.JsonObject;
import com.jallaza.module_main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Learning maps from the learning centre: the user's maps, a map's stages and their locks. */
@RunWith(RobolectricTestRunner.class)
public class LearnMapActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void stagesOpenInOrderAndAStagesExamAfterItsCourses() throws Exception {
        MainActivity main = MainScreen.open(backend).get();
        MainScreen.selectTab(main, 1);
        main.findViewById(R.id.push_map).performClick();
        // The map screen is built from the intent the button started, with the extras it carries.
        LearnMapActivity maps = Robolectric.buildActivity(LearnMapActivity.class, Backend.nextStartedActivity()).setup().get();
        RecyclerView mapList = maps.findViewById(R.id.ry);
        // The user has three maps under All; the count changes only after the answer lands.
        Backend.idleUntil(() -> mapList.getAdapter().getItemCount() == 3);
        // The first row's texts: title, stage count and course count.
        assertEquals(List.of("Sales growth path", "3 stages", "5 courses"), MainScreen.texts(MainScreen.rowOnTallScreen(mapList, 0)).subList(0, 3));
        assertEquals("New hire basics", title(MainScreen.rowOnTallScreen(mapList, 1)));
        // every stage of "New hire basics" is finished by what the user has done
        MainScreen.tab(maps, "Completed");
        Backend.idleUntil(() -> mapList.getAdapter().getItemCount() == 2);
        assertEquals("New hire basics", title(MainScreen.rowOnTallScreen(mapList, 0)));
        // Back to All before row 0 is opened; its map id travels in my_course_key.
        MainScreen.tab(maps, "All");

        MainScreen.rowOnTallScreen(mapList, 0).findViewById(R.id.root).performClick();
        Intent opened = Backend.nextStartedActivity();
        // -1 is the default getLongExtra gives if the extra is missing.
        assertEquals(8401L, opened.getLongExtra("my_course_key", -1));
        // The controller is kept so the activity's lifecycle can be driven later.
        ActivityController<LearnMapDetailActivity> controller = Robolectric.buildActivity(LearnMapDetailActivity.class, opened).setup();
        LearnMapDetailActivity detail = controller.get();
        RecyclerView stage = detail.findViewById(R.id.recycler);
        // Stage 1's rows load after the screen opens, so the test waits for one of them.
        Backend.idleUntil(() -> rows(stage).contains("Effective communication"));
        assertEquals("Sales onboarding 2025", ((TextView) detail.findViewById(R.id.info_title)).getText().toString());
        // visibleTexts skips hidden views, so this is exactly what stage 1 shows: its finished
        // online course, then its exam with no time limit.
        assertEquals(List.of("Online courses", "Course", "Effective communication", "4100", "1200", "8", "Completed",
                "Exams", "Sales map stage 1 test", "Deadline: No time limit", "Marking"), visibleTexts(stage));

        // stage 3 stays shut while stage 2 is unopened or unfinished; stage 2 opens after the finished stage 1
        ViewGroup points = detail.findViewById(com.example.base_lib.R.id.pointFl);
        // Points are 0-based, so point 2 is stage 3; while stage 2 is unopened it only shows a
        // toast.
        points.getChildAt(2).performClick();
        assertEquals("Finish the previous stage first", toast());
        points.getChildAt(1).performClick();
        // Point 1 opens stage 2, whose rows replace those of stage 1.
        Backend.idleUntil(() -> rows(stage).contains("Java basics"));
        assertTrue(rows(stage).containsAll(List.of("Java basics", "Not completed", "Project management", "Customer visit role-play",
                "1 training sessions", "Java basics course exam", "Start exam")));
        // Row 6 is stage 2's exam; its button gives a toast and no page while the stage's online
        // course is not completed.
        View exam = stage.findViewHolderForAdapterPosition(6).itemView;
        exam.findViewById(R.id.exambutton).performClick();
        assertEquals("需要学习完成所有的在线课程，再进入考试", toast());
        // Opening stage 2 is not enough: stage 3 stays shut while stage 2 is unfinished.
        points.getChildAt(2).performClick();
        assertEquals("Finish the previous stage first", toast());

        // Row 1 is the course row; destination gives its route path.
        stage.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("/course/CourseDetailActivity", MainScreen.destination(backend));
        // The detail button fills the trainings list inside the same row, so the view holder is
        // looked up again after the wait.
        stage.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.traindetail).performClick();
        Backend.idleUntil(() -> rows(stage).contains("Onboarding camp"));
        ViewGroup trainings = stage.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.trainlist);
        trainings.getChildAt(0).performClick();
        assertEquals("/train/TrainDetailActivity", MainScreen.destination(backend));

        // back from the course having finished it: the stage reloads and its exam opens
        for (JsonObject record : backend.store().rows("learningRecords")) {
            // Only user 1001's record for course 8101 is marked completeState 2, as if the course
            // had just been finished.
            if (record.get("userId").getAsString().equals("1001") && record.get("courseId").getAsString().equals("8101")) {
                record.addProperty("completeState", 2);
            }
        }
        // Drives the screen back to the foreground, as on return from the course screen, so it
        // loads the stage again; settle lets the request start.
        controller.pause().stop().restart().start().resume();
        MainScreen.settle();
        // contains matches whole strings, so "Completed" is told apart from the earlier "Not
        // completed".
        Backend.idleUntil(() -> rows(stage).contains("Completed"));
        stage.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.exambutton).performClick();
        String page = MainScreen.destination(backend);
        // The page is the failure message; examId 4002 and relationId 8411 show the exam now opens
        // for this stage.
        assertTrue(page, page.startsWith("/phone/exam/index/page.html?") && page.contains("examId=4002") && page.contains("relationId=8411"));
    }

    /** The latest toast (toasts are posted to the main looper). */
    private static String toast() {
        // Toasts are posted, so idle() runs them before the latest is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    /** The texts of all rows, laid out on a tall screen. */
    private static List<String> rows(RecyclerView list) {
        // Laying out on a tall screen first gives every position a view holder;
        // findViewHolderForAdapterPosition is null for positions not laid out.
        MainScreen.rowOnTallScreen(list, 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.addAll(MainScreen.texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return texts;
    }

    /** The texts of the shown text views of the rows that are shown. */
    private static List<String> visibleTexts(RecyclerView list) {
        MainScreen.rowOnTallScreen(list, 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            collect(list.findViewHolderForAdapterPosition(i).itemView, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view hides its children too, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
