/*
 * Maps a list response: code and msg at the top, and a DataBean whose lists field holds ListsBean
 * rows, each row being one order with ids, status, customer, amount and timing fields. Every leaf
 * is a String and there are no setters, so callers can only read rows. All parsing of times,
 * lengths and amounts happens outside this class.
 */
package com.calveria.kmstorebus.bean;

import java.util.List;

/**
 * 订座订单列表
 */
public class NewBookingBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * May be null when absent. getLists returns the stored reference itself, not a copy.
         */
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {

            private String trader_id;
            private String order_sn;
            private String create_time;
            private String trade_status;
            private String trade_status_literal;
            private String nickname;
            private String mobile;
            private String total_fee;
            private String payment;
            /**
             * enter_time, time_length and time_part are three separate text fields. Nothing here
             * checks that they agree or converts them to time values.
             */
            private String enter_time;
            private String time_length;
            private String time_part;
            /**
             * meal_name and desk_type are plain text with no validation against known values.
             */
            private String meal_name;
            private String desk_type;

            public String getTrader_id() {
                return trader_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getTrade_status() {
                return trade_status;
            }

            public String getTrade_status_literal() {
                return trade_status_literal;
            }

            public String getNickname() {
                return nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public String getTotal_fee() {
                return total_fee;
            }

            public String getPayment() {
                return payment;
            }

            public String getEnter_time() {
                return enter_time;
            }

            public String getTime_length() {
                return time_length;
            }

            public String getTime_part() {
                return time_part;
            }

            public String getMeal_name() {
                return meal_name;
            }

            public String getDesk_type() {
                return desk_type;
            }
        }
    }
}
