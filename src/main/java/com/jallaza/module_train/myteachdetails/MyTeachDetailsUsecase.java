/*
 * Network layer for the course-details screen, also shaping evaluation data for the list. Each
 * query builds a TrainService call through the shared RetrofitManager, subscribes on the IO
 * scheduler and delivers on the Android main thread. assembleList turns the three evaluation
 * groups in a CommentDetails into one flat list of items tagged by the constructor's second
 * argument.
 */
package com.jallaza.module_train.myteachdetails;

import com.example.module_train.R;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_train.bean.CommentDetails;
import com.jallaza.module_train.bean.TeachBean;
import com.jallaza.module_train.service.TrainService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyTeachDetailsUsecase {

    public Single<BaseResponse<CommentDetails>> queryEvaluate(String commentId, String courseId) {
        return RetrofitManager.getInstance().create(TrainService.class).queryEvaluate(commentId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the list in a fixed order: one type-2 item, then three sections (courses, trainer,
     * other), each a type-1 header followed by that section's evaluations or a single type-3
     * no-comment item, and a closing type-4 item. For example, 2 course evaluations, null lecturer
     * and empty other give 2, 1, e, e, 1, 3, 1, 3, 4, which is 9 items. With all groups empty the
     * minimum is 8. data itself must not be null.
     */
    public List<CommentDetails.Evaluation> assembleList(CommentDetails data) {
        //拼装成二级列表的List<CommentDetails.Evaluation>
        List<CommentDetails.Evaluation> evaluationList = new ArrayList<>();
        evaluationList.add(new CommentDetails.Evaluation(R.string.train_train_courses, 2));
        evaluationList.add(new CommentDetails.Evaluation(R.string.train_train_courses, 1));
        // Null and empty groups are treated the same and both produce the placeholder.
        if (data.getCourseEvaluation() != null && data.getCourseEvaluation().size() > 0) {
            evaluationList.addAll(data.getCourseEvaluation());
        } else {
            evaluationList.add(new CommentDetails.Evaluation(R.string.train_no_comment, 3));
        }
        evaluationList.add(new CommentDetails.Evaluation(R.string.train_trainer, 1));
        if (data.getLecturerEvaluation() != null && data.getLecturerEvaluation().size() > 0) {
            evaluationList.addAll(data.getLecturerEvaluation());
        } else {
            evaluationList.add(new CommentDetails.Evaluation(R.string.train_no_comment, 3));
        }
        evaluationList.add(new CommentDetails.Evaluation(R.string.train_other, 1));
        if (data.getOtherEvaluation() != null && data.getOtherEvaluation().size() > 0) {
            evaluationList.addAll(data.getOtherEvaluation());
        } else {
            evaluationList.add(new CommentDetails.Evaluation(R.string.train_no_comment, 3));
        }
        evaluationList.add(new CommentDetails.Evaluation(R.string.train_train_courses, 4));
        return evaluationList;
    }

    /**
     * Same threading as queryEvaluate; the response carries a single TeachBean.ItemsBean rather
     * than a list.
     */
    public Single<BaseResponse<TeachBean.ItemsBean>> queryDetails(String commentId, String courseId) {
        return RetrofitManager.getInstance().create(TrainService.class).queryDetails(commentId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
