/*
 * Checks the training list for user 1001: a first page of eight under the default sign-up filter,
 * then the remaining two trainings. It then switches the state filter through its popup and opens
 * a training's detail. The second test loads both pages and then pulls to refresh, proving that
 * the refresh replaces the pages instead of adding to them. Each step waits on the adapter's item
 * count because loads arrive asynchronously.
 */
package com.jallaza.module_train.maintrain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.example.gke.testsupport.MainScreen;
import com.example.module_train.R;
import com.jallaza.module_train.detail.TrainDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The training list: the sign-up state filter by default, paging, another filter, opening a training. */
@RunWith(RobolectricTestRunner.class)
public class MainTrainActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsTrainingsOpenForSignUpPagesOnAndFiltersByState() {
        backend.logIn("1001");
        MainTrainActivity screen = Robolectric.buildActivity(MainTrainActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.train_list_ry);

        // ten trainings are open for sign-up, the most enrolled first, then the newest: a page of eight, then two more
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 8);
        // Row 0 must be the most enrolled open training, with its button and count texts as the
        // row formats them.
        assertEquals("Project management basics", MainScreen.rowText(list, 0, R.id.title));
        assertEquals("Signing up", MainScreen.rowText(list, 0, R.id.button));
        assertEquals("Signed up: 1/21", MainScreen.rowText(list, 0, R.id.count));
        assertEquals("Leadership quick class", MainScreen.rowText(list, 1, R.id.title));
        ((SmartRefreshLayout) screen.findViewById(R.id.smart_refresh)).autoLoadMore();
        // One second of looper time lets the load-more that autoLoadMore schedules run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 8 + 2 = 10, so the second page holds the last two open trainings.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("Presentation skills", MainScreen.rowText(list, 9, R.id.title));

        // The second condition opens a popup; Robolectric records it, and the latest popup is the
        // state picker.
        screen.findViewById(R.id.train_condition2).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.condition_finished).performClick();
        // The finished filter replaces the list with its three trainings rather than appending
        // them.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("New employee onboarding", MainScreen.rowText(list, 2, R.id.title));
        // The condition's label changes to the chosen state.
        assertEquals(screen.getString(R.string.train_list_condition_finished),
                ((TextView) screen.findViewById(R.id.train_condition2_tv)).getText().toString());

        MainScreen.row(list, 2).performClick();
        Intent next = Backend.nextStartedActivity();
        assertEquals(TrainDetailActivity.class.getName(), next.getComponent().getClassName());
        // The third finished training is passed on by its id.
        assertEquals("10004", next.getStringExtra("train_id"));
    }

    @Test
    public void pullToRefreshAfterPagingOnShowsTheFirstPageAgain() {
        backend.logIn("1001");
        MainTrainActivity screen = Robolectric.buildActivity(MainTrainActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.train_list_ry);
        SmartRefreshLayout refresh = screen.findViewById(R.id.smart_refresh);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 8);
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waiting for the count to leave 10 and then requiring 8 shows that the refresh reset the
        // list; appending the first page again would give 18.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() != 10);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("Project management basics", MainScreen.rowText(list, 0, R.id.title));
    }
}
