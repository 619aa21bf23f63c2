/*
 * Tests the user's collected-thematics page, built through its ARouter route and added to a bare
 * FragmentActivity. open() logs in, creates the host, adds the fragment synchronously, and returns
 * its list. One test checks the single collected thematic and that a tap starts the detail with
 * thematic id 7102. The other adds copies of that collect to the store so the list needs a second
 * page, and checks that load-more appends below the rows already shown.
 */
package com.example.module_thematic.topic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.gke.testsupport.Backend;
import com.example.module_thematic.R;
import com.example.module_thematic.detail.ThematicDetailActivity;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The "topics" page of My courses (module_course's CourseActivity builds it by its route), here in
 * a plain host activity: the user's collected thematics.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicCourseFragmentTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsTheCollectedThematicsAndOpensOne() {
        RecyclerView list = open();

        // one collected thematic, then the trailing empty-state slot
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvThematic);
        assertEquals("New employee onboarding", name.getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = Backend.nextStartedActivity();
        assertEquals(ThematicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7102L, detail.getLongExtra("thematic_id", -1));
    }

    @Test
    public void theNextPageIsAddedBelowTheFirst() {
        JsonObject collect = backend.store().find("collects", "sourceId", "7102");
        // Ten copies plus the original make eleven collects for thematic 7102.
        for (int i = 0; i < 10; i++) {
            backend.store().rows("collects").add(collect.deepCopy());
        }
        RecyclerView list = open();
        // A count of 11 is ten rows plus the trailing empty-state slot, the slot that made the
        // first test's count 2 with one row, so the first page holds ten of the eleven collects.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 11);
        // Two seconds of main-looper time let delayed work from the first load run out before
        // load-more is triggered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((SmartRefreshLayout) list.getParent()).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waiting for any change, then asserting exactly 12, fails readably on a wrong count; 12
        // is the eleventh row added below the first ten plus the slot.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() != 11);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    private RecyclerView open() {
        backend.logIn("1001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // navigation() returns the route's target as an Object, so it is cast to an androidx
        // Fragment before being added.
        Fragment topics = (Fragment) ARouter.getInstance().build("/thematic/TopicCourseFragment").navigation();
        // commitNow adds the fragment synchronously, so getView() on the next line is already
        // non-null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, topics).commitNow();
        // The list is expected directly inside the refresh layout, since the second test casts its
        // parent to SmartRefreshLayout.
        return topics.getView().findViewById(R.id.rvFavorite);
    }
}
