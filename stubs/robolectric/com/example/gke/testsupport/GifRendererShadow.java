package com.example.gke.testsupport;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of android-gif-drawable: on a device its GIF decoder is a native library built
 * for Android, which a JVM can't load. This shadow of pl.droidsonroids.gif.GifInfoHandle stands
 * in for that decoder: it opens the GIF, reads its size from the header and renders the first
 * frame (decoded by the host's BitmapFactory) into the drawable's buffer; it doesn't animate.
 * Registered in robolectric.properties, with pl.droidsonroids.gif instrumented.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class GifRendererShadow {
    private static final Map<Long, byte[]> GIFS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginal) throws IOException {
        FileInputStream in = new FileInputStream(fd);
        in.getChannel().position(offset);
        return open(in);
    }

    @Implementation
    protected static long openStream(InputStream stream) throws IOException {
        return open(stream);
    }

    @Implementation
    protected static long openByteArray(byte[] bytes) {
        long handle = NEXT.getAndIncrement();
        GIFS.put(handle, bytes);
        return handle;
    }

    private static long open(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return openByteArray(bytes.toByteArray());
    }

    /** Logical screen width: little-endian 16 bits after "GIF89a". */
    @Implementation
    protected static int getWidth(long handle) {
        byte[] gif = GIFS.get(handle);
        return (gif[6] & 0xff) | (gif[7] & 0xff) << 8;
    }

    @Implementation
    protected static int getHeight(long handle) {
        byte[] gif = GIFS.get(handle);
        return (gif[8] & 0xff) | (gif[9] & 0xff) << 8;
    }

    @Implementation
    protected static int getNumberOfFrames(long handle) {
        return 1;
    }

    /** Draws the first frame; -1 tells the drawable there is no next frame to schedule. */
    @Implementation
    protected static long renderFrame(long handle, Bitmap frameBuffer) {
        byte[] gif = GIFS.get(handle);
        Bitmap frame = BitmapFactory.decodeByteArray(gif, 0, gif.length);
        if (frame != null) {
            new Canvas(frameBuffer).drawBitmap(frame, 0, 0, null);
        }
        return -1;
    }

    @Implementation
    protected static void free(long handle) {
        GIFS.remove(handle);
    }
}
