/*
 * When ARouter.inject runs on ClippingPageActivity, it copies the "avatar_type" string and the
 * "avatar_path" and "avatar_output_uri" Uris. Camera launches send only the type, so both Uris
 * come back null. If no type extra is set, Type changes from its empty default to null.
 */
package com.jallaza.module_mine.avatar;

import android.net.Uri;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClippingPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClippingPageActivity substitute = (ClippingPageActivity)target;
    substitute.Type = substitute.getIntent().getStringExtra("avatar_type");
    substitute.pathUri = (Uri) substitute.getIntent().getParcelableExtra("avatar_path");
    substitute.outputUri = (Uri) substitute.getIntent().getParcelableExtra("avatar_output_uri");
  }
}
