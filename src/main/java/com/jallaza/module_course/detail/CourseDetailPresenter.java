/*
 * Defines the contract between the course detail screen and its presenter. The presenter side
 * starts network calls for access checks, course detail, video info, likes, favourites, learning
 * records and attachments. The view side receives the results. In the implementation, a successful
 * verification triggers the view count and the detail query, and a no-permission code ends in
 * quitDetail. Results come back only through the view callbacks, so callers get nothing from these
 * void methods.
 */
package com.jallaza.module_course.detail;

import android.content.Context;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_course.bean.CourseDetailBean;
import com.jallaza.module_course.bean.CourseVideoInfo;
import com.jallaza.module_course.detail.progresscontrol.CourseWareProgress;

public interface CourseDetailPresenter extends IPresenter<CourseDetailPresenter.CourseDetailView> {
    //验证是否有权限
    void verification(long courseId);
    //查询详情
    void queryCourseDetail(long courseId);
    //获取视频信息
    void getVedioInfo(long courseId,long setWareId,String wareSourceId,String wareName);
    //赞
    void changeGreat(boolean hadGreat, String wareSourceId, long greatCount);
    //收藏
    void changeCollect(boolean isCollected,String wareSourceId,long collectNumber);
    //查看计数
    void insertViewCount(long courseId);

    /**
     * PPT页码记录
     *
     * @param courseId
     * @param wareId
     * @param pageId
     */
    void learningDetailPPT(long courseId, long wareId, long pageId);

    /**
     * 时长记录
     *
     * @param courseId
     * @param wareId
     */
    void recordTime(long courseId, long wareId);

    /**
     * 记录课程视频进度
     *
     * @param courseWareProgress
     */
    void courseVedioProgress(CourseWareProgress courseWareProgress);

    /**
     * Unlike courseVedioProgress, this takes the ids as numbers and the course time as a string
     * and passes them straight through, with type forwarded unchanged.
     */
    void courseVedioProgressNew(long courseId, long wareId, String
            courseTime, int type);

    /**
     * 查询文件信息
     */
    void getFileUrl(String fileId, String courseId, String wareId, String wareName);

    /**
     * Resolves a PDF url for the file, downloads it, then hands the local file path to
     * showAttachment. Failures surface as toasts.
     */
    void downLoadPDF(String fileId, String courseId, String wareId, String wareName);

    //记录拖拽视频的日志
    void dragLog( long courseId);

    interface CourseDetailView extends IView {
        /**
         * 显示课程详情
         * @param detail
         */
        void showDetail(CourseDetailBean detail);
        /**
         * 设置点赞状态
         * @param great
         * @param greatCount
         */
        void showGreat(boolean great,long greatCount);
        /**
         * 设置收藏状态
         * @param collected
         * @param collectCount
         */
        void showColleciton(boolean collected,long collectCount);

        /**
         * 展示文件
         * @param filePath
         */
        void showAttachment(String filePath,String courseId,String wareId,String wareName);

        /**
         * 显示视频信息
         * @param courseVideoInfo
         */
        void showVideo(CourseVideoInfo courseVideoInfo);

        /**
         * Called by the presenter when verification returns the no-permission error code.
         */
        void quitDetail();

        /**
         * The presenter needs this so the PDF download can be started with a Context.
         */
        Context getContext();
    }
}
