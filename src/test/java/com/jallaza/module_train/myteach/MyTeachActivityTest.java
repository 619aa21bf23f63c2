package com.jallaza.module_train.myteach;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.example.module_train.R;
import com.jallaza.module_train.TrainScreens;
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
        TrainScreens.logIn(backend, "1001");
        MyTeachActivity screen = Robolectric.buildActivity(MyTeachActivity.class).setup().get();
        RecyclerView trainings = screen.findViewById(R.id.recycler);
        Backend.idleUntil(() -> trainings.getAdapter().getItemCount() == 3);
        assertEquals("Project management basics", TrainScreens.rowText(trainings, 0, R.id.tvTrainName));
        // only an evaluated course offers its comments
        RecyclerView unevaluated = TrainScreens.row(trainings, 0).findViewById(R.id.rvCourse);
        assertEquals(screen.getString(R.string.train_no_comments), TrainScreens.rowText(unevaluated, 0, R.id.tvComments));
        assertEquals("New employee onboarding", TrainScreens.rowText(trainings, 2, R.id.tvTrainName));
        assertEquals(screen.getString(R.string.train_list_condition_finished), TrainScreens.rowText(trainings, 2, R.id.tvTrainState));
        RecyclerView evaluated = TrainScreens.row(trainings, 2).findViewById(R.id.rvCourse);
        assertEquals("Company and culture", TrainScreens.rowText(evaluated, 0, R.id.tvClassName));
        assertEquals(screen.getString(R.string.train_look_comments), TrainScreens.rowText(evaluated, 0, R.id.tvComments));

        TrainScreens.row(evaluated, 0).findViewById(R.id.llComments).performClick();
        Intent next = Backend.nextStartedActivity();
        assertEquals(MyTeachDetailsActivity.class.getName(), next.getComponent().getClassName());
        MyTeachDetailsActivity details = Robolectric.buildActivity(MyTeachDetailsActivity.class, next).setup().get();
        RecyclerView rows = details.findViewById(R.id.recycler);
        // header, then course (2), trainer (1) and other (none yet) evaluations under their titles, then the end row
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 9
                && "New employee onboarding".equals(TrainScreens.rowText(rows, 0, R.id.tvHeadTrainName)));
        assertEquals("Company and culture", TrainScreens.rowText(rows, 0, R.id.tvCourseNameTip));
        assertEquals("90%", TrainScreens.rowText(rows, 0, R.id.tvCourseSatisfactionNameTip));
        assertEquals("The content was useful for my work", TrainScreens.rowText(rows, 2, R.id.tvTitle));
        assertEquals("The trainer explained clearly", TrainScreens.rowText(rows, 5, R.id.tvTitle));
        assertEquals(details.getString(R.string.train_no_comment), ((TextView) TrainScreens.row(rows, 7)).getText().toString());
    }
}
