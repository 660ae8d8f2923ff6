/*
 * Wraps a response whose DataBean carries dayPrice, addUserCount and serviceUserCount as text,
 * plus a list of NewsBean entries that each hold one url.
 */
package com.calveria.kmstorebus.bean;

import java.util.List;

/**
 * 首页数据
 */
public class HomeMainBean {

    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The counts and the price are Strings, so callers parse them and must handle null when a
         * value is absent.
         */
        private String dayPrice;
        private String addUserCount;
        private String serviceUserCount;
        private List<NewsBean> news;

        public String getDayPrice() {
            return dayPrice;
        }

        public String getAddUserCount() {
            return addUserCount;
        }

        public String getServiceUserCount() {
            return serviceUserCount;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public static class NewsBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
