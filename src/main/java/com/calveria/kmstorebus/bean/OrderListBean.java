/*
 * Holds code, msg and a list of DataBean entries, each carrying only a name string that its getter
 * returns as stored.
 */
package com.calveria.kmstorebus.bean;

import java.util.List;

/**
 * 会员列表
 */
public class OrderListBean {

    private String code;
    private String msg;
    private List<DataBean> data;

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
