/*
 * Checks the my-teaching screen for user 1001: three trainings, each with a nested list of
 * courses. A course's comments cell depends on whether that course was evaluated. The test then
 * opens the evaluation details of an evaluated course. It waits until both the row count and the
 * header's training name have loaded, then reads the header and the rows under each section.
 */
package com.jallaza.module_train.myteach;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.example.gke.testsupport.MainScreen;
import com.example.module_train.R;
import com.jallaza.module_train.myteachdetails.MyTeachDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My teaching: the trainings whose courses I teach, and a course's evaluations. */
@RunWith(RobolectricTestRunner.class)
public class MyTeachActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsTheTrainingsITeachAndOpensACoursesEvaluations() {
        backend.logIn("1001");
        MyTeachActivity screen = Robolectric.buildActivity(MyTeachActivity.class).setup().get();
        RecyclerView trainings = screen.findViewById(R.id.recycler);
        // Three trainings in which the user teaches courses, loaded asynchronously.
        Backend.idleUntil(() -> trainings.getAdapter().getItemCount() == 3);
        assertEquals("Project management basics", MainScreen.rowText(trainings, 0, R.id.tvTrainName));
        // only an evaluated course offers its comments
        RecyclerView unevaluated = MainScreen.row(trainings, 0).findViewById(R.id.rvCourse);
        assertEquals(screen.getString(R.string.train_no_comments), MainScreen.rowText(unevaluated, 0, R.id.tvComments));
        assertEquals("New employee onboarding", MainScreen.rowText(trainings, 2, R.id.tvTrainName));
        // A finished training shows the same finished label as the training list's filter.
        assertEquals(screen.getString(R.string.train_list_condition_finished), MainScreen.rowText(trainings, 2, R.id.tvTrainState));
        RecyclerView evaluated = MainScreen.row(trainings, 2).findViewById(R.id.rvCourse);
        assertEquals("Company and culture", MainScreen.rowText(evaluated, 0, R.id.tvClassName));
        assertEquals(screen.getString(R.string.train_look_comments), MainScreen.rowText(evaluated, 0, R.id.tvComments));

        // The llComments cell, not the whole course row, opens the details.
        MainScreen.row(evaluated, 0).findViewById(R.id.llComments).performClick();
        Intent next = Backend.nextStartedActivity();
        assertEquals(MyTeachDetailsActivity.class.getName(), next.getComponent().getClassName());
        MyTeachDetailsActivity details = Robolectric.buildActivity(MyTeachDetailsActivity.class, next).setup().get();
        RecyclerView rows = details.findViewById(R.id.recycler);
        // header, then course (2), trainer (1) and other (none yet) evaluations under their titles, then the end row
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 9
                && "New employee onboarding".equals(MainScreen.rowText(rows, 0, R.id.tvHeadTrainName)));
        assertEquals("Company and culture", MainScreen.rowText(rows, 0, R.id.tvCourseNameTip));
        // The header also shows the course's satisfaction as a percentage.
        assertEquals("90%", MainScreen.rowText(rows, 0, R.id.tvCourseSatisfactionNameTip));
        assertEquals("The content was useful for my work", MainScreen.rowText(rows, 2, R.id.tvTitle));
        assertEquals("The trainer explained clearly", MainScreen.rowText(rows, 5, R.id.tvTitle));
        // Row 7 is itself a TextView, the other section's empty text, so it is cast directly
        // instead of searched by id.
        assertEquals(details.getString(R.string.train_no_comment), ((TextView) MainScreen.row(rows, 7)).getText().toString());
    }
}
