package com.calveria.kmstorebus.bean;

/**
 * 订单中的商品清单
 */
public class OrderGoodsBean {

}
