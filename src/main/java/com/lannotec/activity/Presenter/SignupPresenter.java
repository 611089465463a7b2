/*
 * Drives the daily sign-in screen. getsignupdata loads today's state, streak and score, and signup
 * posts a sign-in; both then redraw a seven-slot strip through showsigned. Each request checks the
 * network, shows a waiting dialog, runs on an IO thread and updates views on the main thread,
 * hiding the dialog in onNext. The sign button is styled and enabled from the server's todaysigned
 * value, and showsigned only appends views to signup_imgs.
 */
package com.lannotec.activity.Presenter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lannotec.R;
import com.lannotec.activity.view.SignupView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.SignUpBean;
import com.lannotec.beans.SignupDataBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.NetUtils;
import com.lannotec.utils.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignupPresenter extends BasePresenter<SignupView> {

    public SignupPresenter(BaseActivity context) {
        super(context);
    }

    public void getsignupdata()
    {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            return;
        }
        mContext.showWaitingDialog("加载中...");
        ApiRetrofit.getInstance().signupdata()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SignupDataBean>(mContext) {
                    @Override
                    public void onNext(SignupDataBean signupDataBean) {
                        mContext.hideWaitingDialog();

                        // Any nonzero todaysigned counts as already signed today, so the button
                        // gets loginbg and is disabled. 0 gives the blue tanbtnblue style and
                        // enables it.
                        if(signupDataBean.getData().getTodaysigned()!=0)
                        {
                            getView().signup_sign().setBackground(mContext.getResources().getDrawable(R.drawable.loginbg));
                            getView().signup_sign().setEnabled(false);
                            getView().signup_sign().setTextColor(mContext.getResources().getColor(R.color.logintextcolor));
                        }else {
                            getView().signup_sign().setBackground(mContext.getResources().getDrawable(R.drawable.tanbtnblue));
                            getView().signup_sign().setTextColor(mContext.getResources().getColor(R.color.white));
                            getView().signup_sign().setEnabled(true);
                        }
                        // Prefixing "" builds a String, so setText shows the number instead of
                        // treating an int as a string-resource id.
                        getView().signup_signed().setText(""+signupDataBean.getData().getMaxsign());
                        getView().signup_tangold().setText(""+signupDataBean.getData().getScore());
                        showsigned(signupDataBean.getData().getMaxsign());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiErrorHelper.handleCommonError(context_, e);
                    }
                });
    }

    // Draws the seven-day strip: signed days first, then unsigned ones, joined by line images
    private void showsigned(int maxsign)
    {

        // One params object is shared by every line image. Its width of 50 replaces WRAP_CONTENT
        // and is in pixels, and each line is centred vertically in the parent LinearLayout.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lineParams.width = 50;
        lineParams.gravity= Gravity.CENTER_VERTICAL;

        if(maxsign!=0)
        {
            for (int i = 0; i < maxsign; i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.mipmap.ic_sign_selected);
                getView().signup_imgs().addView(imageView);
                // A line follows every icon except the one at index 6, the seventh. Example:
                // maxsign 3 draws selected icons 0–2, each with a line. The second loop then draws
                // 4 default icons where maxsign+i runs 3..6, so the last one gets no line, giving
                // 7 icons and 6 lines.
                if (i != 6) {
                    ImageView line = new ImageView(mContext);
                    line.setImageResource(R.mipmap.bg_sign_line);
                    line.setLayoutParams(lineParams);
                    getView().signup_imgs().addView(line);
                }
            }

            // With maxsign 7 this loop runs zero times and the first loop's seventh icon has no
            // line. With maxsign above 7 only the first loop draws.
            for (int i = 0; i < (7 - maxsign); i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.mipmap.ic_sign_def);
                getView().signup_imgs().addView(imageView);
                if (maxsign + i != 6) {
                    ImageView line = new ImageView(mContext);
                    line.setImageResource(R.mipmap.bg_sign_line);
                    line.setLayoutParams(lineParams);
                    getView().signup_imgs().addView(line);
                }
            }
        }else {
            // With zero signed days the strip is seven default icons joined by six lines.
            for (int i = 0; i < 7; i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.mipmap.ic_sign_def);
                getView().signup_imgs().addView(imageView);
                if (i != 6) {
                    ImageView line = new ImageView(mContext);
                    line.setImageResource(R.mipmap.bg_sign_line);
                    line.setLayoutParams(lineParams);
                    getView().signup_imgs().addView(line);
                }
            }
        }
    }

    public void signup()
    {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            return;
        }
        mContext.showWaitingDialog("加载中...");
        ApiRetrofit.getInstance().signup()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SignUpBean>(mContext) {
                    @Override
                    public void onNext(SignUpBean signUpBean) {
                        mContext.hideWaitingDialog();
                        // The server's message is shown as the toast text.
                        UIUtils.showToast(signUpBean.getMsg());
                        // Only the streak count is updated here. signup_tangold keeps the value
                        // from getsignupdata.
                        getView().signup_signed().setText(""+signUpBean.getData().getMaxsign());
                        getView().signup_sign().setEnabled(false);
                        getView().signup_sign().setBackground(mContext.getResources().getDrawable(R.drawable.loginbg));
                        getView().signup_sign().setTextColor(mContext.getResources().getColor(R.color.logintextcolor));
                        // The old strip is removed first because showsigned appends; without this
                        // the strip would be drawn twice.
                        getView().signup_imgs().removeAllViews();
                        showsigned(signUpBean.getData().getMaxsign());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiErrorHelper.handleCommonError(context_, e);
                    }
                });
    }
}
