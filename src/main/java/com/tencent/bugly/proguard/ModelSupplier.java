package com.tencent.bugly.proguard;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(k = 3, mv = {1, 1, 15}, d1 = "\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001H\n\u00a2\u0006\u0002\b\u0003", bv = {1,
        0, 3}, d2 = {"<anonymous>", "", "kotlin.jvm.PlatformType", "invoke"})
final class ModelSupplier extends Lambda implements Function0 {
    public static final ModelSupplier INSTANCE = new ModelSupplier();

    ModelSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        PrivacyInformation privacyInfo = PrivacyInformation.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(privacyInfo, "PrivacyInformation.getInstance()");
        return privacyInfo.getModel();
    }
}
