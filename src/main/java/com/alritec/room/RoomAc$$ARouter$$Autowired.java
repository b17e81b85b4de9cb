/*
 * Fills a RoomAc's roomId field from the "roomId" string extra of its current intent; inject casts
 * its target to RoomAc, and it first stores a SerializationService looked up through ARouter.
 */
package com.alritec.room;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoomAc$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RoomAc substitute = (RoomAc)target;
        substitute.roomId= substitute.getIntent().getStringExtra("roomId");
    }
}
