/*
 * Follows a course's reviews from the Comments tab of CourseDetailActivity through
 * CourseReviewMoreActivity and EditCommentActivity, checking each step in the bound rows and in
 * the Backend store's comments, likes and replies tables. Activities started by a screen are read
 * from its shadow and built by hand, and the editor's result is handed back with receiveResult,
 * since Robolectric does not run those transitions itself. The second test checks that a
 * whitespace-only review is refused without closing the editor.
 */
package com.jallaza.module_course.detail.review;

import static com.example.gke.testsupport.MainScreen.row;
import static com.example.gke.testsupport.MainScreen.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.example.module_course.R;
import com.google.gson.JsonObject;
import com.jallaza.module_course.coursereviewmore.CourseReviewMoreActivity;
import com.jallaza.module_course.detail.CourseDetailActivity;
import com.jallaza.module_course.editcomment.EditCommentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A course's reviews: its Comments tab and the full list, writing one, liking it, deleting one's own. */
@RunWith(RobolectricTestRunner.class)
public class CourseReviewFragmentTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsTheReviewsWritesOneLikesAndUnlikesItAndDeletesOnesOwn() {
        backend.logIn("1001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("course_id_key", 9103L);
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, open).setup().get();
        // Switches the detail to its reviews tab, whose list is rvComment.
        detail.findViewById(R.id.tvCourseReview).performClick();
        RecyclerView reviews = detail.findViewById(R.id.rvComment);
        // newest first with their replies: six of the seven reviews, then the "more" row
        Backend.idleUntil(() -> reviews.getAdapter().getItemCount() == 9);
        assertEquals("I use the monthly sheet every month.", rowText(reviews, 0, R.id.tvCommentContent));
        // Row 2 is a reply following its review, which is why row indexes and review counts
        // differ.
        assertEquals("Thanks, that helped.", rowText(reviews, 2, R.id.tvCommentContent));
        assertEquals("The workbook alone is worth it.", rowText(reviews, 7, R.id.tvCommentContent));

        // Row 8 is the more row; tapping it starts the full review list.
        row(reviews, 8).performClick();
        Intent all = shadowOf(detail).getNextStartedActivity();
        CourseReviewMoreActivity more = Robolectric.buildActivity(CourseReviewMoreActivity.class, all).setup().get();
        RecyclerView list = more.findViewById(R.id.ry);
        // The full list also holds nine rows, with the review read at row 8 last.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 9);
        assertEquals("Good pace and clear examples.", rowText(list, 8, R.id.tvCommentContent));

        // an empty review is refused; a written one is posted with its stars and shows first
        more.findViewById(R.id.write).performClick();
        ShadowActivity.IntentForResult write = shadowOf(more).getNextStartedActivityForResult();
        EditCommentActivity editor = Robolectric.buildActivity(EditCommentActivity.class, write.intent).setup().get();
        // Sending before any text is written is refused locally with the empty-comment toast, and
        // the editor stays open.
        editor.findViewById(R.id.top_bar_right_text).performClick();
        Backend.idleUntil(() -> editor.getString(R.string.course_comment_empty).equals(ShadowToast.getTextOfLatestToast()));
        ((RatingBar) editor.findViewById(R.id.rbCourse)).setRating(3);
        ((EditText) editor.findViewById(R.id.edit)).setText("Worth the time.");
        // With 3 stars and text, sending finishes the editor and adds a comments row with sourceId
        // 9103 and stars 3.
        editor.findViewById(R.id.top_bar_right_text).performClick();
        Backend.idleUntil(editor::isFinishing);
        JsonObject posted = backend.store().find("comments", "content", "Worth the time.");
        assertEquals("9103", posted.get("sourceId").getAsString());
        assertEquals(3, posted.get("stars").getAsInt());
        // The editor's result is delivered by hand; on RESULT_OK the full list reloads to ten rows
        // with the new review first.
        shadowOf(more).receiveResult(write.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("Worth the time.", rowText(list, 0, R.id.tvCommentContent));

        // The like count toggles: 0 to 1 adds one comment like row, and a second tap removes it.
        row(list, 0).findViewById(R.id.tvLikeCount).performClick();
        Backend.idleUntil(() -> rowText(list, 0, R.id.tvLikeCount).equals("1"));
        assertEquals(1, likes(posted.get("id").getAsString()));
        row(list, 0).findViewById(R.id.tvLikeCount).performClick();
        Backend.idleUntil(() -> rowText(list, 0, R.id.tvLikeCount).equals("0"));
        assertEquals(0, likes(posted.get("id").getAsString()));

        // one's own review in the course's tab: asked, deleted, the list read again
        row(reviews, 0).findViewById(R.id.delete).performClick();
        // Confirms the delete of the tab's first row; comment 9507 is then gone and the tab
        // reloads with the new review first, while replies to comment 9506 remain.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_dialog_yes).performClick();
        Backend.idleUntil(() -> rowText(reviews, 0, R.id.tvCommentContent).equals("Worth the time."));
        assertNull(backend.store().find("comments", "id", "9507"));
        assertTrue(backend.store().rows("replies").stream().anyMatch(reply -> reply.get("commentId").getAsString().equals("9506")));
    }

    @Test
    public void aBlankReviewTheServerRefusesKeepsTheEditorOpen() {
        backend.logIn("1001");
        Intent write = new Intent(RuntimeEnvironment.getApplication(), EditCommentActivity.class).putExtra("source", "9103");
        EditCommentActivity editor = Robolectric.buildActivity(EditCommentActivity.class, write).setup().get();
        ((EditText) editor.findViewById(R.id.edit)).setText("   ");
        // Whitespace gets past the editor's empty check, so the send reaches the server, which
        // refuses it: the failure toast shows, the editor stays open and course 9103 still has
        // seven comments.
        editor.findViewById(R.id.top_bar_right_text).performClick();
        Backend.idleUntil(() -> editor.getString(R.string.course_commond_send_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing());
        assertEquals(7, backend.store().rows("comments").stream().filter(row -> row.get("sourceId").getAsString().equals("9103")).count());
    }

    private long likes(String commentId) {
        // Counts like rows of kind comment whose sourceId is the comment id, so 0 means no like is
        // stored for it.
        return backend.store().rows("likes").stream()
                .filter(like -> like.get("kind").getAsString().equals("comment") && like.get("sourceId").getAsString().equals(commentId))
                .count();
    }
}
