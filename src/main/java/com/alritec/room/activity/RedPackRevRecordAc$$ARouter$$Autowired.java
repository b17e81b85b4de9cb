/*
 * Fills a RedPackRevRecordAc's packId from the "packId" string extra of its launching intent
 * whenever ARouter calls inject, after first looking up ARouter's SerializationService.
 */
package com.alritec.room.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RedPackRevRecordAc$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires target to be a RedPackRevRecordAc; any other object throws
    // ClassCastException.
    RedPackRevRecordAc substitute = (RedPackRevRecordAc)target;
    substitute.packId = substitute.getIntent().getStringExtra("packId");
  }
}
