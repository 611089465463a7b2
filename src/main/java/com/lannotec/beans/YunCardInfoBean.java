package com.lannotec.beans;

/**
 * The same /api/card/info answer as CardInfoBean.
 */
public class YunCardInfoBean extends CardInfoBean {
}
