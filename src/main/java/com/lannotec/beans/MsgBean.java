/*
 * Holds a message list nested as data.data. Each message has an id, type, read flag, content,
 * creation time text, icon and link url.
 */
package com.lannotec.beans;

import java.util.List;

public class MsgBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            /**
             * The type is a string, so compare it as text.
             */
            private String type;
            /**
             * An int, not a boolean. It is the only field with a setter, so a message's read state
             * can be changed without a new reply.
             */
            private int isread;
            private String content;
            private String createtime_text;
            private String icon;
            private String linkurl;

            public int getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public int getIsread() {
                return isread;
            }

            public void setIsread(int isread) {
                this.isread = isread;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime_text() {
                return createtime_text;
            }

            public String getIcon() {
                return icon;
            }

            public String getLinkurl() {
                return linkurl;
            }

        }
    }
}
