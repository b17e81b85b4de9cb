/*
 * Copies the launching intent's "userId" extra into ReportAc's autowired field through ARouter's
 * ISyringe injection interface.
 */
package com.alritec.module_mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportAc$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportAc substitute = (ReportAc)target;
    // When the extra is absent, getStringExtra returns null, and that null replaces the field's ""
    // default.
    substitute.userId = substitute.getIntent().getStringExtra("userId");
  }
}
