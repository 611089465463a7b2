/*
 * Wraps a further page of article entries as data.data, reusing HomeLstBean.
 */
package com.lannotec.beans;

import java.util.List;

public class HomeMorelstBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<HomeLstBean> data;

        public List<HomeLstBean> getData() {
            return data;
        }

    }
}
