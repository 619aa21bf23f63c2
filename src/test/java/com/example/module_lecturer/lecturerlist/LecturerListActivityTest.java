/*
 * Exercises the lecturer list screen for one logged-in user against the Backend rule's store. The
 * first test checks row names and follow labels, follows one lecturer and unfollows another while
 * checking the stored collect counts, and then taps a row to open its profile. The second removes
 * a lecturer from the store before following, so the request fails. The third holds one sort's
 * load-more request on a controllable RxJava scheduler, switches sort, and then releases the
 * request to check that the late page is not added. The row helper forces a layout before each
 * lookup.
 */
package com.example.module_lecturer.lecturerlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.example.module_lecturer.R;
import com.example.module_lecturer.lecturedetail.LectureDetailActivity;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The lecturer list: who the user follows, follow and unfollow, and a lecturer opens the profile. */
@RunWith(RobolectricTestRunner.class)
public class LecturerListActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsTheLecturersFollowsAndUnfollowsOneAndOpensAProfile() {
        LecturerListActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.lecturer_list_rv);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("Li Si", text(row(list, 0), R.id.name));
        assertEquals("Follow", text(row(list, 0), R.id.status));
        assertEquals("Zhao Liu", text(row(list, 1), R.id.name));
        assertEquals("Following", text(row(list, 1), R.id.status));
        assertEquals("6 courses", text(row(list, 0), R.id.number_of_courses));

        row(list, 0).findViewById(R.id.status).performClick();
        // Follow success is confirmed three ways: the button label, the success toast, and the
        // stored collect count for 6101 becoming 5.
        Backend.idleUntil(() -> text(row(list, 0), R.id.status).equals("Following"));
        assertEquals(screen.getString(R.string.lecturer_focus_success), ShadowToast.getTextOfLatestToast());
        assertEquals(5, backend.store().find("lecturers", "id", "6101").get("collect").getAsInt());
        row(list, 1).findViewById(R.id.status).performClick();
        Backend.idleUntil(() -> text(row(list, 1), R.id.status).equals("Follow"));
        // After the unfollow, the stored collect count for 6102 is 8.
        assertEquals(8, backend.store().find("lecturers", "id", "6102").get("collect").getAsInt());

        row(list, 2).performClick();
        // The profile must be started for a result, because the detail screen hands its follow
        // state back on return; a plain startActivity would not appear in
        // getNextStartedActivityForResult.
        Intent profile = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(LectureDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("6103", profile.getStringExtra(LectureDetailActivity.ID));
    }

    @Test
    public void aFollowTheServerRefusesSaysSoAndKeepsTheButton() {
        LecturerListActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.lecturer_list_rv);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        // Deleting lecturer 6101 from the store after the list has loaded leaves its row on
        // screen, but the server then refuses the follow.
        backend.store().rows("lecturers").remove(backend.store().find("lecturers", "id", "6101"));

        row(list, 0).findViewById(R.id.status).performClick();
        // The wait is on the toast count because on refusal the label does not change; the label
        // is then checked to still read Follow.
        Backend.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(screen.getString(R.string.lecturer_focus_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("Follow", text(row(list, 0), R.id.status));
    }

    @Test
    public void aPageOfTheOldSortThatArrivesAfterAnotherSortIsTappedIsNotAdded() {
        // Eight copies of lecturer 6101, with ids 6900 to 6907, give the store more rows than the
        // first load shows, so load-more has a second page to fetch.
        for (int i = 0; i < 8; i++) {
            JsonObject lecturer = backend.store().find("lecturers", "id", "6101").deepCopy();
            lecturer.addProperty("id", "690" + i);
            backend.store().rows("lecturers").add(lecturer);
        }
        LecturerListActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.lecturer_list_rv);
        SmartRefreshLayout refresh = screen.findViewById(R.id.smartrefreshlayout);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 8);

        // the second page of the overall sort is still on its way when "hot" is tapped
        TestScheduler network = new TestScheduler();
        // While this handler is installed, work on RxJava's io scheduler is queued on the
        // TestScheduler and does not run until triggerActions is called.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        refresh.autoLoadMore();
        // The second of main-looper time lets load-more issue its request while the held scheduler
        // is in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The handler is cleared before the sort tap, so the hot sort's request runs normally and
        // only the old page stays held.
        RxJavaPlugins.setIoSchedulerHandler(null);
        screen.findViewById(R.id.lecturer_hot).performClick();
        // Waiting until the layout leaves the Loading state lets the hot sort settle before the
        // old page is released.
        Backend.idleUntil(() -> refresh.getState() != RefreshState.Loading);
        // Releasing the held request makes the overall sort's second page arrive last; idling the
        // main looper delivers it, and a count still at 8 shows it was not appended.
        network.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, list.getAdapter().getItemCount());
    }

    private LecturerListActivity open() {
        backend.logIn("1001");
        return Robolectric.buildActivity(LecturerListActivity.class).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // Laying out into a 1080 by 4000 area binds holders for the rows asked for; without it
        // findViewHolderForAdapterPosition can return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
