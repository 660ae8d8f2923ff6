package com.calveria.kmstorebus.bean;

/**
 * 可退款的商品列表
 */
public class ReceivableBean {

}
