package com.tencent.bugly.proguard;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import java.util.List;

@Metadata(k = 1, mv = {1, 1, 15}, d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006J\u0014\u0010\u0003\u001a\u00020\u00042\f\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\u00060\bJ\"\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\n2\u000e\u0010\f\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\n0\rH\u0002\u00a8\u0006\u000e", bv = {1,
        0, 3}, d2 = {"Lcom/tencent/rmonitor/sla/AttaEventHelper;", "", "()V", "fillBaseInfo", "", "attaEvent", "Lcom/tencent/rmonitor/sla/AttaEvent;", "list", "", "fillFieldIfEmpty", "", "field", "block", "Lkotlin/Function0;", "bugly-pro_release"})
public final class AttaEventFiller {
    public static final AttaEventFiller INSTANCE = new AttaEventFiller();

    private AttaEventFiller() {
    }

    public static void fillAll(List<AttaEvent> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        for (AttaEvent attaEvent : list) {
            fillBaseInfo(attaEvent);
        }
    }

    /* Keeps a non-empty field; otherwise takes the block's value, or "" when that is null. */
    private static String fillFieldIfEmpty(String field, Function0<String> block) {
        if (TextUtils.isEmpty(field)) {
            String invoke = block.invoke();
            return invoke == null ? "" : invoke;
        }
        if (field == null) {
            Intrinsics.throwNpe();
        }
        return field;
    }

    public static void fillBaseInfo(AttaEvent attaEvent) {
        Intrinsics.checkParameterIsNotNull(attaEvent, "attaEvent");
        attaEvent.setAppVersion(fillFieldIfEmpty(attaEvent.appVersion, AppVersionSupplier.INSTANCE));
        attaEvent.setDeviceId(fillFieldIfEmpty(attaEvent.deviceId, DeviceIdSupplier.INSTANCE));
        attaEvent.setPackageName(fillFieldIfEmpty(attaEvent.packageName, PackageNameSupplier.INSTANCE));
        attaEvent.setAppKey(fillFieldIfEmpty(attaEvent.appKey, AppKeyIdSupplier.INSTANCE));
        attaEvent.setUserId(fillFieldIfEmpty(attaEvent.userId, UserIdSupplier.INSTANCE));
        attaEvent.setSdkVersion(fillFieldIfEmpty(attaEvent.sdkVersion, SdkVersionSupplier.INSTANCE));
        attaEvent.eventTime = attaEvent.eventTime > 0 ? attaEvent.eventTime : System.currentTimeMillis();
        attaEvent.reportTime = System.currentTimeMillis();
        attaEvent.setChannel(fillFieldIfEmpty(attaEvent.channel, ChannelSupplier.INSTANCE));
        attaEvent.setPrivacyToken(fillFieldIfEmpty(attaEvent.privacyToken, PrivacyTokenSupplier.INSTANCE));
        attaEvent.setNetworkType(fillFieldIfEmpty(attaEvent.networkType, NetworkTypeSupplier.INSTANCE));
        attaEvent.setModel(fillFieldIfEmpty(attaEvent.model, ModelSupplier.INSTANCE));
        attaEvent.setAppId(fillFieldIfEmpty(attaEvent.appId, AppIdSupplier.INSTANCE));
        attaEvent.setPrivacyCode(fillFieldIfEmpty(attaEvent.privacyCode, PrivacyCodeSupplier.INSTANCE));
    }
}
