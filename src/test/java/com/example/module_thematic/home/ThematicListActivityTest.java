/*
 * Checks the thematic list screen's sort tabs and that a row opens the detail. The test reads the
 * names in the initial overall order, then taps the lecturer_new tab once and again to see the
 * order reversed. It then taps the top row to check that the detail starts with thematic 7101's
 * long id. names() forces a layout and reads every adapter position, since every item here is a
 * thematic row.
 */
package com.example.module_thematic.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.example.module_thematic.R;
import com.example.module_thematic.detail.ThematicDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The thematic list of a logged-in user: sort tabs, and a thematic opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class ThematicListActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsTheThematicsInTheTappedTabsOrderAndOpensOne() {
        backend.logIn("1001");
        ThematicListActivity screen = Robolectric.buildActivity(ThematicListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvThematic);

        // overall first: views + likes + collects, highest first
        Backend.idleUntil(() -> names(list).size() == 3);
        assertEquals(Arrays.asList("New employee onboarding", "Safety at work", "Leadership basics"), names(list));

        screen.findViewById(R.id.lecturer_new).performClick();
        // The first name changes when the new sort arrives, so the wait watches it before the
        // whole order is asserted.
        Backend.idleUntil(() -> names(list).get(0).equals("Leadership basics"));
        assertEquals(Arrays.asList("Leadership basics", "New employee onboarding", "Safety at work"), names(list));
        // a second tap on the same tab turns the order round
        screen.findViewById(R.id.lecturer_new).performClick();
        // Reversing the previous order puts the last thematic first, and that top row is the one
        // the detail check below expects as 7101.
        Backend.idleUntil(() -> names(list).get(0).equals("Safety at work"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = Backend.nextStartedActivity();
        assertEquals(ThematicDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id is read as a long with -1 as default, so an id sent under another type or missing
        // fails the compare rather than throwing.
        assertEquals(7101L, detail.getLongExtra("thematic_id", -1));
    }

    private static List<String> names(RecyclerView list) {
        // Laying out into a 1080 by 4000 area gives each row a bound holder before it is read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvThematic)).getText().toString());
        }
        return names;
    }
}
