/*
 * Checks the search screen in each of its kinds, chosen by the integer search_id extra, which is
 * an index into KINDS. search() opens a screen for one kind, types the keyword upper-cased, lets
 * the typing pause pass, waits for the suggestion list, taps the search icon, and returns the
 * result list. The first test reads result titles per kind. The second opens the first result's
 * detail screen and checks its class and id extra. The third checks the empty view for a keyword
 * nothing matches.
 */
package com.example.module_serach.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.example.module_serach.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching each kind of content by keyword, as the course, lecturer, topic, training and library screens open it. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public final Backend backend = new Backend();

    /** Per search_id: keyword, the titles the server finds (newest first), the title view, the detail screen and its id extra. */
    private static final Object[][] KINDS = {
            {"project", new String[]{"Project management in practice", "Project management basics"}, R.id.tvOnline,
                    "com.jallaza.module_course.detail.CourseDetailActivity", "course_id_key", 12002L},
            {"li", new String[]{"Zhao Liu", "Li Si"}, R.id.name,
                    "com.example.module_lecturer.lecturedetail.LectureDetailActivity", "id", "6102"},
            {"safety", new String[]{"Safety at work"}, R.id.tvOnline,
                    "com.example.module_thematic.detail.ThematicDetailActivity", "thematic_id", 7101L},
            {"camp", new String[]{"Sales camp"}, R.id.title,
                    "com.jallaza.module_train.detail.TrainDetailActivity", "train_id", "12302"},
            {"workshop", new String[]{"Project kick-off workshop", "Presentation skills workshop"}, R.id.tvCourseware,
                    "com.jallaza.module_course.courseware.detail.CoursewareDetailActivity", "id", "12401"}};

    @Test
    public void theKeywordFiltersEachKind() {
        backend.logIn("1001");
        List<RecyclerView> results = new ArrayList<>();
        // The loop index doubles as search_id, so the rows of KINDS must stay in the order the
        // screen numbers its kinds.
        for (int kind = 0; kind < KINDS.length; kind++) {
            // KINDS columns: 0 keyword, 1 expected titles in row order, 2 title view id, 3 detail
            // class name, 4 id extra key, 5 expected extra value.
            String[] titles = (String[]) KINDS[kind][1];
            RecyclerView list = search(kind);
            for (int row = 0; row < titles.length; row++) {
                // The title view id differs per kind because each kind binds its own row layout;
                // column 2 supplies it.
                assertEquals(titles[row], text(list, row, (int) KINDS[kind][2]));
            }
            // Lists are kept so that kind-specific fields can be checked after all searches: index
            // 1 is the lecturer search with its follow label, and index 4 is the library search
            // with its lecturer count and names.
            results.add(list);
        }
        assertEquals("Following", text(results.get(1), 0, R.id.status));
        assertEquals("2 lecturers", text(results.get(4), 0, R.id.tvCourseCount));
        assertEquals("Zhao Liu, Qian Qi", text(results.get(4), 0, R.id.tvCourseLecturer));
    }

    @Test
    public void anItemOpensItsDetailScreen() {
        backend.logIn("1001");
        for (int kind = 0; kind < KINDS.length; kind++) {
            // A fresh search screen is built for each kind, and its first result is tapped;
            // Backend.nextStartedActivity returns what that tap launched.
            search(kind).findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent detail = Backend.nextStartedActivity();
            assertEquals(KINDS[kind][3], detail.getComponent().getClassName());
            // The extra is compared as a boxed object, so its type must match column 5: a Long
            // 12002 would not equal the String "12002".
            assertEquals(KINDS[kind][5], detail.getExtras().get((String) KINDS[kind][4]));
        }
    }

    @Test
    public void aKeywordNothingMatchesShowsTheEmptyView() {
        backend.logIn("1001");
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit)).setText("astronomy");
        // As in search(), half a second of main-looper time lets the typed word be taken before
        // the icon tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        screen.findViewById(R.id.search_icon).performClick();
        Backend.idleUntil(() -> screen.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(0, screen.<RecyclerView>findViewById(R.id.list).getAdapter().getItemCount());
    }

    /** Opens the search as a screen of that kind does, types the keyword in capitals and searches: the results. */
    private static RecyclerView search(int kind) {
        // titles is used only for its length, which both the suggestion list and the result list
        // must reach.
        String[] titles = (String[]) KINDS[kind][1];
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("search_id", kind)).setup().get();
        ((EditText) screen.findViewById(R.id.edit)).setText(((String) KINDS[kind][0]).toUpperCase());
        // the typed word is taken after half a second's pause: suggestions first, the search on the icon
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView suggestions = screen.findViewById(R.id.search_pop2);
        // The suggestions must be visible and hold as many entries as the expected results before
        // the icon tap, so a search tapped before the suggestion step finished cannot pass.
        Backend.idleUntil(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.getAdapter().getItemCount() == titles.length);
        screen.findViewById(R.id.search_icon).performClick();
        RecyclerView list = screen.findViewById(R.id.list);
        // Waiting for position 0's holder as well as the count ensures the list is laid out before
        // callers read rows.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == titles.length && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        // Scrolling first brings the row into the laid-out range so its holder can be found.
        list.scrollToPosition(position);
        Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
