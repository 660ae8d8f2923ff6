/*
 * Holds the about-us response: a status code and message, plus data with v, tel, desc and a second
 * code. Fields have getters but no setters, so from outside the class they can only be filled by
 * reflection.
 */
package com.calveria.kmstorebus.bean;

/**
 * 关于我们
 */
public class AboutBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The payload; data stays null if it was never set.
     */
    public static class DataBean {

        private String v;
        private String tel;
        private String desc;
        private String code;

        public String getV() {
            return v;
        }

        public String getTel() {
            return tel;
        }

        public String getDesc() {
            return desc;
        }

        public String getCode() {
            return code;
        }
    }
}
