/*
 * When ARouter.getInstance().inject(this) runs for OnlineCourseActivity, inject casts the target
 * and sets its classifyId from the intent's "course_classifyid" string extra, which is null if the
 * extra is absent.
 */
package com.jallaza.module_course.online;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OnlineCourseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OnlineCourseActivity substitute = (OnlineCourseActivity)target;
    substitute.classifyId = substitute.getIntent().getStringExtra("course_classifyid");
  }
}
