/*
 * Walks the three tabs of the my-trainings screen for user 1001 (signed up, attended and
 * assigned), checking one row in each and that a tab click moves the view pager. The shown helper
 * selects a tab and runs the looper so the tab's list refresh fires. It then waits for the
 * training rows plus one trailing row. A row on the last tab opens the training detail with its
 * id.
 */
package com.jallaza.module_train.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.gke.testsupport.Backend;
import com.example.gke.testsupport.MainScreen;
import com.example.module_train.R;
import com.jallaza.module_train.detail.TrainDetailActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My trainings: the trainings I signed up for, attended and was assigned to, from my enrolments. */
@RunWith(RobolectricTestRunner.class)
public class MyTrainActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsSignedUpAttendedAndAssignedTrainingsAndOpensOne() {
        backend.logIn("1001");
        MyTrainActivity screen = Robolectric.buildActivity(MyTrainActivity.class).setup().get();
        RecyclerView registered = shown(screen, 0, R.id.rvRegister, 2);
        assertEquals("Safety at work", MainScreen.rowText(registered, 1, R.id.tvTrainName));
        assertEquals("In progress", MainScreen.rowText(registered, 1, R.id.tvStatus));

        RecyclerView attended = shown(screen, 1, R.id.rvAttend, 2);
        // Clicking the second tab moves the pager to page 1.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("New employee onboarding", MainScreen.rowText(attended, 1, R.id.tvTrainName));
        assertEquals("Finished", MainScreen.rowText(attended, 1, R.id.tvStatus));

        RecyclerView myClasses = shown(screen, 2, R.id.rvMyClass, 2);
        assertEquals("New employee onboarding", MainScreen.rowText(myClasses, 1, R.id.tvTrainName));
        // The click target is the row's inner rlTrain view, not the row itself.
        MainScreen.row(myClasses, 1).findViewById(R.id.rlTrain).performClick();
        Intent next = Backend.nextStartedActivity();
        assertEquals(TrainDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10004", next.getStringExtra("train_id"));
    }

    /** Selects a tab, whose list pulls to refresh when shown: the trainings and the trailing empty-state row. */
    private static RecyclerView shown(MyTrainActivity screen, int tab, int listId, int trainings) {
        // Only tabs after the first are clicked, since the first is selected when the screen
        // opens.
        if (tab > 0) {
            ((ViewGroup) screen.findViewById(R.id.options_container)).getChildAt(tab).performClick();
        }
        // A second of looper time lets the refresh that showing the tab starts get going.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = screen.findViewById(listId);
        // For 2 trainings the adapter holds 3 items, the extra one being the trailing row.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == trainings + 1);
        return list;
    }
}
