/*
 * Copies the "my_course_key" int extra from the launching intent into CourseActivity's courseIndex
 * when ARouter injects the activity, and looks up ARouter's SerializationService along the way.
 */
package com.jallaza.module_course.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CourseActivity substitute = (CourseActivity)target;
        // The field's current value is the fallback, so an intent without this extra leaves
        // courseIndex at 0.
        substitute.courseIndex = substitute.getIntent().getIntExtra("my_course_key", substitute.courseIndex);
    }
}
