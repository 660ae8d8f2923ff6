/*
 * Holds one new-order push message: top-level sound, print and trade-type settings, plus a nested
 * DataBean with the order's details. Every field is private and is reached through a matching
 * getter and setter, so the object only carries data and has no logic of its own.
 */
package com.calveria.kmstorebus.bean;

/**
 *  时时推送订单消息通知 新订单通知
 */
public class NewBookingMsgBean {

    /**
     * The nested order details stay null until they are set.
     */
    private DataBean data;
    private String tag;
    /**
     * The only top-level field kept as an int; the other settings are strings.
     */
    private int trade_type;
    /**
     * The sound and print settings are strings, so callers compare them as text, not as booleans.
     */
    private String need_sound;

    private String need_print;

    /**
     * The getters return the stored values as they are: null for strings never set, and 0 for
     * trade_type.
     */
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
     * Returns the nested object itself, not a copy, so changes made through it show up in this
     * message.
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
     * Order details of the message; every field here is text except day_no, which is an int.
     */
    public static class DataBean {

        private String nickname;
        private String mobile;
        private String trade_id;
        private String order_sn;
        /**
         * Amounts and times are stored as text, so a caller must parse them before doing any
         * arithmetic or date handling.
         */
        private String total_fee;
        private String order_type;
        private String create_time;
        private String trade_status;
        private String trader_id;
        private String payment;
        private String trade_status_literal;
        private String enter_time;
        private String time_part;
        private String meal_name;
        private String desk_type;
        /**
         * time_length, like enter_time and time_part, is text, and no format rule is enforced
         * here.
         */
        private String time_length;

        public String getTrade_status_literal() {
            return trade_status_literal;
        }

        public void setTrade_status_literal(String trade_status_literal) {
            this.trade_status_literal = trade_status_literal;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        /**
         * This field sits between the accessors, but field order has no effect on the class;
         * day_no defaults to 0 when it is never set.
         */
        private int day_no;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTime_length() {
            return time_length;
        }

        public void setTime_length(String time_length) {
            this.time_length = time_length;
        }

        /**
         * Returns 0 when no value was set, which can't be told apart from a real 0.
         */
        public int getDay_no() {
            return day_no;
        }

        public void setDay_no(int day_no) {
            this.day_no = day_no;
        }

        public String getEnter_time() {
            return enter_time;
        }

        public void setEnter_time(String enter_time) {
            this.enter_time = enter_time;
        }

        public String getTime_part() {
            return time_part;
        }

        public void setTime_part(String time_part) {
            this.time_part = time_part;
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

        public String getMeal_name() {
            return meal_name;
        }

        public void setMeal_name(String meal_name) {
            this.meal_name = meal_name;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public String getTrader_id() {
            return trader_id;
        }

        public void setTrader_id(String trader_id) {
            this.trader_id = trader_id;
        }

        public String getTrade_status() {
            return trade_status;
        }

        public void setTrade_status(String trade_status) {
            this.trade_status = trade_status;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getDesk_type() {
            return desk_type;
        }

        public void setDesk_type(String desk_type) {
            this.desk_type = desk_type;
        }
    }

}
