/*
 * Process-wide singleton that times a study session on the main thread: startRecord stamps the
 * start and schedules a single check after ten minutes, and cancelRecord clears both. When the
 * check fires it stops timing and hands the elapsed milliseconds to the document listener if one
 * is set, otherwise to the video listener, which must call startRecord to go on.
 */
package com.jallaza.lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 学习计时：startRecord开始计时，getDuration取已计时长（毫秒），cancelRecord停止。
 * 连续计时满CHECK_INTERVAL时先回传时长，再让视频暂停或让文档弹出确认框，确认后重新计时。
 */
public class TimeRecognitionUtil {
    /**
     * Ten minutes: 10 × 60 × 1000 = 600000 ms.
     */
    private static final long CHECK_INTERVAL = 10 * 60 * 1000L;

    private static TimeRecognitionUtil sInstance;

    /**
     * Bound to the main looper, so onCheck and every listener callback run on the main thread
     * whichever thread started the timing.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One fixed Runnable instance, so removeCallbacks can find and drop the pending check.
     */
    private final Runnable mCheck = this::onCheck;
    /**
     * Start of the running interval, 0 while not recording.
     */
    private long mStartTime = 0;
    private VideoTimeRecordListener mTimeRecordListener;
    private DocumentTimeRecordListener mDocumentTimeRecordListener;

    public static synchronized TimeRecognitionUtil getInstance() {
        if (sInstance == null) {
            sInstance = new TimeRecognitionUtil();
        }
        return sInstance;
    }

    public void setTimeRecordListener(VideoTimeRecordListener listener) {
        mTimeRecordListener = listener;
    }

    public void setDocumentTimeRecordListener(DocumentTimeRecordListener listener) {
        mDocumentTimeRecordListener = listener;
    }

    /**
     * Clears only the document listener; the video listener stays until release.
     */
    public void releaseDocumentTimeRecordListener() {
        mDocumentTimeRecordListener = null;
    }

    public void startRecord() {
        // Drops any earlier pending check so a restart never leaves two checks scheduled.
        mHandler.removeCallbacks(mCheck);
        // elapsedRealtime counts time in deep sleep too and is not moved by wall-clock changes.
        mStartTime = SystemClock.elapsedRealtime();
        mHandler.postDelayed(mCheck, CHECK_INTERVAL);
    }

    /**
     * 本次计时时长（毫秒），未计时为0
     */
    public long getDuration() {
        // E.g. started at 5000 and now 65000 gives 60000 ms.
        return mStartTime == 0 ? 0 : SystemClock.elapsedRealtime() - mStartTime;
    }

    public void cancelRecord() {
        mHandler.removeCallbacks(mCheck);
        mStartTime = 0;
    }

    /**
     * 停止计时并释放视频监听
     */
    public void release() {
        cancelRecord();
        mTimeRecordListener = null;
    }

    private void onCheck() {
        // The duration is read before cancelRecord, which resets the start to 0 and would make
        // getDuration return 0.
        long duration = getDuration();
        cancelRecord();
        // An open document is in front of the video, so it is asked first.
        if (mDocumentTimeRecordListener != null) {
            mDocumentTimeRecordListener.record(duration);
            mDocumentTimeRecordListener.showDialog();
        } else if (mTimeRecordListener != null) {
            mTimeRecordListener.record(duration);
            mTimeRecordListener.changeVedioStatus();
        }
    }

    /**
     * 视频计时回调
     */
    public interface VideoTimeRecordListener {
        void record(long duration);

        /**
         * 计时满一段，暂停视频
         */
        void changeVedioStatus();
    }

    /**
     * 文档计时回调
     */
    public interface DocumentTimeRecordListener {
        void record(long duration);

        /**
         * 计时满一段，弹出确认框
         */
        void showDialog();
    }
}
