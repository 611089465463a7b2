/*
 * Binds home list entries to rows with a cover image, title, creation time and view count. Each
 * bind resizes the image from MyApp.W. Glide then loads the cover, with a shared default image as
 * placeholder and error fallback.
 */
package com.lannotec.activity.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lannotec.R;
import com.lannotec.app.MyApp;
import com.lannotec.base.ListBaseAdapter;
import com.lannotec.base.SuperViewHolder;
import com.lannotec.beans.HomeLstBean;

public class NearByAdapter extends ListBaseAdapter<HomeLstBean> {
    RequestOptions options;

    public NearByAdapter(Context context) {
        super(context);
        options = new RequestOptions();
        options.error(R.mipmap.image_default);
        options.placeholder(R.mipmap.image_default);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nearby_item;
    }

    @TargetApi(21)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        HomeLstBean item = mDataList.get(position);
        ImageView item_img = (ImageView) holder.getView(R.id.item_img);
        TextView item_title = (TextView) holder.getView(R.id.item_title);
        TextView item_date = (TextView) holder.getView(R.id.item_date);
        TextView item_watched = (TextView) holder.getView(R.id.item_watched);

        // The width is a third of MyApp.W less 20 pixels, and the height is four fifths of that,
        // using integer arithmetic. With W = 1080, the width is 360 - 20 = 340 and the height is
        // 340 * 4 / 5 = 272. The cast needs item_img to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) item_img.getLayoutParams();
        lp.width = MyApp.W / 3 - 20;
        lp.height = (MyApp.W / 3 - 20) * 4 / 5;
        item_img.setLayoutParams(lp);

        item_title.setText(item.getTitle());
        item_date.setText(item.getCreatetime());
        // Concatenating with an empty string turns the count into its text form before it is
        // shown.
        item_watched.setText(item.getViewcount()+"");
        Glide.with(mContext)
                .load(item.getCoverimage())
                .apply(options)
                .into(item_img);
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
