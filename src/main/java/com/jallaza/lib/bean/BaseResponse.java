package com.jallaza.lib.bean;

/**
 * 接口统一返回实体：{success, code, message, data}
 */
public class BaseResponse<T> {
    private boolean success;
    /**
     * Error key on failure, e.g. BaseErrorCode.COOKIE_NOT_LOGIN.
     */
    private String code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
