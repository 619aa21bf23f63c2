/*
 * Copies the "learn_task_status" integer extra from the launching Intent into
 * LearnTaskActivity.status when ARouter's inject is called. If the extra is absent, the field
 * keeps its current value (1 by default).
 */
package com.example.module_learn.home.learntask;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LearnTaskActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LearnTaskActivity substitute = (LearnTaskActivity)target;
    substitute.status = substitute.getIntent().getIntExtra("learn_task_status", substitute.status);
  }
}
