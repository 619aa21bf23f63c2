/*
 * ARouter autowiring step that copies the two string extras, "comment_id" and "course_id_key",
 * from the activity's launching Intent into its commentId and courseId fields; an absent extra
 * leaves that field null.
 */
package com.jallaza.module_train.myteachdetails;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyTeachDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on each inject call, before any field is filled.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyTeachDetailsActivity substitute = (MyTeachDetailsActivity)target;
    // The target is cast without a check, so inject must be given a MyTeachDetailsActivity.
    substitute.commentId = substitute.getIntent().getStringExtra("comment_id");
    substitute.courseId = substitute.getIntent().getStringExtra("course_id_key");
  }
}
