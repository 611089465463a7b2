/*
 * One article entry: title, creation time text, a cover image string and an int view count that is
 * 0 when absent.
 */
package com.lannotec.beans;

public class HomeLstBean {

    private String title;
    private String createtime;
    private int viewcount;
    private String coverimage;

    public String getTitle() {
        return title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getViewcount() {
        return viewcount;
    }

    public String getCoverimage() {
        return coverimage;
    }

}
