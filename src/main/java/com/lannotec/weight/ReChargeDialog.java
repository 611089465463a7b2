/*
 * Builds and runs a recharge-choice dialog with three selectable tiles (30, 50 and 100) and a
 * "later" text, all routed to one caller-supplied click listener. builder() must run first,
 * because it creates the Dialog and binds every view field that show, setidismiss, clearTags and
 * setselect use. Selection is shown purely by colors: clearTags paints all tiles unselected, then
 * setselect paints the clicked one selected.
 */
package com.lannotec.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotec.R;
import com.lannotec.activity.adapter.ReChargeAdapter;
import com.lannotec.app.MyApp;
import com.lannotec.beans.RechargeBean;
import com.lannotec.utils.Constant;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class ReChargeDialog {
    private Dialog dialog;
    AutoRelativeLayout dialog_30_re, dialog_50_re, dialog_100_re;
    ListView dialog_lst;
    TextView dialog_sold_100, dialog_100, dialog_sold_50, dialog_50, dialog_sold_30, dialog_30, dialog_later;
    Button dialog_btn;
    ReChargeAdapter reChargeAdapter;
    /**
     * Emptied on every builder() call, so rebuilding the dialog starts with no leftover entries.
     */
    ArrayList<RechargeBean> rechargeBeans = new ArrayList<>();
    int oldposition = 0;

    Context context;
    /**
     * One listener serves the later text and all three tiles, so it has to tell them apart by view
     * id, the same way setselect does.
     */
    View.OnClickListener onClickListener;

    public ReChargeDialog(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }

    /**
     * Returns this so calls can chain, e.g. new ReChargeDialog(ctx, l).builder().show(). Each call
     * inflates a fresh layout and replaces the Dialog reference, so later calls act only on the
     * newest dialog. Calling any other method before this one hits null fields and throws
     * NullPointerException.
     */
    public ReChargeDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recharge, null);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Touches outside the window are ignored, so the click handler decides when setidismiss
        // closes it.
        dialog.setCanceledOnTouchOutside(false);
        // 获取自定义Dialog布局中的控件
        dialog_30_re = ((AutoRelativeLayout) view.findViewById(R.id.dialog_30_re));
        dialog_50_re = ((AutoRelativeLayout) view.findViewById(R.id.dialog_50_re));
        dialog_100_re = ((AutoRelativeLayout) view.findViewById(R.id.dialog_100_re));
        dialog_lst = ((ListView) view.findViewById(R.id.dialog_lst));
        dialog_btn = ((Button) view.findViewById(R.id.dialog_btn));
        dialog_later = ((TextView) view.findViewById(R.id.dialog_later));
        dialog_sold_100 = ((TextView) view.findViewById(R.id.dialog_sold_100));
        dialog_100 = ((TextView) view.findViewById(R.id.dialog_100));
        dialog_sold_50 = ((TextView) view.findViewById(R.id.dialog_sold_50));
        dialog_50 = ((TextView) view.findViewById(R.id.dialog_50));
        dialog_sold_30 = ((TextView) view.findViewById(R.id.dialog_sold_30));
        dialog_30 = ((TextView) view.findViewById(R.id.dialog_30));
        rechargeBeans.clear();
        // The width is the stored MyApp.W minus 100; for example, a W of 1080 gives 980.
        Constant.setdialogwidth(dialog, MyApp.W - 100);
        // Listeners are attached only after every findViewById above, because an earlier attach
        // would hit a null field.
        dialog_later.setOnClickListener(onClickListener);
        dialog_30_re.setOnClickListener(onClickListener);
        dialog_50_re.setOnClickListener(onClickListener);
        dialog_100_re.setOnClickListener(onClickListener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void setidismiss() {
        dialog.dismiss();
    }

    /**
     * Puts all three tiles back to the unselected look: white drawable background with blue amount
     * and sold text. It needs builder() to have run, because it reads the bound views.
     */
    public void clearTags() {
        dialog_30_re.setBackground(context.getResources().getDrawable(R.drawable.ciecle_white3));
        dialog_50_re.setBackground(context.getResources().getDrawable(R.drawable.ciecle_white3));
        dialog_100_re.setBackground(context.getResources().getDrawable(R.drawable.ciecle_white3));
        dialog_30.setTextColor(context.getResources().getColor(R.color.text_blue));
        dialog_50.setTextColor(context.getResources().getColor(R.color.text_blue));
        dialog_100.setTextColor(context.getResources().getColor(R.color.text_blue));
        dialog_sold_30.setTextColor(context.getResources().getColor(R.color.text_blue));
        dialog_sold_50.setTextColor(context.getResources().getColor(R.color.text_blue));
        dialog_sold_100.setTextColor(context.getResources().getColor(R.color.text_blue));
    }

    /**
     * Only recolors the tile whose id matches v, and any other id changes nothing. It never clears
     * the other tiles, so calling clearTags first keeps exactly one tile highlighted; for example,
     * clicking 50 after 30 without clearTags leaves both blue.
     */
    public void setselect(View v) {
        switch (v.getId()) {
            case R.id.dialog_100_re:
                dialog_100_re.setBackground(context.getResources().getDrawable(R.drawable.ciecle_blue));
                dialog_100.setTextColor(context.getResources().getColor(R.color.white));
                dialog_sold_100.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case R.id.dialog_30_re:
                dialog_30_re.setBackground(context.getResources().getDrawable(R.drawable.ciecle_blue));
                dialog_30.setTextColor(context.getResources().getColor(R.color.white));
                dialog_sold_30.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case R.id.dialog_50_re:
                dialog_50_re.setBackground(context.getResources().getDrawable(R.drawable.ciecle_blue));
                dialog_50.setTextColor(context.getResources().getColor(R.color.white));
                dialog_sold_50.setTextColor(context.getResources().getColor(R.color.white));
                break;
        }
    }


}
