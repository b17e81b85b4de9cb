/*
 * Each start creates one daemon thread that calls onTick every second. start and cancel are
 * synchronized on the instance, so they never interleave, and each start replaces the executor
 * field.
 */
package com.alritec.room.roomtype;

import com.alritec.module_network.util.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 房间秒表：start 之后每秒在后台线程回调一次（参数是第几次，从 1 开始），cancel 后停止。
 * 回调里抛出的异常只记日志，不会让后面的节拍停下。
 */
public class RoomTicker {

    private static final long PERIOD_MS = 1000L;

    private ScheduledExecutorService executor;
    private long tick;

    /**
     * 再次 start 会先停掉上一轮，计数从 0 重新开始。
     */
    public synchronized void start(final Function1<Long, Unit> onTick) {
        // Stopping the previous executor first keeps two tick loops from running at once.
        cancel();
        tick = 0;
        executor = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "room-ticker");
            // A daemon thread does not keep the JVM alive if the ticker is never cancelled.
            thread.setDaemon(true);
            return thread;
        });
        // The first tick comes after 1000 ms, then one every 1000 ms. A tick that runs long delays
        // the next one rather than overlapping it.
        executor.scheduleAtFixedRate(() -> {
            try {
                onTick.invoke(++tick);
            } catch (RuntimeException e) {
                Logger.log("RoomTicker tick failed: " + e);
            }
        }, PERIOD_MS, PERIOD_MS, TimeUnit.MILLISECONDS);
    }

    public synchronized void cancel() {
        if (executor != null) {
            // shutdownNow interrupts a running tick and drops pending ones. Nulling the field lets
            // a later start or cancel see that no executor is left.
            executor.shutdownNow();
            executor = null;
        }
    }
}
