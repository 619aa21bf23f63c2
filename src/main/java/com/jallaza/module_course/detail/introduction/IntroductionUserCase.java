/*
 * Flattens a CourseDetailBean into an ordered list of typed rows for the introduction list. The
 * order is a synopsis header and the synopsis, then a catalog header, then each content heading
 * followed by its wares. A lecturer header and the lecturer come last, only when a lecturer
 * exists. Each IntroductionVO carries a type string and one non-null payload.
 */
package com.jallaza.module_course.detail.introduction;

import com.example.module_course.R;
import com.jallaza.module_course.bean.CourseDetailBean;
import com.jallaza.module_course.bean.CourseOlConfig;
import com.jallaza.module_course.bean.CourseOlContent;
import com.jallaza.module_course.bean.CourseWare;
import com.jallaza.module_course.bean.LecturerBean;
import com.jallaza.module_course.bean.TenantOrg2;
import com.jallaza.module_course.vo.Content;
import com.jallaza.module_course.vo.IntroductionHeader;
import com.jallaza.module_course.vo.IntroductionVO;
import com.jallaza.module_course.vo.Lecturer;
import com.jallaza.module_course.vo.Synopsis;
import com.jallaza.module_course.vo.Ware;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class IntroductionUserCase {

    public Single<List<IntroductionVO>> getIntroductionVO(CourseDetailBean courseDetailBean) {
        // The conversion runs only when subscribed. An exception thrown while building, such as
        // from a missing course config, reaches the subscriber as an error instead of escaping.
        return Single.create(new SingleOnSubscribe<List<IntroductionVO>>() {
            @Override
            public void subscribe(SingleEmitter<List<IntroductionVO>> emitter) throws Exception {
                List<IntroductionVO> result = detailBean2IntroductionVO(courseDetailBean);
                emitter.onSuccess(result);
            }
        });
    }


    private List<IntroductionVO> detailBean2IntroductionVO(CourseDetailBean courseDetailBean) {
        List<IntroductionVO> result = new ArrayList<>();

        IntroductionHeader headerSynopsis = new IntroductionHeader(R.string.course_synopsis);
        // After the type, the argument order is header, synopsis, content, ware, lecturer.
        result.add(new IntroductionVO("type_header", headerSynopsis,null ,null, null, null));
        CourseOlConfig courseOlConfig = courseDetailBean.getCourseOlConfig();
        String course_synopsis = courseOlConfig.getCourseSynopsis();
        Synopsis synopsis = new Synopsis(course_synopsis);
        result.add(new IntroductionVO("type_synopsis", null, synopsis, null, null, null));


        // The catalog header is added even when the course has no contents.
        IntroductionHeader headerCatalog = new IntroductionHeader(R.string.course_catalog);
        result.add(new IntroductionVO("type_header", headerCatalog, null, null, null, null));
        List<CourseOlContent> contentList = courseDetailBean.getCourseOlContentList();
        if (contentList != null && !contentList.isEmpty()) {
            for (CourseOlContent content : contentList) {
                Content content1 = new Content(content.getContentName());
                result.add(new IntroductionVO("type_content", null, null, content1, null, null));

                List<CourseWare> wareList = content.getList();
                if (wareList != null && !wareList.isEmpty()) {
                    for (CourseWare courseWare : wareList) {
                        // The ware's index is its position inside its own content and restarts at
                        // 0 for each content, so the third ware of any content gets 2. indexOf
                        // finds the first equal element, so equal wares share that first index.
                        Ware ware = new Ware(courseOlConfig.getCourseId(), wareList.indexOf(courseWare), false, courseWare);
                        result.add(new IntroductionVO("type_ware", null, null, null, ware, null));
                    }
                }
            }
        }

        LecturerBean courseLecturerList = courseDetailBean.getLecturer();
        if (courseLecturerList != null) {
            IntroductionHeader headerLecturer = new IntroductionHeader(R.string.course_lecturer);
            result.add(new IntroductionVO("type_header", headerLecturer, null, null, null, null));
            // The organisation shown is the first tenant org's name, or an empty string when the
            // lecturer has none.
            String orgName = "";
            List<TenantOrg2> tenantOrgs = courseLecturerList.getTenantOrgs();
            if (tenantOrgs != null && !tenantOrgs.isEmpty()) {
                orgName = tenantOrgs.get(0).getOrgName();
            }

            Lecturer lecturer =
                    new Lecturer(courseLecturerList.getUserName(), orgName, courseLecturerList.getLevelName(), courseLecturerList.getRemark(), courseLecturerList.getFilePath(), courseLecturerList.getId());
            result.add(new IntroductionVO("type_lecturer", null, null, null, null, lecturer));
        }

        return result;
    }
}
