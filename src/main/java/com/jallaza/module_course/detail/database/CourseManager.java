/*
 * Process-wide facade over CourseDao for saving and reading course-ware progress, built on first
 * use against the current user's database.
 */
package com.jallaza.module_course.detail.database;

import com.jallaza.lib.base.BaseApplication;
import com.jallaza.module_course.detail.progresscontrol.CourseWareProgress;

public class CourseManager {

    private CourseDao courseDao;

    public static volatile CourseManager INSTANCE;

    public static CourseManager getInstance() {
        if (INSTANCE == null) {
            synchronized (CourseManager.class) {
                if (INSTANCE == null) {
                    CourseManager manager = new CourseManager();
                    // init runs before assignment, so another thread never sees INSTANCE without a
                    // DAO.
                    manager.init();
                    INSTANCE = manager;
                }
            }
        }
        return INSTANCE;
    }

    private void init() {
       CourseDatabase courseDatabase = CourseDatabase.getInstance(BaseApplication.appContext);
       courseDao = courseDatabase.courseDao();
    }

    public void saveCourse(CourseWareProgress cw){
        courseDao.insert(cw);
    }

    public CourseWareProgress getlocalCourse(String uuid){
      return  courseDao.getlocalCourse(uuid);
    }

    public static synchronized void release() {
        // The manager is cleared along with the database, so the next getInstance reopens
        // CourseDatabase for the current user.
        INSTANCE = null;
        CourseDatabase.release();
    }
}
