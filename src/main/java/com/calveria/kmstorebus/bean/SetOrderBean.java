/*
 * Maps a settings response: a code and a message at the top and a nested DataBean of order
 * settings, all stored as strings. The comment blocks show a sample response whose setting values
 * are numeric text such as "0", "1" and "2".
 */
package com.calveria.kmstorebus.bean;

/**
 * 设置订单
 */
public class SetOrderBean {

    /**
     * code : 1
     * msg : 操作成功
     * data : {"mapp_app_notify_sound":"0","mapp_app_notify_print":"0","over_time":"2","after_auto_refund":"0","before_auto_refund":"1","ziti_auto_accept":"1","peisong_auto_accept":"1"}
     */

    private String code;
    /**
     * code and msg are text, so a success check compares strings rather than numbers.
     */
    private String msg;
    /**
     * Stays null until set, so a caller must get a non-null data object before reading any
     * setting.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each setting has one private field and a getter and setter pair; none of them checks or
     * converts the value.
     */
    public static class DataBean {
        /**
         * mapp_app_notify_sound : 0
         * mapp_app_notify_print : 0
         * over_time : 2
         * after_auto_refund : 0
         * before_auto_refund : 1
         * ziti_auto_accept : 1
         * peisong_auto_accept : 1
         */

        private String mapp_app_notify_sound;
        /**
         * The field names match the keys of the sample response exactly, including the two notify
         * settings.
         */
        private String mapp_app_notify_print;
        /**
         * over_time holds "2" in the sample, while every other sample setting is "0" or "1".
         */
        private String over_time;
        private String after_auto_refund;
        private String before_auto_refund;
        private String ziti_auto_accept;
        private String peisong_auto_accept;



        /**
         * The accessors come in a different order from the field declarations; they are paired
         * with their fields by name only.
         */
        public String getPeisong_auto_accept() {
            return peisong_auto_accept;
        }

        public void setPeisong_auto_accept(String peisong_auto_accept) {
            this.peisong_auto_accept = peisong_auto_accept;
        }

        public String getZiti_auto_accept() {
            return ziti_auto_accept;
        }

        public void setZiti_auto_accept(String ziti_auto_accept) {
            this.ziti_auto_accept = ziti_auto_accept;
        }

        public String getBefore_auto_refund() {
            return before_auto_refund;
        }

        public void setBefore_auto_refund(String before_auto_refund) {
            this.before_auto_refund = before_auto_refund;
        }

        public String getAfter_auto_refund() {
            return after_auto_refund;
        }

        public void setAfter_auto_refund(String after_auto_refund) {
            this.after_auto_refund = after_auto_refund;
        }

        public String getOver_time() {
            return over_time;
        }

        public void setOver_time(String over_time) {
            this.over_time = over_time;
        }

        public String getMapp_app_notify_sound() {
            return mapp_app_notify_sound;
        }

        public void setMapp_app_notify_sound(String mapp_app_notify_sound) {
            this.mapp_app_notify_sound = mapp_app_notify_sound;
        }

        public String getMapp_app_notify_print() {
            return mapp_app_notify_print;
        }

        public void setMapp_app_notify_print(String mapp_app_notify_print) {
            this.mapp_app_notify_print = mapp_app_notify_print;
        }
    }
}
