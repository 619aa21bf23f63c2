/*
 * Drives the head teacher's class list and one class's photo wall, logged in as user 1001, against
 * the Backend rule's store. The first test follows a single path: a class row opens
 * TrainDetailActivity, and its photo tab adds, deletes and previews photos. After each step it
 * checks the screen against the store's trainPhotos rows, read through the photos helper. The
 * second test renames a stored training behind the app's back and checks that pull-to-refresh
 * fetches it again. Loads arrive asynchronously, so every assertion first polls an adapter count
 * or a text through Backend.idleUntil.
 */
package com.jallaza.module_train.headteacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.gke.testsupport.Backend;
import com.example.gke.testsupport.MainScreen;
import com.example.module_train.R;
import com.google.gson.JsonObject;
import com.jallaza.module_train.detail.TrainDetailActivity;
import com.jallaza.module_train.pictureselection.TrainPreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The head teacher's classes and a class's photos: picked, uploaded, deleted and previewed. */
@RunWith(RobolectricTestRunner.class)
public class HeadTeacherActivityTest {

    /**
     * Backend gives each test its login, its data store and the waits used below, and as a JUnit
     * rule it is set up again for each test.
     */
    @Rule
    public final Backend backend = new Backend();
    /**
     * Holds the picked photo file, which JUnit deletes after each test.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsMyClassesAndManagesAClassesPhotos() throws IOException {
        backend.logIn("1001");
        HeadTeacherActivity screen = Robolectric.buildActivity(HeadTeacherActivity.class).setup().get();
        RecyclerView classes = screen.findViewById(R.id.lecturer_list_rv);
        // Without this wait the adapter is still empty, because the class list loads
        // asynchronously.
        Backend.idleUntil(() -> classes.getAdapter().getItemCount() == 1);
        assertEquals("Sales negotiation", MainScreen.rowText(classes, 0, R.id.title));
        MainScreen.row(classes, 0).performClick();
        Intent open = Backend.nextStartedActivity();
        // The row click passes the training id and course type 1 as extras, and
        // TrainDetailActivity is then built from this same intent.
        assertEquals("10002", open.getStringExtra("train_id"));
        assertEquals(1, open.getIntExtra("course_type", 0));

        // the class's second tab is its photo wall: two photos and the add cell
        TrainDetailActivity detail = Robolectric.buildActivity(TrainDetailActivity.class, open).setup().get();
        ((ViewGroup) detail.findViewById(R.id.options_container)).getChildAt(1).performClick();
        RecyclerView photos = detail.findViewById(R.id.rv_image);
        // Polling the count covers the photo load that starts when the tab is selected.
        Backend.idleUntil(() -> photos.getAdapter().getItemCount() == 3);

        // the add cell opens the picker; the gallery gives back a photo file
        MainScreen.row(photos, 2).findViewById(R.id.iv_image).performClick();
        // Only the intent is checked and the picker screen is never built; its result arrives
        // through the library's static listener below.
        assertEquals(PictureSelectorActivity.class.getName(), Backend.nextStartedActivity().getComponent().getClassName());
        File picked = folder.newFile("class.png");
        // An 8x6 PNG gives the upload real image bytes to compare with what the store keeps.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", picked);
        LocalMedia media = new LocalMedia();
        // Both the path and the real path name the file, so the upload finds it whichever one it
        // reads.
        media.setPath(picked.getPath());
        media.setRealPath(picked.getPath());
        // Calling the listener directly acts as the user confirming the picked photo, which starts
        // the upload and grows the wall to three photos plus the add cell.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        Backend.idleUntil(() -> photos.getAdapter().getItemCount() == 4);
        List<JsonObject> stored = photos("10002");
        // The new photo is the third stored row (index 2) after the two existing ones, and its
        // filePath must name stored bytes equal to the file's.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), backend.store().file(stored.get(2).get("filePath").getAsString()));

        // deleting the first photo
        MainScreen.row(photos, 0).findViewById(R.id.iv_delete).performClick();
        // Two photos plus the add cell remain, and the store must agree.
        Backend.idleUntil(() -> photos.getAdapter().getItemCount() == 3);
        assertEquals(2, photos("10002").size());

        // a photo opens the preview, which deletes it and tells the class to reload
        MainScreen.row(photos, 0).findViewById(R.id.iv_image).performClick();
        // The preview is started for a result, which is how it reaches the detail screen
        // afterwards.
        ShadowActivity.IntentForResult preview = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(TrainPreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        TrainPreviewActivity previewing = Robolectric.buildActivity(TrainPreviewActivity.class, preview.intent).setup().get();
        // The title reads position over total, here the first of the two remaining photos.
        assertEquals("1/2", ((TextView) previewing.findViewById(R.id.top_bar_title)).getText().toString());
        previewing.findViewById(R.id.top_bar_right_img).performClick();
        // Deleting from the preview drops the total from 2 to 1.
        Backend.idleUntil(() -> "1/1".equals(((TextView) previewing.findViewById(R.id.top_bar_title)).getText().toString()));
        previewing.findViewById(R.id.top_bar_left_img).performClick();
        assertTrue(previewing.isFinishing());
        // Robolectric does not carry an activity result back by itself, so the preview's code and
        // intent are handed over here, and the detail screen's reload follows from them.
        shadowOf(detail).receiveResult(preview.intent, shadowOf(previewing).getResultCode(), shadowOf(previewing).getResultIntent());
        Backend.idleUntil(() -> photos.getAdapter().getItemCount() == 2);
        assertEquals(1, photos("10002").size());
    }

    @Test
    public void pullToRefreshShowsTheClassesAsTheyAreNow() {
        backend.logIn("1001");
        HeadTeacherActivity screen = Robolectric.buildActivity(HeadTeacherActivity.class).setup().get();
        RecyclerView classes = screen.findViewById(R.id.lecturer_list_rv);
        Backend.idleUntil(() -> classes.getAdapter().getItemCount() == 1);
        // The training is renamed straight in the store, so only a real refetch can show the new
        // title.
        backend.store().find("trainings", "id", "10002").addProperty("trainName", "Advanced sales negotiation");

        ((SmartRefreshLayout) screen.findViewById(R.id.smartrefreshlayout)).autoRefresh();
        // One second of main-looper time lets the refresh that autoRefresh schedules run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.idleUntil(() -> "Advanced sales negotiation".equals(MainScreen.rowText(classes, 0, R.id.title)));
    }

    /**
     * Returns all trainPhotos rows of one training in store order, because the assertions compare
     * both counts and indexes.
     */
    private List<JsonObject> photos(String trainId) {
        return backend.store().rows("trainPhotos").stream()
                .filter(row -> row.get("trainId").getAsString().equals(trainId)).collect(Collectors.toList());
    }
}
