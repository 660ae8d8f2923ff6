/*
 * Wraps a pushed message in a single DataBean whose fields match the rows of PackageListBean,
 * except that there is no type field. All values are Strings read through getters.
 */
package com.calveria.kmstorebus.bean;

/**
 * 套餐订单推送消息
 */
public class PackageMsgBean {

    /**
     * getData returns null if the message had no data part, so check it before reading order
     * fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String trade_id;
        private String order_sn;
        private String create_time;
        private String combo_name;
        private String trade_status;
        private String trade_status_literal;
        private String nickname;
        private String mobile;
        /**
         * pickup_code is text, so a code such as "0012" keeps its leading zeros.
         */
        private String pickup_code;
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

        public String getCombo_name() {
            return combo_name;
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

        public String getPickup_code() {
            return pickup_code;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public String getPayment() {
            return payment;
        }
    }
}
