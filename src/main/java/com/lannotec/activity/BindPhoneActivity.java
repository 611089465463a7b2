/*
 * Links a third-party login, Alipay or WeChat as chosen by the "type" intent extra, to a phone
 * number. initView reads the extras into fields. click passes them to BindPhonePresenter: the code
 * view asks for a verification code under a per-type scene string, and the bind button calls
 * bindAli with the three Alipay values or bindwechat with the jsonwechat extra. The presenter
 * reaches the inputs through the BindPhoneView getters. A watcher on the phone field enables the
 * bind button only while that field has text.
 */
package com.lannotec.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannotec.R;
import com.lannotec.activity.Presenter.BindPhonePresenter;
import com.lannotec.activity.view.BindPhoneView;
import com.lannotec.base.BaseActivity;
import com.lannotec.utils.UIUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class BindPhoneActivity extends BaseActivity <BindPhoneView,BindPhonePresenter> implements BindPhoneView {

    @Bind(R.id.fake_status_bar)
    View fakeStatusBar;
    @Bind(R.id.bind_close)
    ImageView bind_close;
    @Bind(R.id.textview)
    TextView textview;
    @Bind(R.id.bind_phone_et)
    EditText bindPhoneEt;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.bind_vode_et)
    EditText bindVodeEt;
    @Bind(R.id.bind_vcode)
    TextView bindVcode;
    @Bind(R.id.linearlayout)
    AutoLinearLayout linearlayout;
    @Bind(R.id.view3)
    View view3;
    @Bind(R.id.bind_btn)
    Button bindBtn;
    @Bind(R.id.bind_check)
    CheckBox bind_check;
    @Bind(R.id.bind_xieyi)
    TextView bindXieyi;
    @Bind(R.id.linearlayout2)
    AutoLinearLayout linearlayout2;
    @Bind(R.id.relativelayout)
    AutoRelativeLayout relativelayout;
    /**
     * Holds the most recent instance, assigned in initView and cleared when it is destroyed.
     */
    public  static Activity instance = null;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bindphone;
    }
    @Override
    protected BindPhonePresenter createPresenter() {
        // The presenter gets this activity as its view, which is how it reads the inputs through
        // the getters below.
        return new BindPhonePresenter(this);
    }
    @OnClick({ R.id.bind_vcode, R.id.bind_btn, R.id.bind_xieyi, R.id.bind_close })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bind_close:
                finish();
                break;
            case R.id.bind_vcode:
                // Any type other than "alipay" falls through to the WeChat scene string.
                if(type.equals("alipay")){
                    mPresenter.getvcode("alipaythirdlogin");
                }else{
                    mPresenter.getvcode("weixinthirdlogin");
                }
                break;
            case R.id.bind_btn:
                // Both paths read fields that initView filled from the intent, so a bind click
                // depends on initView having run first.
                if(type.equals("alipay")){
                    mPresenter.bindAli(auth_code,alipay_open_id,user_id);
                }else{
                    mPresenter.bindwechat(jsonwechat);
                }
                break;
            case R.id.bind_xieyi:
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Published before the rest of setup; onDestroy clears it only if it still points here.
        instance = this;
        int statusbar = UIUtils.statusbarheight;
        ViewGroup.LayoutParams vp = fakeStatusBar.getLayoutParams();
        vp.height = statusbar;
        fakeStatusBar.setLayoutParams(vp);
        bindPhoneEt.addTextChangedListener(watcher);
        // The caller must supply a "type" extra: getStringExtra returns null when it is absent,
        // and the equals call below would then throw.
        type = getIntent().getStringExtra("type");
        if(type.equals("alipay")){
            auth_code = getIntent().getStringExtra("auth_code");
            alipay_open_id = getIntent().getStringExtra("alipay_open_id");
            user_id = getIntent().getStringExtra("user_id");
        }else{
            jsonwechat = getIntent().getStringExtra("jsonwechat");
        }
    }

    /**
     * Fields default to empty strings; initView overwrites only those for the chosen type, so for
     * WeChat the three Alipay fields stay empty.
     */
    String type = "";
    String auth_code = "";
    String alipay_open_id = "";
    String user_id = "";
    String jsonwechat = "";
    TextWatcher watcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Typing "1" into an empty field turns the button blue and enables it; deleting that
            // last character restores the grey style and disables it again.
            if (!charSequence.toString().isEmpty()) {
                bindBtn.setBackground(getResources().getDrawable(R.drawable.tanbtnblue));
                bindBtn.setTextColor(getResources().getColor(R.color.white));
                bindBtn.setEnabled(true);
            } else {
                bindBtn.setBackground(getResources().getDrawable(R.drawable.loginbg));
                bindBtn.setTextColor(getResources().getColor(R.color.logintextcolor));
                bindBtn.setEnabled(false);
            }
        }

        public void afterTextChanged(Editable editable) {
        }
    };
    @Override
    public TextView bind_vcode() {
        return bindVcode;
    }
    @Override
    public CheckBox bind_check() {
        return bind_check;
    }

    @Override
    public EditText bind_phone_et() {
        return bindPhoneEt;
    }
    @Override
    public EditText bind_vode_et() {
        return bindVodeEt;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer screen's reference: if a second instance was opened,
        // destroying the first leaves instance pointing at the second.
        if (instance == this) {
            instance = null;
        }
    }
}
