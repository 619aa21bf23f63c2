/*
 * Walks from a course's review list into one review's thread on a screen 740dp tall. The test logs
 * in as user 1001, opens the review list for a course id and taps the second row. It builds the
 * thread screen from the intent that the list started for a result. It then checks the review and
 * its replies, and that an empty send is refused with a toast. It also checks that a typed reply
 * is posted to the review's author and shows last, and that deleting the first reply after the
 * confirm dialog removes it from the server and the list.
 */
package com.jallaza.module_course.commentdetail;

import static com.example.gke.testsupport.MainScreen.row;
import static com.example.gke.testsupport.MainScreen.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.example.module_course.R;
import com.google.gson.JsonObject;
import com.jallaza.module_course.coursereviewmore.CourseReviewMoreActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A review's thread on a phone-sized screen (the input bar's emoticon panel is 240dp): its replies, replying to its author, deleting one's own reply. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h740dp")
public class CommentDetailsActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void showsTheThreadPostsAReplyAndDeletesOnesOwn() {
        backend.logIn("1001");
        // The review list is opened directly with an id extra, without going through the course
        // screen.
        Intent reviews = new Intent(RuntimeEnvironment.getApplication(), CourseReviewMoreActivity.class).putExtra("id", 9103L);
        CourseReviewMoreActivity more = Robolectric.buildActivity(CourseReviewMoreActivity.class, reviews).setup().get();
        RecyclerView list = more.findViewById(R.id.ry);
        // All nine rows load before row 1, the review whose thread is tested, is tapped.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 9);
        row(list, 1).performClick();
        // The list starts the thread for a result, so the intent is taken from that activity's
        // result starts rather than the application's start queue.
        Intent open = shadowOf(more).getNextStartedActivityForResult().intent;
        CommentDetailsActivity thread = Robolectric.buildActivity(CommentDetailsActivity.class, open).setup().get();
        RecyclerView replies = thread.findViewById(R.id.recyclerView);
        // The thread has two replies before the test adds one.
        Backend.idleUntil(() -> replies.getAdapter().getItemCount() == 2);
        assertEquals("Start with the cost centres, the rest follows.", ((TextView) thread.findViewById(R.id.tvCommentContent)).getText().toString());
        assertEquals("Thanks, that helped.", rowText(replies, 0, R.id.tvCommentContent));

        // nothing typed is refused; a reply goes to the review's author and shows last
        thread.findViewById(R.id.send).performClick();
        // The refusal is recognised when the send-alert string is the latest toast.
        Backend.idleUntil(() -> thread.getString(R.string.course_commond_send_alert).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) thread.findViewById(R.id.comment_edit)).setText("Which sheet do you start with?");
        thread.findViewById(R.id.send).performClick();
        // The new reply is appended at index 2, after the two existing ones.
        Backend.idleUntil(() -> replies.getAdapter().getItemCount() == 3);
        assertEquals("Which sheet do you start with?", rowText(replies, 2, R.id.tvCommentContent));
        // tvAtName shows the addressee with a leading @.
        assertEquals("@Li Si", rowText(replies, 2, R.id.tvAtName));
        JsonObject posted = backend.store().find("replies", "content", "Which sheet do you start with?");
        // The stored reply points at the review's comment id, and its touId is the review's
        // author, user 1002.
        assertEquals("9506", posted.get("commentId").getAsString());
        assertEquals("1002", posted.get("touId").getAsString());

        // The first row is the logged-in user's own reply; the yes button of the confirm dialog
        // sends the deletion.
        row(replies, 0).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_dialog_yes).performClick();
        Backend.idleUntil(() -> replies.getAdapter().getItemCount() == 2);
        // No reply with periodId 9601 remains in the store, and the former second reply moves to
        // the top.
        assertNull(backend.store().find("replies", "periodId", "9601"));
        assertEquals("Glad to hear it.", rowText(replies, 0, R.id.tvCommentContent));
    }
}
