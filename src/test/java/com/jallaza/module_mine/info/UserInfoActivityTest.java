/*
 * Robolectric tests of the profile screen and its field editor. edit takes one field through
 * EditInfoActivity and hands the result back, the city is chosen by dragging the picker's province
 * wheel, and the Backend store then shows each saved value. The second test builds the editor
 * directly with editor and checks two refusals: the server rejects an empty nickname, and the app
 * does not send an invalid ID card number. drag, find and clickText create synthetic touches and
 * search the view tree.
 */
package com.jallaza.module_mine.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.gke.testsupport.Backend;
import com.example.gke.testsupport.MainScreen;
import com.example.module_mine.R;
import com.google.gson.JsonObject;
import com.jallaza.lib_pickerview.wheelview.view.WheelView;
import com.jallaza.module_main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The profile: each field edited on its own screen, the city from the picker. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void eachFieldAndTheCityReachTheServerAndTheProfileShowsThem() {
        MainActivity main = MainScreen.open(backend).get();
        MainScreen.selectTab(main, 2);
        main.findViewById(R.id.infoRl).performClick();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, Backend.nextStartedActivity()).setup().get();
        TextView nickname = info.findViewById(R.id.tvNickname);
        Backend.idleUntil(() -> "zhangsan".equals(nickname.getText().toString()));
        assertEquals("Research and Development", text(info, R.id.tvOrg));
        // An ID card with no value shows the "not set" text.
        assertEquals(info.getString(R.string.mine_not_set), text(info, R.id.tvIdCard));

        // Each edit waits for the editor to finish before the next row is tapped, so the four
        // edits run one after another.
        edit(info, R.id.rlNickname, R.id.etContent, "Sunny");
        edit(info, R.id.rlSignature, R.id.etContent, "Keep going");
        edit(info, R.id.rlIdCard, R.id.IDContent, "11010519491231002X");
        edit(info, R.id.rlProfile, R.id.etProfile, "Ten years in R&D");
        // Only the last edit is waited for; the checks after it expect the earlier three to have
        // landed by then.
        Backend.idleUntil(() -> "Ten years in R&D".equals(text(info, R.id.tvProfile)));
        assertEquals("Sunny", text(info, R.id.tvNickname));
        assertEquals("Keep going", text(info, R.id.tvSignature));
        assertEquals("11010519491231002X", text(info, R.id.tvIdCard));

        // the picker over the screen: the province wheel turned two places on (Beijing, Shanghai, Zhejiang)
        info.findViewById(R.id.rlCity).performClick();
        ViewGroup picker = info.findViewById(R.id.rlPickerView);
        WheelView provinces = find(picker, WheelView.class);
        // Dragging up by two item heights should move the province wheel from index 0 to index 2.
        drag(provinces, 2 * provinces.getItemHeight());
        MainScreen.settle();
        assertEquals(2, provinces.getCurrentItem());
        // The picker's OK button is found by its platform string, not by id.
        clickText(picker, info.getString(android.R.string.ok));
        Backend.idleUntil(() -> "Zhejiang,Hangzhou".equals(text(info, R.id.tvCity)));

        // Each field reaches the users row under the server's own name: nickName, signature,
        // identificationCard, remark and city.
        JsonObject user = backend.store().find("users", "userId", "1001");
        assertEquals("Sunny", user.get("nickName").getAsString());
        assertEquals("Keep going", user.get("signature").getAsString());
        assertEquals("11010519491231002X", user.get("identificationCard").getAsString());
        assertEquals("Ten years in R&D", user.get("remark").getAsString());
        assertEquals("Zhejiang,Hangzhou", user.get("city").getAsString());

        info.onBackPressed();
        // Leaving the profile reports RESULT_OK to the screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    @Test
    public void anEmptyNicknameIsRefusedByTheServerAndAnInvalidIdCardIsNotSent() {
        MainScreen.open(backend);
        // The editor is built directly with its extras, without going through the profile screen.
        EditInfoActivity nickname = editor("nickname", "zhangsan");
        ((EditText) nickname.findViewById(R.id.etContent)).setText("");
        nickname.findViewById(R.id.top_bar_right_text).performClick();
        // The server refuses the empty nickname: a failure toast appears, the editor stays open
        // and the stored nickname is unchanged.
        Backend.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(nickname.getString(R.string.mine_edit_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(nickname.isFinishing());
        assertEquals("zhangsan", backend.store().find("users", "userId", "1001").get("nickName").getAsString());

        EditInfoActivity idCard = editor("id_card", "");
        ((EditText) idCard.findViewById(R.id.IDContent)).setText("110105194912310021");
        idCard.findViewById(R.id.top_bar_right_text).performClick();
        // The threshold is above 1 because the toast from the nickname step is still counted.
        Backend.idleUntil(() -> ShadowToast.shownToastCount() > 1);
        assertEquals(idCard.getString(R.string.mine_id_card_prompt), ShadowToast.getTextOfLatestToast());
        assertFalse(idCard.isFinishing());
        assertEquals("", backend.store().find("users", "userId", "1001").get("identificationCard").getAsString());
    }

    private static EditInfoActivity editor(String type, String content) {
        // edit_type picks the field the editor edits, and edit_content is the value it starts
        // with.
        Intent intent = new Intent().putExtra("edit_type", type).putExtra("edit_content", content);
        return Robolectric.buildActivity(EditInfoActivity.class, intent).setup().get();
    }

    /** Taps a row, types the value on the edit screen, taps finish and hands the result back. */
    private static void edit(UserInfoActivity info, int row, int editor, String value) {
        info.findViewById(row).performClick();
        // The profile starts the editor for a result, so the editor's result code and intent are
        // read from its shadow once it finishes, then handed back with receiveResult.
        Intent started = shadowOf(info).getNextStartedActivityForResult().intent;
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, started).setup().get();
        ((EditText) edit.findViewById(editor)).setText(value);
        edit.findViewById(R.id.top_bar_right_text).performClick();
        Backend.idleUntil(edit::isFinishing);
        shadowOf(info).receiveResult(started, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    private static void drag(WheelView wheel, float distance) {
        // All events share one down time, and their event times are spread over a second.
        long now = SystemClock.uptimeMillis();
        // The touch starts at y=300 and moves up by distance, so a positive distance turns the
        // wheel toward later items.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_MOVE, 10, 300 - distance, 0));
        // held still before lifting: no fling, the wheel settles on the nearest item
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_MOVE, 10, 300 - distance, 0));
        // The finger lifts 10 ms after the last move, at the same point.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 1010, MotionEvent.ACTION_UP, 10, 300 - distance, 0));
    }

    private static <T> T find(View view, Class<T> type) {
        // Depth-first search in pre-order: it returns the first view of the type, checking the
        // view itself first, or null if there is none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean clickText(View view, String text) {
        // Depth-first search for the first TextView whose text matches exactly; it returns that
        // view's performClick result. If that click returns false, the search goes on to later
        // views.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // No matching TextView was found, or none of the matching clicks returned true.
        return false;
    }

    private static String text(Activity activity, int id) {
        // The id must name a TextView in the activity's layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
