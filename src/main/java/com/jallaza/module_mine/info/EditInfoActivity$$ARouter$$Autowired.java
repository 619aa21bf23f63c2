/*
 * Fills the EditInfoActivity passed to inject with its launch extras: "edit_content" goes to
 * mContent and "edit_type" to mType, replacing their empty defaults, and a missing extra leaves
 * null there.
 */
package com.jallaza.module_mine.info;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditInfoActivity substitute = (EditInfoActivity)target;
    substitute.mContent = substitute.getIntent().getStringExtra("edit_content");
    substitute.mType = substitute.getIntent().getStringExtra("edit_type");
  }
}
