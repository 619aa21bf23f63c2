/*
 * Checks the followed-lecturers screen and how it takes back the follow state from a profile. The
 * test opens a profile from the single row and unfollows there. It then delivers the profile's
 * result to the list by hand, follows again from the row, and finally unfollows from the row to
 * see the list empty out. The row helper reads adapter position 0 each time, since the list holds
 * at most one row in this test.
 */
package com.example.module_lecturer.mylecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.example.module_lecturer.R;
import com.example.module_lecturer.lecturedetail.LectureDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lecturers the user follows (Mine): an unfollow on a profile opened from the list shows on its row, and unfollowing the last one empties the list. */
@RunWith(RobolectricTestRunner.class)
public class MyLectureListActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsTheFollowedLecturersAndUnfollowingTheLastShowsTheEmptyView() {
        backend.logIn("1001");
        MyLectureListActivity screen = Robolectric.buildActivity(MyLectureListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.lecturer_list_rv);

        // One row at the start: lecturer 6102, shown as Following.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Zhao Liu", text(row(list), R.id.name));
        assertEquals("Following", text(row(list), R.id.status));
        row(list).performClick();
        Intent profile = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(LectureDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("6102", profile.getStringExtra(LectureDetailActivity.ID));

        // unfollow on that profile and go back: the row shows the new state
        LectureDetailActivity detail = Robolectric.buildActivity(LectureDetailActivity.class, profile).setup().get();
        RecyclerView head = detail.findViewById(R.id.rv);
        Backend.idleUntil(() -> head.findViewHolderForAdapterPosition(0) != null
                && text(head.findViewHolderForAdapterPosition(0).itemView, R.id.focus).equals("Following"));
        head.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.focus).performClick();
        // Waiting for the collects row with sourceId 6102 to disappear confirms the unfollow
        // reached the store before the profile is closed.
        Backend.idleUntil(() -> backend.store().find("collects", "sourceId", "6102") == null);
        detail.onBackPressed();
        // Robolectric does not route the result between the two activities, so it is delivered to
        // the list by hand with the profile's result code and intent; the next assert shows the
        // row taking its label from that result.
        shadowOf(screen).receiveResult(profile, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("Follow", text(row(list), R.id.status));
        // Following again from the row keeps it in the list, since the lecturer is followed once
        // more.
        row(list).findViewById(R.id.status).performClick();
        Backend.idleUntil(() -> text(row(list), R.id.status).equals("Following"));

        // A second tap on the same row unfollows it; because the screen lists followed lecturers
        // only, the count drops to 0, the empty layout shows, and the stored collects row is gone.
        row(list).findViewById(R.id.status).performClick();
        Backend.idleUntil(() -> screen.findViewById(R.id.empty_root_rlayout).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(backend.store().find("collects", "sourceId", "6102"));
    }

    private static View row(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Forcing a layout first lets position 0 return a holder right after the adapter changes.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
