/*
 * Robolectric test, run with native graphics so bitmaps are really decoded and encoded, of
 * changing the avatar. It goes from the Mine tab through the profile and avatar screens, answers
 * the album pick with a generated photo, clips it and checks the upload. The test starts each
 * screen by hand from the intent the previous screen sent, and hands each result back with
 * receiveResult. The end state is read from the Backend store: the user's new avatar path, the
 * files row for it and the stored image bytes.
 */
package com.jallaza.module_mine.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.gke.testsupport.Backend;
import com.example.gke.testsupport.MainScreen;
import com.example.module_mine.R;
import com.google.gson.JsonObject;
import com.jallaza.module_main.MainActivity;
import com.jallaza.module_mine.info.UserInfoActivity;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A new avatar: picked from the album, clipped, uploaded and set as the user's. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarActivityTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aPhotoFromTheAlbumIsClippedUploadedAndBecomesTheUsersAvatar() throws Exception {
        // The storage permissions are granted up front so the album flow doesn't stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = MainScreen.open(backend).get();
        MainScreen.selectTab(main, 2);
        main.findViewById(R.id.infoRl).performClick();
        // The info row starts the profile screen for a result; the test builds it from that
        // intent.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        Backend.idleUntil(() -> ((TextView) info.findViewById(R.id.tvNickname)).getText().toString().equals("zhangsan"));
        info.findViewById(R.id.rlAvatar).performClick();
        Intent toAvatar = shadowOf(info).getNextStartedActivityForResult().intent;
        // The avatar screen receives the current avatar as a full address on the channel host.
        assertEquals(backend.channelHost() + "/upload/avatar/1001.png", toAvatar.getStringExtra("avatar_path"));
        AvatarActivity avatar = Robolectric.buildActivity(AvatarActivity.class, toAvatar).setup().get();

        // the more icon, then "choose from album": the gallery answers with a photo of the device
        avatar.findViewById(R.id.top_bar_right_img).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainScreen.settle();
        Intent album = shadowOf(avatar).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // A 480x320 single-colour PNG in the app's pictures directory is returned as the album
        // result through its file URI.
        File photo = new File(avatar.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.png");
        BufferedImage image = new BufferedImage(480, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.decode("#3080F0"));
        graphics.fillRect(0, 0, 480, 320);
        ImageIO.write(image, "png", photo);
        shadowOf(avatar).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent toClip = shadowOf(avatar).getNextStartedActivityForResult().intent;
        // The clip screen is told that the picture came from the gallery.
        assertEquals("avatar_gallery", toClip.getStringExtra("avatar_type"));
        ClippingPageActivity clip = Robolectric.buildActivity(ClippingPageActivity.class, toClip).setup().get();
        MainScreen.settle();
        // The clip screen has decoded the picture before finish is tapped.
        assertNotNull(((ImageView) clip.findViewById(R.id.targetImage)).getDrawable());
        clip.findViewById(R.id.top_bar_right_text).performClick();
        assertTrue(clip.isFinishing());
        // The clip screen's result goes back to the avatar screen, which starts the upload.
        shadowOf(avatar).receiveResult(toClip, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());

        Backend.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(avatar.getString(R.string.mine_upload_success), ShadowToast.getTextOfLatestToast());
        JsonObject user = backend.store().find("users", "userId", "1001");
        String path = user.get("avatar").getAsString();
        // The avatar path differs from the seeded one, so a new file was stored rather than the
        // old one overwritten.
        assertNotEquals("upload/avatar/1001.png", path);
        JsonObject file = backend.store().find("files", "filePath", path);
        // The upload also created a files row for the new path, with fileType 4.
        assertEquals("4", file.get("fileType").getAsString());
        byte[] clipped = backend.store().file(path);
        // a JPEG, as the clip screen saves it
        assertEquals((byte) 0xFF, clipped[0]);
        assertEquals((byte) 0xD8, clipped[1]);
        // exactly the inside of the frame, its 1px white border out: the host's gallery gives a
        // blank picture, so the inside shows the screen's black
        int inside = clip.findViewById(R.id.cutingFrame).getWidth() * 4 / 5 - 2;
        BufferedImage picture = ImageIO.read(new ByteArrayInputStream(clipped));
        assertEquals(inside + "x" + inside, picture.getWidth() + "x" + picture.getHeight());
        for (int y = 0; y < inside; y++) {
            for (int x = 0; x < inside; x++) {
                Color pixel = new Color(picture.getRGB(x, y));
                // The limit of 48 for the sum of the three channels allows for JPEG noise around
                // black, while a pixel in the photo's blue would be far above it.
                assertTrue(x + "," + y + " " + pixel, pixel.getRed() + pixel.getGreen() + pixel.getBlue() < 48);
            }
        }
    }
}
