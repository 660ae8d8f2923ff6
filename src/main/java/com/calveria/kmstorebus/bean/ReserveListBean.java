/*
 * Maps a list response: code and msg at the top, and a DataBean whose lists field holds ListsBean
 * rows. Each row has a booking id, subject and tech names, customer details, booking time, message
 * and arrival fields. Rows are read-only through getters, and every field is a String that may be
 * null.
 */
package com.calveria.kmstorebus.bean;

import java.util.List;

/**
 * 预约订单列表
 */
public class ReserveListBean {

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

            private String subject_book_id;
            private String create_time;
            private String trade_status_literal;
            private String subject_name;
            private String tech_name;
            private String nickname;
            private String mobile;
            /**
             * book_time and create_time are plain text, not parsed dates, so sorting on them
             * orders by string unless the caller converts them.
             */
            private String book_time;
            private String buyer_msg;
            /**
             * is_arrival and is_arrival_literal are separate text fields, and nothing here keeps
             * them consistent.
             */
            private String is_arrival;
            private String is_arrival_literal;

            public String getSubject_book_id() {
                return subject_book_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getTrade_status_literal() {
                return trade_status_literal;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public String getTech_name() {
                return tech_name;
            }

            public String getNickname() {
                return nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public String getBook_time() {
                return book_time;
            }

            public String getBuyer_msg() {
                return buyer_msg;
            }

            public String getIs_arrival() {
                return is_arrival;
            }

            public String getIs_arrival_literal() {
                return is_arrival_literal;
            }
        }
    }
}
