package com.alritec.module_network.bean;

/**
 * The envelope every API answer comes in: code 0 is success, any other code an error with its
 * message in msg.
 */
public class ApiResponse<T> {
    public static final int SUCCESS = 0;

    private int code;
    private String msg;
    private T data;

    public ApiResponse() {
    }

    public ApiResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
