package com.calveria.kmstorebus.bean;

/**
 * 退菜实体类
 */
public class RejectDataBean {

    /** 菜品id */

    public String order_item_id_num;
}
