/*
 * Covers the thematic detail screen opened for thematic 7101 by its long thematic_id extra. The
 * first test waits for the data and checks the name, the view, like and collect counts, and the
 * two courses. It then toggles like and collect, checking both the labels and the stored counts,
 * and opens the comments tab and the comment editor. The second test scrolls the page and checks
 * the top bar's background alpha. findText walks the view tree depth-first to locate views by
 * their displayed text, which is how the tab and a comment are found.
 */
package com.example.module_thematic.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.example.module_thematic.R;
import com.google.gson.JsonObject;
import com.jallaza.lib.view.topbar.TopBar2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A thematic: counted view, its courses, like and collect, and its comments tab. */
@RunWith(RobolectricTestRunner.class)
public class ThematicDetailActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void countsTheViewShowsTheCoursesAndCommentsAndLikesAndCollects() {
        backend.logIn("1001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ThematicDetailActivity.class).putExtra("thematic_id", 7101L);
        ThematicDetailActivity screen = Robolectric.buildActivity(ThematicDetailActivity.class, open).setup().get();
        TextView likes = screen.findViewById(R.id.tvGreatCount);
        TextView collects = screen.findViewById(R.id.tvCollectCount);
        RecyclerView courses = screen.findViewById(R.id.rvThematic);

        // Both conditions are awaited because the asserts below read the course adapter and the
        // counts; a null adapter would throw on getItemCount.
        Backend.idleUntil(() -> courses.getAdapter() != null && likes.length() > 0);
        assertEquals("Safety at work", text(screen, R.id.tvThematicName));
        assertEquals("121", text(screen, R.id.tvViewCount));
        assertEquals("8", likes.getText().toString());
        assertEquals("3", collects.getText().toString());
        assertEquals(2, courses.getAdapter().getItemCount());

        likes.performClick();
        // Liking raises the label from 8 to 9 and shows the success toast; the second tap further
        // down brings it back to 8, so like acts as a toggle.
        Backend.idleUntil(() -> likes.getText().toString().equals("9"));
        assertEquals(screen.getString(R.string.common_do_great_success), ShadowToast.getTextOfLatestToast());
        collects.performClick();
        Backend.idleUntil(() -> collects.getText().toString().equals("4"));
        // The store is read after both taps, so great is 9 and collect is 4, matching the labels.
        JsonObject thematic = backend.store().find("thematics", "id", "7101");
        assertEquals(9, thematic.get("great").getAsInt());
        assertEquals(4, thematic.get("collect").getAsInt());
        likes.performClick();
        Backend.idleUntil(() -> likes.getText().toString().equals("8"));

        // the comments tab lists the thematic's comments; writing one opens the editor for this thematic
        ViewGroup tabs = screen.findViewById(R.id.tablayout);
        // The tab is matched by its string resource text among every view under the tab layout,
        // however deeply the tab views are nested.
        findText(tabs, screen.getString(R.string.thematic_comment)).performClick();
        // findText returns null until the comment is bound under LlComment, which keeps the wait
        // going.
        Backend.idleUntil(() -> findText(screen.findViewById(R.id.LlComment), "Clear and practical, thank you.") != null);
        screen.findViewById(R.id.ivWriteComment).performClick();
        Intent write = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.jallaza.module_course.editcomment.EditCommentActivity", write.getComponent().getClassName());
        // The editor gets the thematic id as the String "7101" under source, while the screen
        // itself was opened with the long 7101.
        assertEquals("7101", write.getStringExtra("source"));
    }

    @Test
    public void theTopBarFadesInOverTheFirst200PixelsOfScrolling() {
        backend.logIn("1001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ThematicDetailActivity.class).putExtra("thematic_id", 7101L);
        ThematicDetailActivity screen = Robolectric.buildActivity(ThematicDetailActivity.class, open).setup().get();
        RecyclerView courses = screen.findViewById(R.id.rvThematic);
        // Waiting for both courses puts the page content in place before scrolling; scrollTo
        // clamps to the content height, which is why the scroll position is asserted before the
        // alpha.
        Backend.idleUntil(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() == 2);

        NestedScrollView page = screen.findViewById(R.id.scrollview);
        page.scrollTo(0, 100);
        // At 100 of the 200 pixels, 255 times 100/200 is 127.5, and the expected 127 means the
        // fraction is dropped.
        assertEquals(100, page.getScrollY());
        // half way: the bar's white background is half opaque
        assertEquals(127, Color.alpha(((ColorDrawable) TopBar2.inflate(screen).getBackground()).getColor()));
    }

    private static String text(ThematicDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The view under root showing exactly this text, or null. */
    private static View findText(View root, String text) {
        // A matching TextView is returned before any children are searched; since TextView is not
        // a ViewGroup, the two branches never both apply to one view.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Children are searched in index order, depth-first, so the first match in that order
            // wins when several views show the same text.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
