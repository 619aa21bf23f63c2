/*
 * Room access contract for course_progress rows: insert-or-replace one progress record, and fetch
 * one by uuid.
 */
package com.jallaza.module_course.detail.database;

import com.jallaza.module_course.detail.progresscontrol.CourseWareProgress;

public interface CourseDao {

    Long insert(CourseWareProgress courseWareProgress);

    CourseWareProgress getlocalCourse(String uuid);

}
