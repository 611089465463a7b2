/*
 * Shows one row per station of a line, marks where buses are, and highlights the current station.
 * getView reuses a row's ViewHolder through the view tag. For the station at that position, it
 * searches the car list for a car whose station id equals the station's order, and that car's
 * marker picks which bus icon to show. It also fixes the width of one inner layout, colours and
 * sets the station name, and hides the trailing connector on the last row.
 */
package com.lannotec.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lannotec.R;
import com.lannotec.beans.LineDetailBean;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class LineDetailAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    /**
     * The row count comes from stations. cars is only searched, and a car matches a row when its
     * station id equals that row's station order.
     */
    List<LineDetailBean.DataBean.StationsBean> stations;
    List<LineDetailBean.DataBean.CarsBean> cars;
    /**
     * Compared with each station name through equals, so it must not be null.
     */
    String currentStation;

    public LineDetailAdapter(Context mContext, List<LineDetailBean.DataBean.StationsBean> stations, List<LineDetailBean.DataBean.CarsBean> cars,String currentStation) {
        this.context = mContext;
        this.stations = stations;
        this.cars = cars;
        this.currentStation = currentStation;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.linedetail_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The loop stops at the first matching car: marker 0 shows the line bus icon and marker 1
        // shows the point bus icon. Any other marker leaves both icons as earlier steps set them.
        // Each non-matching car checked before a match hides both icons, so a row with no match
        // ends with both hidden.
        if (cars.size() != 0) {
            for (int k = 0; k < cars.size(); k++) {
                if (stations.get(i).getStationOrder() == cars.get(k).getStationID()) {
                    int biaoji= cars.get(k).getBiaoji();
                    if(biaoji==0){
                        holder.image_line_bus.setVisibility(View.VISIBLE);
                        holder.image_point_bus.setVisibility(View.INVISIBLE);
                    }else if(biaoji==1){
                        holder.image_line_bus.setVisibility(View.INVISIBLE);
                        holder.image_point_bus.setVisibility(View.VISIBLE);
                    }
                    break;
                }else{
                    holder.image_line_bus.setVisibility(View.INVISIBLE);
                    holder.image_point_bus.setVisibility(View.INVISIBLE);
                }

            }
        }


        // The cast holds only while item_setre sits in a RelativeLayout. The width is set in raw
        // pixels on every bind.
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) holder.item_setre.getLayoutParams();
        params.width=200;
        holder.item_setre.setLayoutParams(params);

        String station_name = stations.get(i).getStatName();
        if (currentStation.equals(station_name)){
            holder.itemName.setTextColor(context.getResources().getColor(R.color.blue));
        }else{
            holder.itemName.setTextColor(context.getResources().getColor(R.color.black2));
        }
        // ASCII parentheses become their vertical presentation forms, so "A(B)" is shown as
        // "A︵B︶".
        station_name = station_name.replace("(","︵").replace(")","︶");
        holder.itemName.setText(station_name);

        if (i == stations.size() - 1) {
            holder.rightView.setVisibility(View.GONE);

            holder.image_line_bus.setVisibility(View.GONE);

        } else {
            holder.rightView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.img_point)
        ImageView imgPoint;
        @Bind(R.id.right_view)
        View rightView;
        @Bind(R.id.item_re)
        AutoRelativeLayout itemRe;
        @Bind(R.id.item_name)
        TextView itemName;
        @Bind(R.id.item_setre)
        AutoRelativeLayout item_setre;
        @Bind(R.id.image_point_bus)
        ImageView image_point_bus;
        @Bind(R.id.image_line_bus)
        ImageView image_line_bus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
