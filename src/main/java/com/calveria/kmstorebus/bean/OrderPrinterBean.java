/*
 * Models a print-data response: code and msg, plus one DataBean describing an order with header
 * fields, customer details and three lists for main items, extra items and coupons. Each main item
 * can hold a nested items list with its own title, count and price. All leaf values are text read
 * through getters, so any output formatting must parse amounts and counts and handle null at every
 * level.
 */
package com.calveria.kmstorebus.bean;

import java.util.List;

/**
 * 订单打印数据
 */
public class OrderPrinterBean {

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
         * All header values, including canhe_price and pay_ment, are Strings and come back exactly
         * as stored.
         */
        private String day_no;
        private String platform_name;
        private String store_name;
        private String order_status;
        private String create_time;
        private String canhe_price;
        private String pay_ment;
        private String mask;
        private String username;
        private String mobile;
        private String address;
        /**
         * The three lists are independent. Any of them may be null or empty without affecting the
         * others, and each getter returns the stored list itself.
         */
        private List<ItemListBean> item_list;
        private List<OtherItemListBean> other_item_list;
        private List<CouponBean> coupon;

        public String getDay_no() {
            return day_no;
        }

        public String getPlatform_name() {
            return platform_name;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCanhe_price() {
            return canhe_price;
        }

        public String getPay_ment() {
            return pay_ment;
        }

        public String getMask() {
            return mask;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public List<ItemListBean> getItem_list() {
            return item_list;
        }

        public List<OtherItemListBean> getOther_item_list() {
            return other_item_list;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        /**
         * One main line. num and price are text, so a line total must be worked out by the caller
         * after parsing, for example num "2" and price "3.50" give 2 × 3.50 = 7.00.
         */
        public static class ItemListBean {

            private String title;
            private String num;
            private String price;
            private String nickName;
            private List<ItemsBean> items;

            public String getTitle() {
                return title;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getNickName() {
                return nickName;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            /**
             * Nested entries under a main line, each with its own title, count and price kept as
             * text and never summed by this class.
             */
            public static class ItemsBean {

                private String item_title;
                private String item_num;
                private String item_price;

                public String getItem_title() {
                    return item_title;
                }

                public String getItem_num() {
                    return item_num;
                }

                public String getItem_price() {
                    return item_price;
                }
            }
        }

        /**
         * Extra charge lines that carry only a title and a price, with no count.
         */
        public static class OtherItemListBean {

            private String title;
            private String price;

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }
        }

        /**
         * Coupon entries with a count and a price held as text. Any deduction from a total is left
         * to the caller.
         */
        public static class CouponBean {

            private String num;
            private String price;

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
