/*
 * Shows a bottom-anchored popup with the card holder's name, balance and card number, plus a code
 * image that the server returns as Base64 and that is reloaded every 60 seconds. A Timer posts
 * message 0 to the handler once per second, and the handler counts `count` down, then at zero
 * refetches the code and restarts the countdown. The coupon id kept in `user_coupon_id` is sent
 * with every code request, so `setShowData` or `showselectdis` should run before a fetch that must
 * carry a coupon. Callers load content with `showdata`, drive the countdown with
 * `starttime`/`stopTime`, and handle the close, records, recharge, coupon and eye taps through the
 * listener they pass in.
 */
package com.lannotec.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotec.R;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.beans.CardInfoBean;
import com.lannotec.beans.RidingCodeBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.Constant;
import com.lannotec.utils.UIUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

import razerdp.basepopup.BasePopupWindow;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpenedPopup extends BasePopupWindow {

    Context context_;
    View.OnClickListener onClickListener_;
    ImageView pop_eyes;
    ImageView pop_close;   //关闭
    ImageView pop_expense;  //消费记录
    TextView pop_recharge;  //卡充值
    ImageView image_erweima;
    TextView pop_nodiscount;  //无优惠卷
    TextView pop_num;   //卡编号
    TextView pop_name;  //卡名字

    TextView pop_balance;
    /**
     * Ticks left before the code is reloaded. `starttime` resets it to 60; from the first tick it
     * reaches 0 after 60 ticks, and the reload happens on the tick after that, 60 seconds in.
     */
    int count = 60;
    /**
     * Null when no countdown runs; `starttime` cancels any existing timer first, so one popup
     * drives at most one timer.
     */
    Timer timer;

    int dis_id = -1;
    /**
     * Only its emptiness matters to `setHide`; it is set by `setShowData`.
     */
    String dis_title = "";

    /**
     * True while the balance is masked; flipped by `setShow` and read by `showBalance`.
     */
    boolean ishide = false;
    /**
     * Coupon id sent with each code request; `setShowData` builds it from an int, so id 12 becomes
     * "12".
     */
    String user_coupon_id = "";

    AutoRelativeLayout select_curpon_re;
    AutoRelativeLayout relativelayout;

    // Counts down once per second; when it reaches zero the riding code is reloaded and the countdown restarts
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            // The no-argument Handler is bound to the looper of the thread that built the popup,
            // so view updates run there and not on the Timer thread.
            switch (msg.what) {
                case 0:

                    if (count == 0) {
                        timer.cancel();
                        timer = null;
                        getErweima();
                        starttime();
                    } else {
                        count--;
                    }
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in vertically from 1 to 0 over 500 ms, the reverse of the dismiss animation.
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_swiping);
    }


    public OpenedPopup(Context context, View.OnClickListener onClickListener) {
        super(context);
        context_ = context;
        onClickListener_ = onClickListener;
        setPopupGravity(Gravity.BOTTOM);

        // `bindEvent` looks up views in the `pop_swiping` layout, so it runs after
        // `super(context)`.
        bindEvent();

    }


    private void bindEvent() {
        pop_eyes = findViewById(R.id.pop_eyes);
        select_curpon_re = findViewById(R.id.select_curpon_re);
        relativelayout = findViewById(R.id.relativelayout);
        pop_close = findViewById(R.id.pop_close);
        pop_expense = findViewById(R.id.pop_expense);
        pop_recharge = findViewById(R.id.pop_recharge);
        image_erweima = findViewById(R.id.image_erweima);
        pop_nodiscount = findViewById(R.id.pop_nodiscount);
        pop_num = findViewById(R.id.pop_num);
        pop_name = findViewById(R.id.pop_name);
        pop_balance = findViewById(R.id.pop_balance);

        // Pushes the content below the status bar by using its height as a top margin; the cast
        // requires the parent of `relativelayout` to be a LinearLayout.
        int statusbar = UIUtils.statusbarheight;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) relativelayout.getLayoutParams();
        lp.setMargins(0, statusbar, 0, 0);
        relativelayout.setLayoutParams(lp);

        // One shared listener serves five views, so the caller must tell them apart by view id.
        pop_close.setOnClickListener(onClickListener_);
        pop_expense.setOnClickListener(onClickListener_);
        pop_recharge.setOnClickListener(onClickListener_);
        select_curpon_re.setOnClickListener(onClickListener_);
        pop_eyes.setOnClickListener(onClickListener_);
        image_erweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                starttime();
                getErweima();
            }
        });
    }

    /**
     * The first tick fires at once (delay 0), so `count` drops to 59 immediately.
     */
    public void starttime() {
        count = 60;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                // Runs on the Timer thread and only posts a message, leaving all view and request
                // work to the handler.
                handler.sendEmptyMessage(0);

            }
        }, 0, 1000);
    }

    /**
     * Does nothing when no countdown is running.
     */
    public void stopTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }


    public void setdismiss() {
        this.dismiss();
    }


    public void setHide() {

        if (dis_title.isEmpty()) {
            pop_nodiscount.setVisibility(View.GONE);

        } else {
            pop_nodiscount.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Stores the coupon and shows its title without requesting a new code.
     */
    public void setShowData(int dis_id_, String dis_title_) {
        dis_title = dis_title_;
        dis_id = dis_id_;
        user_coupon_id = dis_id_ + "";
        pop_nodiscount.setVisibility(View.VISIBLE);
        pop_nodiscount.setText(dis_title_);
    }


    /**
     * An empty `selid` sends the request with no coupon; the countdown restarts so the new code
     * lasts a full 60 seconds.
     */
    public void showselectdis(String selname, String selid) {
        user_coupon_id = selid;
        pop_nodiscount.setVisibility(View.VISIBLE);
        pop_nodiscount.setText(selname);
        getErweima();
        starttime();

    }

    /**
     * Issues the two requests independently; either one may finish first.
     */
    public void showdata() {
        getcardinfo();
        getErweima();
    }


    private void getcardinfo() {
        ApiRetrofit.getInstance().getcardinfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CardInfoBean>(context_) {
                    @Override
                    public void onNext(CardInfoBean cardInfoBean) {

                        pop_name.setText(cardInfoBean.getData().getRealname());
                        // This balance comes from the card response, while `setShow` and
                        // `showBalance` read the stored "balance" value through `Constant`.
                        pop_balance.setText("可用余额:" + cardInfoBean.getData().getBalance());
                        pop_num.setText("NO:" + cardInfoBean.getData().getNumber());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request closes the popup and then passes the error to the
                        // shared handler.
                        dismiss();
                        ApiErrorHelper.handleCommonError(context_, e);
                    }
                });
    }

    public void getErweima() {
        ApiRetrofit.getInstance().getridingcode(user_coupon_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<RidingCodeBean>(context_) {
                    @Override
                    public void onNext(RidingCodeBean ridingCodeBean) {
                        // If the bytes are not a decodable image, `decodeByteArray` returns null
                        // and the image view is left empty.
                        byte[] decode = Base64.decode(ridingCodeBean.getData(), Base64.DEFAULT);

                        Bitmap bmp = BitmapFactory.decodeByteArray(decode, 0, decode.length);

                        image_erweima.setImageBitmap(bmp);

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss();
                        ApiErrorHelper.handleCommonError(context_, e);
                    }
                });

    }

    /**
     * Each call flips the mask: from unmasked, the first call shows "**" and the second restores
     * the stored balance.
     */
    public void setShow() {
        ishide = !ishide;
        if (ishide) {
            pop_balance.setText("可用余额:**");
        } else {
            pop_balance.setText("可用余额:" + Constant.getData("balance"));
        }

    }

    /**
     * Reapplies the current mask state without flipping it.
     */
    public void showBalance() {
        if (ishide) {
            pop_balance.setText("可用余额:**");
        } else {
            pop_balance.setText("可用余额:" + Constant.getData("balance"));
        }

    }
}
