/*
 * Robolectric test of the Mine tab. It opens the main activity, selects the third tab and waits
 * until the server's answers have replaced the layout's placeholders. It then checks each figure
 * and taps the points and classroom rows, checking each one's web address and the page the backend
 * serves for it.
 */
package com.jallaza.module_mine.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.example.gke.testsupport.Backend;
import com.example.gke.testsupport.MainScreen;
import com.example.module_mine.R;
import com.jallaza.module_main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab's dashboard and the web pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void userCountsPointsAndStudyTimeComeFromTheServerAndPointsAndClassroomOpenTheirPages() throws Exception {
        MainActivity main = MainScreen.open(backend).get();
        MainScreen.selectTab(main, 2);
        // The fragment is found by type among the activity's fragments, so the page order of the
        // pager doesn't matter.
        View mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof MineFragment).findFirst().get().getView();
        // the four answers replace the layout's "0"s and empty texts
        Backend.idleUntil(() -> !text(mine, R.id.name).isEmpty() && !text(mine, R.id.levelname).isEmpty()
                && !"0".equals(text(mine, R.id.test)) && !"0".equals(text(mine, R.id.time)));
        // Every value asserted here differs from the layout's defaults, so each one comes from a
        // server answer.
        assertEquals("Zhang San", text(mine, R.id.name));
        assertEquals("125", text(mine, R.id.grades));
        assertEquals("Intermediate learner", text(mine, R.id.levelname));
        assertEquals("7", text(mine, R.id.test));
        assertEquals("1", text(mine, R.id.course));
        assertEquals("3.3", text(mine, R.id.time));

        mine.findViewById(R.id.rltrain).performClick();
        String points = MainScreen.destination(backend);
        // The points address carries the ticket and language but, unlike the classroom address, no
        // app=app.
        assertEquals("/cycle/myIntegral?ticket=" + MainScreen.ticket() + "&lang=en", points);
        assertTrue(MainScreen.page(backend, points).contains("<li>Daily check-in: 5</li>"));

        mine.findViewById(R.id.class_rl).performClick();
        String classroom = MainScreen.destination(backend);
        assertEquals("/cycle/classRoom?app=app&ticket=" + MainScreen.ticket() + "&lang=en", classroom);
        assertTrue(MainScreen.page(backend, classroom).contains("<h1>Classroom booking</h1>"));
    }

    private static String text(View view, int id) {
        // The id must name a TextView inside view; the text is returned as a String.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
