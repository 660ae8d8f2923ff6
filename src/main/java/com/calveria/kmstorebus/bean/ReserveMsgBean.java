/*
 * Holds one reservation push message with the same outer shape as the new-order message: a tag,
 * sound and print settings, an int trade type, and a nested DataBean with the booking details. All
 * fields are private with plain getter and setter pairs, and there is no other logic.
 */
package com.calveria.kmstorebus.bean;

/**
 * 预约订单推送消息
 */
public class ReserveMsgBean {

    /**
     * Fields stay null, or 0 for trade_type, until a setter fills them.
     */
    private String tag;
    private DataBean data;
    private int trade_type;
    private String need_sound;
    private String need_print;

    public String getNeed_sound() {
        return need_sound;
    }

    public void setNeed_sound(String need_sound) {
        this.need_sound = need_sound;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns the nested object itself, not a copy, so edits made through it change this message.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getNeed_print() {
        return need_print;
    }

    public void setNeed_print(String need_print) {
        this.need_print = need_print;
    }

    public int getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(int trade_type) {
        this.trade_type = trade_type;
    }

    /**
     * Booking details of the reservation; unlike the new-order message, order_type here is an int.
     */
    public static class DataBean {

        /**
         * As an int, an absent order_type reads as 0, which can't be told apart from a real 0.
         */
        private int order_type;
        private String mobile;
        private String nickname;
        private String create_time;
        private String tech_name;
        /**
         * book_time and create_time are plain strings; nothing here parses them or checks their
         * format.
         */
        private String book_time;
        private String subject_name;
        private String trade_id;
        /**
         * The status literal is stored as given; nothing here derives it from another field.
         */
        private String trade_status_literal;

        public String getTrade_status_literal() {
            return trade_status_literal;
        }

        public void setTrade_status_literal(String trade_status_literal) {
            this.trade_status_literal = trade_status_literal;
        }

        public String getBook_time() {
            return book_time;
        }

        public void setBook_time(String book_time) {
            this.book_time = book_time;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getBuyer_msg() {
            return buyer_msg;
        }

        public void setBuyer_msg(String buyer_msg) {
            this.buyer_msg = buyer_msg;
        }

        /**
         * Declared after its accessors, which has no effect; the getter and setter above use this
         * field.
         */
        private String buyer_msg;


        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public String getTrade_id() {
            return trade_id;
        }

        public void setTrade_id(String trade_id) {
            this.trade_id = trade_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getTech_name() {
            return tech_name;
        }

        public void setTech_name(String tech_name) {
            this.tech_name = tech_name;
        }
    }
}
