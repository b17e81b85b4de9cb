package com.alritec.module_base.base_api.res_data;

/**
 * A PK result carries the scores too, so it extends the score-change message.
 */
public class MsgPkReslutBean extends MsgPkValueListBean {

    private int pkShowId;
    private int pkStep;
    private int remainSec;
    private int pkResult;

    public int getPkShowId() {
        return pkShowId;
    }

    public int getPkStep() {
        return pkStep;
    }

    public int getRemainSec() {
        return remainSec;
    }

    public int getPkResult() {
        return pkResult;
    }
}
