/*
 * Parsed redemption-order detail: data wraps one tradeInfo object with the order number, price,
 * type label, creation time, buyer nickname and avatar, service content and a QR code URL. Every
 * value is the string that was sent, price and time included, so display code formats them itself.
 * The top-level code and msg have no getters, so data is the only way in.
 */
package com.calveria.kmstorebus.bean;

/**
 * 核销订单详情
 */
public class WriteOffBean {

    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * tradeInfo is null when the JSON has no such object, and getTradeInfo passes that null
         * through.
         */
        private TradeInfoBean tradeInfo;

        public TradeInfoBean getTradeInfo() {
            return tradeInfo;
        }

        public static class TradeInfoBean {

            private String tradeNo;
            /**
             * tradePrice is not a number, so arithmetic or currency formatting needs a conversion
             * by the caller.
             */
            private String tradePrice;
            private String tradeTypeStr;
            private String tradeCreateTime;
            private String tradeUserNickName;
            private String tradeServiceContent;
            private String codeQrcodeUrl;
            private String tradeUserImg;

            public String getTradeNo() {
                return tradeNo;
            }

            public String getTradePrice() {
                return tradePrice;
            }

            public String getTradeTypeStr() {
                return tradeTypeStr;
            }

            public String getTradeCreateTime() {
                return tradeCreateTime;
            }

            public String getTradeUserNickName() {
                return tradeUserNickName;
            }

            public String getTradeServiceContent() {
                return tradeServiceContent;
            }

            public String getCodeQrcodeUrl() {
                return codeQrcodeUrl;
            }

            public String getTradeUserImg() {
                return tradeUserImg;
            }
        }
    }
}
