/*
 * Parsed stored-wine list response. Its data block holds one entry per stored item, with the item
 * id, creation and due times, owner name and mobile, title, remarks and status. Every value stays
 * the string that was received, times and status included, so callers compare or format them
 * themselves.
 */
package com.calveria.kmstorebus.bean;

import java.util.List;

/**
 * 存酒列表
 */
public class StoreWineListBean {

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

        /**
         * The list is null, not empty, when the JSON has no list, because nothing here supplies a
         * default.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String save_jiu_id;
            private String create_time;
            private String due_time;
            private String name;
            private String mobile;
            private String title;
            private String remarks;
            /**
             * status is raw text, and nothing in this class maps it to a meaning.
             */
            private String status;

            public String getSave_jiu_id() {
                return save_jiu_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getDue_time() {
                return due_time;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getTitle() {
                return title;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
