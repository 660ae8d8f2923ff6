/*
 * Holds the workbench's desk categories (typeList) and top-bar entries (topBar). typeList feeds
 * WorkMainAdapter, which shows each name.
 */
package com.calveria.kmstorebus.bean;

import java.util.List;

/**
 * 工作台桌台分类
 */
public class CategoryBean {

    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<TypeListBean> typeList;
        private List<TopBarBean> topBar;

        public List<TypeListBean> getTypeList() {
            return typeList;
        }

        public List<TopBarBean> getTopBar() {
            return topBar;
        }

        public static class TypeListBean {

            private String desk_type_id;
            private String name;

            public String getDesk_type_id() {
                return desk_type_id;
            }

            public String getName() {
                return name;
            }
        }

        public static class TopBarBean {

            private String name;
            /**
             * color is a String, so a caller must parse it before using it as a color int.
             */
            private String color;

            public String getName() {
                return name;
            }

            public String getColor() {
                return color;
            }
        }
    }
}
