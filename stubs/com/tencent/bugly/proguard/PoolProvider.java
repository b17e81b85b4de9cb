/* Stand-in for Bugly Pro internals (com.tencent.bugly.proguard), not served: only what the project's proguard files call. */
package com.tencent.bugly.proguard;

public final class PoolProvider {
    private final RecyclablePool pool;

    public PoolProvider(Class<? extends RecyclablePool.Recyclable> type, int capacity) {
        this.pool = new RecyclablePool(type, capacity);
    }

    public RecyclablePool getPool() {
        return pool;
    }
}
