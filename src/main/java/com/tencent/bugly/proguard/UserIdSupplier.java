package com.tencent.bugly.proguard;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(k = 3, mv = {1, 1, 15}, d1 = "\0\b\n\0\n\u0002\u0010\u000e\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", bv = {1,
        0, 3}, d2 = {"<anonymous>", "", "invoke"})
final class UserIdSupplier extends Lambda implements Function0 {
    public static final UserIdSupplier INSTANCE = new UserIdSupplier();

    UserIdSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppContext.appInfo.userId;
    }
}
