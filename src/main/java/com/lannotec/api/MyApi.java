/*
 * Declares the transit app's backend calls as a Retrofit service, so each method stands for one
 * HTTP request to a path under BASE_URL. The arguments become form fields. The crash-log upload
 * instead sends one multipart part, and the methods without parameters send no fields. Each method
 * returns an rx Observable that emits the server's reply parsed into the named bean type. The
 * calls fall into groups: home data and weather, sign-in and points, account balance, recharge,
 * coupons and payment binding, line and station lookup, SMS code and login, favourites and nearby
 * stops, feedback and uploads, and messages, profile and cloud-card requests. getvcode posts a
 * mobile number to the SMS endpoint. login, bindali and bindwechat each send a mobile number
 * together with a captcha field.
 */
package com.lannotec.api;

import com.lannotec.beans.BindALiBean;
import com.lannotec.beans.BindDataBean;
import com.lannotec.beans.BindWeChatBean;
import com.lannotec.beans.CardInfoBean;
import com.lannotec.beans.CollectLineBean;
import com.lannotec.beans.CollectLineBeans;
import com.lannotec.beans.DiscountBean;
import com.lannotec.beans.ExpenseHistroyBean;
import com.lannotec.beans.FeedBackBean;
import com.lannotec.beans.GetALiDataBean;
import com.lannotec.beans.HomeDataBean;
import com.lannotec.beans.HomeMorelstBean;
import com.lannotec.beans.LineBiaoBean;
import com.lannotec.beans.LineDetailBean;
import com.lannotec.beans.LoginBean;
import com.lannotec.beans.LoginOutBean;
import com.lannotec.beans.MsgBean;
import com.lannotec.beans.NearByStationBean;
import com.lannotec.beans.OpenYunCardBean;
import com.lannotec.beans.OrderDetailBean;
import com.lannotec.beans.OrderStateBean;
import com.lannotec.beans.QKindBean;
import com.lannotec.beans.ReChargeDataBean;
import com.lannotec.beans.ReChargeInfoBean;
import com.lannotec.beans.RechargeBean;
import com.lannotec.beans.RidingCodeBean;
import com.lannotec.beans.SearchBean;
import com.lannotec.beans.SearchLineBean;
import com.lannotec.beans.SearchStationBean;
import com.lannotec.beans.SetMsgBean;
import com.lannotec.beans.SignUpBean;
import com.lannotec.beans.SignupDataBean;
import com.lannotec.beans.TanBean;
import com.lannotec.beans.TanHistroyBean;
import com.lannotec.beans.UpDateBean;
import com.lannotec.beans.UpImgBean;
import com.lannotec.beans.UpLoadBean;
import com.lannotec.beans.UserInfoBean;
import com.lannotec.beans.VcodeBean;
import com.lannotec.beans.YunCardInfoBean;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Retrofit generates the implementation of this interface at runtime, and no class here implements
 * it by hand. With RxJava's call adapter, a returned Observable sends its request only when
 * subscribed, and each new subscription repeats the request. Several methods take the same kinds
 * of values in different orders: getexpenselst is (month, page) but gettanlst is (page, month),
 * and sxx comes second in getlinebiao but last in linedetail. Positional mistakes still compile,
 * so check the order when calling. getcardinfo and getyuncardinfo post to the same /api/card/info
 * path and differ only in the bean the reply is parsed into. setmsgread takes an int id while
 * getorderdetail takes a String id.
 */
public interface MyApi {
    /**
     * This is the root that every path above is resolved against. It has no path part, so paths
     * with a leading slash such as "/api/index/index" and the relative "common/weather" both
     * resolve from the host root. It uses plain http on port 81, and changing it repoints every
     * call in this interface at once.
     */
    String BASE_URL = "http://app.transit.example:81";//线上

/*首页接口*/

    /**
     * 首页数据
     *
     * @return
     */
    @POST("/api/index/index")
    Observable<HomeDataBean> homedata();

    /**
     * 获取天气
     *
     * @return
     */
    @GET("common/weather")
    Observable<String> getweather();

    /**
     * 签到
     *
     * @return
     */
    @POST("/api/user/sign")
    Observable<SignUpBean> signup();

    /**
     * 签到数据
     *
     * @return
     */
    @POST("/api/user/signinfo")
    Observable<SignupDataBean> signupdata();

    /**
     * 未读信息
     *
     * @return
     */
    @POST("/api/user/index")
    Observable<UserInfoBean> userinfo();

    /**
     * 搜索公交
     *
     * @param keyword 关键字
     * @param type 类型
     * @return
     */
    @FormUrlEncoded
    @POST("/api/line/search")
    Observable<SearchBean> search(@Field("keyword") String keyword,
                                  @Field("type") String type
    );

    /**
     * 搜索线路
     *
     * @param origin 出发
     * @param destination 目的
     * @param longitude 经度
     * @param latitude 纬度
     * @return
     */
    @FormUrlEncoded
    @POST("/api/line/plan")
    Observable<SearchLineBean> searchline(@Field("origin") String origin,
                                          @Field("destination") String destination,
                                          @Field("longitude") String longitude,
                                          @Field("latitude") String latitude
    );

    /**
     * 首页更多资讯
     *
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("/api/article/lists")
    Observable<HomeMorelstBean> homemorelst(@Field("page") int page);

    /**
     * 积分明细
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/scorelogs")
    Observable<TanHistroyBean> gettanlst(@Field("page") int page, @Field("month") String month);

    /**
     * 赚积分
     *
     * @return
     */
    @POST("/api/task/lists")
    Observable<TanBean> gettandata();


    /*账户 余额*/

    /**
     * 卡片信息
     *
     * @return
     */
    @POST("/api/card/info")
    Observable<CardInfoBean> getcardinfo();

    /**
     * 账户数据
     *
     * @return
     */
    @POST("/api/payment/rechargeitems")
    Observable<ReChargeDataBean> rechargedata();

    /**
     * 充值
     *
     * @param money          充值金额
     * @param coupon_id      卡券id
     * @param payment_code   支付code
     * @param mobile         手机号
     * @return
     */
    @FormUrlEncoded
    @POST("/api/card/recharge")
    Observable<ReChargeInfoBean> recharge(@Field("money") String money,
                                          @Field("coupon_id") String coupon_id,
                                          @Field("payment_code") String payment_code,
                                          @Field("mobile") String mobile
    );

    /**
     * 卡券列表
     *
     * @param type 卡券类型
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/coupons")
    Observable<DiscountBean> getbycardiscountlst(@Field("page") int page, @Field("type") String type);

    /**
     * 获取支付宝授权信息
     *
     * @return
     */
    @POST("/api/third/alipayinfostr")
    Observable<GetALiDataBean> getalidata();

    /**
     * 绑定支付宝
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/third/alipaybind")
    Observable<BindALiBean> bindali(@Field("mobile") String mobile,
                                    @Field("captcha") String captcha,
                                    @Field("auth_code") String auth_code,
                                    @Field("alipay_open_id") String alipay_open_id,
                                    @Field("user_id") String user_id);

    /**
     * 绑定微信
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/third/weixinbind")
    Observable<BindWeChatBean> bindwechat(@Field("mobile") String mobile,
                                          @Field("captcha") String captcha,
                                          @Field("rawData") String rawData
    );

    /**
     * 账户明细列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/card/balancelog")
    Observable<ExpenseHistroyBean> getexpenselst(@Field("month") String month, @Field("page") int page);

    /**
     * 消费详情
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/card/balancedetail")
    Observable<OrderDetailBean> getorderdetail(@Field("id") String id);

    /**
     * 乘车码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/card/getticket")
    Observable<RidingCodeBean> getridingcode(@Field("user_coupon_id") String user_coupon_id);

    /**
     * 微信支付宝充值数据
     *
     * @return
     */
    @POST("/api/payment/lists")
    Observable<RechargeBean> getpaywaylst();


    /*站点*/

    /**
     * 线路列表
     *
     * @param type 类别
     * @return
     */
    @FormUrlEncoded
    @POST("/api/category/lists")
    Observable<QKindBean> getqkind(@Field("type") String type);

    /**
     * 站点上下行
     *
     * @param statName
     * @return
     */
    @FormUrlEncoded
    @POST("/api/line/stationlines")
    Observable<SearchStationBean> searchstation(@Field("statName") String statName);

    /**
     * 线路时刻表
     *
     * @param lineCode
     * @param sxx
     * @return
     */
    @FormUrlEncoded
    @POST("/api/line/plandetail")
    Observable<LineBiaoBean> getlinebiao(@Field("lineCode") String lineCode,
                                         @Field("sxx") String sxx);


    /*登录注册*/

    /**
     * 获取验证码
     *
     * @param mobile
     * @param event
     * @return
     */
    @FormUrlEncoded
    @POST("/api/sms/send")
    Observable<VcodeBean> getvcode(@Field("mobile") String mobile, @Field("event") String event);

    /**
     * 微信支付宝登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/third/checkaccountisbind")
    Observable<BindDataBean> isbind(@Field("openid") String openid, @Field("type") String type);

    /**
     * 登录
     *
     * @param mobile
     * @param captcha
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/mobilelogin")
    Observable<LoginBean> login(@Field("mobile") String mobile, @Field("captcha") String captcha);


    /*附近路线*/

    /**
     * 我的收藏
     *
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/collectionlist")
    Observable<CollectLineBeans> collectlines(@Field("page") int page);

    /**
     * 线路放大
     *
     * @param lineCode        线路编码
     * @param current_station 当前站点
     * @param sxx
     * @param longitude       经度
     * @param latitude        纬度
     * @return
     */
    @FormUrlEncoded
    @POST("/api/line/detail")
    Observable<LineDetailBean> linedetail(@Field("lineCode") String lineCode,
                                          @Field("current_station") String current_station,
                                          @Field("longitude") String longitude,
                                          @Field("latitude") String latitude,
                                          @Field("sxx") String sxx);

    /**
     * 收藏/取消收藏
     *
     * @param lineCode 线路编码
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/collection")
    Observable<CollectLineBean> collectline(@Field("lineCode") String lineCode);

    /**
     * 搜索附近
     *
     * @param latitude
     * @param longitude
     * @return
     */
    @FormUrlEncoded
    @POST("/api/line/nearby")
    Observable<NearByStationBean> searchnearby(@Field("latitude") String latitude, @Field("longitude") String longitude);


    /*通用请求*/

    /**
     * 反馈建议
     *
     * @param line_id
     * @param category_id
     * @param content
     * @param mobile
     * @param mimage
     * @return
     */
    @FormUrlEncoded
    @POST("/api/feedback/feedback")
    Observable<FeedBackBean> feedback(@Field("line_id") String line_id,
                                      @Field("category_id") String category_id,
                                      @Field("content") String content,
                                      @Field("mobile") String mobile,
                                      @Field("images") String mimage
    );

    /**
     * base64转image
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/common/uploadbase64")
    Observable<UpImgBean> upimg(@Field("image") String image);

    /**
     * 崩溃日志收集
     *
     * @return
     */
    @Multipart
    @POST("/api/common/crashlog")
    Observable<UpLoadBean> upload(@Part MultipartBody.Part files);


    /*用户*/

    /**
     * 消息中心
     *
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/messages")
    Observable<MsgBean> getmsglst(@Field("page") int page);

    /**
     * 查看消息
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/readmessage")
    Observable<SetMsgBean> setmsgread(@Field("id") int id);

    /**
     * 全部标记为已读
     *
     * @return
     */
    @POST("/api/user/readall")
    Observable<SetMsgBean> setmsgreadall();

    /**
     * 个人信息
     *
     * @param avatar
     * @param birthday
     * @param nickname
     * @param gender
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/profile")
    Observable<UpDateBean> updateinfo(@Field("avatar") String avatar,
                                      @Field("birthday") String birthday,
                                      @Field("nickname") String nickname,
                                      @Field("gender") String gender
    );

    /**
     * 退出登录
     *
     * @return
     */
    @POST("/api/user/logout")
    Observable<LoginOutBean> loginout();

    /**
     * 申请云卡
     *
     * @param realname
     * @param idno
     * @param idcardimage
     * @return
     */
    @FormUrlEncoded
    @POST("/api/card/cardapply")
    Observable<OpenYunCardBean> openyuncard(@Field("realname") String realname,
                                            @Field("idno") String idno,
                                            @Field("idcardimage") String idcardimage
    );

    /**
     * 云卡信息
     *
     * @return
     */
    @POST("/api/card/info")
    Observable<YunCardInfoBean> getyuncardinfo();

    /**
     * 订单状态查询
     *
     * @param tradeno
     * @return
     */
    @FormUrlEncoded
    @POST("/api/card/queryorder")
    Observable<OrderStateBean> searchorderstate(@Field("tradeno") String tradeno);
}
