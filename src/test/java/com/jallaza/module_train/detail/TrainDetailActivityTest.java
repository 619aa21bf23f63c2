/*
 * Walks a participant through a training's detail screen under Robolectric, against the Backend
 * rule's server and its stored rows. open builds the screen with a train_id extra and waits for
 * the name to load. The state label tvTrainState then drives joining, leaving and commenting,
 * depending on the selected tab and the enrolment. The enrolment helper reads the server's
 * trainEnrollments rows to confirm each change. The comment editor runs with Choreographer frames
 * paused, and its result is fed back to the detail screen by hand.
 */
package com.jallaza.module_train.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.example.gke.testsupport.MainScreen;
import com.example.module_train.R;
import com.google.gson.JsonObject;
import com.jallaza.module_course.courseware.detail.CoursewareDetailActivity;
import com.jallaza.module_course.editcomment.EditCommentActivity;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** A training's detail for a participant: courses, comments, signing up and leaving, commenting. */
@RunWith(RobolectricTestRunner.class)
public class TrainDetailActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void showsTheTrainingCommentsSignsUpAfterTheConditionLeavesAndOpensACourse() {
        backend.logIn("1001");
        TrainDetailActivity screen = open("10001");
        TextView state = screen.findViewById(R.id.tvTrainState);
        assertEquals("Li Si", text(screen, R.id.tvHeadTeacherName));
        // The label reads joined/limit: 1/21 before signing up and 2/21 after.
        assertEquals("1/21", text(screen, R.id.tvJoinNumber));
        // the server's status text is 报名中 (signing up), so the state offers joining
        assertEquals(screen.getString(R.string.train_detail_join), state.getText().toString());
        RecyclerView courses = screen.findViewById(R.id.rvWare);
        // Training 10001 has two courses configured.
        assertEquals(2, courses.getAdapter().getItemCount());

        // the comments tab lists the comments (a comment and its reply) and turns the state into "Comment",
        // which opens the editor for this training
        tab(screen, 1);
        RecyclerView comments = screen.findViewById(R.id.rvComment);
        // Comments load after the tab switch, so their count is polled.
        Backend.idleUntil(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals("Good overview, the schedule exercise was the best part.", MainScreen.rowText(comments, 0, R.id.tvCommentContent));
        assertEquals("Agreed!", MainScreen.rowText(comments, 1, R.id.tvCommentContent));
        // One second on the backend clock passes before each state click, here and below.
        backend.clock.advanceTimeBy(1, TimeUnit.SECONDS);
        state.performClick();
        // The editor is started for a result, so it is taken from the shadow's for-result queue
        // rather than from nextStartedActivity.
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(EditCommentActivity.class.getName(), edit.intent.getComponent().getClassName());
        // source carries the id of the training the comment belongs to.
        assertEquals("10001", edit.intent.getStringExtra("source"));
        // the editor lays itself out again after every layout pass: frames come only as time passes, as on a device
        ShadowChoreographer.setPaused(true);
        ActivityController<EditCommentActivity> editing = Robolectric.buildActivity(EditCommentActivity.class, edit.intent).setup();
        EditCommentActivity editor = editing.get();
        ((EditText) editor.findViewById(R.id.edit)).setText("Clear and practical");
        editor.findViewById(R.id.top_bar_right_text).performClick();
        // Up to 600 frames of 16 ms, 9.6 s of looper time, are stepped until the editor finishes
        // after sending. The real 10 ms sleep lets wall-clock time pass as well.
        for (int frame = 0; frame < 600 && !editor.isFinishing(); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            SystemClock.sleep(10);
        }
        // The editor is destroyed while frames are still paused, and then one more 16 ms step runs
        // with frames back on.
        editing.pause().stop().destroy();
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // Robolectric does not pass results between activities, so the editor's result code and
        // intent are delivered to the detail screen by hand.
        shadowOf(screen).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The new comment arrives as a third row and is listed first.
        Backend.idleUntil(() -> comments.getAdapter().getItemCount() == 3);
        assertEquals("Clear and practical", MainScreen.rowText(comments, 0, R.id.tvCommentContent));

        // signing up shows the sign-up condition first
        tab(screen, 0);
        backend.clock.advanceTimeBy(1, TimeUnit.SECONDS);
        state.performClick();
        // The condition dialog is found by its fragment tag once it appears.
        Backend.idleUntil(() -> screen.getFragmentManager().findFragmentByTag("CommonDialog") != null);
        DialogFragment condition = (DialogFragment) screen.getFragmentManager().findFragmentByTag("CommonDialog");
        // Its text must equal the signCondition stored for training 10001.
        assertEquals(backend.store().find("trainings", "id", "10001").get("signCondition").getAsString(),
                ((TextView) condition.getDialog().findViewById(R.id.dialog_default_content)).getText().toString());
        condition.getDialog().findViewById(R.id.dialog_bt_ok).performClick();
        // Confirming signs the user up, and the label turns to leaving once the server answers.
        Backend.idleUntil(() -> screen.getString(R.string.train_detail_quit).equals(state.getText().toString()));
        assertEquals("2/21", text(screen, R.id.tvJoinNumber));
        // The stored enrolment records its source as sign.
        assertEquals("sign", enrolment("10001").get("source").getAsString());

        backend.clock.advanceTimeBy(1, TimeUnit.SECONDS);
        state.performClick();
        Backend.idleUntil(() -> screen.getString(R.string.train_detail_join).equals(state.getText().toString()));
        // Clicking again leaves the training: the label returns to joining and the enrolment row
        // is gone.
        assertNull(enrolment("10001"));

        // a course opens its library item, as configured in this training
        MainScreen.row(courses, 0).findViewById(R.id.rlTrainCourse).performClick();
        Intent libraryItem = Backend.nextStartedActivity();
        assertEquals(CoursewareDetailActivity.class.getName(), libraryItem.getComponent().getClassName());
        // id is library item 10601, which the first course points to, and TrainId and type 1 are
        // passed with it.
        assertEquals("10601", libraryItem.getStringExtra("id"));
        assertEquals("10001", libraryItem.getStringExtra("TrainId"));
        assertEquals(1, libraryItem.getIntExtra("type", 0));
        CoursewareDetailActivity item = Robolectric.buildActivity(CoursewareDetailActivity.class, libraryItem).setup().get();
        RecyclerView itemRows = item.findViewById(R.id.rv);
        // The rows are polled until more than one has loaded, and then row 0's title is checked.
        Backend.idleUntil(() -> itemRows.getAdapter().getItemCount() > 1);
        assertEquals("Planning a project", MainScreen.rowText(itemRows, 0, R.id.title));
    }

    @Test
    public void aFullTrainingShowsTheServersReasonAndStaysJoinable() {
        backend.logIn("1001");
        // Setting signUp to 0 on training 10002 in the store makes the server refuse the join, as
        // the toast below shows.
        backend.store().find("trainings", "id", "10002").addProperty("signUp", 0);
        TrainDetailActivity screen = open("10002");
        TextView state = screen.findViewById(R.id.tvTrainState);

        state.performClick();
        Backend.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("The training is full", ShadowToast.getTextOfLatestToast());
        // After the refusal the label still offers joining, and no enrolment is stored.
        assertEquals(screen.getString(R.string.train_detail_join), state.getText().toString());
        assertNull(enrolment("10002"));
    }

    private static TrainDetailActivity open(String trainId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainDetailActivity.class).putExtra("train_id", trainId);
        TrainDetailActivity screen = Robolectric.buildActivity(TrainDetailActivity.class, intent).setup().get();
        // A non-empty training name marks the detail as loaded.
        Backend.idleUntil(() -> !text(screen, R.id.tvTrainName).isEmpty());
        return screen;
    }

    /** Zhang San's enrolment in a training, as the server keeps it. */
    private JsonObject enrolment(String trainId) {
        // Returns the first row that matches user 1001 and the given training, or null if there is
        // none.
        return backend.store().rows("trainEnrollments").stream()
                .filter(row -> row.get("userId").getAsString().equals("1001") && row.get("trainId").getAsString().equals(trainId))
                .findFirst().orElse(null);
    }

    /**
     * Tabs are the children of options_container by position: 0 is the details and 1 is the
     * comments.
     */
    private static void tab(TrainDetailActivity screen, int index) {
        ((ViewGroup) screen.findViewById(R.id.options_container)).getChildAt(index).performClick();
    }

    private static String text(TrainDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
