/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

import java.util.ArrayDeque;

/** A bounded pool of reusable objects of one class; recycled objects are reset before reuse. */
public class RecyclablePool {
    private final Class<? extends Recyclable> type;
    private final int capacity;
    private final ArrayDeque<Recyclable> free = new ArrayDeque<Recyclable>();

    public RecyclablePool(Class<? extends Recyclable> type, int capacity) {
        this.type = type;
        this.capacity = capacity;
    }

    /** A pooled instance, or a new one; null when the class cannot be made. */
    public synchronized Recyclable obtain(Class<? extends Recyclable> cls) {
        Recyclable r = free.poll();
        if (r != null && cls.isInstance(r)) {
            return r;
        }
        try {
            return cls.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized void recycle(Recyclable r) {
        if (r == null || !type.isInstance(r)) {
            return;
        }
        r.reset();
        if (free.size() < capacity && !free.contains(r)) {
            free.push(r);
        }
    }

    public abstract static class Recyclable {
        public abstract void reset();
    }
}
