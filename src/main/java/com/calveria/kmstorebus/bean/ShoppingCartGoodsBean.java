/*
 * Maps a response whose DataBean holds itemList, a list of ItemListBean goods. Each item has id,
 * title, cover, price, sales and num, plus a list of SkusBean variants carrying their own id,
 * alias and price. All leaf values are text read through getters, so any price or count math
 * happens in callers.
 */
package com.calveria.kmstorebus.bean;

import java.util.List;

/**
 * 点餐商品列表
 */
public class ShoppingCartGoodsBean {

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

        private List<ItemListBean> itemList;

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public static class ItemListBean {

            private String item_id;
            private String title;
            private String cover;
            private String price;
            private String basic_sales;
            /**
             * num is text like the other fields. There is no setter, so any change to a quantity
             * has to be kept outside this class.
             */
            private String num;
            /**
             * Each variant has its own price, stored separately from the item-level price. This
             * class does not choose between the two.
             */
            private List<SkusBean> skus;

            public String getItem_id() {
                return item_id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getPrice() {
                return price;
            }

            public String getBasic_sales() {
                return basic_sales;
            }

            public String getNum() {
                return num;
            }

            public List<SkusBean> getSkus() {
                return skus;
            }

            public static class SkusBean {

                private String sku_id;
                private String alias;
                private String price;

                public String getSku_id() {
                    return sku_id;
                }

                public String getAlias() {
                    return alias;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
