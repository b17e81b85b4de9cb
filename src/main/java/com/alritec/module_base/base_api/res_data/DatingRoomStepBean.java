/*
 * Carries a step number, a datingShowId and two long next-step values, all zero until set.
 */
package com.alritec.module_base.base_api.res_data;

public class DatingRoomStepBean {

    /**
     * nextStepSec and nextStepTime are separate longs, and nothing here derives one from the
     * other, so both must be set.
     */
    private long nextStepSec;
    private long nextStepTime;
    private int step;
    private int datingShowId;

    public long getNextStepSec() {
        return nextStepSec;
    }

    public void setNextStepSec(long nextStepSec) {
        this.nextStepSec = nextStepSec;
    }

    public long getNextStepTime() {
        return nextStepTime;
    }

    public void setNextStepTime(long nextStepTime) {
        this.nextStepTime = nextStepTime;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDatingShowId() {
        return datingShowId;
    }

    public void setDatingShowId(int datingShowId) {
        this.datingShowId = datingShowId;
    }

}
