/*
 * Tracks which positions of the current courseware have been watched, and stores the result. The
 * instance from getInstance holds the current progress record and a string of '0' and '1'
 * characters, one per position. changeWatchingProgress decodes the saved fragment into that string
 * and starts a main-thread timer that marks one more position every TIME milliseconds.
 * getAndSaveCurentProgress re-encodes the string, derives the percentage and saves it through
 * CourseWatchProgress. Call initProgress, then changeWatchingProgress, then
 * getAndSaveCurentProgress, since each reads state the one before sets.
 */
package com.jallaza.module_course.detail.progresscontrol;

import android.text.TextUtils;

import com.jallaza.lib.utils.NumberBaseConversion;
import com.jallaza.lib.utils.XLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 观看进度管理
 */
public class CourseWareProgressManager {

    public static final String TAG = CourseWareProgressManager.class.getSimpleName();
    public static final int TIME = 1000;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile CourseWareProgressManager manager;
    private ICourseProgress iCourseProgress = new CourseWatchProgress();
    /**
     * 当前位进度记录
     */
    private int curentPosition;

    /**
     * Position count passed to changeWatchingProgress; marking stops when curentPosition reaches
     * it.
     */
    private int totalLenth;
    /**
     * 当前播放课件的进度记录
     */
    private String curentFragment2;
    private CourseWareProgress curentProgress;


    public static CourseWareProgressManager getInstance() {
        if (manager == null) {
            synchronized (CourseWareProgressManager.class) {
                if (manager == null) {
                    manager = new CourseWareProgressManager();
                }
            }
        }
        return manager;
    }


    public CourseWareProgress getProgress(String uuid) {
        return iCourseProgress.getProgress(uuid);
    }

    public void initProgress(CourseWareProgress progress) {
        curentProgress = progress;
        // Resets the marking position only; the decoded string from an earlier courseware stays
        // until changeWatchingProgress replaces it.
        curentPosition = 0;
    }

    public CourseWareProgress getCurentProgress() {
        return curentProgress;
    }

    /**
     * 把以|分隔的32进制进度片段还原为2进制的进度串，每段53位
     */

    public String getFragment2New(String fragment32, int total) {
        XLog.d(TAG, "[getFragment2]    fragment32=" + fragment32 + "    total=" + total);

        String fragment2 = "";
        // Empty input, "0", or text containing "null" counts as no progress and yields total '0'
        // characters, so total 4 gives "0000".
        if (!TextUtils.isEmpty(fragment32) && !"0".equalsIgnoreCase(fragment32) && !fragment32.contains("null")) {
            String[] fragment3s = fragment32.split("\\|");
            int totalPart = fragment3s.length;
            for (int i = 0; i < fragment3s.length; i++) {
                String s = fragment3s[i];
                String s2 = NumberBaseConversion.transRadix32To2(s);

                // Segments before the last keep only their final 53 characters, and shorter ones
                // are passed to addZeroForNum with 53.
                if (i != totalPart - 1 && s2.length() > 53) {
                    s2 = s2.substring(s2.length() - 53);
                } else if (i != totalPart - 1 && s2.length() <= 53) {
                    s2 = NumberBaseConversion.addZeroForNum(s2, 53);
                } else if (i == totalPart - 1 && s2.length() != 53) {
                    //最后一段,需要去掉补在高位的填充位
                    int ranInt = (total % 53);
                    // Strips the prefix getFragment32New put on the last chunk. For total 60 the
                    // chunk holds 60 % 53 = 7 positions, the encoder added 5 - 7 % 5 = 3
                    // characters, and 3 are removed here. When total is a multiple of 53 the last
                    // chunk was full, and its 2-character prefix is removed.
                    int moveLenth = ranInt == 0 ? 2 : 5 - ranInt % 5;
                    if (moveLenth > 0) {
                        s2 = s2.substring(moveLenth);
                    }
                }
                fragment2 = fragment2.concat(s2);
            }
        } else {
            //没有进度时全部置0
            StringBuffer buffer = new StringBuffer("");
            for (int i = 0; i < total; i++) {
                buffer.append("0");
            }
            fragment2 = buffer.toString();

        }
        XLog.d(TAG, "[getFragment2]    getFragment2=" + fragment2);
        return fragment2;
    }

    public String getFragment32New(String fragment2) {
        XLog.d(TAG, "[getFragment32]    fragment2=" + fragment2);
        //2转32，数据库存储的是32
        String fragment32 = "";
        if (!TextUtils.isEmpty(fragment2)) {

            // Cuts the string into 53-character chunks, the last one possibly shorter, so 120
            // characters give chunks of 53, 53 and 14.
            for (int i = 0; i < fragment2.length(); i = i + 53) {
                String contentCut = "";
                if (i + 53 > fragment2.length()) {
                    contentCut = fragment2.substring(i, fragment2.length());
                } else {
                    contentCut = fragment2.substring(i, i + 53);
                }
                //高位补1，因为32进制每位由5位二进制组成，不够5位时，把1补到前面
                if (contentCut.length() == 53) {
                    // Full chunks get two leading 1s, making 55 characters, which is a multiple of
                    // 5.
                    contentCut = "11" + contentCut;
                } else {
                    // add is 1 to 5 and brings a short chunk's length to a multiple of 5: 14
                    // characters get 1 more, 10 characters get 5 more.
                    int add = 5 - (contentCut.length() % 5);
                    if (add > 0) {
                        contentCut = NumberBaseConversion.addOneForNum(add) + contentCut;
                    }
                }
                fragment32 = fragment32.concat(NumberBaseConversion.transRadix2To32(contentCut)).concat("|");
            }
            fragment32 = fragment32.substring(0, fragment32.length() - 1);
        }
        XLog.d(TAG, "[getFragment32]  final  Fragment32 = " + fragment32);
        return fragment32;
    }

    /**
     * 改变课件播放快进进度
     *
     * @param startPosition 开始位置
     * @param total         总长度
     */
    public void changeWatchingProgress(int startPosition, int total) {
        if(curentProgress == null) {
            return;
        }
        String fragment32 = curentProgress.getFragment();
        String fragment2 = getFragment2New(fragment32, total);
        XLog.d(TAG, "[changeWatchingProgress]    startPosition=" + startPosition + " total=" + total + " fragment32 = " + fragment32);
        //记录当前位点
        totalLenth = total;
        curentFragment2 = fragment2;
        // A start at position n resumes marking at index n - 1, and a start of 0 stays at 0. The
        // first index is marked at once, before the timer's first tick.
        curentPosition = startPosition == 0 ? 0 : (startPosition - 1);
        modifyFragemnt();
        // Any earlier timer is cancelled, so only one keeps advancing the position.
        stopWatchingProgress();
        subscribe = io.reactivex.Observable.interval(TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> modifyFragemnt());
    }

    private void modifyFragemnt() {
        try {
            // Once curentPosition reaches totalLenth, ticks change nothing. An index past the
            // decoded string's length throws inside setCharAt, and the catch only prints it, so
            // the position does not advance.
            if (curentPosition < totalLenth) {
                XLog.d(TAG, "    changeWatchingProgress  curentFragment2=" + curentFragment2 + "  curentPosition=" + curentPosition);
                StringBuilder stringBuilder = new StringBuilder(curentFragment2);
                //更新当前观看进度
                stringBuilder.setCharAt(curentPosition, '1');
                curentFragment2 = stringBuilder.toString();
                curentPosition++;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private Disposable subscribe;

    public void stopWatchingProgress() {
        XLog.d(TAG, "[stopWatchingProgress]");
        if (subscribe != null && !subscribe.isDisposed()) {
            XLog.d(TAG, TAG + "   dispose");
            subscribe.dispose();
            subscribe = null;
        }
    }

    /**
     * Needs a prior changeWatchingProgress so that curentFragment2 is set. The percentage counts
     * the characters that are not '0' over the whole length, using integer division: 15 watched of
     * 60 gives 15 * 100 / 60 = 25. The updated record is then cached and saved under its uuid.
     */
    public CourseWareProgress getAndSaveCurentProgress(int pointTime) {
        String fragment32 = getFragment32New(curentFragment2);
        int total = curentFragment2.length();
        String replace = curentFragment2.replace("0", "");
        int hour = (replace.length() * 100 / total);//0-100
        curentProgress.setFragment(fragment32);
        curentProgress.setHour(hour);
        curentProgress.setPointTime(String.valueOf(pointTime));
        curentProgress.setUpdateDate(System.currentTimeMillis());
        curentProgress.setTotal(total);
        XLog.d(TAG, "[getCurentProgress]    pointTime" + pointTime + "   replace.length()=" + replace.length() + "   length = " + total + "   hour=" + hour + "   fragment32 = " + (fragment32));
        iCourseProgress.savaProgress(curentProgress.getUuid(), curentProgress);
        return curentProgress;
    }

    /**
     * 返回当前观看课件的百分比
     */
    public int getCurrentHour() {
        // Before any decoding there is no string, so the percentage is 0.
        if (curentFragment2 == null) return 0;
        int total = curentFragment2.length();
        String replace = curentFragment2.replace("0", "");
        int hour = (replace.length() * 100 / total);//0-100
        return hour;
    }
}
