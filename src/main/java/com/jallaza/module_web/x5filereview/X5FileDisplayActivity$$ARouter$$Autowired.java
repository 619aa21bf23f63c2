/*
 * Fills the courseWare field of an X5FileDisplayActivity from the parcelable intent extra
 * "web_course" when the activity calls ARouter inject. The field is null when the extra is absent,
 * which the activity's initTiming checks.
 */
package com.jallaza.module_web.x5filereview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jallaza.service.data.WebCourseWare;

public class X5FileDisplayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    X5FileDisplayActivity substitute = (X5FileDisplayActivity)target;
    substitute.courseWare = (WebCourseWare) substitute.getIntent().getParcelableExtra("web_course");
  }
}
