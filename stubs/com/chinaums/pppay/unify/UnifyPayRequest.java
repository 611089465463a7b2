// Stand-in for China UMS pay's UnifyPayRequest: the channel ("01" WeChat, "02" Alipay) and the order's pay data.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
