/*
 * Holds an operation result as three plain Strings, code, msg and data, each returned as stored.
 */
package com.calveria.kmstorebus.bean;

/**
 * 订单状态操作返回
 */
public class OrderStatueBean {

    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
