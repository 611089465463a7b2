/*
 * Drives a bus line detail screen: initView stores the line code, coordinates and station,
 * getlineDetail fetches line data with those values plus sxx, and showData fills the view's text
 * fields, collect icon, distance strip and horizontal station row. Tapping a station name replaces
 * the stored station and coordinates and fetches again, and each reply rebuilds both rows from
 * scratch. setchange swaps sxx between "2" and "0" and refetches, and setcollect flips the local
 * collect flag after a successful reply. initView has to run before the first fetch, because the
 * request reads the stored fields.
 */
package com.lannotec.activity.Presenter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotec.R;
import com.lannotec.activity.view.LineDetailView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.CollectLineBean;
import com.lannotec.beans.LineDetailBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.UIUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LineDetailPresenter extends BasePresenter<LineDetailView> {

    String linecode_ = "";
    String current_station_ = "";
    String longitude_ = "";
    String latitude_ = "";
    /**
     * Starts as "2" and is sent with every detail request; setchange swaps it with "0", and getsxx
     * exposes the current value.
     */
    String sxx = "2";
    /**
     * Lets addStations auto-scroll only after the first station row is built; later rebuilds leave
     * the scroll position alone.
     */
    boolean isfirst=true;
    Drawable top;
    boolean collect=false;
    /**
     * Index of the station whose name matches current_station_; every station item is 200 wide, so
     * the scroll offset is this index times 200.
     */
    int scrolltoposition = 0;
    /**
     * Shared by every distance column addViews creates; addViews sets its weight and height inside
     * the loop.
     */
    AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Two pixels wide and full height, used for the dividers between distance columns.
     */
    AutoLinearLayout.LayoutParams params2 = new AutoLinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);

    public LineDetailPresenter(BaseActivity context) {
        super(context);
    }

    public void initView(String linecode, String longitude, String latitude,String current_station) {
        current_station_=current_station;
        linecode_ = linecode;
        longitude_ = longitude;
        latitude_ = latitude;
    }

    public void getlineDetail() {
        mContext.showWaitingDialog("加载中");
        // The fields are read when this runs, so a station tap that changes them first fetches
        // data for the new station. The work runs on the io scheduler and the results arrive on
        // the main thread, where showData can touch the views.
        ApiRetrofit.getInstance().linedetail(linecode_, current_station_, longitude_, latitude_, sxx)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<LineDetailBean>(mContext) {
                    @Override
                    public void onNext(LineDetailBean lineDetailBean) {
                        mContext.hideWaitingDialog();
                        showData(lineDetailBean);

                    }
                    @Override
                    public void onError(Throwable e) {
                        ApiErrorHelper.handleCommonError(context_,e);
                    }
                });
    }

    private void showData(LineDetailBean lineDetailBean) {
        // The server's station name replaces the stored one before addStations compares names, so
        // the highlight follows the reply.
        current_station_ = lineDetailBean.getData().getCurrent_station().getStatName();
        getView().line_wait_minute().setText("约" + lineDetailBean.getData().getEstimateTime());
        getView().line_predict().setText(lineDetailBean.getData().getNextcarstart());
        // Joins the first and last station names, which needs a non-empty station list; with one
        // station the title reads "A-A".
        getView().line_title().setText(lineDetailBean.getData().getStations().get(0).getStatName() + "-" +
                lineDetailBean.getData().getStations().get(lineDetailBean.getData().getStations().size() - 1).getStatName());
        getView().detail_start().setText(lineDetailBean.getData().getPlan().getPlanBegin());
        getView().detail_end().setText(lineDetailBean.getData().getPlan().getPlanEnd());
        getView().detail_price().setText("票价:" + lineDetailBean.getData().getLinePrice() + "元");
        int iscollect=lineDetailBean.getData().getIs_collection();
        // Any non-zero is_collection counts as collected.
        if(iscollect==0){
            collect=false;
        }else{
            collect=true;
        }
        showCollectimg();
        addViews(lineDetailBean);
        addStations(lineDetailBean);
    }

    /**
     * Rebuilds the station row: clears the container, then inflates one item per station with its
     * name, bus icons, highlight and click handler.
     */
    private void addStations(LineDetailBean lineDetailBean) {
        getView().detail_point_ll().removeAllViews();
        for (int i = 0; i < lineDetailBean.getData().getStations().size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.linedetail_item, null);
            AutoRelativeLayout item_setre = (AutoRelativeLayout) view.findViewById(R.id.item_setre);
            TextView item_name = (TextView) view.findViewById(R.id.item_name);
            ImageView image_point_bus = (ImageView) view.findViewById(R.id.image_point_bus);
            ImageView image_line_bus = (ImageView) view.findViewById(R.id.image_line_bus);
            ImageView img_point = (ImageView) view.findViewById(R.id.img_point);
            View right_view = view.findViewById(R.id.right_view);
            // Every car whose station ID equals this station's order is checked. A biaoji of 1
            // shows the bus on the point; 0 and every other value show it on the line. When
            // several cars match, the last one decides.
            if (lineDetailBean.getData().getCars().size() != 0) {
                for (int n = 0; n < lineDetailBean.getData().getCars().size(); n++) {
                    if (lineDetailBean.getData().getStations().get(i).getStationOrder()
                            == (lineDetailBean.getData().getCars().get(n).getStationID())) {
                        int status = lineDetailBean.getData().getCars().get(n).getBiaoji();
                        if (status == 0) {
                            image_line_bus.setVisibility(View.VISIBLE);
                            image_point_bus.setVisibility(View.INVISIBLE);
                        } else if (status == 1) {
                            image_line_bus.setVisibility(View.INVISIBLE);
                            image_point_bus.setVisibility(View.VISIBLE);
                        } else {
                            image_line_bus.setVisibility(View.VISIBLE);
                            image_point_bus.setVisibility(View.INVISIBLE);
                        }
                    }

                }
            }
            // Copies i into an effectively final local so the click lambda captures this station's
            // index.
            int station_order=i;
            // Points the presenter at the tapped station and refetches. scrolltoposition is reset
            // here, and the rebuild sets it again when a name matches.
            item_name.setOnClickListener(v->{
                        latitude_=lineDetailBean.getData().getStations().get(station_order).getStatLatitude();
                        longitude_=lineDetailBean.getData().getStations().get(station_order).getStatLongitude();
                        current_station_=lineDetailBean.getData().getStations().get(station_order).getStatName();
                        scrolltoposition=0;
                        getlineDetail();
            });
            // Fixing the width at 200 keeps the scroll offset computed below in step with the real
            // item positions.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) item_setre.getLayoutParams();
            params.width = 200;
            item_setre.setLayoutParams(params);
            String stationName = lineDetailBean.getData().getStations().get(i).getStatName();
            // The match uses exact string equality. If several names match, the last one sets
            // scrolltoposition; if none match, it keeps its previous value.
            if (current_station_.equals(stationName)) {
                scrolltoposition = i;
                item_name.setTextColor(mContext.getResources().getColor(R.color.blue));
                img_point.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_bus_location_sel));
            } else {
                item_name.setTextColor(mContext.getResources().getColor(R.color.black2));
                img_point.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_bus_next_def));
            }

            // vertical-form brackets so the names read well when laid out vertically
            stationName = stationName.replace("(", "︵").replace(")", "︶");
            item_name.setText(stationName);
            getView().detail_point_ll().addView(view);
        }
        // Runs once, 100 ms after the items are added. Example: a match at index 3 gives
        // smoothScrollBy(600, 0).
        if(isfirst) {
            isfirst=false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int front = scrolltoposition * (200);
                    getView().detail_sc().smoothScrollBy(front, 0);
                }
            }, 100);
        }
    }

    /**
     * Rebuilds the distance strip: one vertical column per distance entry holds its text and, for
     * real entries, a distance line, with dividers between the columns.
     */
    private void addViews(LineDetailBean lineDetailBean) {
        getView().detail_ll().removeAllViews();
        // An empty list gets a placeholder added to the bean's own list, with text "等待发车" and
        // distance -1, so the loop draws one column with no distance line.
        if(lineDetailBean.getData().getDistance().size()==0){
            LineDetailBean.DataBean.DistanceBean bean=new LineDetailBean.DataBean.DistanceBean();
            bean.setText("等待发车");
            bean.setDistance(-1);
            lineDetailBean.getData().getDistance().add(bean);
        }
        for (int i = 0; i < lineDetailBean.getData().getDistance().size(); i++) {
            // A weight of 1 on every column splits the strip's width equally, and each column is
            // 250 high.
            params.weight = 1;
            params.height = 250;
            AutoLinearLayout linearLayout = new AutoLinearLayout(mContext);
            linearLayout.setLayoutParams(params);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(mContext);
            title.setText(lineDetailBean.getData().getDistance().get(i).getText());
            title.setTextColor(mContext.getResources().getColor(R.color.blue));
            title.setGravity(Gravity.CENTER_HORIZONTAL);
            title.setTextSize(18);
            linearLayout.addView(title);
            // -1 marks the placeholder, so only its title is shown.
            if(lineDetailBean.getData().getDistance().get(i).getDistance()!=-1) {
                TextView distv = new TextView(mContext);
                distv.setTextColor(mContext.getResources().getColor(R.color.black));
                distv.setTextSize(14);
                distv.setPadding(0, 15, 0, 0);
                distv.setGravity(Gravity.CENTER_HORIZONTAL);
                int dis = lineDetailBean.getData().getDistance().get(i).getDistance();
                // Values over 1000 metres are converted by UIUtils.getDistance and shown with 公里;
                // exactly 1000 shows as "1000米".
                if (dis > 1000) {
                    double d = UIUtils.getDistance(dis + "");
                    distv.setText(d + "公里");
                } else {
                    distv.setText(lineDetailBean.getData().getDistance().get(i).getDistance() + "米");
                }
                linearLayout.addView(distv);
            }
            getView().detail_ll().addView(linearLayout);
            // With more than one entry, a divider follows every column, including the last; a
            // single entry gets none.
            if (lineDetailBean.getData().getDistance().size() > 1) {
                params2.setMargins(0, 50, 0, 50);
                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(params2);
                imageView.setBackgroundColor(mContext.getResources().getColor(R.color.line_bg));
                getView().detail_ll().addView(imageView);
            }
        }
    }

    /**
     * Any value other than "2" becomes "2", and then the data is fetched again with the new value.
     */
    public void setchange() {
        if (sxx.equals("2")) {
            sxx = "0";
        } else {
            sxx = "2";
        }
        getlineDetail();
    }

    /**
     * Only the line code is sent. On a successful reply the local flag is flipped rather than read
     * from the reply, and the next showData sets it again from is_collection.
     */
    public void setcollect() {
        mContext.showWaitingDialog("加载中");
        ApiRetrofit.getInstance().collectline(linecode_)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CollectLineBean>(mContext) {
                    @Override
                    public void onNext(CollectLineBean collectLineBean) {
                        mContext.hideWaitingDialog();
                        collect=!collect;
                        UIUtils.showToast(collectLineBean.getMsg());
                        showCollectimg();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiErrorHelper.handleCommonError(context_,e);
                    }
                });
    }
    /**
     * setCompoundDrawables draws a drawable only within bounds already set on it, so both branches
     * set them to the drawable's minimum size.
     */
    private void showCollectimg(){
        if(!collect){
            top = mContext.getResources().getDrawable(R.mipmap.tabar_ic_collcet);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        }else{
            top = mContext.getResources().getDrawable(R.mipmap.list_collect_sel);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        }
        getView().detail_collect().setCompoundDrawables(null, top, null, null);
    }

    public String getsxx(){
        return sxx;
    }
}
