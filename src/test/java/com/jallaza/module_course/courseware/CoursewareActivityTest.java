/*
 * Tests the courseware library list and its detail screen against the test backend. The list is
 * narrowed through popup menus. popup runs the main looper and returns the latest popup's content.
 * click climbs from the view showing a text to the first ancestor with a click listener and taps
 * it, so a category takes three taps down its levels. The detail screen is checked both when
 * opened from the list and when opened from a training; likes are written through to the store,
 * and a material is handed to the web view. Other tests cover the entry from the home screen, an
 * item removed from the store, and refresh and load-more when the server cannot be reached.
 */
package com.jallaza.module_course.courseware;

import static com.example.gke.testsupport.MainScreen.row;
import static com.example.gke.testsupport.MainScreen.rowText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.example.gke.testsupport.MainScreen;
import com.example.module_course.R;
import com.jallaza.module_course.courseware.detail.CoursewareDetailActivity;
import com.jallaza.module_home.home.HomeFragment;
import com.jallaza.module_main.MainActivity;
import com.jallaza.module_web.home.GWebViewActivity;
import com.jallaza.service.data.WebCourseWare;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The library: face-to-face courses by category and order; an item, also as a training shows it, liked and its material opened. */
@RunWith(RobolectricTestRunner.class)
public class CoursewareActivityTest {

    /**
     * A fresh backend per test; its store's coursewares rows feed the list and the detail and
     * receive the likes.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsTheLibraryByCategoryAndOrderAndAnItemIsLikedAndItsMaterialOpened() {
        backend.logIn("1001");
        CoursewareActivity screen = Robolectric.buildActivity(CoursewareActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvWare);
        // a page of ten of the tenant's eleven, overall score (views + likes) first
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        // Row 0 has the highest overall score, and row 6 is the two-lecturer course checked below.
        assertEquals("Fire safety", rowText(list, 0, R.id.tvCourseware));
        assertEquals("First aid basics", rowText(list, 6, R.id.tvCourseware));
        assertEquals("2 lecturers", rowText(list, 6, R.id.tvCourseCount));
        assertEquals("Zhao Liu, Qian Qi", rowText(list, 6, R.id.tvCourseLecturer));

        // rlClassify1 opens the category popup; each click is followed by a new popup() call, so
        // the next level's content is the one searched.
        screen.findViewById(R.id.rlClassify1).performClick();
        click(popup(), "Workplace");
        click(popup(), "Safety");
        click(popup(), "Fire and first aid");
        // The leaf category holds three items.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("First aid basics", rowText(list, 1, R.id.tvCourseware));
        // rlClassify2 opens the order popup; choosing newest ascending moves the fire drill to row
        // 1.
        screen.findViewById(R.id.rlClassify2).performClick();
        click(popup(), screen.getString(R.string.course_newest_asc));
        Backend.idleUntil(() -> rowText(list, 1, R.id.tvCourseware).equals("Fire drill"));

        // In that order, row 2 is the item with id 9401, which is passed as a string extra.
        row(list, 2).performClick();
        Intent open = Backend.nextStartedActivity();
        assertEquals("9401", open.getStringExtra("id"));
        CoursewareDetailActivity item = Robolectric.buildActivity(CoursewareDetailActivity.class, open).setup().get();
        RecyclerView rows = item.findViewById(R.id.rv);
        // head, two materials, the lecturers' title, two lecturers
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 6);
        assertEquals("First aid basics", rowText(rows, 0, R.id.title));
        assertEquals("Emergency numbers", rowText(rows, 2, R.id.title));
        assertEquals("Zhao Liu", rowText(rows, 4, R.id.name));
        // The store's view count for this item must reach 46 after the detail opens, before the
        // like is tapped.
        Backend.idleUntil(() -> views("9401") == 46);
        row(rows, 0).findViewById(R.id.support).performClick();
        // The like count on the head row becomes 4, and the store's great field matches it.
        Backend.idleUntil(() -> rowText(rows, 0, R.id.support).equals("4"));
        assertEquals(4, backend.store().find("coursewares", "courseId", "9401").get("great").getAsInt());
        // Row 1 is the first material; tapping it starts the web view with a WebCourseWare whose
        // URL lies under the channel host.
        row(rows, 1).performClick();
        Intent material = Backend.nextStartedActivity();
        assertEquals(GWebViewActivity.class.getName(), material.getComponent().getClassName());
        WebCourseWare document = material.getParcelableExtra("web_course");
        assertEquals(backend.channelHost() + "/upload/course/first-aid.pdf", document.getUrl());

        // a course of training 10001 opened from the training, liked likewise
        Intent inTraining = new Intent(RuntimeEnvironment.getApplication(), CoursewareDetailActivity.class)
                .putExtra("id", "10601").putExtra("TrainId", "10001").putExtra("type", 1);
        // Opened with TrainId and type 1, as a training shows it; this item has four rows, and its
        // like count reads 1 after one tap.
        CoursewareDetailActivity trainingItem = Robolectric.buildActivity(CoursewareDetailActivity.class, inTraining).setup().get();
        RecyclerView trainingRows = trainingItem.findViewById(R.id.rv);
        Backend.idleUntil(() -> trainingRows.getAdapter().getItemCount() == 4);
        assertEquals("Project plan template", rowText(trainingRows, 1, R.id.title));
        Backend.idleUntil(() -> views("10601") == 129);
        row(trainingRows, 0).findViewById(R.id.support).performClick();
        Backend.idleUntil(() -> rowText(trainingRows, 0, R.id.support).equals("1"));
    }

    @Test
    public void fromTheHomesLibrarySectionACategoryOfTheSwitchedInstitutionListsItsRows() {
        // MainScreen.open builds the main screen for this backend, and the home fragment is picked
        // out from the manager's fragments.
        MainActivity main = MainScreen.open(backend).get();
        View home = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof HomeFragment).findFirst().get().getView();
        // The home's library section must list its item before its title is tapped.
        Backend.idleUntil(() -> MainScreen.texts(home.findViewById(com.example.module_home.R.id.library_items)).contains("Customer visit role-play"));
        home.findViewById(com.example.module_home.R.id.library_title).performClick();
        // Tapping the section title starts the library, which is built from that start's intent.
        CoursewareActivity screen = Robolectric.buildActivity(CoursewareActivity.class, Backend.nextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvWare);
        // In the default view, this institution's library has a single item.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);

        screen.findViewById(R.id.rlClassify1).performClick();
        click(popup(), "Workplace");
        click(popup(), "Safety");
        click(popup(), "Fire and first aid");
        // The safety leaf holds no items in this institution, so the list empties.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        screen.findViewById(R.id.rlClassify1).performClick();
        // Reopening the category popup and walking down a different branch brings the one item
        // back.
        click(popup(), "Management");
        click(popup(), "Sales");
        click(popup(), "Negotiation");
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Customer visit role-play", rowText(list, 0, R.id.tvCourseware));
    }

    @Test
    public void anItemNoLongerInTheLibraryShowsTheServersMessage() {
        backend.logIn("1001");
        // The item is removed from the store before the detail opens, so the server answers with
        // its not-found message.
        backend.store().rows("coursewares").remove(backend.store().find("coursewares", "courseId", "9402"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CoursewareDetailActivity.class).putExtra("id", "9402");
        CoursewareDetailActivity item = Robolectric.buildActivity(CoursewareDetailActivity.class, open).setup().get();
        Backend.idleUntil(() -> ShadowToast.showedToast("This library course no longer exists"));
        // After the failure, the detail's list still holds two rows.
        assertEquals(2, ((RecyclerView) item.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void aRefreshAndALoadMoreStopWhenTheServerCannotBeReached() throws Exception {
        backend.logIn("1001");
        CoursewareActivity screen = Robolectric.buildActivity(CoursewareActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvWare);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        // Toasts from the first load are cleared, so the offline checks see only their own.
        ShadowToast.reset();
        // The shared offline check runs on a list that already holds its first page.
        MainScreen.assertRefreshAndLoadMoreStopOffline(list);
    }

    /**
     * Reads an item's view count straight from the store row matched by courseId.
     */
    private long views(String courseId) {
        return backend.store().find("coursewares", "courseId", courseId).get("views").getAsLong();
    }

    private static View popup() {
        // Pending main-looper work runs first, so the popup opened by the previous click exists.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the row showing the text (the row's own click target). */
    private static void click(View root, String text) {
        View view = Backend.withText(root, text);
        // The text view itself may have no click listener, so the loop climbs through its parents
        // until one has.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // The looper runs so that the click's posted effects, such as the next popup or a request,
        // happen before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
