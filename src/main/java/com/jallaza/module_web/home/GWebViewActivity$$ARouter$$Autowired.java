/*
 * Copies the intent extras "web_uri", "web_token" and "web_type" into mUri, mToken and mTitle, and
 * the parcelable "web_course" into courseWare, when GWebViewActivity calls ARouter inject in its
 * onCreate.
 */
package com.jallaza.module_web.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jallaza.service.data.WebCourseWare;

public class GWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GWebViewActivity substitute = (GWebViewActivity)target;
    // getStringExtra returns null for a missing extra, so the "" defaults set on the activity's
    // fields are replaced by null when the caller leaves these out.
    substitute.mUri = substitute.getIntent().getStringExtra("web_uri");
    substitute.mToken = substitute.getIntent().getStringExtra("web_token");
    substitute.mTitle = substitute.getIntent().getStringExtra("web_type");
    substitute.courseWare = (WebCourseWare) substitute.getIntent().getParcelableExtra("web_course");
  }
}
