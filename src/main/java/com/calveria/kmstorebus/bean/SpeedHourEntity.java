/*
 * Models a topic response as nested public fields: a topic with an update time and a list of
 * items, each item holding its own list of entries with an id, a picture and a price. Item ids are
 * ints, while entry ids are strings.
 */
package com.calveria.kmstorebus.bean;

import java.util.List;

public class SpeedHourEntity {

    public TopicBean topic;

    public static class TopicBean {

        public long nextupdatetime;
        public List<ItemsBean> items;

        public static class ItemsBean {

            public boolean follow;
            public String href;
            public int id;
            public int products;
            public String theme;
            public int topictype;
            public int users;
            public List<ListBean> list;

            public static class ListBean {

                public String id;
                public String pic;
                public int price;
            }
        }
    }
}
