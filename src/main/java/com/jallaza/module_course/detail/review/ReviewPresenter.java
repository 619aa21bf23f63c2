package com.jallaza.module_course.detail.review;

import com.jallaza.lib.base.IPresenter;
import com.jallaza.lib.base.IView;
import com.jallaza.module_course.vo.CommentVO;

/**
 * Contract between the review list and its data source. Positions always refer to main-comment
 * rows in the adapter.
 */
public interface ReviewPresenter extends IPresenter<ReviewPresenter.ReviewView> {
    /**
     * 展示评论的数据
     *
     * @param courseId 课程id
     * @param pageNum  页码
     * @param pageSize 要获取数据的数量
     */
    void getCommentList(long courseId, int pageNum, int pageSize);

    /**
     * 删除某条回复
     *
     * @param commentId 主评论id
     * @param position  主评论的position
     * @param subId     子评论id
     */
    void deleteSub(String commentId, int position, String subId);

    /**
     * 删除某条主评论，包括回复
     *
     * @param commentId 主评论id
     * @param sourceId  资源id，这个采用的是课程id
     * @param position  主评论的position
     */
    void seleteMain(String commentId, String sourceId, int position);

    /**
     * 点赞或取消评论
     *
     * @param isGood   需要点赞还是取消
     * @param sourceId 主评论的sourceId
     * @param position 需要改变的主评论的position
     */
    void changeCommnetGreat(boolean isGood, String sourceId, int position);

    /**
     * ReviewPresenterImpl calls these methods on the main thread, because ReviewUserCase observes
     * every request there.
     */
    interface ReviewView extends IView {
        /**
         * 展示课程评论的接口
         *
         * @param vo 评论数据
         */
        void showCommentList(CommentVO vo);

        /**
         * 删除回复ui更新
         *
         * @param position 主评论的position
         * @param subId    子评论id
         */
        void deleteSub(int position, String subId);

        /**
         * 删除主评论ui更新
         *
         * @param commentId 主评论id
         */
        void deleteMain(String commentId);

        /**
         * 点赞和取消点赞评论ui更新
         *
         * @param isGood   最终的赞或取消赞
         * @param position 点赞的评论的position
         */
        void refreshComment(boolean isGood, int position);

    }
}
