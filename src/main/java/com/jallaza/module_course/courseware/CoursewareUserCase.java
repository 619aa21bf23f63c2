/*
 * Supplies the courseware list and classification requests as Singles that run on the IO scheduler
 * and deliver on the Android main thread. It also reshapes the classification tree so that every
 * level-one and level-two node begins with an entry for itself.
 */
package com.jallaza.module_course.courseware;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_course.bean.ChildrenX;
import com.jallaza.module_course.bean.CoursewareBean;
import com.jallaza.module_course.bean.OnlineClassifyBean;
import com.jallaza.module_course.service.CourseService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CoursewareUserCase {

    public Single<BaseResponse<CoursewareBean>> getCoursewareList(Map<String ,Object> pramas){
        return RetrofitManager.getInstance().create(CourseService.class)
                .getCoursewareList(pramas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
    public Single<BaseResponse<OnlineClassifyBean>> getClassify(){
        return RetrofitManager.getInstance().create(CourseService.class)
                .getOnlineClassify()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 第三级目录下不再向下延伸
     */
    public final void dealClassify(OnlineClassifyBean classifyBean) {
        // With a null or empty top list, the bean reaches the view exactly as the server sent it.
        List<ChildrenX> lv1List = classifyBean.getChildren();
        if (lv1List == null || lv1List.isEmpty()) {
            return;
        }
        for (ChildrenX lv1 : lv1List) {
            ArrayList<ChildrenX> lv2List = lv1.getChildren();
            // A level-one node without children still gets a list, so the self-entry added below
            // has somewhere to go.
            if (lv2List == null) {
                lv2List = new ArrayList<>();
                lv1.setChildren(lv2List);
            } else {
                for (ChildrenX lv2 : lv2List) {
                    ArrayList<ChildrenX> lv3List = lv2.getChildren();
                    if (lv3List == null) {
                        lv3List = new ArrayList<>();
                        lv2.setChildren(lv3List);
                    }
                    // Each level-two node gets a leaf at index 0 copied from its own id and names;
                    // e.g. node B with children [C] becomes [B, C].
                    lv3List.add(0, new ChildrenX( false, null, lv2.getId(), lv2.getName(), lv2.getId(), lv2.getNameEng()));
                    lv2.setChildren(lv3List);
                }
            }
            ArrayList<ChildrenX> lv2SelfChildren = new ArrayList<>();
            lv2SelfChildren.add(new ChildrenX( false, null, lv1.getId(), lv1.getName(), lv1.getId(), lv1.getNameEng()));
            // Each level-one node gets, at index 0, a copy of itself that holds one leaf copy of
            // itself. E.g. A with [B] becomes [A(A), B], and A with no children becomes [A(A)].
            // Calling this twice on the same bean inserts these entries a second time.
            lv2List.add(0, new ChildrenX( false,lv2SelfChildren, lv1.getId(), lv1.getName(), lv1.getId(), lv1.getNameEng()));
            lv1.setChildren(lv2List);
        }
        classifyBean.setChildren(lv1List);
    }
}
