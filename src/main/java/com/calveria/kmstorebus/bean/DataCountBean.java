/*
 * Holds statistics: three summary values and a list of charts, each with a name, a type and points
 * made of name, y and color. All are Strings.
 */
package com.calveria.kmstorebus.bean;

import java.util.List;

/**
 * 数据统计
 */
public class DataCountBean {

    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String sumPrice;
        private String totalNums;
        private String singlePrice;
        private List<ChartsBean> charts;

        public String getSumPrice() {
            return sumPrice;
        }

        public String getTotalNums() {
            return totalNums;
        }

        public String getSinglePrice() {
            return singlePrice;
        }

        public List<ChartsBean> getCharts() {
            return charts;
        }

        public static class ChartsBean {

            private String type;
            private String name;
            private List<ChartDataBean> chartData;

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public List<ChartDataBean> getChartData() {
                return chartData;
            }

            public static class ChartDataBean {

                private String name;
                /**
                 * y is a String, so a chart must parse it to a number before plotting.
                 */
                private String y;
                private String color;

                public String getName() {
                    return name;
                }

                public String getY() {
                    return y;
                }

                public String getColor() {
                    return color;
                }
            }
        }
    }
}
