/*
 * Requests one page of pushed courses, with the request on the IO scheduler and the result on the
 * main thread. It then turns the grouped response into the flat row list the adapter shows. A
 * group becomes a header row that carries only its name, followed by one row per course.
 */
package com.jallaza.module_course.push;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_course.bean.PushBean;
import com.jallaza.module_course.bean.PushItem;
import com.jallaza.module_course.bean.PushX;
import com.jallaza.module_course.service.CourseService;
import com.jallaza.module_course.vo.PushItemVO;
import com.jallaza.module_course.vo.PushVO;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PushCourseUserCase {

    public final Single<BaseResponse<PushBean>> getPushList(int pageNum, int pageSize) {
        return RetrofitManager.getInstance().create(CourseService.class).getPushList(pageNum,pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Flattens each push group into a header row followed by its course rows
    public final PushVO pushBean2PushVO(PushBean bean) {
        List<PushItemVO> list = new ArrayList<>();
        // With null items the list stays empty, but the total is still passed on.
        if(bean.getItems()!=null){
            for(PushItem item : bean.getItems()){
                // Header rows leave the course name, id and file path as empty strings, and course
                // rows leave the group name empty. Example: groups of 3 and 1 courses give 6 rows.
                list.add(new PushItemVO(item.getCoursePushName(),"","",""));
                // Each group's list is iterated without a null check, so every group must carry
                // one.
                for(PushX x : item.getList()){
                    list.add(new PushItemVO("",x.getCourseName(),x.getCourseId(),x.getFilePath()));
                }
            }
        }
        // The total counts server items, not flattened rows, and the fragment compares it with
        // pageNum × pageSize.
        return new PushVO(list,bean.getTotal());
    }
}
