/*
 * Fills the profile screen's userId field from the launching Intent's "userId" string extra when
 * ARouter injects into it, after looking up the router's SerializationService.
 */
package com.alritec.module_mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserInfoAc$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        UserInfoAc substitute = (UserInfoAc)target;
        // Null when the extra is absent; initViews reads the extra again and falls back to the
        // cached account.
        substitute.userId = substitute.getIntent().getStringExtra("userId");
    }
}
