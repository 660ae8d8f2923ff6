/*
 * Parsed login response: a code and message, then data with the shop and store ids and a storeInfo
 * block with logo, name and address. The nested static classes mirror the JSON nesting, so any
 * level can be null when its object is missing.
 */
package com.calveria.kmstorebus.bean;

/**
 * 登录返回
 */
public class UserBean {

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

        /**
         * Ids are strings. The same key names, shop_id and store_id, are read from SPreTool in
         * NewBookingMsgFragment before it starts order actions.
         */
        private String shop_id;
        private String store_id;
        private StoreInfoBean storeInfo;

        public String getShop_id() {
            return shop_id;
        }

        public String getStore_id() {
            return store_id;
        }

        public StoreInfoBean getStoreInfo() {
            return storeInfo;
        }

        /**
         * getStoreInfo returns null when storeInfo is absent, so reading the logo, name or address
         * needs a null check first.
         */
        public static class StoreInfoBean {

            private String logo;
            private String name;
            private String address;

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
