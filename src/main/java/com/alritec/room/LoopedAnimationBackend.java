/*
 * Wraps another Fresco animation backend and hands every call to it except the loop count, which
 * comes from the value given at construction.
 */
package com.alritec.room;

import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;

public class LoopedAnimationBackend extends AnimationBackendDelegate {

    private int loopCount;

    public LoopedAnimationBackend(AnimationBackend backend, int loopCount) {
        super(backend);
        this.loopCount = loopCount;
    }

    @Override
    public int getLoopCount() {
        return loopCount;
    }
}
