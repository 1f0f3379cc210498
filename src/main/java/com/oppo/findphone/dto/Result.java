package com.oppo.findphone.dto;

/**
 * Reply of the find-phone console: a ResultCode code and the data it carries.
 */
public class Result<T> {
    /**
     * Kept as text: compare codes with equals, not ==.
     */
    private String code;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Shows data through its own toString.
        return "Result:code = " + code + ", data = " + data;
    }
}
