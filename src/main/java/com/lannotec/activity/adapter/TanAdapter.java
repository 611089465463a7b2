/*
 * Feeds a list of task rows from a list of TanBean.DataBean. getView inflates a row or reuses a
 * recycled one, and keeps the row's ViewHolder in the view tag. It then loads the icon with Glide
 * and sets the title, the intro and a button whose look and enabled state follow the item's
 * complete flag. setData swaps in a whole new list and invalidates the shown rows. A tap on an
 * enabled button reports its row position to the listener given to setClick, if there is one.
 */
package com.lannotec.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lannotec.R;
import com.lannotec.beans.TanBean;

import java.util.ArrayList;

public class TanAdapter extends BaseAdapter {
    Context context;
    /**
     * Starts empty, so getCount returns 0 until setData runs. setData replaces this reference; it
     * does not copy into it.
     */
    ArrayList<TanBean.DataBean> data_=new ArrayList<>();
    LayoutInflater inflater;
    RequestOptions options;
    public TanAdapter(Context contrext){
        context=contrext;
        inflater=LayoutInflater.from(contrext);
        // Shared by every Glide load in getView: the same mipmap shows while an icon loads and
        // when the load fails.
        options=new RequestOptions();
        options.error(R.mipmap.list_ic_tanbi_sign);
        options.placeholder(R.mipmap.list_ic_tanbi_sign);
    }
    @Override
    public int getCount() {
        return data_.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.tangold_item,null);
            holder=new ViewHolder(convertView);
            // The holder rides on the tag, so the else branch can reuse it for a recycled row
            // without looking up its views again.
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(data_.get(position).getIconimage()).apply(options).into(holder.itemImg);
        int complete=data_.get(position).getComplete();
        // A complete value of 0 gives an enabled yellow button; any other value, for example 1,
        // gives a disabled gray one. Both branches set background, enabled state and text, because
        // a recycled row may still carry the other state.
        if(complete==0){
            holder.itemBtn.setBackground(context.getResources().getDrawable(R.drawable.tanbtnyellow));
            holder.itemBtn.setEnabled(true);
            holder.itemBtn.setText("去完成");
        }else{
            holder.itemBtn.setBackground(context.getResources().getDrawable(R.drawable.tanbtngray));
            holder.itemBtn.setEnabled(false);
            holder.itemBtn.setText("已完成");
        }
        holder.itemTitle.setText(data_.get(position).getTitle());
        holder.itemContent.setText(data_.get(position).getIntro());
        // A new listener is set on every bind, so the captured position is the row's current item,
        // not the one it showed before it was recycled.
        holder.itemBtn.setOnClickListener(new View.OnClickListener(){

            public void onClick(android.view.View v) {
                // Checked at tap time, so a listener set after the rows were drawn still receives
                // taps.
                if(btnClick_!=null){
                    btnClick_.click(position);
                }
            }
        });
        return convertView;
    }

    public void setData(ArrayList<TanBean.DataBean> data){
        data_=data;
        notifyDataSetInvalidated();
    }
    BtnClick btnClick_;
    public void setClick(BtnClick btnClick){
        btnClick_=btnClick;
    }
    public interface BtnClick{
        void click(int position);
    }
    /**
     * The fields are filled by the generated ViewBinder when the constructor binds this holder to
     * the row view.
     */
    static class ViewHolder{
        @Bind(R.id.item_img)
        ImageView itemImg;
        @Bind(R.id.item_title)
        TextView itemTitle;
        @Bind(R.id.item_content)
        TextView itemContent;
        @Bind(R.id.item_btn)
        TextView itemBtn;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
