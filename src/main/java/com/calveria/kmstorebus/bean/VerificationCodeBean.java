/*
 * Parsed scan-to-redeem response: data carries a type string and an assort list of items, each
 * with id, title, picture, count, default count and a selection flag. At the top level only data
 * has an accessor. default_num is the one field with a setter, so a screen can change a chosen
 * count on the parsed object itself.
 */
package com.calveria.kmstorebus.bean;

import java.util.List;

/**
 * 扫码核销
 */
public class VerificationCodeBean {

    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        private List<AssortBean> assort;

        public String getType() {
            return type;
        }

        public List<AssortBean> getAssort() {
            return assort;
        }

        public static class AssortBean {

            private String item_id;
            private String title;
            private String pic;
            private String num;
            /**
             * default_num is text, so an edited count has to be turned back into a string before
             * it is passed to setDefault_num.
             */
            private String default_num;
            /**
             * select is a primitive boolean, so it reads false when the JSON leaves it out.
             */
            private boolean select;

            public String getItem_id() {
                return item_id;
            }

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public String getNum() {
                return num;
            }

            public String getDefault_num() {
                return default_num;
            }

            public void setDefault_num(String default_num) {
                this.default_num = default_num;
            }

            public boolean isSelect() {
                return select;
            }
        }
    }
}
