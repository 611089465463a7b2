// Stand-in for TimePickerView (Android-PickerView): a bottom dialog with a year and a month
// NumberPicker, a cancel and a submit text; submit calls the listener with the first day of the
// chosen month.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final Builder mBuilder;
    private final Dialog mDialog;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;

    public enum Type {
        YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder builder) {
        mBuilder = builder;
        Context context = builder.mContext;
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barText(context, builder.mCancelText, builder.mCancelColor, pad);
        TextView submit = barText(context, builder.mSubmitText, builder.mSubmitColor, pad);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        mYear = new NumberPicker(context);
        mYear.setMinValue(1900);
        mYear.setMaxValue(2100);
        mMonth = new NumberPicker(context);
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        wheels.addView(mYear);
        wheels.addView(barText(context, "年", builder.mTitleColor, pad));
        wheels.addView(mMonth);
        wheels.addView(barText(context, "月", builder.mTitleColor, pad));
        root.addView(wheels);
        mYear.setWrapSelectorWheel(builder.mCyclic);
        mMonth.setWrapSelectorWheel(builder.mCyclic);
        setDate(Calendar.getInstance());

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(builder.mOutSideCancelable);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(mYear.getValue(), mMonth.getValue() - 1, 1);
                mDialog.dismiss();
                if (mBuilder.mListener != null) {
                    // v is the submit text here; the library passes the view given to show(View)
                    // instead.
                    mBuilder.mListener.onTimeSelect(calendar.getTime(), v);
                }
            }
        });
    }

    private TextView barText(Context context, String text, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        // Size and colour here go to the cancel and submit texts and to the 年 and 月 labels; the
        // library applies the title size and colour to a title text in the top bar, which this bar
        // lacks.
        view.setTextSize(mBuilder.mTitleSize);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setDate(Calendar date) {
        mYear.setValue(date.get(Calendar.YEAR));
        mMonth.setValue(date.get(Calendar.MONTH) + 1);
    }

    public void show() {
        mDialog.show();
    }

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private String mCancelText = "取消";
        private String mSubmitText = "确定";
        private int mTitleSize = 18;
        private boolean mOutSideCancelable = true;
        private boolean mCyclic;
        private int mTitleColor = 0xFF000000;
        private int mSubmitColor = 0xFF0000FF;
        private int mCancelColor = 0xFF0000FF;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        /** Only the year and month wheels are made, whatever the type. */
        public Builder setType(Type type) {
            return this;
        }

        public Builder setCancelText(String text) {
            mCancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            mSubmitText = text;
            return this;
        }

        /** Kept only: NumberPicker takes no text size before API 29. */
        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setTitleSize(int size) {
            mTitleSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            mOutSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            mCyclic = cyclic;
            return this;
        }

        /** Kept only: NumberPicker takes no text colour before API 29. */
        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setTitleColor(int color) {
            mTitleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            mSubmitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            mCancelColor = color;
            return this;
        }

        /** Kept only: the 年 and 月 labels always stand beside their wheels. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
