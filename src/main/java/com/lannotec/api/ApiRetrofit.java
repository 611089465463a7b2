/*
 * Holds one shared Retrofit-built MyApi proxy and exposes it through thin methods that forward
 * their arguments unchanged, in the same order, to the MyApi method of the same name. getInstance
 * creates the object on its first call, and the constructor builds the proxy from baseUrl() and
 * getClient() inherited from BaseApiRetrofit. Every method returns a cold RxJava Observable, so no
 * request is sent until something subscribes, and each subscription sends its own request. The
 * plain RxJavaCallAdapterFactory.create() adapter runs the call on whichever thread subscribes, so
 * the subscriber must pick a scheduler to keep network work off the Android main thread.
 */
package com.lannotec.api;

import com.lannotec.api.base.BaseApiRetrofit;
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
import com.lannotec.beans.UserInfoBean;
import com.lannotec.beans.VcodeBean;
import com.lannotec.beans.YunCardInfoBean;
import com.lannotec.factory.CustomGsonConverterFactory;
import com.lannotec.factory.StringConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

public class ApiRetrofit extends BaseApiRetrofit
{
    /**
     * Proxy generated by Retrofit from MyApi, set once in the constructor and used by every
     * forwarding method below.
     */
    public MyApi mApi;
    /**
     * volatile so that a thread reading a non-null value in the unlocked first check of
     * getInstance also sees the fully constructed object, including its mApi.
     */
    public static volatile ApiRetrofit mInstance;

    /**
     * Private so that instances come only from getInstance. Retrofit asks converter factories in
     * the order they were added and uses the first one that supplies a converter, so here the
     * custom Gson factory is asked before the String factory, the reverse of ApiRetrofit2.
     */
    private ApiRetrofit()
    {
        mApi = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(getClient())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addConverterFactory(StringConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(MyApi.class);
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from building two
     * clients.
     */
    public static ApiRetrofit getInstance()
    {
        if (mInstance == null)
        {
            synchronized (ApiRetrofit.class)
            {
                if (mInstance == null)
                {
                    mInstance = new ApiRetrofit();
                }
            }
        }
        return mInstance;
    }


    /**
     * Sends phone and vcode; the returned Observable emits one LoginBean, while network failures
     * and non-2xx HTTP responses arrive through onError.
     */
    public Observable<LoginBean> login(String phone, String vcode)
    {
        return mApi.login(phone, vcode);
    }

    /**
     * The arguments go through in the order phone, vcode, auth_code, alipay_open_id, user_id. All
     * five are Strings, so a swapped order between this method and MyApi would still compile and
     * send wrong values.
     */
    public Observable<BindALiBean> bindali(String phone, String vcode, String auth_code, String alipay_open_id, String user_id)
    {
        return mApi.bindali(phone,vcode,auth_code,alipay_open_id,user_id);
    }
    public Observable<BindWeChatBean> bindwechat(String phone, String vcode, String rawData)
    {
        return mApi.bindwechat(phone,vcode,rawData);
    }

    public Observable<SearchBean> search(String keyword, String type)
    {
        return mApi.search(keyword,type);
    }


    public Observable<SearchStationBean> searchstation(String statName)
    {
        return mApi.searchstation(statName);
    }

    public Observable<FeedBackBean> feedback(String line_id, String category_id, String content, String mobile, String images)
    {
        return mApi.feedback(line_id,category_id,content,mobile,images);
    }
    /**
     * Takes latitude before longitude, whereas linedetail and searchline take longitude before
     * latitude; all are Strings, so a mixed-up call still compiles.
     */
    public Observable<NearByStationBean> searchnearby(String latitude, String longitude)
    {
        return  mApi.searchnearby(latitude,longitude);
    }
    public Observable<LineBiaoBean> getlinebiao(String linecode, String sxx)
    {
        return mApi.getlinebiao(linecode,sxx);
    }
    public Observable<RidingCodeBean> getridingcode(String user_coupon_id)
    {
        return mApi.getridingcode(user_coupon_id);
    }

    public Observable<CardInfoBean> getcardinfo()
    {
        return mApi.getcardinfo();
    }

    public Observable<CollectLineBean> collectline(String lineCode)
    {
        return mApi.collectline(lineCode);
    }

    public Observable<QKindBean> getqkind(String type)
    {
        return mApi.getqkind(type);
    }

    public Observable<LineDetailBean> linedetail(String lineCode, String current_station, String longitude, String latitude, String sxx)
    {
        return mApi.linedetail(lineCode,current_station,longitude,latitude,sxx);
    }

    public Observable<UserInfoBean> userinfo()
    {
        return mApi.userinfo();
    }

    public Observable<HomeDataBean> homedata()
    {
        return mApi.homedata();
    }

    public Observable<TanBean> gettandata()
    {
        return  mApi.gettandata();
    }

    /**
     * No range check is made here: zero or negative page values are passed on unchanged.
     */
    public Observable<HomeMorelstBean> homemorelst(int page)
    {
        return mApi.homemorelst(page);
    }

    public Observable<CollectLineBeans> collectlines(int page)
    {
        return mApi.collectlines(page);
    }

    public Observable<GetALiDataBean> getalidata()
    {
        return mApi.getalidata();
    }
    public Observable<UpImgBean> upimg(String img)
    {
        return mApi.upimg(img);
    }

    public Observable<YunCardInfoBean> getyuncardinfo()
    {
        return mApi.getyuncardinfo();
    }

    public Observable<OpenYunCardBean> openyuncard(String realname,String idno,String idcardimage)
    {
        return mApi.openyuncard(realname,idno,idcardimage);
    }

    public Observable<BindDataBean> isbind(String openid,String type)
    {
        return mApi.isbind(openid,type);
    }

    public Observable<LoginOutBean> loginout()
    {
        return mApi.loginout();
    }

    public Observable<ReChargeDataBean> rechargedata()
    {
        return  mApi.rechargedata();
    }
    public  Observable<RechargeBean> getpaywaylst()
    {
        return mApi.getpaywaylst();
    }
    public Observable<VcodeBean> getvcode(String mobile, String event)
    {
        return mApi.getvcode(mobile,event);
    }

    public Observable<SearchLineBean> searchline(String origin, String destination, String longitude, String latitude)
    {
        return mApi.searchline(origin, destination, longitude, latitude);
    }

    /**
     * Takes month then page, while gettanlst takes page then month; the types differ, so a swapped
     * call fails to compile rather than sending wrong values.
     */
    public Observable<ExpenseHistroyBean> getexpenselst(String month,int page)
    {
        return mApi.getexpenselst(month,page);
    }
    /**
     * No conversion or validation happens here: money is passed on as whatever String the caller
     * built, and the same holds for coupon_id.
     */
    public Observable<ReChargeInfoBean> recharge(String money, String coupon_id, String payment_code, String mobile)
    {
        return mApi.recharge(money, coupon_id, payment_code, mobile);
    }

    public Observable<TanHistroyBean> gettanlst(int page, String month)
    {
        return mApi.gettanlst(page,month);
    }

    public Observable<OrderDetailBean> getorderdetail(String id)
    {
        return mApi.getorderdetail(id);
    }
    public Observable<OrderStateBean> searchorderstate(String tradeno)
    {
        return mApi.searchorderstate(tradeno);
    }

    public Observable<MsgBean> getmsglst(int page)
    {
        return mApi.getmsglst(page);
    }

    public Observable<SetMsgBean> setmsgread(int id)
    {
        return mApi.setmsgread(id);
    }

    public Observable<SetMsgBean> setmsgreadall()
    {
        return mApi.setmsgreadall();
    }

    public Observable<DiscountBean> getbycardiscountlst(int page, String type)
    {
        return mApi.getbycardiscountlst(page,type);
    }

    public Observable<UpDateBean> updateinfo(String avatar,String birthday,String nickname, String gender)
    {
        return mApi.updateinfo(avatar,birthday,nickname,gender);
    }

    public Observable<SignupDataBean> signupdata()
    {
        return mApi.signupdata();
    }
    public Observable<SignUpBean> signup()
    {
        return mApi.signup();
    }
}
