/*
 * Login screen where the user can log in with a phone number, request a vcode, open the xieyi page
 * or authorise through the Wechat platform of ShareSDK. Butterknife fills the view fields, and
 * click dispatches by view id either to the LoginPresenter or to local methods. The inputs are
 * exposed to the presenter through the LoginView getters. In the Wechat path, login_wechat shows a
 * waiting dialog and starts showUser; onComplete copies selected keys into a WeChatJsonBean,
 * stores its Gson JSON in jsonwechat and sends message 0, whose handler passes openId and that
 * JSON to DecodeisBind. A text watcher enables loginBtn only while the phone field holds text.
 */
package com.lannotec.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.lannotec.R;
import com.lannotec.activity.Presenter.LoginPresenter;
import com.lannotec.activity.view.LoginView;
import com.lannotec.app.MyApp;
import com.lannotec.base.BaseActivity;
import com.lannotec.beans.WeChatJsonBean;
import com.lannotec.utils.Constant;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LoginActivity extends BaseActivity<LoginView, LoginPresenter> implements LoginView {
    @Bind(R.id.login_close)
    ImageView loginClose;
    @Bind(R.id.login_phone_et)
    EditText loginPhoneEt;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.login_check)
    CheckBox loginCheck;
    @Bind(R.id.login_xieyi)
    TextView loginXieyi;
    @Bind(R.id.login_weixin)
    ImageView loginWeixin;
    @Bind(R.id.login_alipay)
    ImageView loginAlipay;
    @Bind(R.id.relativelayout)
    AutoRelativeLayout relativelayout;
    @Bind(R.id.fake_status_bar)
    View fake_status_bar;
    @Bind(R.id.login_vode_et)
    EditText loginVodeEt;
    @Bind(R.id.login_vcode)
    TextView loginVcode;


    /**
     * Replaced with a new bean on each onComplete, so no values carry over from an earlier
     * authorisation.
     */
    WeChatJsonBean weChatJsonBean;
    Gson gson = new Gson();
    private static final String TAG = "LoginActivity";

    /**
     * Set in initView, so it stays null until this activity has laid out its views, and cleared
     * when it is destroyed.
     */
    public static Activity instance = null;

    @Override
    public void init() {
        super.init();
        setstatbar();
    }

    /**
     * The styling runs 10 ms later on a Handler bound to the calling thread, not at once; both
     * flags passed to StatusBarUtils.setStatusBar are false.
     */
    private void setstatbar() {
        //设置沉浸式方法
        //设置沉浸式状态栏
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //设置状态栏字体颜色
                StatusBarUtils.setStatusBar(LoginActivity.this, false, false);
            }
        }, 10);
    }

    @Override
    public void initView() {
        super.initView();
        instance = this;
        int statusbar = UIUtils.statusbarheight;/*得到的是px*/
        // The placeholder view gets exactly the status bar height read from UIUtils.
        ViewGroup.LayoutParams vp = fake_status_bar.getLayoutParams();
        vp.height = statusbar;
        fake_status_bar.setLayoutParams(vp);//设置长度
        // The watcher only reacts to edits, so loginBtn's look before the first keystroke comes
        // from the layout.
        loginPhoneEt.addTextChangedListener(watcher);
        // myApp is set here, so the weixin branch of click depends on initView having run.
        myApp = (MyApp) getApplication();
    }

    MyApp myApp;

    @OnClick({R.id.login_close, R.id.login_vcode, R.id.login_weixin, R.id.login_xieyi, R.id.login_btn, R.id.login_alipay})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.login_close:
                finish();
                break;
            case R.id.login_weixin:
                // Both MyApp flags are reset to false before each authorisation starts.
                myApp.setIsok(false);
                myApp.setIsokOne(false);
                login_wechat();
                break;
            case R.id.login_xieyi:
                jumpToWebViewActivity(Constant.getData("xieyi"), getResources().getString(R.string.xieyi));
                break;
            case R.id.login_btn:
                //点击登录
                mPresenter.login();
                break;
            case R.id.login_alipay:
                //支付宝授权
                mPresenter.getalidata();
                break;
            case R.id.login_vcode:
                //获取验证码
                mPresenter.getvcode();
                break;
        }
    }

    String openId = "";
    String jsonwechat = "";

    private void login_wechat() {
        //进行微信授权操作
        showWaitingDialog("加载中");
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // A still-valid stored authorisation is removed first, so showUser has to authorise again
        // instead of reusing it.
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }
        wechat.SSOSetting(false);  //设置false表示使用SSO授权方式
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
                // Only eight keys are copied; any other key is ignored and a missing key leaves
                // that bean field unset. For example, a map holding only openid "abc" and nickname
                // "n" gives a bean with just those two fields and sets openId to "abc".
                Iterator<Map.Entry<String, Object>> iterator = hashMap.entrySet().iterator();
                Object value = "";
                Object key = "";
                weChatJsonBean = new WeChatJsonBean();
                while (iterator.hasNext()) {
                    Log.e("++++++", hashMap.toString());
                    Map.Entry<String, Object> next = iterator.next();
                    key = next.getKey();
                    value = next.getValue();

                    if (key.equals("openid")) {
                        // openId is kept apart from the bean because the handler passes it to
                        // DecodeisBind; it is not reset here, so if the map has no openid it keeps
                        // its earlier value, "" on the first run.
                        openId = value.toString();
                        weChatJsonBean.setOpenid(value.toString());
                    } else if (key.equals("country")) {
                        weChatJsonBean.setCountry(value.toString());
                    } else if (key.equals("unionid")) {
                        weChatJsonBean.setUnionid(value.toString());
                    } else if (key.equals("province")) {
                        weChatJsonBean.setProvince(value.toString());
                    } else if (key.equals("city")) {
                        weChatJsonBean.setCity(value.toString());
                    } else if (key.equals("sex")) {
                        weChatJsonBean.setSex(value.toString());
                    } else if (key.equals("nickname")) {
                        weChatJsonBean.setNickname(value.toString());
                    } else if (key.equals("headimgurl")) {
                        weChatJsonBean.setHeadimgurl(value.toString());
                    }
                }
                jsonwechat = gson.toJson(weChatJsonBean).toString();
                // DecodeisBind is reached through the handler rather than called here, so it runs
                // on the looper of the thread that built the activity.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Error and cancel both close the waiting dialog; only error also shows a toast.
                hideWaitingDialog();
                UIUtils.showToast(getResources().getString(R.string.loginerror));
            }

            @Override
            public void onCancel(Platform platform, int i) {
                hideWaitingDialog();
            }
        });
        // The activity is handed to ShareSDK before showUser starts authorisation; the result
        // comes back through the listener set above.
        ShareSDK.setActivity(this);
        wechat.showUser(null);
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String tel = charSequence.toString();

            // Any character, even a space, enables the button. Typing "1" enables it, and deleting
            // back to "" greys and disables it again.
            if (!tel.isEmpty()) {
                loginBtn.setBackground(getResources().getDrawable(R.drawable.tanbtnblue));
                loginBtn.setTextColor(getResources().getColor(R.color.white));
                loginBtn.setEnabled(true);
            } else {
                loginBtn.setBackground(getResources().getDrawable(R.drawable.loginbg));
                loginBtn.setTextColor(getResources().getColor(R.color.logintextcolor));
                loginBtn.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0, sent from onComplete, is handled; other messages are ignored.
            switch (msg.what) {
                case 0:
                    mPresenter.DecodeisBind(openId, "weixin", jsonwechat);
                    break;
            }
        }
    };

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public EditText login_phone_et() {
        return loginPhoneEt;
    }

    @Override
    public EditText login_vode_et() {
        return loginVodeEt;
    }

    @Override
    public TextView login_vcode() {
        return loginVcode;
    }

    @Override
    public CheckBox login_check() {
        return loginCheck;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps a newer LoginActivity that has already set instance from being cleared
        // when an older one is destroyed.
        if (instance == this) {
            instance = null;
        }
    }
}
