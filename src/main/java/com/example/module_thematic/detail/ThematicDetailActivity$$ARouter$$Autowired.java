/*
 * Fills ThematicDetailActivity.mThematicId from the intent's "thematic_id" long extra when ARouter
 * injects the activity; if the extra is missing, the field keeps its current value, which starts
 * at -1.
 */
package com.example.module_thematic.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ThematicDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ThematicDetailActivity substitute = (ThematicDetailActivity)target;
    substitute.mThematicId = substitute.getIntent().getLongExtra("thematic_id", substitute.mThematicId);
  }
}
