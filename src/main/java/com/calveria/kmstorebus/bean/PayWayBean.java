/*
 * Declares only code and msg as private String fields.
 */
package com.calveria.kmstorebus.bean;

/**
 * 支付方式
 */
public class PayWayBean {

    private String code;
    private String msg;
}
