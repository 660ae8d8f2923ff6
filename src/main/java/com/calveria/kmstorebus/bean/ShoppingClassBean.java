/*
 * Holds a parsed ordering-category response: a code and message, then a data block with a desk
 * name and a list of category id and name pairs. The fields have no setters and no constructor, so
 * they suit reflection-based JSON parsing that writes fields directly.
 */
package com.calveria.kmstorebus.bean;

import java.util.List;

/**
 * 点餐商品分类
 */
public class ShoppingClassBean {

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

        private String deskName;
        /**
         * classList is returned exactly as parsed, so it is null when the JSON has no such array;
         * callers must check before iterating.
         */
        private List<ClassListBean> classList;

        public String getDeskName() {
            return deskName;
        }

        public List<ClassListBean> getClassList() {
            return classList;
        }

        public static class ClassListBean {

            private String class_id;
            private String class_name;

            public String getClass_id() {
                return class_id;
            }

            public String getClass_name() {
                return class_name;
            }
        }
    }
}
