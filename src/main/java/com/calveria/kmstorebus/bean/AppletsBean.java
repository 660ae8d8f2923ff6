/*
 * Holds the mini-program list (openList) and the goods list (itemList). openList feeds
 * AppletsAdapter, which shows each entry's name. Either list reads null if it was never set.
 */
package com.calveria.kmstorebus.bean;

import java.util.List;

/**
 * 存酒小程序及商品
 */
public class AppletsBean {

    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<OpenListBean> openList;
        private List<ItemListBean> itemList;

        public List<OpenListBean> getOpenList() {
            return openList;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public static class OpenListBean {

            /**
             * app_id and name belong to the same entry at the same list index, so the spinner
             * position gives both.
             */
            private String app_id;
            private String name;

            public String getApp_id() {
                return app_id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ItemListBean {

            private String item_id;
            private String title;

            public String getItem_id() {
                return item_id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
