/*
 * Fills an EditCommentActivity's id field from the "source" string extra of its launching intent
 * when ARouter injects into it. The target passed to inject is cast straight to that activity, so
 * it must be one.
 */
package com.jallaza.module_course.editcomment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditCommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditCommentActivity substitute = (EditCommentActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("source");
  }
}
