package com.alritec.module_base.base_api.res_data;

/**
 * Envelope of a room IM attachment: the payload sits under "data".
 */
public class BaseMsgBean<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
