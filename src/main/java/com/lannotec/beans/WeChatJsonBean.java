/*
 * Mutable holder of a WeChat user profile as Strings: openid, unionid, country, province, city,
 * sex, nickname and head-image URL. Unlike the read-only beans beside it, every field has a
 * setter, so the bean can be filled by hand as well as reflectively. No field is checked or
 * normalised on set.
 */
package com.lannotec.beans;

public class WeChatJsonBean {

    private String openid;
    private String unionid;
    private String country;
    private String province;
    private String city;
    /**
     * sex is a String, so comparisons on it must be string comparisons, not numeric ones.
     */
    private String sex;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
