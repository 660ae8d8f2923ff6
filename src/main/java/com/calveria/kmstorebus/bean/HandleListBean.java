/*
 * Models a response holding pending orders: code and msg at the top, then a DataBean with a list
 * of ListBean rows. Each row carries order number, status and amount fields, plus an OrderBean
 * with delivery details and a UserInfoBean. Fields are private with getters only, so they are
 * filled from outside and read top-down. Any nested object or list may be null when the response
 * omits it.
 */
package com.calveria.kmstorebus.bean;

import java.util.List;

/**
 * 待处理订单列表
 */
public class HandleListBean {

    /**
     * code is a String, so a caller checking it against an expected value must compare text, not
     * numbers.
     */
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Rows in stored order. getList returns this same list: null means no list was supplied,
         * while an empty list means no rows.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String create_time;
            private String order_sn;
            private String short_no;
            private String trade_status;
            private String trade_status_name;
            private String total_fee;
            private String payment;
            /**
             * Per-row order details sit in a separate object, so getOrder may return null even
             * when the row's own fields are set.
             */
            private OrderBean order;
            private UserInfoBean userInfo;

            public String getCreate_time() {
                return create_time;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getShort_no() {
                return short_no;
            }

            public String getTrade_status() {
                return trade_status;
            }

            public String getTrade_status_name() {
                return trade_status_name;
            }

            public String getTotal_fee() {
                return total_fee;
            }

            public String getPayment() {
                return payment;
            }

            public OrderBean getOrder() {
                return order;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            /**
             * Ids such as trade_id, shop_id and store_id are kept as String, so leading zeros or
             * non-numeric text come back exactly as stored.
             */
            public static class OrderBean {

                private String trade_id;
                private String shop_id;
                private String store_id;
                /**
                 * delivery_type is free text, and nothing here checks it against a fixed set of
                 * values.
                 */
                private String delivery_type;
                private String consignee;
                private String consignee_mobile;
                private String delivery_address;
                private String post_fee;

                public String getTrade_id() {
                    return trade_id;
                }

                public String getShop_id() {
                    return shop_id;
                }

                public String getStore_id() {
                    return store_id;
                }

                public String getDelivery_type() {
                    return delivery_type;
                }

                public String getConsignee() {
                    return consignee;
                }

                public String getConsignee_mobile() {
                    return consignee_mobile;
                }

                public String getDelivery_address() {
                    return delivery_address;
                }

                public String getPost_fee() {
                    return post_fee;
                }
            }

            /**
             * Holds a single text field with no check on its format.
             */
            public static class UserInfoBean {

                private String headimgurl;

                public String getHeadimgurl() {
                    return headimgurl;
                }
            }

            public static class ItemOrderBean {
            }
        }
    }
}
