/*
 * Holds one flat order record that is not wrapped in code or data. It places general order fields,
 * delivery fields, fields named for rooms and stay dates, and fields named for booking side by
 * side, plus a list of OrderItemsBean. A record may fill only some of these groups, so callers
 * should expect null for the rest. Values are Strings read through getters.
 */
package com.calveria.kmstorebus.bean;

import java.util.List;

/**
 * 订单推送消息（打印）
 */
public class PrinterBean {

    private String trade_id;
    private String order_sn;
    /**
     * order_type is kept as text, so code that branches on it must compare Strings.
     */
    private String order_type;
    private String order_type_literal;
    private String trade_status;
    private String trade_status_literal;
    private String create_time;
    private String total_fee;
    private String payment;
    private String nickname;
    private String mobile;
    private String buyer_msg;
    private String post_fee;
    private String delivery_address;
    private String delivery_time;
    private String consignee_mobile;
    private String combo_name;
    /**
     * day_num, room_num, checkin_date and checkout_date are plain text. There is no date parsing
     * and no check that checkout_date follows checkin_date.
     */
    private String day_num;
    private String room_num;
    private String checkin_date;
    private String checkout_date;
    private String subject_name;
    private String book_time;
    /**
     * Returned as the stored list reference. It may be null when the record has no items.
     */
    private List<OrderItemsBean> order_items;

    public String getTrade_id() {
        return trade_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getOrder_type_literal() {
        return order_type_literal;
    }

    public String getTrade_status() {
        return trade_status;
    }

    public String getTrade_status_literal() {
        return trade_status_literal;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getPayment() {
        return payment;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBuyer_msg() {
        return buyer_msg;
    }

    public String getPost_fee() {
        return post_fee;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public String getConsignee_mobile() {
        return consignee_mobile;
    }

    public String getCombo_name() {
        return combo_name;
    }

    public String getDay_num() {
        return day_num;
    }

    public String getRoom_num() {
        return room_num;
    }

    public String getCheckin_date() {
        return checkin_date;
    }

    public String getCheckout_date() {
        return checkout_date;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getBook_time() {
        return book_time;
    }

    public List<OrderItemsBean> getOrder_items() {
        return order_items;
    }

    public static class OrderItemsBean {

        private String nickName;
        private String item_title;
        private String sku_alias;
        private String item_num;
    }
}
