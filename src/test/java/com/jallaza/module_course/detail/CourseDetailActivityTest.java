/*
 * Drives CourseDetailActivity end to end against the in-process Backend rule. Each test logs user
 * 1001 in on Wi-Fi, opens a course by its id extra and waits for the player to start preparing. It
 * then reports preparation and playback through the GSYVideoManager singleton and advances the
 * main looper clock to let watching or reading time pass. Results are checked on the screen, in
 * the Backend store's tables and in the app's local progress database. The helpers bind list rows
 * directly through the adapter, find the common dialog by its tag and filter progress rows, so the
 * tests reach views and data without scrolling.
 */
package com.jallaza.module_course.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.example.module_course.R;
import com.google.gson.JsonObject;
import com.jallaza.lib.constant.Global;
import com.jallaza.lib.view.commondialog.CommonDialog;
import com.jallaza.module_course.detail.database.CourseManager;
import com.jallaza.module_course.detail.progresscontrol.CourseWareProgress;
import com.jallaza.module_course.online.OnlineCourseActivity;
import com.jallaza.module_course.view.floatplayer.FloatPlayerView;
import com.jallaza.module_course.view.floatplayer.FloatWindow;
import com.jallaza.module_web.home.GWebViewActivity;
import com.jallaza.service.data.WebCourseWare;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.time.Duration;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/**
 * Studying an online course: access, video and document wares with their progress, the viewing
 * guards, the floating player, likes and favourites. The video player is the GSY stand-in, whose
 * media the test reports as prepared and played.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Player singleton shared by every detail screen and the floating window; the tests call
     * prepared and playTo on it to report a duration and a reached position, which is how a
     * position carries over from one screen instance to the floating player and back.
     */
    private final GSYVideoManager media = GSYVideoManager.instance();

    @Before
    public void loggedInOnWifi() {
        backend.logIn("1001");
        // a fresh app process: no open progress database, no "play on mobile data" answer yet
        CourseManager.release();
        Global.setPlayWithoutWifi(false);
        // Wi-Fi is the default active network, so the mobile-data question only appears in the
        // test that switches to TYPE_MOBILE.
        network(ConnectivityManager.TYPE_WIFI);
    }

    @Test
    public void aVideoWarePlaysItsProgressStudyTimeAndDragReachTheServerAndReopeningResumes() {
        ActivityController<CourseDetailActivity> first = open("9101");
        assertEquals("Leading a team", ((TextView) first.get().findViewById(R.id.tvCourseName)).getText().toString());
        // Reports a 120000 ms video, lets 30 s pass on the main looper and reports position 30000,
        // which the app logs as 30000 ms of study time.
        media.prepared(120_000);
        idleFor(Duration.ofSeconds(30));
        media.playTo(30_000);

        // the user drags the seek bar to the middle: the drag is logged, the progress saved
        SeekBar seekBar = first.get().findViewById(R.id.progress);
        // With the 120000 ms duration, progress 50 on the bar maps to point 60000 ms, the value
        // asserted on the server and locally; onStopTrackingTouch is called by hand because
        // setProgress alone does not fire it.
        seekBar.setProgress(50);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // The saves run asynchronously, so the test waits for all four: the server progress row,
        // the local row keyed by the course id and the ware id written together, the study-time
        // log and a drag log.
        Backend.idleUntil(() -> progress("9101", "9201") != null && local("91019201") != null
                && backend.store().find("studyTimeLogs", "courseId", "9101") != null && !backend.store().rows("dragLogs").isEmpty());
        JsonObject saved = progress("9101", "9201");
        assertEquals("60000", saved.get("pointTime").getAsString());
        // The server's hour must equal the local hour and be positive, so both copies come from
        // the same progress.
        assertEquals(local("91019201").getHour(), saved.get("hour").getAsInt());
        assertTrue(saved.get("hour").getAsInt() > 0);
        assertEquals("60000", local("91019201").getPointTime());
        assertEquals(30_000, backend.store().find("studyTimeLogs", "courseId", "9101").get("ms").getAsLong());
        assertEquals("9101", backend.store().rows("dragLogs").get(0).get("courseId").getAsString());
        // Destroying the first screen before opening again means the resumed position can only
        // come from the saved progress.
        first.pause().stop().destroy();

        CourseDetailActivity again = open("9101").get();
        media.prepared(120_000);
        // After preparing, the new screen's player has sought to the saved 60000 ms.
        assertEquals(60_000, player(again).getCurrentPositionWhenPlaying());
    }

    @Test
    public void aDocumentWareOpensInTheWebViewAndItsReadingTimeIsSaved() {
        CourseDetailActivity screen = open("9101").get();
        // This ware is a document, so tapping its row starts GWebViewActivity instead of playing a
        // video.
        clickWare(screen, "Team charter template");
        Intent web = Backend.nextStartedActivity();
        assertEquals(GWebViewActivity.class.getName(), web.getComponent().getClassName());
        WebCourseWare document = web.getParcelableExtra("web_course");
        // The document url is the channel host joined with the ware's file path.
        assertEquals(backend.channelHost() + "/upload/course/team-charter.pdf", document.getUrl());

        // The captured intent is launched by hand, since Robolectric only records started
        // activities.
        ActivityController<GWebViewActivity> reader = Robolectric.buildActivity(GWebViewActivity.class, web).setup();
        // Ninety seconds of reading on the looper clock; pausing the reader triggers the save, and
        // the asserted range of 90000 up to 91000 ms leaves room for clock time spent outside
        // idleFor.
        idleFor(Duration.ofSeconds(90));
        reader.pause();
        Backend.idleUntil(() -> progress("9101", "9202") != null && backend.store().find("studyTimeLogs", "courseId", "9101") != null);
        reader.stop().destroy();
        long read = progress("9101", "9202").get("docViewMs").getAsLong();
        assertTrue(read >= 90_000 && read < 91_000);
        // Reading time counts as study time too: the log's ms equals the saved docViewMs.
        assertEquals(read, backend.store().find("studyTimeLogs", "courseId", "9101").get("ms").getAsLong());
    }

    @Test
    public void aDocumentWareWhosePathHasNoExtensionOpensToo() {
        // Copies the pdf to a path without an extension and points the first ware of the second
        // content section at it, so the url is built from a path with no suffix.
        backend.store().putFile("upload/course/team-charter", backend.store().file("upload/course/team-charter.pdf"));
        backend.store().find("courses", "courseId", "9101").getAsJsonArray("contents").get(1).getAsJsonObject()
                .getAsJsonArray("wares").get(0).getAsJsonObject().addProperty("filePath", "upload/course/team-charter");
        CourseDetailActivity screen = open("9101").get();
        clickWare(screen, "Team charter template");
        WebCourseWare document = Backend.nextStartedActivity().getParcelableExtra("web_course");
        assertEquals(backend.channelHost() + "/upload/course/team-charter", document.getUrl());
    }

    @Test
    public void aCourseTheUserMayNotSeeClosesTheScreenWithTheCodesMessage() {
        // Built without open, because course 9106 is refused and the screen finishes before any
        // video starts preparing.
        CourseDetailActivity screen = Robolectric.buildActivity(CourseDetailActivity.class, intent("9106")).setup().get();
        Backend.idleUntil(screen::isFinishing);
        Backend.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(screen.getString(R.string.course_verification_error), ShadowToast.getTextOfLatestToast());
        // A refused course leaves no learning record for the user.
        assertNull(backend.store().find("learningRecords", "courseId", "9106"));
    }

    @Test
    public void mobileDataIsAskedStillWatchingIsAskedAfterTenMinutesAndLeavingEarlyIsWarned() {
        // On mobile data with no earlier answer, the screen asks before playing and the player
        // stays in its normal, unstarted state.
        network(ConnectivityManager.TYPE_MOBILE);
        CourseDetailActivity screen = Robolectric.buildActivity(CourseDetailActivity.class, intent("9105")).setup().get();
        Backend.idleUntil(() -> dialog(screen) != null);
        assertEquals(screen.getString(R.string.course_ware_video_wifi), dialogText(screen, R.id.dialog_default_title));
        assertEquals(GSYVideoView.CURRENT_STATE_NORMAL, player(screen).getCurrentState());
        dialog(screen).getView().findViewById(R.id.dialog_bt_ok).performClick();
        // A 1200000 ms video: after the ten minutes below, half of it has played.
        media.prepared(1_200_000);

        // Ten minutes on the clock bring the still-watching question, which pauses the player
        // until it is confirmed.
        idleFor(Duration.ofMinutes(10));
        assertEquals(screen.getString(R.string.course_ware_video_10), dialogText(screen, R.id.dialog_default_title));
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, player(screen).getCurrentState());
        dialog(screen).getView().findViewById(R.id.dialog_bt_ok).performClick();
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player(screen).getCurrentState());

        // half of the video watched, 80 % required
        screen.onBackPressed();
        // Idling lets the dialog opened by the back press show before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.course_back_content2), dialogText(screen, R.id.dialog_default_content));
        // Cancel keeps the learner on the screen.
        dialog(screen).getView().findViewById(R.id.dialog_bt_cancel).performClick();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void leavingWithAPlayingVideoShowsTheFloatingPlayerAndReturningResumesWhereItGot() {
        // Overlay permission is granted so that leaving with a playing video can add the floating
        // window.
        ShadowSettings.setCanDrawOverlays(true);
        OnlineCourseActivity list = Robolectric.buildActivity(OnlineCourseActivity.class).setup().get();
        RecyclerView courses = list.findViewById(R.id.rvOnline);
        Backend.idleUntil(() -> courses.getAdapter().getItemCount() > 0);
        // The course is opened from the list row, so the detail intent is the one the list builds.
        RecyclerView.ViewHolder first = bind(courses, 0);
        assertEquals("Java in practice", ((TextView) first.itemView.findViewById(R.id.tvOnline)).getText().toString());
        first.itemView.findViewById(R.id.rlOnline).performClick();
        ActivityController<CourseDetailActivity> detail = Robolectric.buildActivity(CourseDetailActivity.class, Backend.nextStartedActivity()).setup();
        waitForPlayer(detail.get());
        media.prepared(300_000);
        idleFor(Duration.ofSeconds(20));
        media.playTo(20_000);

        // The small-window button finishes the detail screen; the floating view is then attached
        // to the WindowManager and the shared media is still at 20000 ms.
        detail.get().findViewById(R.id.iv_toSmallOrDetail).performClick();
        assertTrue(detail.get().isFinishing());
        detail.pause().stop().destroy();
        FloatPlayerView floating = (FloatPlayerView) FloatWindow.get().getView();
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(WindowManager.class));
        assertTrue(windows.getViews().contains(floating));
        media.prepared(300_000);
        assertEquals(20_000, media.getCurrentPosition());
        idleFor(Duration.ofSeconds(5));
        // Five more seconds bring the shared position to 25000 ms.
        media.playTo(25_000);

        // Tapping the floating view's button starts the detail again and removes the window, after
        // which FloatWindow.get() returns null.
        floating.findViewById(R.id.iv_toSmallOrDetail).performClick();
        CourseDetailActivity again = Robolectric.buildActivity(CourseDetailActivity.class, Backend.nextStartedActivity()).setup().get();
        assertNull(FloatWindow.get());
        assertFalse(windows.getViews().contains(floating));
        waitForPlayer(again);
        media.prepared(300_000);
        // The reopened screen resumes where the floating player got to, 25000 ms, not where the
        // detail was left.
        assertEquals(25_000, player(again).getCurrentPositionWhenPlaying());
    }

    @Test
    public void likingAndFavouritingReachTheServerAndReadBack() {
        ActivityController<CourseDetailActivity> first = open("9102");
        TextView likes = first.get().findViewById(R.id.tvPraiseCount);
        TextView favourites = first.get().findViewById(R.id.tvCollectCount);
        assertEquals("4", likes.getText().toString());
        // Each tap toggles: like raises 4 to 5, favourite sets 3, a second like tap brings it back
        // to 4.
        likes.performClick();
        Backend.idleUntil(() -> likes.getText().toString().equals("5"));
        favourites.performClick();
        Backend.idleUntil(() -> favourites.getText().toString().equals("3"));
        likes.performClick();
        Backend.idleUntil(() -> likes.getText().toString().equals("4"));
        // On the server the course's great field ends at 4 and the collects table holds six rows.
        assertEquals(4, backend.store().find("courses", "courseId", "9102").get("great").getAsInt());
        assertEquals(6, backend.store().rows("collects").size());
        first.pause().stop().destroy();

        CourseDetailActivity again = open("9102").get();
        TextView favouritesAgain = again.findViewById(R.id.tvCollectCount);
        // Favourite state is read back on reopening: count 3 and the main colour.
        Backend.idleUntil(() -> favouritesAgain.getText().toString().equals("3"));
        assertEquals(again.getResources().getColor(R.color.common_main_color), favouritesAgain.getCurrentTextColor());
        assertEquals("4", ((TextView) again.findViewById(R.id.tvPraiseCount)).getText().toString());
    }

    // ---- helpers ----

    private static Intent intent(String courseId) {
        // The course id travels as a long extra under course_id_key; a non-numeric id throws
        // NumberFormatException here.
        return new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("course_id_key", Long.parseLong(courseId));
    }

    /** Opens the course and waits until its first ware's video is being prepared. */
    private static ActivityController<CourseDetailActivity> open(String courseId) {
        ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class, intent(courseId)).setup();
        waitForPlayer(controller.get());
        return controller;
    }

    private static void waitForPlayer(CourseDetailActivity screen) {
        // Waits until the first ware's video is handed to the player and is preparing, so
        // media.prepared can then report its duration.
        Backend.idleUntil(() -> player(screen).getCurrentState() == GSYVideoView.CURRENT_STATE_PREPAREING);
    }

    private static CustomGSYVideoPlayer player(CourseDetailActivity screen) {
        return screen.findViewById(R.id.videoPlayer);
    }

    private static void network(int type) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Replaces the active network with a connected one of the given type, the network the
        // screen sees before playing.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static void idleFor(Duration duration) {
        // Advances the main looper's clock, running every task due within the duration, so timers
        // such as the ten-minute question fire.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Taps the ware's row in the introduction's catalogue. */
    private static void clickWare(CourseDetailActivity screen, String wareName) {
        RecyclerView catalog = screen.findViewById(R.id.rvCatalog);
        // Each row is bound through the adapter rather than read from laid-out children, so rows
        // beyond the visible area are checked too; rows without a tvWareName are skipped.
        for (int i = 0; i < catalog.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = bind(catalog, i);
            TextView name = row.itemView.findViewById(R.id.tvWareName);
            if (name != null && wareName.contentEquals(name.getText())) {
                row.itemView.findViewById(R.id.rlPlay).performClick();
                return;
            }
        }
        // No matching row fails the test with the ware's name.
        throw new AssertionError("no ware " + wareName);
    }

    /** The row at the position as the list binds it. */
    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A fresh holder of the row's own view type, bound without being attached, so its views
        // show what the adapter sets for that position.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return row;
    }

    private static Fragment dialog(CourseDetailActivity screen) {
        // CommonDialog is a framework fragment found by its tag; null while no dialog is shown.
        return screen.getFragmentManager().findFragmentByTag(CommonDialog.TAG);
    }

    private static String dialogText(CourseDetailActivity screen, int id) {
        return ((TextView) dialog(screen).getView().findViewById(id)).getText().toString();
    }

    private JsonObject progress(String courseId, String wareId) {
        // The first wareProgress row for the course and ware whose updateDate is positive; rows
        // with 0 or less are ignored, so the tests can wait for a save by polling for non-null.
        return backend.store().rows("wareProgress").stream()
                .filter(row -> row.get("courseId").getAsString().equals(courseId) && row.get("wareId").getAsString().equals(wareId)
                        && row.get("updateDate").getAsLong() > 0)
                .findFirst().orElse(null);
    }

    /** The progress in the app's Room database (read off the main thread, as the app does). */
    private static CourseWareProgress local(String uuid) {
        try {
            // Runs the database read on a new single-thread executor and blocks on its result; any
            // failure, including an interrupted wait, becomes an IllegalStateException.
            return Executors.newSingleThreadExecutor().submit(() -> CourseManager.getInstance().getlocalCourse(uuid)).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
