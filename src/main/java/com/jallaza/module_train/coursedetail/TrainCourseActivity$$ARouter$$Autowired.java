/*
 * Copies the long extras "train_id" and "course_id" from the launching intent into the public
 * fields of a TrainCourseActivity when ARouter injection runs.
 */
package com.jallaza.module_train.coursedetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrainCourseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrainCourseActivity substitute = (TrainCourseActivity)target;
    // Passing the field's current value as the default keeps it, 0 unless set earlier, when the
    // extra is missing.
    substitute.mTrainId = substitute.getIntent().getLongExtra("train_id", substitute.mTrainId);
    substitute.mCourseId = substitute.getIntent().getLongExtra("course_id", substitute.mCourseId);
  }
}
