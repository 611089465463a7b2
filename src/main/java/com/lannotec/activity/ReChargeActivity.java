/*
 * Drives the card recharge screen through RechargePresenter, which it asks to load data in
 * initView and later to submit a recharge or check order state. initView reads the intent's id and
 * name, fills the name, balance and number from Constant, and wires two tabs, a phone text watcher
 * and a voucher popup. The selected tab and the phone text together decide whether the recharge
 * button is enabled. coupon_id carries the voucher choice into each recharge call.
 */
package com.lannotec.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannotec.R;
import com.lannotec.activity.Presenter.RechargePresenter;
import com.lannotec.activity.view.RechargeView;
import com.lannotec.app.MyApp;
import com.lannotec.base.BaseActivity;
import com.lannotec.pop.SelectVoucherPopup;
import com.lannotec.utils.Constant;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;
import com.lannotec.weight.MyGridViewView;
import com.lannotec.weight.MyListView;
import com.zhy.autolayout.AutoRelativeLayout;

public class ReChargeActivity extends BaseActivity<RechargeView, RechargePresenter> implements RechargeView{
    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.bar_back)
    ImageView barBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.bar_right_tv)
    TextView barRightTv;
    @Bind(R.id.textview)
    TextView textview;
    @Bind(R.id.recharge_name)
    TextView rechargeName;
    @Bind(R.id.recharge_balance)
    TextView rechargeBalance;
    @Bind(R.id.recharge_eyes)
    ImageView rechargeEyes;
    @Bind(R.id.recharge_num)
    TextView rechargeNum;
    @Bind(R.id.recharge_tab)
    TabLayout rechargeTab;
    @Bind(R.id.select_curpon_re)
    AutoRelativeLayout selectCurponRe;
    @Bind(R.id.recharge_lst)
    MyListView rechargeLst;
    @Bind(R.id.recharge_btn)
    Button rechargeBtn;
    @Bind(R.id.recharge_nodiscount)
    TextView recharge_nodiscount;
    @Bind(R.id.recharge_gv)
    MyGridViewView recharge_gv;
    @Bind(R.id.recharge_phone)
    EditText rechargePhone;
    @Bind(R.id.recharge_other_re)
    AutoRelativeLayout rechargeOtherRe;

    /**
     * coupon_id starts as the voucher id passed in ("" for none); the popup's pop_sure replaces it.
     * Recharge calls send whatever value it holds at that moment.
     */
    String id="";
    /**
     * name is the voucher label from the intent. It also decides whether the label is visible when
     * the popup reports its discount state.
     */
    String name="";
    String coupon_id="";

    /**
     * Reassigned to the current instance in both initView and onResume, cleared when it is destroyed.
     */
    public static Activity instance=null;
    /**
     * ishide is the balance-mask state toggled by the eye icon. isforothers is true only while the
     * second tab is selected.
     */
    boolean ishide=false;
    boolean isforothers=false;
    SelectVoucherPopup selectVoucherPopup;
    public static final String action="ble.over.action";
    MyApp myApp;
    @Override
    public void init() {
        super.init();
        setstatbar();
    }
    private void setstatbar(){
        // Delays the status bar setup by 10 ms on the creating thread's looper, so it runs after
        // init returns rather than inside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(ReChargeActivity.this,false,false);
            }
        },10);
    }
    BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // searchOrderState is called only when the svg extra equals "0000"; any other value is
            // ignored.
            if(intent.getStringExtra("svg").equals("0000")){
                mPresenter.searchOrderState();
            }
        }
    };
    @Override
    public void initView(){
        super.initView();
        instance=this;
        // Sizes the placeholder statusBar view to UIUtils.statusbarheight so that content starts
        // below the system bar.
        int statusbar= UIUtils.statusbarheight;
        ViewGroup.LayoutParams layoutParams=statusBar.getLayoutParams();
        layoutParams.height=statusbar;
        statusBar.setLayoutParams(layoutParams);
        barTitle.setText(getResources().getString(R.string.card_recharge));
        myApp=(MyApp) getApplication();
        id=this.getIntent().getStringExtra("id");
        // The voucher passed in is the starting selection, so a recharge made without opening the
        // popup uses that id.
        coupon_id=id;
        name=this.getIntent().getStringExtra("name");
        // An empty name leaves the label's layout text unchanged.
        if(!name.isEmpty()){
            recharge_nodiscount.setText(name);
        }
        rechargeName.setText(Constant.getData("realname"));
        rechargeBalance.setText("可用余额:"+Constant.getData("balance"));
        rechargeNum.setText("NO:"+Constant.getData("number"));
        // Tab 0 recharges the user's own card and tab 1 recharges for someone else. TabLayout
        // selects the first tab added, and the listener is set afterwards, so no callback runs for
        // that first selection; this matches isforothers starting out false.
        rechargeTab.addTab(rechargeTab.newTab());
        rechargeTab.getTabAt(0).setText("云卡充值");
        rechargeTab.addTab(rechargeTab.newTab());
        rechargeTab.getTabAt(1).setText("为他人充值");
        rechargePhone.addTextChangedListener(watcher);
        rechargeTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching to tab 1 shows the phone row and enables the button only if the
                // trimmed phone text is non-empty: typed digits enable it, while blank text greys
                // it out. Switching back always re-enables the button, since no phone is needed
                // then.
                if(tab.getPosition()==1){
                    isforothers=true;
                    rechargeOtherRe.setVisibility(View.VISIBLE);
                    if(rechargePhone.getText().toString().trim().isEmpty()){
                        setbtnstate(false);
                    }else{
                        setbtnstate(true);
                    }
                }else{
                    rechargeOtherRe.setVisibility(View.GONE);
                    setbtnstate(true);
                    isforothers=false;
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The popup gets this activity's onClickListener for its buttons and the incoming id and
        // name as its starting selection. Touches outside the popup do not dismiss it.
        selectVoucherPopup=new SelectVoucherPopup(this,onClickListener,id,name);
        selectVoucherPopup.setAllowDismissWhenTouchOutside(false);
        selectVoucherPopup.setHasDiscount(new SelectVoucherPopup.HasDiscount() {
            @Override
            public void discount(boolean result) {
                // Visibility follows the name received from the intent: an empty name hides the
                // label, any other name shows it.
                if(name.isEmpty()){
                    recharge_nodiscount.setVisibility(View.GONE);
                }else{
                    recharge_nodiscount.setVisibility(View.VISIBLE);
                }
            }
        });
        mPresenter.getrechargedata();
        mPresenter.getpayway();
    }
    TextWatcher watcher=new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        // Like the tab handler, this checks the trimmed text, so a phone value of "  " keeps the
        // button disabled.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(s.toString().trim().isEmpty()){
                setbtnstate(false);
            }else{
                setbtnstate(true);
            }
        }
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * setClickable(false) stops taps from reaching click, and the grey or blue drawable shows
     * which state the button is in.
     */
    private void setbtnstate(boolean ok){
        if(!ok){
            rechargeBtn.setClickable(false);
            rechargeBtn.setBackground(getResources().getDrawable(R.drawable.tanbtngray));
        }else{
            rechargeBtn.setClickable(true);
            rechargeBtn.setBackground(getResources().getDrawable(R.drawable.tanbtnblue));
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        instance=this;
        // Each time the screen resumes, the presenter's IsOk result decides whether order state is
        // queried again.
        if(mPresenter.IsOk()){
            mPresenter.searchOrderState();
        }
    }
    @OnClick({R.id.bar_back, R.id.recharge_eyes,R.id.recharge_btn,R.id.select_curpon_re})
    public void click(View view){
        switch (view.getId()){
            case R.id.bar_back:
                finish();
                break;
            case R.id.recharge_eyes:
                // The first tap shows "**". The second reloads the balance from Constant instead
                // of restoring a cached string, so it shows the current stored value.
                ishide=!ishide;
                if(ishide){
                    rechargeBalance.setText("可用余额:**");
                }else{
                    rechargeBalance.setText("可用余额:"+Constant.getData("balance"));
                }
                break;
            case R.id.recharge_btn:
                // For someone else the trimmed phone is sent, so " 1234 " becomes "1234". For the
                // user's own card an empty string goes in its place. In both cases coupon_id is
                // whatever the popup last confirmed, or the intent's id.
                if(isforothers){
                    mPresenter.recharge(coupon_id,rechargePhone.getText().toString().trim(),myApp);
                }else{
                    mPresenter.recharge(coupon_id,"",myApp);
                }
                break;
            case R.id.select_curpon_re://选择充值优惠
                selectVoucherPopup.showPopupWindow();
                break;
        }
    }
    /**
     * Handles the popup's two buttons. Cancel only dismisses and keeps coupon_id. Sure dismisses,
     * copies the popup's id into coupon_id and shows its name, so the next recharge uses the new
     * voucher.
     */
    public View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.pop_cancel:
                    selectVoucherPopup.setdismiss();
                    break;
                case R.id.pop_sure:
                    selectVoucherPopup.setdismiss();
                    coupon_id=selectVoucherPopup.getid();
                    String selname=selectVoucherPopup.getname();
                    recharge_nodiscount.setVisibility(View.VISIBLE);
                    recharge_nodiscount.setText(selname);
                    break;
            }
        }
    };
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected RechargePresenter createPresenter() {
        // The presenter receives this activity as its RechargeView.
        return new RechargePresenter(this);
    }

    @Override
    public MyGridViewView recharge_gv() {
        return recharge_gv;
    }

    @Override
    public MyListView rechargeLst() {
        return rechargeLst;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here. A newer instance that has
        // already set itself in initView or onResume is not wiped when an older one is destroyed.
        if (instance == this) {
            instance = null;
        }
    }
}
