// Stand-in for BGASortableNinePhotoLayout (BGAPhotoPicker): a three-column grid of up to nine
// photo thumbnails (local paths), each with a delete mark, and a "+" cell while there is room;
// taps go to the Delegate. No drag sorting.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class BGASortableNinePhotoLayout extends GridLayout {
    private final ArrayList<String> mData = new ArrayList<>();
    /**
     * Fixed at nine; the library lets the maximum be set from XML attributes or a setter, which
     * this stub ignores.
     */
    private final int mMaxItemCount = 9;
    private final int mCellSize;
    private Delegate mDelegate;

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        /**
         * Never called here, since cells cannot be dragged; the library calls it after a drag
         * swaps two photos.
         */
        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        mCellSize = (int) (90 * getResources().getDisplayMetrics().density);
        refresh();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public int getMaxItemCount() {
        return mMaxItemCount;
    }

    public int getItemCount() {
        return mData.size();
    }

    public void addMoreData(ArrayList<String> paths) {
        if (paths != null) {
            for (String path : paths) {
                if (mData.size() < mMaxItemCount) {
                    mData.add(path);
                }
            }
        }
        refresh();
    }

    public void removeItem(int position) {
        mData.remove(position);
        refresh();
    }

    private void refresh() {
        removeAllViews();
        int margin = mCellSize / 20;
        for (int i = 0; i < mData.size(); i++) {
            final int position = i;
            FrameLayout cell = new FrameLayout(getContext());
            ImageView photo = new ImageView(getContext());
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photo.setBackgroundColor(Color.LTGRAY);
            Glide.with(getContext()).load(new File(mData.get(i))).into(photo);
            photo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, mData.get(position), mData);
                    }
                }
            });
            cell.addView(photo, new FrameLayout.LayoutParams(mCellSize, mCellSize));
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(Color.RED);
            delete.setGravity(Gravity.CENTER);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, mData.get(position), mData);
                    }
                }
            });
            cell.addView(delete, new FrameLayout.LayoutParams(mCellSize / 4, mCellSize / 4, Gravity.TOP | Gravity.END));
            addCell(cell, margin);
        }
        if (mData.size() < mMaxItemCount) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(32);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(Color.LTGRAY);
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, mData.size(), mData);
                    }
                }
            });
            addCell(add, margin);
        }
    }

    private void addCell(View cell, int margin) {
        LayoutParams lp = new LayoutParams();
        lp.width = mCellSize;
        lp.height = mCellSize;
        lp.setMargins(margin, margin, margin, margin);
        addView(cell, lp);
    }
}
