/*
 * Holds one data object made of string fields and a list of articles. The article items are
 * HomeLstBean, the same type HomeMorelstBean lists, so both lists can be bound the same way. Every
 * field is read only through its getter, and any key absent from the reply leaves its field null.
 */
package com.lannotec.beans;

import java.util.List;

public class HomeDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The version is held as text, so comparing versions needs parsing rather than string
         * order.
         */
        private String version;
        private String help;
        private String aboutus;
        private String xieyi;
        private String invite;
        private String sharetitle;
        private String sharedesc;
        private String shareicon;
        private String shareurl;
        private String scorerules;
        /**
         * May be null when absent, since the field has no default list.
         */
        private List<HomeLstBean> articles;

        public String getVersion() {
            return version;
        }

        public String getHelp() {
            return help;
        }

        public String getAboutus() {
            return aboutus;
        }

        public String getXieyi() {
            return xieyi;
        }

        public String getInvite() {
            return invite;
        }

        public String getSharetitle() {
            return sharetitle;
        }

        public String getSharedesc() {
            return sharedesc;
        }

        public String getShareicon() {
            return shareicon;
        }

        public String getShareurl() {
            return shareurl;
        }

        public String getScorerules() {
            return scorerules;
        }

        public List<HomeLstBean> getArticles() {
            return articles;
        }

    }
}
