/*
 * Holds the version-check response. The outer code is a String, while data.code is an int, so it
 * can be compared directly with an int version code such as the one AppContext.getCode returns.
 */
package com.calveria.kmstorebus.bean;

/**
 * 版本更新
 */
public class AppVersion {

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

        private int code;
        private String url;
        private String v;

        public int getCode() {
            return code;
        }

        public String getUrl() {
            return url;
        }

        public String getV() {
            return v;
        }
    }
}
