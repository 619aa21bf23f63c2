/*
 * Drives the lecturer profile screen end to end under Robolectric against the Backend rule's data,
 * with one user logged in. The single test opens the profile for lecturer 6101 and waits for the
 * first tab's course rows. It then switches to the library and collection tabs, follows the
 * lecturer, and backs out, checking the result handed to the caller. The private helpers read a
 * laid-out RecyclerView whose adapter position 0 is the profile head, so head fields are read
 * there and course titles from position 1 on.
 */
package com.example.module_lecturer.lecturedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.example.module_lecturer.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A lecturer's profile: the three course tabs, the follow toggle, and the state handed back. */
@RunWith(RobolectricTestRunner.class)
public class LectureDetailActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void showsTheProfileAndItsTabsFollowsAndHandsTheStateBack() {
        backend.logIn("1001");
        // The lecturer id travels as a String extra under the screen's ID key, the same key the
        // list screens in this module put on the intents they start.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LectureDetailActivity.class).putExtra(LectureDetailActivity.ID, "6101");
        LectureDetailActivity screen = Robolectric.buildActivity(LectureDetailActivity.class, open).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv);

        // The default tab is read before any tab click; idleUntil gets the exact title list, so
        // extra or reordered rows keep it waiting.
        Backend.idleUntil(() -> titles(rows).equals(Arrays.asList("Fire safety", "Company culture")));
        View head = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Li Si", text(head, R.id.name));
        assertEquals("6", text(head, R.id.view));
        assertEquals("4", text(head, R.id.star));
        assertEquals("About: Teaches fire safety and company culture.", text(head, R.id.introduce));

        // Tabs are found by their displayed string resource rather than by position, so a
        // reordered tab strip does not break the lookup.
        tab(head, screen.getString(R.string.lecturer_detail_library)).performClick();
        Backend.idleUntil(() -> titles(rows).equals(Arrays.asList("Presentation skills workshop", "Risk and schedule", "Trainer preparation",
                "Opening a negotiation")));
        // the courses the lecturer's own user collected
        tab(head, screen.getString(R.string.lecturer_detail_collection)).performClick();
        Backend.idleUntil(() -> titles(rows).equals(Arrays.asList("First aid")));

        assertEquals("Follow", text(head, R.id.focus));
        // Following raises both the shown star count and the stored collect count from 4 to 5.
        head.findViewById(R.id.focus).performClick();
        // The head is fetched again from position 0 because the follow may rebind that row with
        // another view holder.
        Backend.idleUntil(() -> text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.focus).equals("Following"));
        assertEquals("5", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.star));
        assertEquals(5, backend.store().find("lecturers", "id", "6101").get("collect").getAsInt());

        // Pressing back hands the follow state to the caller: the result must be RESULT_OK with
        // status 2 and the lecturer's id under FOCUS_STATUS_ID.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra(LectureDetailActivity.FOCUS_STATUS, 0));
        assertEquals("6101", shadowOf(screen).getResultIntent().getStringExtra(LectureDetailActivity.FOCUS_STATUS_ID));
    }

    /** The course titles below the head (the last row is the empty-state slot). */
    private static List<String> titles(RecyclerView rows) {
        // Measuring and laying out into a 1080 by 4000 area makes the RecyclerView bind holders
        // for the rows; findViewHolderForAdapterPosition returns null for rows that are not laid
        // out.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        // Skips position 0, the head, and the final slot: with two course titles the adapter holds
        // 4 items and i runs over 1 and 2.
        for (int i = 1; i < rows.getAdapter().getItemCount() - 1; i++) {
            titles.add(text(rows.findViewHolderForAdapterPosition(i).itemView, R.id.title));
        }
        return titles;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View tab(View head, String title) {
        ViewGroup tabs = head.findViewById(R.id.options_container);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each child of the tab container is cast to TextView, so a child of another kind
            // would throw ClassCastException here.
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                return tabs.getChildAt(i);
            }
        }
        // An AssertionError naming the title makes a wrong tab label fail readably instead of as a
        // null click.
        throw new AssertionError("no tab " + title);
    }
}
