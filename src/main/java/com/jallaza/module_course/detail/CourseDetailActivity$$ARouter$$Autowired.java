/*
 * Fills CourseDetailActivity's id_2 from the launching Intent's "course_id_key" long extra when
 * ARouter injects into it. If the extra is absent, the field's current value (initially -1) is
 * kept.
 */
package com.jallaza.module_course.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseDetailActivity substitute = (CourseDetailActivity)target;
    substitute.id_2 = substitute.getIntent().getLongExtra("course_id_key", substitute.id_2);
  }
}
