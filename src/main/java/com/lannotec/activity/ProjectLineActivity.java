/*
 * Lets the user search for a route between a start and a destination station. A list header holds
 * the two station fields, a swap button and chips of past searches, kept as comma-separated
 * "start-end" pairs under the key "lineprohistroy" through Constant. Tapping a station field opens
 * SearchSatationActivity for a result. Tapping the right title text saves the pair to history and
 * asks the presenter to search. Tapping a result row opens LineKindActivity with a title, the
 * position and the presenter's search bean. The isGo flag records whether the fields have been
 * swapped, and it decides how a history chip fills them.
 */
package com.lannotec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lannotec.R;
import com.lannotec.activity.Presenter.ProjectLinePresenter;
import com.lannotec.activity.adapter.ProjectLineAdapter;
import com.lannotec.activity.view.ProjectLineView;
import com.lannotec.base.BaseActivity;
import com.lannotec.beans.SearchLineBean;
import com.lannotec.utils.Constant;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;
import com.lannotec.weight.LineBreakLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class ProjectLineActivity extends BaseActivity<ProjectLineView, ProjectLinePresenter> implements ProjectLineView {
    @Bind(R.id.list)
    LRecyclerView list;
    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.bar_back)
    ImageView barBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.bar_right_tv)
    TextView barRightTv;

    ProjectLineAdapter projectLineAdapter;
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    ImageView head_location_img, head_target_img, head_change;
    LineBreakLayout head_searched;
    TextView head_mylocation, head_mytarget, head_clear;
    View headView;
    /**
     * Starts true and is flipped by each swap; when false, a history chip fills the fields in
     * reverse order.
     */
    boolean isGo = true;
    /**
     * Shared by every search call and emptied at its start, so a leftover value never leaks into
     * the next save.
     */
    StringBuilder builder = new StringBuilder();
    /**
     * Kept in chip order so that removing by chip position removes the matching entry.
     */
    ArrayList<String> linehistroy = new ArrayList<>();
    /**
     * Reused by every row click; each click overwrites the title, position and bean keys before it
     * jumps.
     */
    Bundle bundle = new Bundle();

    @Override
    public void init() {
        super.init();
        setstatbar();

    }

    /**
     * 解决state bar 沉浸的问题，利用handler复位
     */
    private void setstatbar() {
        // The Handler uses the calling thread's looper, so the status bar change runs on that
        // thread about 10 ms after init returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(ProjectLineActivity.this, false, false);
            }
        }, 10);

    }

    @Override
    public void initView() {
        super.initView();
        // Sizes the placeholder view to the system status bar height so the title bar sits just
        // below it.
        int statusbar = UIUtils.statusbarheight;
        ViewGroup.LayoutParams vp = statusBar.getLayoutParams();
        vp.height = statusbar;
        statusBar.setLayoutParams(vp);
        barTitle.setText(getResources().getString(R.string.projectline));
        barRightTv.setVisibility(View.VISIBLE);
        barRightTv.setText(getResources().getString(R.string.search));
        // The header is inflated without a parent, so its children are looked up on headView and
        // not on the activity; it is later added as the list header.
        headView = LayoutInflater.from(this).inflate(R.layout.projectline_headview, null);
        head_location_img = (ImageView) headView.findViewById(R.id.head_location_img);
        head_target_img = (ImageView) headView.findViewById(R.id.head_target_img);
        head_searched = (LineBreakLayout) headView.findViewById(R.id.head_searched);
        head_mylocation = (TextView) headView.findViewById(R.id.head_mylocation);
        head_mytarget = (TextView) headView.findViewById(R.id.head_mytarget);
        head_clear = (TextView) headView.findViewById(R.id.head_clear);
        head_change = (ImageView) headView.findViewById(R.id.head_change);
        head_mylocation.setOnClickListener(onClickListener);
        head_mytarget.setOnClickListener(onClickListener);
        head_change.setOnClickListener(onClickListener);
        head_clear.setOnClickListener(onClickListener);
        // Needs head_searched to be found first, because it loads the stored chips and installs
        // their remove and select callbacks.
        showHistroy();
        mPresenter.initView(projectLineAdapter, mLRecyclerViewAdapter);

        projectLineAdapter = new ProjectLineAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(projectLineAdapter);
        mLRecyclerViewAdapter.addHeaderView(headView);
        list.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.dimen_0)
                .setPadding(R.dimen.dimen_0)
                .setColorResource(R.color.line_bg)
                .build();
        list.addItemDecoration(divider);
        list.setRefreshProgressStyle(23);
        list.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        list.setLoadingMoreProgressStyle(22);
        list.setLoadMoreEnabled(false);
        list.setPullRefreshEnabled(false);

        //设置布局控制器
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setFooterViewHint("拼命加载中", "暂无更多数据", "网络不给力啊，点击再试一次吧");
        mPresenter.initView(projectLineAdapter, mLRecyclerViewAdapter);
        // The title is the trimmed start and destination joined by "-", for example "A-B";
        // position is the value the LRecyclerViewAdapter listener passes in.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                bundle.putString("title", head_mylocation.getText().toString().trim() + "-" + head_mytarget.getText().toString().trim());
                bundle.putInt("position", position);
                SearchLineBean bean = mPresenter.getsearchbean();
                bundle.putParcelable("bean", bean);
                jumpToActivityForBundle(LineKindActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                head_mytarget.setText(data.getExtras().getString("result"));
            } else if (requestCode == 1) {
                head_mylocation.setText(data.getExtras().getString("result"));
            }

        }
    }

    @OnClick({R.id.bar_back, R.id.bar_right_tv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_right_tv:
                search();
                break;
        }
    }

    /**
     * Works only when both trimmed fields are non-empty and different. Stored "A-B,C-D" plus a
     * search for E-F becomes "A-B,C-D,E-F". Searching C-D again leaves builder empty, so storage
     * is kept as it was. A new pair is added only while fewer than 10 entries are stored. The
     * presenter search runs in every one of these cases.
     */
    private void search() {
        if (!head_mylocation.getText().toString().trim().isEmpty() &&
                !head_mytarget.getText().toString().trim().isEmpty() &&
                !head_mylocation.getText().toString().trim().equals(head_mytarget.getText().toString().trim())) {
            String histroy = Constant.getData("lineprohistroy");
            builder.delete(0, builder.length());
            if (histroy.isEmpty()) {
                builder.append(head_mylocation.getText().toString() + "-" + head_mytarget.getText().toString().trim());
            } else {
                String[] entries = histroy.split(",");
                boolean iscontain = false;
                for (int i = 0; i < entries.length; i++) {
                    String[] station = entries[i].split("-");
                    // The comparison uses the untrimmed field text against each side of a stored
                    // "start-end" entry; any match marks the pair as already saved.
                    if (head_mylocation.getText().toString().equals(station[0]) && head_mytarget.getText().toString().equals(station[1])) {
                        iscontain = true;
                    }
                }
                if (!iscontain) {
                    if (entries.length < 10) {
                        builder.append(histroy).append(",").append(head_mylocation.getText().toString() + "-" + head_mytarget.getText().toString().trim());
                    }
                }
            }

            // An empty builder means a duplicate pair or a full history, and the stored string is
            // then left unchanged.
            if (!builder.toString().isEmpty()) {
                Constant.setData("lineprohistroy", builder.toString());
            }
            mPresenter.search(head_mylocation.getText().toString().trim(), head_mytarget.getText().toString().trim());
        }
    }


    /**
     * When stored history is non-empty, it is split on commas into linehistroy and shown as chips.
     * The callbacks below are installed even when there is no history.
     */
    private void showHistroy() {
        String histroy = Constant.getData("lineprohistroy");
        if (!histroy.isEmpty()) {
            String[] entries = histroy.split(",");
            linehistroy = new ArrayList<>(Arrays.asList(entries));
            head_searched.setLables(linehistroy, true);

        }
        head_searched.setItemRemove(new LineBreakLayout.ItemRemove() {
            @Override
            public void remove(int position) {
                // Each chip is a LinearLayout whose first child is the TextView that holds the
                // "start-end" text.
                LinearLayout view = (LinearLayout) head_searched.getChildAt(position);
                TextView tv = (TextView) view.getChildAt(0);
                String data = tv.getText().toString().trim();
                // 读取当前保存的历史，避免连续删除时恢复已删除的记录
                String current = Constant.getData("lineprohistroy");
                // Drops the whole entry with one adjacent comma: removing "C-D" from "A-B,C-D" gives
                // "A-B", and from "BC-D,C-D" gives "BC-D".
                String s = ("," + current + ",").replace("," + data + ",", ",");
                // Strips the two padding commas. When the last entry is removed only "," is left,
                // which becomes "".
                s = s.length() > 1 ? s.substring(1, s.length() - 1) : "";
                Constant.setData("lineprohistroy", s);
                // Removes the list entry and the chip at the same position, so the two stay
                // aligned for later removals.
                linehistroy.remove(position);
                head_searched.remove(position);
            }
        });

        head_searched.setItemSelect(new LineBreakLayout.ItemSelect() {
            @Override
            public void select(int position) {
                // Splits the chip text on "-". Chip "A-B" sets start A and destination B when isGo
                // is true, and start B and destination A when it is false.
                LinearLayout view = (LinearLayout) head_searched.getChildAt(position);
                TextView tv = (TextView) view.getChildAt(0);
                String s = tv.getText().toString().trim();
                String[] linesplite = s.split("-");
                if (isGo) {
                    head_mylocation.setText(linesplite[0]);
                    head_mytarget.setText(linesplite[1]);
                } else {
                    head_mylocation.setText(linesplite[1]);
                    head_mytarget.setText(linesplite[0]);
                }
            }
        });

    }

    /**
     * 头部view的一些事件添加
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A fresh local bundle that shadows the field, so these extras never mix with the
            // row-click extras.
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.head_clear:
                    // Empties the stored history and removes every chip view.
                    Constant.setData("lineprohistroy", "");
                    head_searched.removeAllViews();
                    break;
                case R.id.head_mylocation:
                    // Start picks pass isgo false with request 1, and destination picks pass isgo
                    // true with request 3; onActivityResult uses these codes to fill the right
                    // field.
                    bundle.putBoolean("isgo", false);
                    jumpToActivityBundleForResult(SearchSatationActivity.class, bundle, 1);
                    break;
                case R.id.head_mytarget:
                    bundle.putBoolean("isgo", true);
                    jumpToActivityBundleForResult(SearchSatationActivity.class, bundle, 3);
                    break;
                case R.id.head_change:
                    // Swaps the two trimmed texts through temporaries. The start field is then
                    // always drawn gray4 and the destination black2.
                    String mylo = head_mytarget.getText().toString().trim();
                    String mytar = head_mylocation.getText().toString().trim();
                    head_mylocation.setText(mylo);
                    head_mylocation.setTextColor(getResources().getColor(R.color.gray4));
                    head_mytarget.setText(mytar);
                    head_mytarget.setTextColor(getResources().getColor(R.color.black2));
                    // Icons are chosen from isGo before it is flipped: from the initial state the
                    // start icon becomes navigation and the destination icon becomes location.
                    if (isGo) {
                        head_location_img.setImageResource(R.mipmap.navigation);
                        head_target_img.setImageResource(R.mipmap.location);
                    } else {
                        head_location_img.setImageResource(R.mipmap.location);
                        head_target_img.setImageResource(R.mipmap.navigation);
                    }
                    isGo = !isGo;
                    break;
            }
        }
    };

    @Override
    protected ProjectLinePresenter createPresenter() {
        // The presenter is given this activity as its ProjectLineView.
        return new ProjectLinePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_projectline;
    }

    @Override
    public LRecyclerView list() {
        return list;
    }
}
