/*
 * Holds one desk's order: header values, the ordered dishes and the actions offered on it.
 * itemList rows feed HaveChefAdapter.
 */
package com.calveria.kmstorebus.bean;

import java.util.List;

/**
 * 桌台订单
 */
public class DeskOrderBean {

    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String deskName;
        private String tradeStatus;
        private String tradeNo;
        /**
         * Amounts and counts such as totalPrice, totalUsers, itemCount, payFree and payment are
         * Strings; parse before arithmetic.
         */
        private String totalPrice;
        private String totalUsers;
        private String itemCount;
        private String payFree;
        private String payment;
        private String trade_id;
        private List<ItemListBean> itemList;
        private List<ActionsBean> actions;

        public String getDeskName() {
            return deskName;
        }

        public String getTradeStatus() {
            return tradeStatus;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getTotalUsers() {
            return totalUsers;
        }

        public String getItemCount() {
            return itemCount;
        }

        public String getPayFree() {
            return payFree;
        }

        public String getPayment() {
            return payment;
        }

        public String getTrade_id() {
            return trade_id;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public List<ActionsBean> getActions() {
            return actions;
        }

        public static class ItemListBean {

            private String title;
            private String num;
            private String price;

            public String getTitle() {
                return title;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }
        }

        public static class ActionsBean {

            private String id;
            private String name;
            /**
             * Each action carries its own trade_id, separate from the order's trade_id field.
             */
            private String trade_id;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTrade_id() {
                return trade_id;
            }
        }
    }
}
