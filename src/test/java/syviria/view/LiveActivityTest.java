package syviria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cloudclassdemo.watch.PolyvCloudClassHomeActivity;

import com.example.gke.testsupport.Backend;
import com.example.module_live.R;
import com.google.gson.JsonObject;
import com.jallaza.lib.config.CommonHelper;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The live classes of the coming days, and joining one. */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    private static final long MINUTE = 60_000;

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsTheSessionsAndJoiningOneOnTheWhitelistOpensTheLiveScreen() {
        backend.logIn("1001");
        long now = System.currentTimeMillis();
        schedule("12901", now + 60 * MINUTE);
        schedule("12902", now - 10 * MINUTE);
        LiveActivity screen = Robolectric.buildActivity(LiveActivity.class).setup().get();
        // the list refreshes itself a moment after the screen opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        RecyclerView list = screen.findViewById(R.id.recyclerview);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() >= 3 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Live", status(card(list, "Sales leadership talk")));
        assertEquals("Starts in 59 min", status(card(list, "Quarterly results briefing")));
        // the tenant's live SDK account is kept for the SDK
        Backend.idleUntil(() -> "live-app-2001".equals(CommonHelper.getLoginConfig().getLiveAppId()));

        // on the whitelist: through the live SDK's token check, live status and class detail to the live screen,
        // with the session's channel and the tenant's live user
        card(list, "Quarterly results briefing").performClick();
        Intent live = Backend.nextStartedActivity();
        assertEquals(PolyvCloudClassHomeActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("2901001", live.getStringExtra("channelid"));
        assertEquals("live-user-2001", live.getStringExtra("userid"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // not on the whitelist: refused with the app's message
        card(list, "Sales leadership talk").performClick();
        Backend.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Verification failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Moves a session to start at the given time, for two hours. */
    private void schedule(String liveId, long start) {
        JsonObject session = backend.store().find("liveSessions", "liveId", liveId);
        session.addProperty("startDate", start);
        session.addProperty("endDate", start + 120 * MINUTE);
    }

    /** The card of the session of that name. */
    private static View card(RecyclerView list, String name) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            int at = position;
            Backend.idleUntil(() -> list.findViewHolderForAdapterPosition(at) != null);
            TextView title = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title);
            if (title != null && name.equals(title.getText().toString())) {
                return list.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        throw new AssertionError("no card " + name);
    }

    private static String status(View card) {
        return ((TextView) card.findViewById(R.id.status)).getText().toString();
    }
}
