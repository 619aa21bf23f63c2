/*
 * Fetches the online course category tree and the online course list from the course service, and
 * reshapes a fetched category tree in place. Both fetch methods run the request on the RxJava IO
 * scheduler and deliver the result on the Android main thread. dealClassify mutates the bean it is
 * given, prepending to each first- and second-level node's child list an entry that points back to
 * that node.
 */
package com.jallaza.module_course.online;

import com.jallaza.lib.bean.BaseResponse;
import com.jallaza.lib.net.RetrofitManager;
import com.jallaza.module_course.bean.ChildrenX;
import com.jallaza.module_course.bean.OnlineClassifyBean;
import com.jallaza.module_course.bean.OnlineCourseBean;
import com.jallaza.module_course.service.CourseService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class OnlineCourseUserCase {

    public Single<BaseResponse<OnlineClassifyBean>> getOnlineClassify(){
        return RetrofitManager.getInstance().create(CourseService.class).getOnlineClassify().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Example: top-level A with children B and C becomes A → [A(self, children [A]), B, C], and B
     * → [B(self), …B's children], likewise C. Nodes below the second level are left alone. The
     * method isn't idempotent: a second call prepends another self entry at each level.
     */
    public final void dealClassify(OnlineClassifyBean bean){
        List<ChildrenX> children = bean.getChildren();
        // A null or empty tree leaves the bean untouched.
        if(children == null || children.isEmpty()) return;
        for(ChildrenX x1 : children){
            ArrayList<ChildrenX> children1 = x1.getChildren();
            if(children1==null){
                children1= new ArrayList<>();
                x1.setChildren(children1);
            }else for(ChildrenX x2 : children1){
                ArrayList<ChildrenX> children2 =x2.getChildren();
                if(children2 == null){
                    children2 = new ArrayList<>();
                    x2.setChildren(children2);
                }
                // Each second-level node gets an entry for itself at the top of its children
                children2.add(0,new ChildrenX(false,null,x2.getId(),x2.getName(),x2.getId(),x2.getNameEng()));
                x2.setChildren(children2);
            }

            // The top-level self entry gets its own one-item child list holding the node again, so
            // it has a second level like its siblings.
            ArrayList<ChildrenX> children2 = new ArrayList<>();
            children2.add(new ChildrenX(false,null,x1.getId(),x1.getName(),x1.getId(),x1.getNameEng()));

            // Inserted after the second-level loop, so that loop never visits this entry and gives
            // it no extra self entry.
            children1.add(0,new ChildrenX(false,children2,x1.getId(),x1.getName(),x1.getId(),x1.getNameEng()));
            x1.setChildren(children1);
        }
        bean.setChildren(children);
    }

    /**
     * The map entries go out unchanged as query parameters.
     */
    public Single<BaseResponse<OnlineCourseBean>> getOnlineList(Map<String, Object> map) {
        return RetrofitManager.getInstance().create(CourseService.class).getOnlineList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
