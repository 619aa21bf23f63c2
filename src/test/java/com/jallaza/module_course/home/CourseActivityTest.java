/*
 * Exercises CourseActivity, the My courses screen, against the Backend store. Each tab's list is
 * awaited by its adapter count, rows are read and clicked through MainScreen helpers, and removals
 * go through a long press and the alert's positive button. Each removal is checked both in the
 * list and in the store's learningRecords or collects rows. The third test rewrites user 1001's
 * records so paging and the empty-state slot meet: a list emptied by removals must hide its empty
 * view when load-more brings a row.
 */
package com.jallaza.module_course.home;

import static com.example.gke.testsupport.MainScreen.assertShown;
import static com.example.gke.testsupport.MainScreen.row;
import static com.example.gke.testsupport.MainScreen.rowOnTallScreen;
import static com.example.gke.testsupport.MainScreen.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.server.Store;
import com.example.gke.testsupport.Backend;
import com.example.gke.testsupport.MainScreen;
import com.example.module_course.R;
import com.google.gson.JsonObject;
import com.jallaza.module_course.detail.CourseDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** My courses: the learning, learned, pushed and favourite tabs from the user's records; a long press removes one. */
@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void theTabsListTheUsersCoursesAndALongPressRemovesOne() {
        backend.logIn("1001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class).putExtra("my_course_key", 0);
        CourseActivity screen = Robolectric.buildActivity(CourseActivity.class, open).setup().get();

        // each list ends with its empty-state slot
        RecyclerView learning = screen.findViewById(R.id.rvLearning);
        // Two courses plus the slot, so one removal brings the count to 2.
        Backend.idleUntil(() -> learning.getAdapter().getItemCount() == 3);
        assertEquals("Project management", rowText(learning, 0, R.id.tvCourse));
        assertEquals("Java basics", rowText(learning, 1, R.id.tvCourse));
        // Removing the first row, course 8103, deletes its learningRecords row and moves Java
        // basics up.
        removeByLongPress(learning, 0);
        Backend.idleUntil(() -> learning.getAdapter().getItemCount() == 2);
        assertEquals("Java basics", rowText(learning, 0, R.id.tvCourse));
        assertNull(backend.store().find("learningRecords", "courseId", "8103"));

        tab(screen, R.string.course_learned_course).performClick();
        RecyclerView learned = screen.findViewById(R.id.rvLearned);
        Backend.idleUntil(() -> learned.getAdapter().getItemCount() == 2);
        assertEquals("Effective communication", rowText(learned, 0, R.id.tvCourse));

        // one header per push, newest first, each followed by its courses; a course opens its detail
        tab(screen, R.string.course_push_course).performClick();
        RecyclerView pushed = screen.findViewById(R.id.rvPush);
        // Headers sit at rows 0 and 4 with their courses after each, and the empty-state slot is
        // last.
        Backend.idleUntil(() -> pushed.getAdapter().getItemCount() == 7);
        assertEquals("New staff courses", rowText(pushed, 0, R.id.tvHeader));
        assertEquals("Java basics", rowText(pushed, 1, R.id.tvCourse));
        assertEquals("Planning refresher", rowText(pushed, 4, R.id.tvHeader));
        // A course row in the push list starts CourseDetailActivity with the course id as a long
        // extra, 8101 for Java basics.
        row(pushed, 1).performClick();
        Intent detail = Backend.nextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(8101L, detail.getLongExtra("course_id_key", 0));

        tab(screen, R.string.course_favorite_course).performClick();
        RecyclerView favourites = screen.findViewById(R.id.rvFavorite);
        Backend.idleUntil(() -> favourites.getAdapter().getItemCount() == 3);
        assertEquals("Time management", rowText(favourites, 0, R.id.tvCourse));
        assertEquals("Java in practice", rowText(favourites, 1, R.id.tvCourse));
        // Removing the first favourite deletes its collects row, 9702.
        removeByLongPress(favourites, 0);
        Backend.idleUntil(() -> favourites.getAdapter().getItemCount() == 2);
        assertNull(backend.store().find("collects", "id", "9702"));
    }

    @Test
    public void everyCourseTabStopsRefreshingWhenTheServerCannotBeReached() throws Exception {
        backend.logIn("1001");
        // Hands the shared offline check the activity class, a way to get its fragments, the tab
        // and refresh layout ids and the five tab titles to visit.
        MainScreen.assertEachTabStopsRefreshingOffline(CourseActivity.class, screen -> screen.getSupportFragmentManager().getFragments(),
                R.id.tablayout, R.id.refreshLayout, "In progress", "Completed", "Assigned", "Favourites", "Topics");
    }

    @Test
    public void aListEmptiedByRemovalsHidesItsEmptyViewWhenLoadMoreBringsRows() {
        backend.logIn("1001");
        // all 21 courses in progress and favoured: a page of ten, and eleven left once those are removed
        Store store = backend.store();
        // Clears user 1001's own records first, so the only rows are the ones added below, one per
        // course.
        store.rows("learningRecords").removeIf(row -> row.get("userId").getAsString().equals("1001"));
        store.rows("collects").removeIf(row -> row.get("userId").getAsString().equals("1001"));
        for (JsonObject course : store.rows("courses")) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", "1001");
            row.add("courseId", course.get("courseId"));
            row.addProperty("completeState", 1);
            // One row carries the fields for both tables; deepCopy gives collects its own object,
            // so a change to one table's row cannot show in the other.
            row.addProperty("updateDate", 0);
            row.addProperty("kind", "olcourse");
            row.add("sourceId", course.get("courseId"));
            store.insert("learningRecords", row);
            store.insert("collects", row.deepCopy());
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class).putExtra("my_course_key", 0);
        CourseActivity screen = Robolectric.buildActivity(CourseActivity.class, open).setup().get();
        removeAllThenLoadMore(screen.findViewById(R.id.rvLearning));
        tab(screen, R.string.course_favorite_course).performClick();
        removeAllThenLoadMore(screen.findViewById(R.id.rvFavorite));
    }

    /** Removes the ten rows shown, then loads more: the row that comes hides the empty view. */
    private static void removeAllThenLoadMore(RecyclerView list) {
        // Ten course rows plus the empty-state slot.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 11);
        for (int left = 9; left >= 0; left--) {
            removeByLongPress(list, 0);
            // With left rows remaining the list holds left plus the slot: 10 after the first
            // removal, 1, the slot alone, after the last.
            int count = left + 1;
            Backend.idleUntil(() -> list.getAdapter().getItemCount() == count);
        }
        ((SmartRefreshLayout) list.getParent()).autoLoadMore();
        // Load more asks for the next page; with 21 − 10 = 11 courses left, that page holds only
        // the eleventh, so after the clock advances the list becomes that one row plus the slot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // The slot at position 1, measured on a tall screen, must be hidden now that a row is
        // present.
        assertShown(rowOnTallScreen(list, 1), false);
    }

    private static void removeByLongPress(RecyclerView list, int position) {
        row(list, position).performLongClick();
        // Confirms the removal in the alert the long press opens.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static View tab(CourseActivity screen, int title) {
        ViewGroup tabs = screen.findViewById(R.id.tablayout);
        // The tab view showing the title's text; clicking it switches the tab.
        return Backend.withText(tabs, screen.getString(title));
    }
}
