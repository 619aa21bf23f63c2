/*
 * Wraps the exam endpoints and converts their ExamBean results into the row list the exam adapters
 * show. The two paged calls come back already switched to the io and main schedulers. getExamList
 * returns a bare request so that ExamPresenterImpl can zip five of them and choose threads once.
 * examBean2ExamVO splits one response into five headed sections, and getExamVOList builds one
 * section for one relation type, adding a more row when the server total passes the page size the
 * presenter uses.
 */
package com.example.module_exam.home;

import static com.example.module_exam.examconstant.ExamConstant.INDEPENDENT_TEST;
import static com.example.module_exam.examconstant.ExamConstant.LEARNING_MAP;
import static com.example.module_exam.examconstant.ExamConstant.PUSH_COURSES;
import static com.example.module_exam.examconstant.ExamConstant.TRAINING_COURSE;
import static com.example.module_exam.examconstant.ExamConstant.TRAINING_PROJECT;

import com.example.module_exam.R;
import com.example.module_exam.bean.ExamBean;
import com.example.module_exam.bean.Item;
import com.example.module_exam.sevice.ExamService;
import com.example.module_exam.vo.ExamHeader;
import com.example.module_exam.vo.ExamItem;
import com.example.module_exam.vo.ExamMore;
import com.example.module_exam.vo.ExamVO;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ExamUserCase {


    /**
     * Subscribes on io and observes on the main thread, so callers can touch views in their
     * subscribe callbacks.
     */
    public final Single<BaseResponse<ExamBean>> getPendingExam(int pageNum, int pageSize, int status) {
        return RetrofitManager.getInstance().
                create(ExamService.class).getPendingExam(pageNum, pageSize, status).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    public final Single<BaseResponse<ExamBean>> getPendingExpired(int pageNum, int pageSize, int status) {
        return RetrofitManager.getInstance().
                create(ExamService.class).getPendingExpired(pageNum, pageSize, status).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No schedulers are set here, so the caller picks them; resultFlag is sent as given, and the
     * presenter passes ALLEXAMLIST_STATUS.
     */
    public Single<BaseResponse<ExamBean>> getExamList(int pageNum, int pageSize, int relationType, int resultFlag) {
        return RetrofitManager.getInstance().
                create(ExamService.class).
                getExamList(pageNum, pageSize, relationType, resultFlag);
    }

    /**
     * Returns a raw ArrayList whose elements are ExamVO rows. examBean must not be null, since
     * getItems is called on it directly.
     */
    public final ArrayList examBean2ExamVO(ExamBean examBean) {
        ArrayList<ExamVO> examVOList = new ArrayList<>();

        ArrayList<ExamVO> independent = new ArrayList<>();
        ArrayList<ExamVO> trainingCourse = new ArrayList<>();
        ArrayList<ExamVO> trainingProject = new ArrayList<>();
        ArrayList<ExamVO> learningMap = new ArrayList<>();
        ArrayList<ExamVO> pushcourses = new ArrayList<>();


        List<Item> items = examBean.getItems();
        ExamHeader independentExamHeader = new ExamHeader(R.string.exam_independent);
        ExamVO independentTitle = new ExamVO("type_header", independentExamHeader, null, null);
        ExamHeader trainingCourseExamHeader = new ExamHeader(R.string.exam_train_class);
        ExamVO trainingCourseTitle = new ExamVO("type_header", trainingCourseExamHeader, null, null);
        ExamHeader trainingProjectExamHeader = new ExamHeader(R.string.exam_train_project);
        ExamVO trainingProjectTitle = new ExamVO("type_header", trainingProjectExamHeader, null, null);
        ExamHeader pushcoursesExamHeader = new ExamHeader(R.string.exam_push);
        ExamVO pushcoursesTitle = new ExamVO("type_header", pushcoursesExamHeader, null, null);
        ExamHeader learningMapExamHeader = new ExamHeader(R.string.exam_map);
        ExamVO learningMapTitle = new ExamVO("type_header", learningMapExamHeader, null, null);

        // The blank row instance is added four times and the empty instance once per empty
        // section, so the list holds the same objects more than once.
        ExamVO emptyExam = new ExamVO("type_empty", null, null, null);
        ExamVO blankExamVO = new ExamVO("type_blank", null, null, null);

        // A null or empty item list still yields all five headers, each followed by an empty row.
        if ((items != null) && (!items.isEmpty())) {
            for (Item item : items) {
                ExamItem examItem = new ExamItem(item.getExamId(), item.getExamName(), item.getExamType(), item.getEndTime(),
                        item.getScore(), item.getPassFlag(), item.getMakeup(), item.getMarkFlag(), item.getId(), item.getRelationId(), item.getCredit(),
                        item.getResultFlag());
                ExamVO examVO = new ExamVO("type_item", null, examItem, null);
                // Items whose relation type is not one of the five codes are dropped.
                if (item.getRelationType() == INDEPENDENT_TEST) {
                    independent.add(examVO);
                } else if (item.getRelationType() == TRAINING_COURSE) {
                    trainingCourse.add(examVO);
                } else if (item.getRelationType() == TRAINING_PROJECT) {
                    trainingProject.add(examVO);
                } else if (item.getRelationType() == LEARNING_MAP) {
                    learningMap.add(examVO);
                } else if (item.getRelationType() == PUSH_COURSES) {
                    pushcourses.add(examVO);
                }
            }
        }
        // Sections follow the order independent, training course, training project, push courses,
        // learning map, with blank rows between them but none after the last. Example: two
        // independent items and nothing else give header, item, item, blank, then header, empty,
        // blank three times, then header, empty, which is 15 rows.
        examVOList.add(independentTitle);
        if (independent.isEmpty()) {
            examVOList.add(emptyExam);
        } else {
            examVOList.addAll(independent);
        }
        examVOList.add(blankExamVO);
        examVOList.add(trainingCourseTitle);
        if (trainingCourse.isEmpty()) {
            examVOList.add(emptyExam);
        } else {
            examVOList.addAll(trainingCourse);
        }

        examVOList.add(blankExamVO);
        examVOList.add(trainingProjectTitle);
        if (trainingProject.isEmpty()) {
            examVOList.add(emptyExam);
        } else {
            examVOList.addAll(trainingProject);
        }
        examVOList.add(blankExamVO);

        // Push courses come before learning map here, which is the reverse of the order in
        // ExamPresenterImpl.getExamVOList.
        examVOList.add(pushcoursesTitle);
        if (pushcourses.isEmpty()) {
            examVOList.add(emptyExam);
        } else {
            examVOList.addAll(pushcourses);
        }
        examVOList.add(blankExamVO);

        examVOList.add(learningMapTitle);
        if (learningMap.isEmpty()) {
            examVOList.add(emptyExam);
        } else {
            examVOList.addAll(learningMap);
        }
        return examVOList;

    }


    /**
     * Builds one section: a header, the items of relationType or a single empty row, an optional
     * more row, and then a blank row.
     */
    public ArrayList<ExamVO> getExamVOList(ExamBean examBean, int relationType) {
        ArrayList<ExamVO> examVOList = new ArrayList<>();
        ArrayList<ExamVO> examList = new ArrayList<>();
        // examBean must not be null. total arrives as a string, and a non-numeric value throws
        // NumberFormatException, which in the presenter's zip becomes the load error.
        int total = Integer.parseInt(examBean.getTotal());
        List<Item> items = examBean.getItems();
        // Stays 0 for a relation type outside the five cases, so the header gets resource id 0.
        int titleId = 0;
        switch (relationType) {
            case INDEPENDENT_TEST:
                titleId = R.string.exam_independent;
                break;
            case PUSH_COURSES:
                titleId = R.string.exam_push;
                break;
            case TRAINING_COURSE:
                titleId = R.string.exam_train_class;
                break;
            case TRAINING_PROJECT:
                titleId = R.string.exam_train_project;
                break;
            case LEARNING_MAP:
                titleId = R.string.exam_map;
                break;
        }
        ExamHeader examHeader = new ExamHeader(titleId);
        ExamVO title = new ExamVO("type_header", examHeader, null, null);
        ExamVO empty = new ExamVO("type_empty", null, null, null);
        ExamVO blank = new ExamVO("type_blank", null, null, null);

        if ((items != null) && (!items.isEmpty())) {
            for (Item item : items) {
                // Items of other relation types in the same response are skipped.
                if (item.getRelationType() == relationType) {
                    ExamItem examItem = new ExamItem(item.getExamId(), item.getExamName(), item.getExamType(), item.getEndTime(),
                            item.getScore(), item.getPassFlag(), item.getMakeup(), item.getMarkFlag(),
                            item.getId(), item.getRelationId(), item.getCredit(),
                            item.getResultFlag());
                    ExamVO examVO = new ExamVO("type_item", null, examItem, null);
                    examList.add(examVO);
                }
            }
            // Compares the server total with 4, the page size the presenter requests. Example:
            // total 7 with four matching items gives header, four items, more, blank. An empty
            // item list never gets a more row, while items of other types only still leave header,
            // more, blank.
            if (total > 4) {
                ExamMore examMore = new ExamMore(relationType);
                ExamVO more = new ExamVO("type_more", null, null, examMore);
                examList.add(more);
            }
        }

        examVOList.add(title);
        if (examList.isEmpty()) {
            examVOList.add(empty);
        } else {
            examVOList.addAll(examList);
        }
        examVOList.add(blank);
        return examVOList;
    }
}
