/*
 * Drives a screen that shows a string passed in the intent extra "tangold" and lays out seven
 * numbered day labels. It asks SignupPresenter for its data through mPresenter.getsignupdata().
 * ButterKnife injects the views, and the SignupView getters hand them to the presenter. A tap on
 * the sign button forwards to mPresenter.signup(), and the back icon closes the screen.
 */
package com.lannotec.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannotec.R;
import com.lannotec.activity.Presenter.SignupPresenter;
import com.lannotec.activity.view.SignupView;
import com.lannotec.base.BaseActivity;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class SignUpActivity extends BaseActivity<SignupView,SignupPresenter> implements SignupView {

    @Bind(R.id.signup_bg)
    ImageView signupBg;
    @Bind(R.id.sign_back)
    ImageView signBack;
    @Bind(R.id.sign_title)
    TextView signTitle;
    @Bind(R.id.sign_re)
    AutoRelativeLayout signRe;
    @Bind(R.id.imageview)
    ImageView imageview;
    @Bind(R.id.signup_signed)
    TextView signupSigned;
    @Bind(R.id.signup_imgs)
    AutoLinearLayout signupImgs;
    @Bind(R.id.signup_days)
    AutoLinearLayout signupDays;
    @Bind(R.id.signup_sign)
    Button signupSign;
    @Bind(R.id.signup_tangold)
    TextView signupTangold;
    /**
     * Starts empty and is replaced in initView by the "tangold" extra. That extra is null when the
     * intent does not carry it.
     */
    String tangold="";

    @Override
    public void init() {
        super.init();
        // The status bar styling is posted rather than applied directly, so it runs after init has
        // returned.
        setstatbar();
    }

    private  void setstatbar(){
        // Handler() binds to the current thread's looper. The runnable therefore runs on that
        // thread about 10 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(SignUpActivity.this,false,true);
            }
        },10);
    }

    @Override
    public void initView() {
        super.initView();
        // push the title bar below the status bar
        int statusbar= UIUtils.statusbarheight;
        // The cast requires signRe's parent to be a RelativeLayout or a subclass; otherwise it
        // throws ClassCastException.
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) signRe.getLayoutParams();
        // setMargins overwrites all four margins. With a status bar height of 60 px, the header
        // sits 60 px down, and its left, right and bottom margins become 0.
        params.setMargins(0,statusbar,0,0);
        signRe.setLayoutParams(params);
        tangold=getIntent().getStringExtra("tangold");
        // TextView.setText treats null as empty text, so a missing extra shows a blank balance.
        signupTangold.setText(tangold);
        mPresenter.getsignupdata();
       addText();

    }
    private  void addText(){
        // All seven labels share this one LayoutParams object. Each label wraps its text and has
        // 50 px of space on its right.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin=50;
        // i runs from 0 to 6, which gives labels numbered 1 through 7. They are appended after any
        // children signupDays already holds, so a second call would leave 14 labels.
        for (int i=0;i<7;i++){
            TextView textView=new TextView(this);
            textView.setText("第"+(i+1)+"天");
            // The single-argument setTextSize is measured in sp, so the labels scale with the
            // user's font setting.
            textView.setTextSize(10);
            textView.setTextColor(getResources().getColor(R.color.gray4));
            textView.setLayoutParams(layoutParams);
            signupDays.addView(textView);
        }
    }
    @OnClick({R.id.sign_back, R.id.signup_sign})
    public void click(View view) {
        // Ids other than the two listed fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.sign_back:
                finish();
                break;
            case R.id.signup_sign:
                mPresenter.signup();
                break;
        }
    }

    /**
     * These getters return the bound views as they are. They are valid only between the binder's
     * bind and unbind, and they return null after unbind.
     */
    @Override
    public TextView signup_tangold() {
        return signupTangold;
    }

    @Override
    public TextView signup_signed() {
        return signupSigned;
    }

    @Override
    public AutoLinearLayout signup_imgs() {
        return signupImgs;
    }

    @Override
    public AutoLinearLayout signup_days() {
        return signupDays;
    }

    @Override
    public Button signup_sign() {
        return signupSign;
    }

    @Override
    protected SignupPresenter createPresenter() {
        // The activity itself is passed in as the view the presenter works with.
        return new SignupPresenter(SignUpActivity.this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_signup;
    }
}
