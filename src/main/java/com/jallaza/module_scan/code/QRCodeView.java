/*
 * Brings up the camera in steps that may arrive in either order: startCamera opens the camera,
 * surfaceCreated supplies the surface, and startPreview runs only once both exist. Frames are
 * pulled one at a time through a one-shot callback, so each frame has to be requested again.
 * mDecoding stays set while a frame decodes and blocks new ones. stopSpot cancels the pending
 * decode and callback, stopCamera also releases the camera, and onDestroy then drops the delegate.
 */
package com.jallaza.module_scan.code;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.jallaza.lib.utils.ScreenUtils;
import com.jallaza.lib.utils.XLog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 扫码控件: shows the back camera's preview and, while spotting, hands its frames to
 * {@link #processData} off the main thread until one holds a code; the result goes to the delegate
 * once, then spotting stops until {@link #startSpot()} is called again.
 */
public abstract class QRCodeView extends RelativeLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = QRCodeView.class.getSimpleName();
    /**
     * A mean sampled luminance below this, on the 0 to 255 scale, counts as dark: a mean of 59 is
     * dark and 60 is not.
     */
    private static final int DARK_LUMINANCE = 60;

    private final SurfaceView mPreview;
    /**
     * A 240dp square outlined in white and centred over the preview; only startSpotAndShowRect
     * shows it, and stopCamera hides it again.
     */
    private final View mScanBox;
    private Camera mCamera;
    private boolean mSurfaceCreated;
    private boolean mSpotting;
    /**
     * Null until brightness is first reported, so the first frame seen while a delegate is set
     * always reports; after that only a flip between dark and bright does.
     */
    private Boolean mDark;
    private Delegate mDelegate;
    /**
     * Non-null while a frame is decoding; onPreviewFrame drops every frame until it is cleared.
     */
    private Disposable mDecoding;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreview = new SurfaceView(context);
        mPreview.getHolder().addCallback(this);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        GradientDrawable box = new GradientDrawable();
        box.setStroke(ScreenUtils.dp2px(2), Color.WHITE);
        mScanBox = new View(context);
        mScanBox.setBackground(box);
        mScanBox.setVisibility(GONE);
        LayoutParams boxParams = new LayoutParams(ScreenUtils.dp2px(240), ScreenUtils.dp2px(240));
        boxParams.addRule(CENTER_IN_PARENT);
        addView(mScanBox, boxParams);
    }

    /**
     * The decoded text of one NV21 preview frame, or null when the frame holds no code.
     */
    protected abstract String processData(byte[] data, int width, int height);

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Opens the back camera and starts its preview; frames are not read until startSpot. */
    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            XLog.e(TAG, e);
        }
        // Null here means Camera.open threw or the device has no back camera; either way the
        // delegate is told and nothing more happens.
        if (mCamera == null) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        // Only the on-screen preview is rotated for portrait; the frame bytes given to processData
        // keep the sensor's orientation.
        mCamera.setDisplayOrientation(90);
        startPreview();
    }

    /** Closes the camera preview and hides the scan box. */
    public void stopCamera() {
        // Spotting stops first, so the pending decode is disposed and the one-shot callback
        // cleared before the camera is released.
        stopSpot();
        mScanBox.setVisibility(GONE);
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /** Starts reading frames (opening the camera if needed). */
    public void startSpot() {
        // The flag is set first because startPreview, reached through startCamera, requests a
        // frame only while spotting; the later requestFrame covers a camera that was already
        // previewing.
        mSpotting = true;
        startCamera();
        requestFrame();
    }

    public void startSpotAndShowRect() {
        startSpot();
        mScanBox.setVisibility(VISIBLE);
    }

    public void stopSpot() {
        mSpotting = false;
        if (mDecoding != null) {
            mDecoding.dispose();
            mDecoding = null;
        }
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
        }
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!mSpotting || mDecoding != null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // In NV21 the first width*height bytes are the luminance plane; at 640x480 that is 307200
        // bytes, of which every tenth is sampled.
        reportBrightness(data, size.width * size.height);
        mDecoding = Single.fromCallable(() -> {
            String result = processData(data, size.width, size.height);
            // RxJava's Single cannot emit null, so a frame with no code becomes the empty string.
            return result == null ? "" : result;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Cleared first so that the frame requested next passes the guard above.
                    mDecoding = null;
                    if (result.isEmpty()) {
                        requestFrame();
                    } else if (mSpotting && mDelegate != null) {
                        mSpotting = false;
                        mDelegate.onScanQRCodeSuccess(result);
                    }
                }, e -> {
                    // A failing decode is only logged, and scanning moves on to the next frame.
                    mDecoding = null;
                    XLog.e(TAG, e);
                    requestFrame();
                });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceCreated = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open; a later surfaceCreated restarts its preview through startPreview.
        mSurfaceCreated = false;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    private void startPreview() {
        if (mCamera == null || !mSurfaceCreated) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mPreview.getHolder());
            mCamera.startPreview();
            requestFrame();
        } catch (Exception e) {
            XLog.e(TAG, e);
        }
    }

    private void requestFrame() {
        if (mSpotting && mCamera != null) {
            // A one-shot callback delivers one frame and then unregisters, which keeps decoding to
            // one frame at a time.
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    /** The mean luminance of the frame (sampled), told to the delegate when dark/bright changes. */
    private void reportBrightness(byte[] data, int pixels) {
        long sum = 0;
        int count = 0;
        for (int i = 0; i < pixels && i < data.length; i += 10) {
            sum += data[i] & 0xFF;
            count++;
        }
        // An integer mean: 30720 samples summing to 1800000 give 58, below 60, so the frame is
        // dark; with no samples the frame counts as bright.
        boolean dark = count > 0 && sum / count < DARK_LUMINANCE;
        // mDark is checked for null first so that unboxing it cannot throw on the first frame.
        if (mDelegate != null && (mDark == null || mDark != dark)) {
            mDark = dark;
            mDelegate.onCameraAmbientBrightnessChanged(dark);
        }
    }

    /**
     * onScanQRCodeSuccess runs on the main thread through observeOn; brightness changes come from
     * onPreviewFrame before the decode starts.
     */
    public interface Delegate {
        /** A code was read: its text. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
