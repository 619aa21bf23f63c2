/*
 * Robolectric tests that drive the home tab of the main screen against a Backend rule. They check
 * that what the tab shows comes from the server's data for the user's tenant, and where each tap
 * leads. Each test starts from openHome, which opens the main activity and waits for the tab's
 * parts, because they load separately. A tap is checked with MainScreen.destination, and a web
 * address is fetched with MainScreen.page so the served HTML can be checked. The third test also
 * drives the institution picker dialog and reads the stored users row to see the tenant change.
 */
package com.jallaza.module_home.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.gke.testsupport.Backend;
import com.example.gke.testsupport.MainScreen;
import com.example.module_home.R;
import com.google.android.material.tabs.TabLayout;
import com.jallaza.module_course.courseware.detail.CoursewareDetailActivity;
import com.jallaza.module_main.MainActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home tab: the server's content for the user's institution, where it leads, and switching institution. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * A fresh Backend for each test; its store holds the users row whose tenantId these tests
     * read, and which the switch in the third test changes.
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void bannersQuickEntriesSectionsAndProgressComeFromTheServerAndLeadWhereTheirTypesSay() throws Exception {
        View home = openHome();
        // Before any switch the stored tenant is 2011, and the content asserted below is that
        // tenant's.
        assertEquals("2011", backend.store().find("users", "userId", "1001").get("tenantId").getAsString());
        assertEquals(List.of("Online courses", "Trainings", "Portal", "Partner courses", "Management"),
                MainScreen.texts(home.findViewById(R.id.push_root)));
        assertEquals(List.of("Java basics", "12", "5", "Effective communication", "1200", "8"),
                MainScreen.texts(home.findViewById(R.id.course_items)));
        assertEquals(List.of("Wang Wu", "Senior lecturer", "Zhao Liu", "Lecturer", "Chen Qi", "Guest lecturer"), MainScreen.texts(home.findViewById(R.id.lecture_items)));
        assertEquals(List.of("Library", "More", "Customer visit role-play"), MainScreen.texts(home.findViewById(R.id.library_root)));
        assertEquals("6 tasks to do", MainScreen.texts(home.findViewById(R.id.progress)).get(0));
        // The thematic column stays hidden for this tenant; it appears only after the switch in
        // the third test.
        MainScreen.assertShown(home.findViewById(R.id.thmaticll), false);

        // banners: a web address (type 10) with the user's employee number and name, a course (1), a training (3)
        ViewPager banners = home.findViewById(com.example.base_lib.R.id.view_pager);
        // Children stay attached while neighbouring pages are selected, so the same view comes up
        // on several pages; clicked makes sure each banner view is clicked only once.
        Set<View> clicked = new HashSet<>();
        Set<String> bannerTargets = new HashSet<>();
        // Three pages for three banners. The main looper is idled after each selection so the
        // pager lays out that page before its children are read.
        for (int page = 0; page < 3; page++) {
            banners.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < banners.getChildCount(); i++) {
                if (clicked.add(banners.getChildAt(i))) {
                    banners.getChildAt(i).performClick();
                    // The targets go into a set because the order in which the pager attaches
                    // children doesn't follow page order.
                    bannerTargets.add(MainScreen.destination(backend));
                }
            }
        }
        // The web banner's address carries the employee number, the URL-encoded user name (a space
        // becomes %20), the session ticket and the language, while the course and training banners
        // open by route.
        assertEquals(Set.of("https://www.example.com/spring-campaign?empNo=E1001&userName=Zhang%20San&genre=1&app=app&ticket="
                + MainScreen.ticket() + "&lang=en", "/course/CourseDetailActivity", "/train/TrainDetailActivity"), bannerTargets);

        ViewGroup quickEntries = home.findViewById(R.id.push_root);
        // This list lines up by index with the five quick entries asserted above. The first and
        // fifth both lead to the online course route, and the third and fourth are web addresses.
        String[] entryTargets = {"/course/OnlineCourseActivity", "/train/MainTrainActivity",
                "/cycle?ticket=" + MainScreen.ticket() + "&lang=en", "/qing/course?lang=en", "/course/OnlineCourseActivity"};
        for (int i = 0; i < entryTargets.length; i++) {
            quickEntries.getChildAt(i).performClick();
            assertEquals(entryTargets[i], MainScreen.destination(backend));
        }
        // The partner address is served by the backend, so finding its heading shows that the
        // address resolves to a real page.
        assertTrue(MainScreen.page(backend, "/qing/course").contains("<h1>Partner courses</h1>"));

        ((ViewGroup) home.findViewById(R.id.course_items)).getChildAt(1).performClick();
        assertEquals("/course/CourseDetailActivity", MainScreen.destination(backend));
        ((ViewGroup) home.findViewById(R.id.lecture_items)).getChildAt(0).performClick();
        assertEquals("/lecturer/LectureDetailActivity", MainScreen.destination(backend));
        ((ViewGroup) home.findViewById(R.id.library_items)).getChildAt(0).performClick();
        // A library item is checked through the started intent's component and its id extra, not
        // through MainScreen.destination.
        Intent libraryItem = Backend.nextStartedActivity();
        assertEquals(CoursewareDetailActivity.class.getName(), libraryItem.getComponent().getClassName());
        assertEquals("8104", libraryItem.getStringExtra("id"));
        home.findViewById(R.id.progress).performClick();
        assertEquals("/learn/LearnTaskActivity", MainScreen.destination(backend));
    }

    @Test
    public void theNoticeTickerCollegeAndPortalOpenTheirPages() throws Exception {
        // The ticker lists the notices in the server's order.
        View home = openHome();
        ViewGroup notices = home.findViewById(R.id.notice_tv);
        assertEquals(List.of("Office closed on Friday", "New courses this month"), MainScreen.texts(notices));

        notices.getChildAt(1).performClick();
        String notice = MainScreen.destination(backend);
        // Only the prefix and two parameters are checked, so the order of the other query
        // parameters doesn't matter.
        assertTrue(notice.startsWith("/cycle/details?ticket=" + MainScreen.ticket() + "&"));
        // Tapping the second notice opens the detail page for id 3202, marked unread, and the page
        // the backend serves for that address holds the notice's body.
        assertTrue(notice.contains("propDetailsId=3202") && notice.contains("propRead=0"));
        assertTrue(MainScreen.page(backend, notice).contains("Five new courses on communication"));

        home.findViewById(R.id.college_top).performClick();
        assertTrue(MainScreen.page(backend, MainScreen.destination(backend)).contains("<h1>How we train new staff</h1>"));

        // The "more" link opens the portal with app=app, and that page lists both the notice and
        // the college article.
        home.findViewById(R.id.notice_more).performClick();
        String portal = MainScreen.destination(backend);
        assertEquals("/cycle?app=app&ticket=" + MainScreen.ticket() + "&lang=en", portal);
        String page = MainScreen.page(backend, portal);
        assertTrue(page.contains("<li>Office closed on Friday</li>") && page.contains("<li>How we train new staff</li>"));
    }

    @Test
    public void switchingInstitutionChangesTheUsersTenantAndReloadsTheHome() {
        View home = openHome();
        home.findViewById(R.id.icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is reached through its confirm button's root view, because the latest dialog
        // is the handle the test has.
        View pop = ShadowDialog.getLatestDialog().findViewById(R.id.comfirm).getRootView();
        assertEquals(List.of("GKE Group", "GKE Academy"), MainScreen.texts(pop.findViewById(R.id.rvPopParent)));
        RecyclerView children = pop.findViewById(R.id.rvPopChild);
        assertEquals(List.of("Head office", "Shenzhen branch"), MainScreen.texts(children));

        // Tapping a child only marks it in the picker; nothing is sent until confirm is tapped.
        children.getChildAt(1).findViewById(R.id.tvItem).performClick();
        pop.findViewById(R.id.comfirm).performClick();
        MainScreen.settle();
        // the entries and the columns load independently: wait for both of the new institution
        Backend.idleUntil(() -> MainScreen.texts(home.findViewById(R.id.push_root)).equals(List.of("Thematics"))
                && MainScreen.texts(home.findViewById(R.id.thmatic_items)).equals(List.of("Customer first")));

        // The stored tenant is now 2012, so the switch reached the server and not only the screen.
        assertEquals("2012", backend.store().find("users", "userId", "1001").get("tenantId").getAsString());
        TabLayout tabs = home.findViewById(R.id.tablayout);
        // After the switch the second tab is selected, the course block is hidden and the thematic
        // block shows the new tenant's columns.
        assertEquals(1, tabs.getSelectedTabPosition());
        MainScreen.assertShown(home.findViewById(R.id.course_Rl), false);
        MainScreen.assertShown(home.findViewById(R.id.thmaticll), true);
        assertEquals(List.of("Customer first"), MainScreen.texts(home.findViewById(R.id.thmatic_items)));
        assertEquals(List.of("Li Si", "Sales star", "Zhou Ba", "Best mentor", "Wu Jiu", "Service award"), MainScreen.texts(home.findViewById(R.id.character_items)));

        // another parent's child; reopened, the picker shows that parent's children and confirms the one tapped
        for (String parent : new String[] {"GKE Academy", null}) {
            home.findViewById(R.id.icon).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View picker = ShadowDialog.getLatestDialog().findViewById(R.id.comfirm).getRootView();
            // The first pass taps the other parent on purpose. The second pass (null) taps no
            // parent, so its assertion shows that the picker reopens on the parent of the child
            // confirmed last.
            if (parent != null) {
                Backend.withText(picker.findViewById(R.id.rvPopParent), parent).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(List.of("Academy campus"), MainScreen.texts(picker.findViewById(R.id.rvPopChild)));
            Backend.withText(picker.findViewById(R.id.rvPopChild), "Academy campus").performClick();
            picker.findViewById(R.id.comfirm).performClick();
            MainScreen.settle();
            // The tab row now holds one tab, named after the chosen child.
            assertEquals(List.of("Academy campus"), MainScreen.texts(tabs));
            // Both passes confirm the same child, so the stored tenant reaches 2021 and stays at
            // that value.
            Backend.idleUntil(() -> "2021".equals(backend.store().find("users", "userId", "1001").get("tenantId").getAsString()));
        }
    }

    /** The main screen's first tab once the home has loaded for the first institution. */
    private View openHome() {
        MainActivity main = MainScreen.open(backend).get();
        // The home fragment is found by type among the activity's fragments, not by tag or
        // position.
        View home = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof HomeFragment).findFirst().get().getView();
        // Each condition stands for one part that loads on its own; waiting for only some of them
        // would let the assertions race the rest.
        Backend.idleUntil(() -> !MainScreen.texts(home.findViewById(R.id.course_items)).isEmpty()
                && ((ViewGroup) home.findViewById(R.id.notice_tv)).getChildCount() > 0
                && home.findViewById(R.id.progress).getVisibility() == View.VISIBLE
                && ((ViewGroup) home.findViewById(R.id.push_root)).getChildCount() > 0
                && home.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        return home;
    }
}
