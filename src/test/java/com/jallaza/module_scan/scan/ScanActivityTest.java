package com.jallaza.module_scan.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import com.example.gke.testsupport.Backend;
import com.example.gke.testsupport.MainScreen;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jallaza.module_scan.R;
import com.jallaza.module_scan.code.QRCodeView;
import com.jallaza.module_web.home.GWebViewActivity;

import java.lang.reflect.Field;
import java.util.Arrays;

import okhttp3.HttpUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/** Scanning codes with the back camera: each kind of code goes where the scan screen sends it. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aScannedCodeIsDecodedAndRoutedByWhatItHolds() throws Exception {
        backend.logIn("1001");
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();

        // plain text: shown by the result screen
        Intent result = scan(controller, "Meeting room 3");
        assertEquals(ScanResultActivity.class.getName(), result.getComponent().getClassName());
        ScanResultActivity shown = Robolectric.buildActivity(ScanResultActivity.class, result).setup().get();
        assertEquals("Result: Meeting room 3", ((TextView) shown.findViewById(R.id.content)).getText().toString());

        // a page of the app's own server: the web view, with the login
        HttpUrl page = HttpUrl.parse(scan(controller, backend.channelHost() + "/cycle/details?propDetailsId=7").getStringExtra("web_uri"));
        assertEquals("7", page.queryParameter("propDetailsId"));
        assertEquals(MainScreen.ticket(), page.queryParameter("ticket"));
        assertEquals(MainScreen.ticket(), page.queryParameter("token"));
        assertEquals("13800000001", page.queryParameter("phone"));

        // any other page: the web view, without the login
        Intent other = scan(controller, "https://www.example.com/notice");
        assertEquals(GWebViewActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("https://www.example.com/notice?lang=en", other.getStringExtra("web_uri"));

        // a live class link: the live join, which checks the whitelist (this user is not on channel 2901002's)
        decode(controller, "https://live.polyv.cn/watch/2901002");
        Backend.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Verification failed", ShadowToast.getTextOfLatestToast());
    }

    /** Shows the code to the camera and takes the screen that opens; then comes back to the scanner. */
    private static Intent scan(ActivityController<ScanActivity> controller, String code) throws Exception {
        decode(controller, code);
        Intent next = Backend.nextStartedActivity();
        controller.pause().stop().start().resume();
        return next;
    }

    /** The camera delivers a preview frame (NV21) that holds the code as a QR code. */
    private static void decode(ActivityController<ScanActivity> controller, String code) throws Exception {
        Field camera = QRCodeView.class.getDeclaredField("mCamera");
        camera.setAccessible(true);
        shadowOf((Camera) camera.get(controller.get().findViewById(R.id.scannerView))).invokePreviewCallback(frame(code));
    }

    private static byte[] frame(String code) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 400, 400);
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        Arrays.fill(frame, WIDTH * HEIGHT, frame.length, (byte) 128);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    frame[(y + 40) * WIDTH + x + 120] = 0;
                }
            }
        }
        return frame;
    }
}
