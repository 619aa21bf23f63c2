/*
 * Sets SearchActivity.type from the int extra "search_id" and keeps the field's current value when
 * the extra is absent; it runs when the activity calls ARouter's inject.
 */
package com.example.module_serach.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchActivity substitute = (SearchActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("search_id", substitute.type);
  }
}
