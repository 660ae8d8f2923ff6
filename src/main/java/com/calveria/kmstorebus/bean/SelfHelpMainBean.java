/*
 * Maps a list response: code and msg at the top, and a DataBean whose lists field holds ListsBean
 * rows. Each row has order number, time, type and status text, and two amounts. All leaf fields
 * are Strings read through getters, so null checks and number parsing fall to callers.
 */
package com.calveria.kmstorebus.bean;

import java.util.List;

/**
 * 自助点餐订单列表
 */
public class SelfHelpMainBean {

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

        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {

            private String order_sn;
            private String create_time;
            private String order_type_literal;
            private String trade_status_literal;
            /**
             * total_fee and payment are separate text amounts. For example "20.00" and "18.00"
             * stay strings until the caller parses them, and nothing here relates the two.
             */
            private String total_fee;
            private String payment;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getOrder_type_literal() {
                return order_type_literal;
            }

            public String getTrade_status_literal() {
                return trade_status_literal;
            }

            public String getTotal_fee() {
                return total_fee;
            }

            public String getPayment() {
                return payment;
            }
        }
    }
}
