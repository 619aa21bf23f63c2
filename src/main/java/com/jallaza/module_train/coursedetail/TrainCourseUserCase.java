/*
 * Fetches one training course's detail over the network and flattens it into an ordered list of
 * typed rows for a list screen. queryCourse builds the request from the shared TrainService, runs
 * it on the io scheduler and delivers the result on the Android main thread.
 * trainCourseBean2TrainCourseVO turns the returned bean into rows, where each section is a header
 * row followed by its content rows. The class keeps no state between calls.
 */
package com.jallaza.module_train.coursedetail;

import com.example.module_train.R;
import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_train.bean.CourseFtfConfig;
import com.jallaza.module_train.bean.Data;
import com.jallaza.module_train.bean.Lecturer;
import com.jallaza.module_train.bean.TrainCourseBean;
import com.jallaza.module_train.service.TrainService;
import com.jallaza.module_train.vo.Course;
import com.jallaza.module_train.vo.Header;
import com.jallaza.module_train.vo.Introduction;
import com.jallaza.module_train.vo.TrainCourseVO;
import com.jallaza.module_train.vo.TrainLecturer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class TrainCourseUserCase {
    /**
     * The result or error arrives on the main thread, so subscribers can update views directly.
     */
    public Single<BaseResponse<TrainCourseBean>> queryCourse(long trianId,long dataId){
        return RetrofitManager.getInstance().create(TrainService.class).queryCourse(trianId,dataId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sections come in a fixed order: introduction, lecturers, course materials. A section is
     * dropped when its source is null, and each list section is also dropped when its list is
     * empty, so a bare bean gives an empty list. For example, a config plus two lecturers and no
     * data gives header, synopsis, header, lecturer, lecturer: five rows. Each row fills only the
     * payload slot matching its type tag and passes null for the rest.
     */
    public ArrayList<TrainCourseVO> trainCourseBean2TrainCourseVO(TrainCourseBean detailBean){
        ArrayList<TrainCourseVO> datas = new ArrayList<>();
        CourseFtfConfig courseFtfConfig = detailBean.getCourseFtfConfig();
        // The introduction section appears whenever the config exists, even if its synopsis is
        // null or empty.
        if (courseFtfConfig != null){
            Header header = new Header(R.string.train_course_introduction);
            datas.add(new TrainCourseVO("type_header",header,null,null,null));

            String courseSynopsis = courseFtfConfig.getCourseSynopsis();
            Introduction introduction = new Introduction(courseSynopsis);
            datas.add(new TrainCourseVO("type_synopsis",null,introduction,null,null));
        }

        ArrayList<Lecturer> lecturerList = detailBean.getLecturerList();
        if (lecturerList != null && !lecturerList.isEmpty()){
            Header header = new Header(R.string.train_course_teacher_tip);
            datas.add(new TrainCourseVO("type_header",header,null,null,null));

            for (Lecturer lecturer : lecturerList) {
                TrainLecturer trainLecturer = new TrainLecturer(lecturer.getOrgName(),lecturer.getUserName());
                datas.add(new TrainCourseVO("type_lecturer",null,null,null,trainLecturer));
            }
        }

        ArrayList<Data> dataList = detailBean.getDataList();
        if (dataList != null && !dataList.isEmpty()){
            Header header = new Header(R.string.train_course_data_tip);
            datas.add(new TrainCourseVO("type_header",header,null,null,null));
            for (com.jallaza.module_train.bean.Data data :  dataList) {
                Course course = new Course(data.getDataName(),data.getCourseId());
                datas.add(new TrainCourseVO("type_course",null,null,course,null));
            }
        }
        return datas;
    }
}
