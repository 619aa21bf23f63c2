/*
 * Builds the course module's comment, like and learning-progress requests, and turns comment
 * responses into list rows for the adapter. Every request method creates a CourseService from
 * RetrofitManager and hands it its arguments, either directly or in a parameter map. Each returns
 * a Single that subscribes on the IO scheduler and delivers on the Android main thread, so callers
 * may update views in their consumers. commentBean2CommentVO flattens the nested comment response
 * into one list of typed rows.
 */
package com.jallaza.module_course.detail.review;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_course.bean.CommentBean;
import com.jallaza.module_course.bean.CommentItem;
import com.jallaza.module_course.bean.CommentX;
import com.jallaza.module_course.bean.LearnCourseTime;
import com.jallaza.module_course.service.CourseService;
import com.jallaza.module_course.vo.Comment;
import com.jallaza.module_course.vo.CommentMain;
import com.jallaza.module_course.vo.CommentSub;
import com.jallaza.module_course.vo.CommentVO;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReviewUserCase {
    /**
     * 获取评论列表
     *
     * @param courseId 课程id
     * @param pageNum  页码
     * @param pageSize 要获取数据的数量
     * @return Single
     */
    public final Single<BaseResponse<CommentBean>> getCommentList(long courseId, int pageNum, int pageSize) {
        // Nothing runs until subscribed; the scheduler pair moves the call off the main thread and
        // brings the result back onto it.
        return RetrofitManager.getInstance().create(CourseService.class).getCommmentList(courseId, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Single<BaseResponse<LearnCourseTime>> learningDuration(long courseId, long wareId) {
        // Both ids are sent as Long values under the keys courseId and wareId.
        Map<String, Long> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("wareId", wareId);
        return RetrofitManager.getInstance().create(CourseService.class).learningDuration(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pointTime and fragment are sent as the given strings; hour is boxed to Integer in the map.
     */
    public final Single<BaseResponse<Integer>> courseVedioProgress(long courseId, long wareId, String pointTime, int hour, String fragment) {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("wareId", wareId);
        params.put("pointTime", pointTime);
        params.put("hour", hour);
        params.put("fragment", fragment);
        return RetrofitManager.getInstance().create(CourseService.class).courseVedioProgress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Single<BaseResponse<Integer>> courseVedioProgressNew(long courseId, long wareId, String timeList, int videoLength) {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("wareId", wareId);
        params.put("timeList", timeList);
        params.put("videoLength", videoLength);
        // Sends timeList and videoLength to the same courseVedioProgress endpoint that
        // courseVedioProgress uses, only with different map keys.
        return RetrofitManager.getInstance().create(CourseService.class).courseVedioProgress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取评论回复
     *
     * @param sourceId  课程id
     * @param commentId 评论id，即回复列表的主评论的id
     * @return Single
     */
    public final Single<BaseResponse<CommentBean>> getCommmentOneList(String sourceId, String commentId) {
        // sourceId and commentId go into a String map; a null value is put in as is.
        Map<String, String> map = new HashMap<>();
        map.put("sourceId", sourceId);
        map.put("commentId", commentId);
        return RetrofitManager.getInstance().create(CourseService.class).getCommmentOneList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除回复
     *
     * @param commentId 此id是回复列表左侧头像对应的id
     * @return Single
     */
    public final Single<BaseResponse> deleteCommentSub(String commentId) {
        // Takes a single id and passes it straight to the service, with no map.
        return RetrofitManager.getInstance().create(CourseService.class).deleteCommentSub(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除课程评论。包括回复
     *
     * @param commentId 此id是主评论段对应的id
     * @param sourceId  资源id，这个是课程id
     * @return Single
     */
    public final Single<BaseResponse> deleteCommentMain(String commentId, String sourceId) {
        // Deleting a main comment needs both its id and the course's source id.
        return RetrofitManager.getInstance().create(CourseService.class).deleteCommentMain(commentId, sourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 取消赞
     *
     * @param sourceId 主评论的sourceId
     * @return Single
     */
    public final Single<BaseResponse> deleteCommentGreat(String sourceId) {
        // Unlike insertCommentGreat, removing a like sends only the sourceId, with no timestamp.
        return RetrofitManager.getInstance().create(CourseService.class).deleteCommentGreat(sourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 点赞某一条评论或评论回复
     *
     * @param sourceId 主评论的sourceId
     * @return Single
     */
    public Single<BaseResponse> insertCommentGreat(String sourceId) {
        Map<String, Object> map = new HashMap<>();
        map.put("sourceId", sourceId);
        // Adds the device's current time in epoch milliseconds, as insertComment and writeComment
        // also do.
        map.put("time", System.currentTimeMillis());
        return RetrofitManager.getInstance().create(CourseService.class).insertCommentGreat(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 回复评论
     *
     * @param content 回复内容
     * @param item    主评论
     * @return Single
     */
    public final Single<BaseResponse> insertComment(String content, CommentItem item) {
        Map<String, Object> map = new HashMap<>();
        map.put("sourceId", item.getSourceId());
        map.put("content", content);
        // The reply targets the main comment: its id becomes commentId, and its author's id and
        // name become touId and touName.
        map.put("commentId", item.getId());
        map.put("touId", item.getFromuId());
        map.put("touName", item.getFromuName());
        map.put("time", System.currentTimeMillis());
        return RetrofitManager.getInstance().create(CourseService.class).insertComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 撰写评论
     *
     * @param content  评论内容
     * @param sourceId 课程id
     * @param stars    自主评分
     * @return Single
     */
    public final Single<BaseResponse> writeComment(String content, String sourceId, int stars) {
        Map<String, Object> params = new HashMap<>();
        params.put("sourceId", sourceId);
        params.put("content", content);
        // stars is sent unchanged; no range is checked here.
        params.put("stars", stars);
        params.put("time", System.currentTimeMillis());
        return RetrofitManager.getInstance().create(CourseService.class).writeComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 数据转换
     * 将评论数据结构，转换成适配器数据类。包括主题论和回复
     *
     * @param bean     网络数据类
     * @param showMore 列表是否要加显示更多的项
     * @return VO
     */
    public CommentVO commentBean2CommentVO(CommentBean bean, boolean showMore) {
        // bean must be non-null, because getTotal and getItems are read before any check.
        String total = bean.getTotal();
        ArrayList<Comment> data = new ArrayList<>();
        List<CommentItem> items = bean.getItems();
        if (items != null && !items.isEmpty()) {
            for (CommentItem item : items) {
                List<CommentX> subs = item.getList();
                // A null reply list counts as zero replies.
                int size = (subs == null || subs.isEmpty()) ? 0 : subs.size();
                //主评论
                CommentMain commentMain = new CommentMain(item.getFromuId(),
                        item.getFilePath(),
                        item.getFromuName(),
                        item.getContent(),
                        item.getCreateDate(),
                        item.getStars(),
                        item.getGreat(),
                        item.getIsGreat(),
                        size,
                        item.getSourceId(),
                        item.getId()
                );
                // Each main comment row is followed directly by its reply rows, so replies sit
                // under their parent in adapter order.
                data.add(new Comment("type_main", commentMain, null));
                //回复
                if (subs != null && !subs.isEmpty()) {
                    // Each CommentX becomes a CommentSub carrying the sender and recipient names
                    // and its own commentId and sourceId.
                    for (CommentX sub : subs) {
                        CommentSub commentSub = new CommentSub(sub.getPeriodId(),
                                sub.getFromuId(),
                                sub.getCreateDate(),
                                sub.getContent(),
                                sub.getFromuName(),
                                sub.getTouName(),
                                sub.getSourceId(),
                                sub.getCommentId());
                        data.add(new Comment("type_sub", null, commentSub));
                    }
                }
            }
        }
        // Short-circuit evaluation means total is parsed only when showMore is true; then a null
        // or non-numeric total throws NumberFormatException. With two items, the first having
        // three replies, and total "8", the rows are main, sub, sub, sub, main and then the more
        // row, six in all; total "6" would give five.
        if (showMore && Integer.parseInt(total) > 6) {
            //添加底部显示更多按钮的view
            data.add(new Comment("type_more", null, null));
        }
        // The VO pairs the flattened rows with the server's total string, unchanged.
        return new CommentVO(data, total);
    }
}
