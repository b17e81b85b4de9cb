/*
 * Sets RNIdentificationStatusAc's status from the "status" int extra when ARouter injects the
 * activity. When the extra is absent, the field keeps its current value, which is 1 unless
 * changed.
 */
package com.alritec.module_mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RNIdentificationStatusAc$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RNIdentificationStatusAc substitute = (RNIdentificationStatusAc)target;
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
  }
}
