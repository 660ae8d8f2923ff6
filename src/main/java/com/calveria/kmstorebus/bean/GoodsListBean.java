/*
 * Holds a page of goods orders under data.lists. Each order has header, status and delivery fields
 * and a list of order_items. An order item has its own title, spec alias, count and retreat flag,
 * plus a nested items list with the same four fields, giving two levels of lines. All values are
 * Strings and read null if never set.
 */
package com.calveria.kmstorebus.bean;

import java.util.List;

/**
 * 商品订单列表
 */
public class GoodsListBean {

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

            private String trade_id;
            private String order_sn;
            private String create_time;
            private String buyer_msg;
            /**
             * order_type, order_type_han and order_type_literal are three separate Strings; each
             * getter returns its own field unchanged.
             */
            private String order_type;
            private String order_type_han;
            private String order_type_literal;
            private String day_no;
            /**
             * trade_status and trade_status_literal are stored side by side, like delivery_status
             * and delivery_status_literal below.
             */
            private String trade_status;
            private String trade_status_literal;
            /**
             * Flags such as is_retreat_food are Strings, not booleans, so checks compare text.
             */
            private String is_retreat_food;
            /**
             * post_fee, total_fee and payment are String amounts and must be parsed before adding.
             */
            private String post_fee;
            /**
             * delivery_address, delivery_time, consignee and consignee_mobile come as plain
             * Strings and may each be null independently.
             */
            private String delivery_address;
            private String delivery_time;
            private String consignee;
            private String consignee_mobile;
            private String nickname;
            private String delivery_status;
            private String delivery_status_literal;
            /**
             * carrier_name and carrier_mobile are separate from the consignee fields and read null
             * when unset.
             */
            private String carrier_name;
            private String carrier_mobile;
            private String total_fee;
            private String payment;
            /**
             * Null when the order has no items key; callers iterating it must check.
             */
            private List<OrderItemsBean> order_items;

            public String getTrade_id() {
                return trade_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getBuyer_msg() {
                return buyer_msg;
            }

            public String getOrder_type() {
                return order_type;
            }

            public String getOrder_type_han() {
                return order_type_han;
            }

            public String getOrder_type_literal() {
                return order_type_literal;
            }

            public String getDay_no() {
                return day_no;
            }

            public String getTrade_status() {
                return trade_status;
            }

            public String getTrade_status_literal() {
                return trade_status_literal;
            }

            public String getIs_retreat_food() {
                return is_retreat_food;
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

            public String getConsignee() {
                return consignee;
            }

            public String getConsignee_mobile() {
                return consignee_mobile;
            }

            public String getNickname() {
                return nickname;
            }

            public String getDelivery_status() {
                return delivery_status;
            }

            public String getDelivery_status_literal() {
                return delivery_status_literal;
            }

            public String getCarrier_name() {
                return carrier_name;
            }

            public String getCarrier_mobile() {
                return carrier_mobile;
            }

            public String getTotal_fee() {
                return total_fee;
            }

            public String getPayment() {
                return payment;
            }

            public List<OrderItemsBean> getOrder_items() {
                return order_items;
            }

            public static class OrderItemsBean {

                /**
                 * nickName here differs in case from the order's nickname field; the two are
                 * separate values.
                 */
                private String nickName;
                private String item_title;
                private String sku_alias;
                private String item_num;
                private String is_retreat;
                /**
                 * Second level of lines; null when absent, so a caller walking both levels must
                 * check it.
                 */
                private List<ItemsBean> items;

                public String getNickName() {
                    return nickName;
                }

                public String getItem_title() {
                    return item_title;
                }

                public String getSku_alias() {
                    return sku_alias;
                }

                public String getItem_num() {
                    return item_num;
                }

                public String getIs_retreat() {
                    return is_retreat;
                }

                public List<ItemsBean> getItems() {
                    return items;
                }

                /**
                 * Same four fields as OrderItemsBean but without nickName or a deeper list, so
                 * nesting stops at two levels.
                 */
                public static class ItemsBean {

                    private String item_title;
                    private String sku_alias;
                    private String item_num;
                    private String is_retreat;

                    public String getItem_title() {
                        return item_title;
                    }

                    public String getSku_alias() {
                        return sku_alias;
                    }

                    public String getItem_num() {
                        return item_num;
                    }

                    public String getIs_retreat() {
                        return is_retreat;
                    }
                }
            }
        }
    }
}
