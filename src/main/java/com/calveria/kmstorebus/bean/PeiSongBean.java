/*
 * Wraps a response whose DataBean holds three text settings: is_post, post_fee and post_dist.
 */
package com.calveria.kmstorebus.bean;

/**
 * 配送设置
 */
public class PeiSongBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * is_post is a String rather than a boolean, so any check on it is a text comparison, and
         * null must be handled.
         */
        private String is_post;
        private String post_fee;
        private String post_dist;

        public String getIs_post() {
            return is_post;
        }

        public String getPost_fee() {
            return post_fee;
        }

        public String getPost_dist() {
            return post_dist;
        }
    }
}
