/*
 * Runs a station search screen with its own history string under the "stationhistroy" key, one
 * result list with an empty view, and a my-location button that returns a result to the caller.
 * initView reads the "isgo" extra to pick the field's hint, wires the listeners, builds the
 * history labels and then calls the presenter's initView. The presenter reaches the widgets
 * through list and searchstation_ll. A text watcher shows the clear icon while the field has text.
 * A static instance field exposes the screen whose initView ran most recently, until that screen
 * is destroyed.
 */
package com.lannotec.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lannotec.R;
import com.lannotec.activity.Presenter.SearchStationPresenter;
import com.lannotec.activity.view.SearchStationView;
import com.lannotec.base.BaseActivity;
import com.lannotec.utils.Constant;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;
import com.lannotec.weight.LineBreakLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchSatationActivity extends BaseActivity<SearchStationView,SearchStationPresenter> implements SearchStationView,TextView.OnEditorActionListener{


    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.searcgstation_back)
    ImageView searcgstationBack;
    @Bind(R.id.searcgstation_station_et)
    EditText searcgstationStationEt;
    @Bind(R.id.searcgstation_mylocation)
    TextView searcgstationMylocation;
    @Bind(R.id.list)
    LRecyclerView list;

    @Bind(R.id.searchstation_clear)
    ImageView searchstation_clear;
    @Bind(R.id.searchstation_ll)
    AutoLinearLayout searchstation_ll;
    @Bind(R.id.emptyview)
    View emptyview;
    @Bind(R.id.search_clearall)
    TextView searchClearall;
    @Bind(R.id.menu_tag)
    LineBreakLayout menuTag;

    /**
     * "isgo" extra; selects which hint the station field shows
     */
    boolean isGo;

    /**
     * Set to the most recent instance in initView and cleared when that instance is destroyed.
     */
    public static Activity instance = null;

    @Override
    public void init() {
        super.init();
        setstatbar();
    }

    private void setstatbar() {
        // Status bar styling runs from a Runnable posted with a 10 ms delay on a Handler for the
        // calling thread's looper, after init has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(SearchSatationActivity.this,false,false);
            }
        },10);
    }

    /**
     * Mutable copy of the stored station terms, in label order. It is null when the screen opened
     * with no history.
     */
    List<String> histroydata;


    @Override
    public void initView() {
        super.initView();
        // Overwrites any earlier screen's reference, so instance points at the screen whose
        // initView ran last.
        instance = this;
        int statusbar= UIUtils.statusbarheight;
        ViewGroup.LayoutParams vp=statusBar.getLayoutParams();
        vp.height=statusbar;
        statusBar.setLayoutParams(vp);

        searcgstationStationEt.setOnEditorActionListener(this);

        // A missing extra counts as true and picks search_e_hi; false picks search_s_hi.
        isGo=getIntent().getBooleanExtra("isgo",true);
        if (isGo) {
            searcgstationStationEt.setHint(getResources().getString(R.string.search_e_hi));
        }else {
            searcgstationStationEt.setHint(getResources().getString(R.string.search_s_hi));
        }

        // The watcher keeps the clear icon's visibility in step with every edit, including the
        // setText("") in click.
        searcgstationStationEt.addTextChangedListener(watcher);
        // Hands emptyview to the list so the list can show it when it has no items.
        list.setEmptyView(emptyview);


        // History labels are built before the presenter's initView runs.
        setHistroy();

        mPresenter.initView();

    }

    private void setHistroy() {
        String histroy= Constant.getData("stationhistroy");
        if (!histroy.isEmpty()) {
            String[] entries=histroy.split(",");
            // Copied into an ArrayList because Arrays.asList is fixed size and the remove handler
            // shrinks this list.
            histroydata=new ArrayList<String>(Arrays.asList(entries));
            menuTag.setLables(histroydata,true);
            // position indexes both histroydata and menuTag's children. Each child is a
            // LinearLayout holding the label's TextView first.
            menuTag.setItemRemove(new LineBreakLayout.ItemRemove() {
                @Override
                public void remove(int position) {
                    TextView tv= (TextView) ((LinearLayout)menuTag.getChildAt(position)).getChildAt(0);
                    String data=tv.getText().toString().trim();
                    // read the stored history again so earlier removals are kept
                    String current= Constant.getData("stationhistroy");
                    // Drops the whole entry with one adjacent comma. With "a,b,c", removing "b" gives
                    // "a,c" and removing "c" gives "a,b". A lone "a" becomes "". An entry that only
                    // contains the text, such as "ab", stays.
                    String s= (","+current+",").replace(","+data+",", ",");
                    // The length check handles the single "," left when the last entry goes, where
                    // substring(1, 0) would throw. Otherwise it strips the wrapping commas, so
                    // ",a,c," becomes "a,c".
                    s= s.length()>1 ? s.substring(1, s.length()-1) : "";
                    Constant.setData("stationhistroy", s);
                    // The list and the label row shrink at the same index so later positions keep
                    // matching.
                    histroydata.remove(position);
                    menuTag.remove(position);
                }
            });
            // Searching from a label leaves the stored history unchanged.
            menuTag.setItemSelect(new LineBreakLayout.ItemSelect() {
                @Override
                public void select(int position) {
                    TextView tv= (TextView) ((LinearLayout)menuTag.getChildAt(position)).getChildAt(0);
                    String data=tv.getText().toString().trim();
                    mPresenter.search(data);
                }
            });
            // Clear all is shown only if station history existed when the screen was built.
            searchClearall.setVisibility(View.VISIBLE);
        }else {
            searchClearall.setVisibility(View.GONE);
        }
    }


    @Override
    protected SearchStationPresenter createPresenter() {
        return new SearchStationPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_searchstation;
    }

    /**
     * searcgstation_mylocation ends the screen with RESULT_OK and a fixed label under the "result"
     * extra. searchstation_clear empties the field, and the watcher then hides the clear icon.
     */
    @OnClick({R.id.searcgstation_back, R.id.searcgstation_mylocation, R.id.searchstation_clear, R.id.search_clearall})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.searcgstation_back:
                finish();
                break;
            case R.id.searcgstation_mylocation:
                Intent intent=new Intent();
                intent.putExtra("result","我的位置");
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.searchstation_clear:
                searcgstationStationEt.setText("");
                break;
            case R.id.search_clearall:
                Constant.setData("stationhistroy","");
                // Storage is wiped either way, but the label row exists only when histroydata was
                // built at startup, so it is cleared only then.
                if (histroydata!=null) {
                    histroydata.clear();
                    menuTag.removeAllViews();
                    searchClearall.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Accessors declared by SearchStationView, through which the presenter reaches the bound
     * widgets.
     */
    @Override
    public LRecyclerView list() {
        return list;
    }

    @Override
    public AutoLinearLayout searchstation_ll() {
        return searchstation_ll;
    }

    /**
     * Reused across editor actions and emptied at the start of each search.
     */
    StringBuilder builder=new StringBuilder();

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH : // EditText中设置的按钮类型

                if (!searcgstationStationEt.getText().toString().isEmpty()) {
                    mPresenter.search(searcgstationStationEt.getText().toString());

                    // Stored "" with term "x" saves "x". Stored "x,y" with "z" saves "x,y,z". A
                    // term already stored, or a stored list of five or more entries, leaves
                    // storage as is. Matching is exact, so case and spaces count.
                    String histroy= Constant.getData("stationhistroy");
                    boolean iscontain=false;
                    builder.delete(0,builder.length());
                    if (histroy.isEmpty()) {
                        builder.append(searcgstationStationEt.getText().toString());
                    }else {
                        String[] entries= histroy.split(",");

                        for (int i = 0; i < entries.length; i++) {
                            if (searcgstationStationEt.getText().toString().equals(entries[i])) {
                                iscontain=true;
                            }
                        }
                        // A new term is appended only while the stored history holds fewer
                        // than 5 entries. If the term is already present or the cap is reached,
                        // the builder stays empty and storage is left unchanged.
                        if (!iscontain) {
                            if (entries.length<5) {
                                builder.append(histroy).append(",").append(searcgstationStationEt.getText());
                            }
                        }

                    }
                    if (!builder.toString().isEmpty())
                    Constant.setData("stationhistroy",builder.toString());
                }
                break;
            default:
                return true;
        }
        return true;
    }

    /**
     * Registered in initView. Only onTextChanged acts: the clear icon is hidden for empty text and
     * shown otherwise.
     */
    TextWatcher watcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (charSequence.toString().isEmpty()) {
                searchstation_clear.setVisibility(View.GONE);
            }else {
                searchstation_clear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference only if it still points at this screen, so destroying an older
        // screen does not drop a newer one.
        if (instance == this) {
            instance = null;
        }
    }
}
