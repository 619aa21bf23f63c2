/*
 * Fills LearnMapDetailActivity's two public id fields from the Intent that launched it, when
 * ARouter's inject is called on the activity.
 */
package com.example.module_learn.home.learnmapdetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LearnMapDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LearnMapDetailActivity substitute = (LearnMapDetailActivity)target;
    // Each extra falls back to the field's current value, so a missing "my_course_key" or "pushId"
    // extra leaves the -1 default.
    substitute.learningmapid = substitute.getIntent().getLongExtra("my_course_key", substitute.learningmapid);
    substitute.pushid = substitute.getIntent().getLongExtra("pushId", substitute.pushid);
  }
}
