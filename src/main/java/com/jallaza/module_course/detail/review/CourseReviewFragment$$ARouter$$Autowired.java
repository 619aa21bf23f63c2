/*
 * Copies the "id" and "type" arguments into a CourseReviewFragment's fields when ARouter injects
 * it.
 */
package com.jallaza.module_course.detail.review;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseReviewFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseReviewFragment substitute = (CourseReviewFragment)target;
    // Bundle getters return 0 for a missing key, so an absent "id" replaces the field's -1 default
    // with 0; null arguments throw.
    substitute.courseId = substitute.getArguments().getLong("id");
    substitute.type = substitute.getArguments().getInt("type");
  }
}
