/*
 * Called by ARouter.inject on AvatarActivity, it copies the "avatar_path" string extra into mPath.
 * If the extra is missing, mPath becomes null instead of its empty default.
 */
package com.jallaza.module_mine.avatar;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AvatarActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AvatarActivity substitute = (AvatarActivity)target;
    substitute.mPath = substitute.getIntent().getStringExtra("avatar_path");
  }
}
