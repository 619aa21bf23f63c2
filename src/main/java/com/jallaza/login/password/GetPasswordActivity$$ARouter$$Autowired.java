/*
 * When ARouter injects into a GetPasswordActivity, the activity's mAccount is filled from the
 * launching intent's "login_account" string extra.
 */
package com.jallaza.login.password;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GetPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GetPasswordActivity substitute = (GetPasswordActivity)target;
    // getStringExtra returns null when the extra is absent, which replaces the empty-string
    // default.
    substitute.mAccount = substitute.getIntent().getStringExtra("login_account");
  }
}
