/*
 * Parsed reply to adding an item to the cart: a code, a message, and a data value kept as a plain
 * string.
 */
package com.calveria.kmstorebus.bean;

/**
 * 加入购物车返回
 */
public class ShoppingNunBean {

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
