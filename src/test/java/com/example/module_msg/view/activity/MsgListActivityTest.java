/*
 * Walks the message centre of a logged-in user through its tabbed lists. The screen hosts one
 * fragment per tab in a ViewPager; list() finds a tab's RecyclerView through the fragment manager
 * and waits for the expected row count. The test opens a system message from the first tab and
 * checks its content on the detail screen. It then moves to the third tab, opens the month entry,
 * and checks the monthly report's rows.
 */
package com.example.module_msg.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.gke.testsupport.Backend;
import com.example.module_msg.R;
import com.example.module_msg.bean.MsgBean;
import com.example.module_msg.view.msgpersonmonth.MsgPersonMonthActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message centre of a logged-in user: the three lists, a message, a monthly report. */
@RunWith(RobolectricTestRunner.class)
public class MsgListActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsShowTheServersMessagesAndAMonthlyReportIsComputedFromTheUsersActivity() {
        backend.logIn("1001");
        MsgListActivity screen = Robolectric.buildActivity(MsgListActivity.class).setup().get();

        // system news, newest first; a message opens its detail
        RecyclerView system = list(screen, 0, 2);
        assertEquals("Maintenance on Saturday night", rowText(system, 0, R.id.title));
        assertEquals("[System]", rowText(system, 0, R.id.type));
        system.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Backend.nextStartedActivity supplies the intent the tap started; building
        // MsgDetailActivity from it shows the intent alone carries what the detail needs to
        // display the content.
        Intent detail = Backend.nextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), detail.getComponent().getClassName());
        MsgDetailActivity message = Robolectric.buildActivity(MsgDetailActivity.class, detail).setup().get();
        assertEquals("The learning platform is unavailable on Saturday from 22:00 to 24:00.",
                ((TextView) message.findViewById(R.id.content)).getText().toString());

        // monthly reports: one per month with activity; June opens the month's report
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(2);
        RecyclerView months = list(screen, 2, 3);
        assertEquals("Your learning report for 2024-06", rowText(months, 0, R.id.title));
        months.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent month = Backend.nextStartedActivity();
        // The month travels as a String extra in year-month form under
        // MsgPersonMonthActivity.MONTH.
        assertEquals("2024-06", month.getStringExtra(MsgPersonMonthActivity.MONTH));
        MsgPersonMonthActivity report = Robolectric.buildActivity(MsgPersonMonthActivity.class, month).setup().get();
        RecyclerView rows = report.findViewById(R.id.recyclerview);
        // Seven rows: a summary at position 0 holding the month's study time and top course, with
        // item names read at positions 2, 4 and 6.
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 7);
        assertEquals("Study 2.0 hours this month", rowText(rows, 0, R.id.course_time));
        assertEquals("Most studied course: Project management in practice", rowText(rows, 0, R.id.course_name));
        assertEquals("New manager training", rowText(rows, 2, R.id.item_name));
        assertEquals("Project management exam", rowText(rows, 4, R.id.item_name));
        assertEquals("Training feedback", rowText(rows, 6, R.id.item_name));
    }

    /** The list of a tab once the server's rows are shown. */
    private static RecyclerView list(MsgListActivity screen, int tab, int rows) {
        // The fragment list index is taken as the tab index, which relies on fragments being added
        // in tab order; the view check matters because a fragment can be added before its view
        // exists.
        Backend.idleUntil(() -> screen.getSupportFragmentManager().getFragments().size() > tab
                && screen.getSupportFragmentManager().getFragments().get(tab).getView() != null);
        RecyclerView list = screen.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.recyclerview);
        // The count alone is not enough: the holder at position 0 must also exist, and it is there
        // only once the list has been laid out.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == rows && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Scrolling first brings the row into the laid-out range; findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        list.scrollToPosition(position);
        Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
