/*
 * Answers progress lookups from an in-memory map first and falls back to the CourseManager local
 * store. Saving updates the map at once and writes to CourseManager on the io scheduler.
 */
package com.jallaza.module_course.detail.progresscontrol;

import com.jallaza.lib.utils.XLog;
import com.jallaza.module_course.detail.database.CourseManager;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CourseWatchProgress implements ICourseProgress {
    Map<String, CourseWareProgress> map = new HashMap<>();

    @Override
    public CourseWareProgress getProgress(String uuid) {
        CourseWareProgress courseWareProgress = map.get(uuid);
        if (courseWareProgress == null) {
            // A record loaded from the store is not added to the map.
            return CourseManager.getInstance().getlocalCourse(uuid);
        } else {
            return courseWareProgress;
        }
    }

    @Override
    public void savaProgress(String uuid, CourseWareProgress progress) {
        map.put(uuid, progress);
        // The write runs asynchronously. A failure from saveCourse is only logged, and the map
        // keeps the new value either way.
        Single.create(emitter -> {
            CourseManager.getInstance().saveCourse(progress);
            XLog.d("CourseWareProgress保存成功");
        }).subscribeOn(Schedulers.io())
                .subscribe(o -> {
                }, throwable -> XLog.d("CourseWareProgress保存失败: " + throwable));
    }
}
