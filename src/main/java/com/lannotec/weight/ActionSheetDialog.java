/*
 * Bottom action sheet used in a fixed order. Construct it with a context, call builder() to
 * inflate the layout and create the Dialog, then call the setters and addSheetItem, then show().
 * setTitle and the cancel setters use the views and dialog that builder() creates, so calling them
 * earlier throws a NullPointerException. Items collect in a list and become rows only in show(),
 * which clears and rebuilds them on every call.
 */
package com.lannotec.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotec.R;
import com.lannotec.app.MyApp;
import com.lannotec.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Action sheet at the bottom of the screen. An item runs its listener and then closes the sheet.
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private LinearLayout lLayout_content;
    /**
     * Items added after show() appear only at the next show().
     */
    private List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        txt_title = (TextView) view.findViewById(R.id.sheet_title);
        lLayout_content = (LinearLayout) view.findViewById(R.id.sheet_content);
        view.findViewById(R.id.sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no item listener runs.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Sets the window width to MyApp.W less 100 px; for example, 1080 gives 980.
        Constant.setdialogwidth(dialog, MyApp.W - 100);
        // Pins the sheet to the bottom edge of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        txt_title.setText(title);
        // The title row appears only once a title is set; without setTitle it keeps the layout's
        // own visibility.
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param color    text colour of the item
     * @param listener gets the item's position, counted from 0 in the order of adding
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        // Clearing first keeps repeated show() calls from stacking duplicate rows.
        lLayout_content.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < sheetItemList.size(); i++) {
            // Copied into final locals so each row's listener keeps its own position and item.
            final int index = i;
            final SheetItem item = sheetItemList.get(i);
            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(Color.WHITE);
            // Parses the enum's hex string. A null colour passed to addSheetItem throws here
            // rather than when it was added.
            textView.setTextColor(Color.parseColor(item.color.getName()));
            // 48 dp converted to px; at density 3.0 each row is 144 px high.
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is allowed; the row then only closes the sheet.
                    if (item.itemClickListener != null) {
                        item.itemClickListener.onClick(index);
                    }
                    // Dismissal comes after the listener, so the listener runs while the sheet is
                    // still open.
                    dialog.dismiss();
                }
            });
            lLayout_content.addView(textView);
        }
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Red is the only colour; its hex string is what show() passes to Color.parseColor.
     */
    public enum SheetItemColor {
        Red("#FD4A2E");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
