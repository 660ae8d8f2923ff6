/*
 * Parsed workbench desk list: data holds one entry per desk with its id, name, content text and
 * in-use marker. Every value is a string, so callers compare isUse as text rather than as a
 * boolean.
 */
package com.calveria.kmstorebus.bean;

import java.util.List;

/**
 * 工作台桌台列表
 */
public class WorkMainItemBean {

    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * deskList is null when the response has no list, and the getter returns it unchanged.
         */
        private List<DeskListBean> deskList;

        public List<DeskListBean> getDeskList() {
            return deskList;
        }

        public static class DeskListBean {

            private String desk_id;
            private String name;
            private String content;
            private String isUse;

            public String getDesk_id() {
                return desk_id;
            }

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public String getIsUse() {
                return isUse;
            }
        }
    }
}
