/*
 * Holds one pushed booking under data. It has the same per-order fields as
 * BookingListBean.ListsBean except trade_status_literal, and no code or msg wrapper. All values
 * are Strings and read null if never set.
 */
package com.calveria.kmstorebus.bean;

/**
 * 酒店预订推送消息
 */
public class BookingMsgBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String trade_id;
        private String order_sn;
        private String create_time;
        private String room_name;
        private String day_num;
        private String room_num;
        private String checkin_date;
        private String checkout_date;
        private String checkin_name;
        private String checkin_mobile;
        private String mobile;
        private String buyer_msg;
        private String arrival_time;
        /**
         * Only the raw trade_status is carried here; unlike the list bean, there is no literal
         * form alongside it.
         */
        private String trade_status;
        private String total_fee;
        private String payment;

        public String getTrade_id() {
            return trade_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getRoom_name() {
            return room_name;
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

        public String getCheckin_name() {
            return checkin_name;
        }

        public String getCheckin_mobile() {
            return checkin_mobile;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBuyer_msg() {
            return buyer_msg;
        }

        public String getArrival_time() {
            return arrival_time;
        }

        public String getTrade_status() {
            return trade_status;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public String getPayment() {
            return payment;
        }
    }
}
