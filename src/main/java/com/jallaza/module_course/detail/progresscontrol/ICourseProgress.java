/*
 * Looks up and saves courseware progress records keyed by uuid.
 */
package com.jallaza.module_course.detail.progresscontrol;

/**
 * 进度对外提供的接口
 */
interface ICourseProgress {

    /**
     * 获取进度
     */
   CourseWareProgress getProgress(String uuid);

    void savaProgress(String uuid, CourseWareProgress progress);
}
