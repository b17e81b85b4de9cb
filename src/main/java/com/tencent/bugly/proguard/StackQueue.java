package com.tencent.bugly.proguard;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Metadata(k = 1, mv = {1, 1, 15}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010!\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\0\n\u0002\u0010\u0011\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\0 \u00182\u00020\u0001:\u0001\u0018B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\u0004H\u0002J!\u0010\n\u001a\u00020\b2\u0006\u0010\u000b\u001a\u00020\f2\f\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000e\u00a2\u0006\u0002\u0010\u0010J%\u0010\u0011\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u000b\u001a\u00020\f2\f\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000eH\u0002\u00a2\u0006\u0002\u0010\u0012J \u0010\u0013\u001a\u00020\b2\u0018\u0010\u0014\u001a\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00040\u0006\u0012\u0004\u0012\u00020\b0\u0015J\b\u0010\u0016\u001a\u00020\bH\u0016J\b\u0010\u0017\u001a\u00020\bH\u0002R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00040\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0019", bv = {1, 0, 3}, d2 = {"Lcom/tencent/rmonitor/looper/meta/StackQueue;", "Lcom/tencent/bugly/common/utils/RecyclablePool$Recyclable;", "()V", "curStackFrame", "Lcom/tencent/rmonitor/looper/meta/StackFrame;", "stackFrameQueue", "", "addStackFrameToQueue", "", "stackFrame", "addStackTrace", "sliceIndex", "", "stackTrace", "", "Ljava/lang/StackTraceElement;", "(I[Ljava/lang/StackTraceElement;)V", "buildNewFrame", "(I[Ljava/lang/StackTraceElement;)Lcom/tencent/rmonitor/looper/meta/StackFrame;", "dealStackTrace", "callback", "Lkotlin/Function1;", "reset", "resetCurStackFrame", "Companion", "bugly-pro_release"})
public final class StackQueue extends RecyclablePool.Recyclable {
    public static final Companion companion = new Companion((byte) 0);
    private static final PoolProvider poolProvider = new PoolProvider(StackQueue.class, 35);
    public StackFrame curStackFrame;
    public final List<StackFrame> stackFrameQueue = (List) new ArrayList();

    public static StackFrame obtain(int sliceIndex, StackTraceElement[] stackTrace) {
        StackFrame.Companion companion = StackFrame.companion;
        RecyclablePool pool = StackFrame.getPoolProvider().getPool();
        Intrinsics.checkExpressionValueIsNotNull(pool, "poolProvider.pool");
        RecyclablePool.Recyclable recyclable = pool.obtain(StackFrame.class);
        StackFrame stackFrame;
        if (recyclable != null) {
            stackFrame = (StackFrame) recyclable;
        } else {
            stackFrame = null;
        }
        if (stackFrame != null) {
            Intrinsics.checkParameterIsNotNull(stackTrace, "stackTrace");
            stackFrame.sliceIndex = sliceIndex;
            stackFrame.startTime = SystemClock.uptimeMillis();
            stackFrame.updateTime = stackFrame.startTime;
            stackFrame.frameCount = 1;
            stackFrame.stackTrace = stackTrace;
        }
        return stackFrame;
    }

    public static final PoolProvider getPoolProvider() {
        return poolProvider;
    }

    public final void addStackFrameToQueue(StackFrame stackFrame) {
        if (stackFrame != null) {
            stackFrame.updateTime = SystemClock.uptimeMillis();
            stackFrameQueue.add(stackFrame);
        }
    }

    @Override
    public final void reset() {
        StackFrame curStackFrame = this.curStackFrame;
        if (curStackFrame != null) {
            StackFrame.Companion companion = StackFrame.companion;
            StackFrame.Companion.recycle(curStackFrame);
        }
        this.curStackFrame = null;
        int size = ((Collection) stackFrameQueue).size();
        for (int i = 0; i < size; i++) {
            StackFrame.Companion companion = StackFrame.companion;
            StackFrame.Companion.recycle(stackFrameQueue.get(i));
        }
        stackFrameQueue.clear();
    }

    @Metadata(k = 1, mv = {1, 1, 15}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006J\u000e\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\u0006R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\n", bv = {1, 0, 3}, d2 = {"Lcom/tencent/rmonitor/looper/meta/StackQueue$Companion;", "", "()V", "poolProvider", "Lcom/tencent/rmonitor/looper/meta/PoolProvider;", "obtain", "Lcom/tencent/rmonitor/looper/meta/StackQueue;", "recycle", "", "stackQueue", "bugly-pro_release"})
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(byte defaultConstructorMarker) {
            this();
        }
    }
}
