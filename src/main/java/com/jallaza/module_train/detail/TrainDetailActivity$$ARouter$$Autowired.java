/*
 * Copies the launch Intent's "train_id" and "course_type" extras into TrainDetailActivity's fields
 * when ARouter injects it. If "course_type" is absent, mType keeps its current value, which is 0
 * on a fresh activity.
 */
package com.jallaza.module_train.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrainDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        TrainDetailActivity substitute = (TrainDetailActivity)target;
        substitute.mId = substitute.getIntent().getStringExtra("train_id");
        substitute.mType = substitute.getIntent().getIntExtra("course_type", substitute.mType);
    }
}
