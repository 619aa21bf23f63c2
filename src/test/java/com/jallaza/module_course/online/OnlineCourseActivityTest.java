/*
 * Tests OnlineCourseActivity, the online course list, against the Backend store. Each filter is
 * chosen by clicking text in the latest popup window, and the resulting course names are read by
 * binding every adapter row. The first test pages through eighteen courses, then narrows them by
 * file type and by a three-level category and re-sorts them. The second starts from a category
 * passed in the intent, and the third checks refresh and load-more offline.
 */
package com.jallaza.module_course.online;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.example.gke.testsupport.MainScreen;
import com.example.module_course.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The online course list: paging, the three-level category pop-up, the sort and the file-type filter. */
@RunWith(RobolectricTestRunner.class)
public class OnlineCourseActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void eachFilterChangesWhatTheServerReturns() {
        backend.logIn("1001");
        OnlineCourseActivity screen = Robolectric.buildActivity(OnlineCourseActivity.class).setup().get();

        // eighteen courses of the tenant: a page of ten, overall score first, then the rest on load-more
        Backend.idleUntil(() -> courses(screen).size() == 10);
        assertEquals("Java in practice", courses(screen).get(0));
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Advancing 2 s lets the load-more run; the second page adds the remaining eight for 18.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backend.idleUntil(() -> courses(screen).size() == 18);

        // videos only
        screen.findViewById(R.id.rlClassify3).performClick();
        // Six of the 18 courses are videos.
        click(popup(), screen.getString(R.string.course_filter_video));
        Backend.idleUntil(() -> courses(screen).size() == 6);

        // Technology > Software > Java
        screen.findViewById(R.id.rlClassify1).performClick();
        // popup() is called again before each level's click, so the latest popup window is
        // searched each time; with the video filter kept, the three levels leave two courses.
        click(popup(), "Technology");
        click(popup(), "Software");
        click(popup(), "Java");
        Backend.idleUntil(() -> courses(screen).size() == 2);
        assertEquals(List.of("Java in practice", "Spring basics"), courses(screen));

        screen.findViewById(R.id.rlClassify2).performClick();
        // Newest first reverses the two while keeping both the file-type and category filters.
        click(popup(), screen.getString(R.string.course_newest_desc));
        Backend.idleUntil(() -> courses(screen).get(0).equals("Spring basics"));
        assertEquals(List.of("Spring basics", "Java in practice"), courses(screen));
    }

    @Test
    public void aCategoryPassedInStaysTheFilterWhenTheSortChanges() {
        backend.logIn("1001");
        // course_classifyid carries the category; choosing a sort afterwards keeps all four of its
        // courses and only changes their order.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OnlineCourseActivity.class)
                .putExtra("course_classifyid", "9313");
        OnlineCourseActivity screen = Robolectric.buildActivity(OnlineCourseActivity.class, open).setup().get();
        Backend.idleUntil(() -> courses(screen).size() == 4);

        screen.findViewById(R.id.rlClassify2).performClick();
        click(popup(), screen.getString(R.string.course_newest_desc));
        Backend.idleUntil(() -> courses(screen).get(0).equals("Code review habits"));
        assertEquals(List.of("Code review habits", "Spring basics", "Unit testing", "Java in practice"), courses(screen));
    }

    @Test
    public void aPullAndALoadMoreStopWhenTheServerCannotBeReached() throws Exception {
        backend.logIn("1001");
        OnlineCourseActivity screen = Robolectric.buildActivity(OnlineCourseActivity.class).setup().get();
        Backend.idleUntil(() -> courses(screen).size() == 10);
        // Clears toasts from the first load, so the offline check starts from none.
        ShadowToast.reset();
        MainScreen.assertRefreshAndLoadMoreStopOffline(screen.findViewById(R.id.rvOnline));
    }

    private static View popup() {
        // Runs pending main-looper work so the popup opened by the click is shown before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the row showing the text (the row's own click target). */
    private static void click(View root, String text) {
        View view = find(root, text);
        // The matched text is often a child of the clickable row, so it climbs to the nearest
        // ancestor with a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Depth-first in child order: the first TextView whose text equals the string wins, and
        // null means no view in the subtree shows it.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The course names of every row as the list binds them. */
    @SuppressWarnings("unchecked")
    private static List<String> courses(OnlineCourseActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rvOnline);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        // Creating and binding a holder per position reads every row, including those off screen,
        // without scrolling.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.tvOnline)).getText().toString());
        }
        return names;
    }
}
