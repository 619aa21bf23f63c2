/*
 * Holds a process-wide Room database for course progress, opened lazily under a file name derived
 * from the logged-in user's id. release closes it, so the next getInstance opens the file for
 * whoever is logged in then.
 */
package com.jallaza.module_course.detail.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.utils.XLog;

public abstract class CourseDatabase extends RoomDatabase {

    private static final String TAG = "CourseDatabase";

    public abstract CourseDao courseDao();

    private static volatile CourseDatabase INSTANCE;

    /**
     * Double-checked locking on the volatile field builds at most one instance; the application
     * context is used so no shorter-lived context is retained.
     */
    public static CourseDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (CourseDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            CourseDatabase.class, getDBName())
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    // One database file per logged-in user
    private static String getDBName() {
        String userId = CommonHelper.getLoginConfig().getUserId();
        XLog.i(TAG,"dbName:"+userId);
        // For example, user id 42 gives "course_42.db".
        return "course_".concat(userId).concat(".db");
    }

    /**
     * Closes the database and drops the reference.
     */
    public static synchronized void release() {
        if (INSTANCE != null) {
            INSTANCE.close();
        }
        INSTANCE = null;
    }

}
