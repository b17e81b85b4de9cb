/*
 * ARouter injector that copies the toUserId string extra from the target activity's intent into
 * its toUserId field.
 */
package com.alritec.room.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonSendRedPackAc$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonSendRedPackAc substitute = (PersonSendRedPackAc)target;
    // If the intent has no toUserId extra, getStringExtra returns null and overwrites the field's
    // empty-string default.
    substitute.toUserId = substitute.getIntent().getStringExtra("toUserId");

  }
}
