/*
 * Maps a response whose DataBean holds a lists field of ListsBean rows, each giving an
 * order_item_id, item_num, title and picture_details as text.
 */
package com.calveria.kmstorebus.bean;

import java.util.List;

/**
 * 退菜商品列表
 */
public class RejectionBean {

    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {

            /**
             * order_item_id marks the row. item_num is text, so a count like "2" must be parsed
             * before arithmetic.
             */
            private String order_item_id;
            private String item_num;
            private String title;
            private String picture_details;

            public String getOrder_item_id() {
                return order_item_id;
            }

            public String getItem_num() {
                return item_num;
            }

            public String getTitle() {
                return title;
            }

            /**
             * picture_details is returned as stored, with no check of its format.
             */
            public String getPicture_details() {
                return picture_details;
            }
        }
    }
}
