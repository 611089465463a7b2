/*
 * Runs the main search screen: a text field, station and line result lists, and a row of recent
 * search terms kept as one comma-joined string under the "histroy" key via Constant. initView
 * sizes the status bar spacer, hooks the keyboard search action, builds the history labels and
 * then calls the presenter's initView. The presenter reaches the widgets through the SearchView
 * accessors. A search from the keyboard or from a tapped history label goes through
 * mPresenter.search, but only keyboard searches add to the stored history. Removing a label or
 * tapping clear all rewrites the stored string and the label row together.
 */
package com.lannotec.activity;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.lannotec.activity.Presenter.SearchPresenter;
import com.lannotec.activity.view.SearchView;
import com.lannotec.base.BaseActivity;
import com.lannotec.utils.Constant;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;
import com.lannotec.weight.LineBreakLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchView,SearchPresenter> implements SearchView,TextView.OnEditorActionListener{


    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.search_back)
    ImageView searchBack;
    @Bind(R.id.imageview)
    ImageView imageview;
    @Bind(R.id.search_clear)
    ImageView searchClear;
    @Bind(R.id.search_station_ll)
    AutoLinearLayout searchStationLl;
    @Bind(R.id.station_list)
    LRecyclerView stationList;
    @Bind(R.id.search_line_ll)
    AutoLinearLayout searchLineLl;
    @Bind(R.id.line_list)
    LRecyclerView lineList;

    @Bind(R.id.search_et)
    EditText search_et;
    @Bind(R.id.menu_tag)
    LineBreakLayout menuTag;
    @Bind(R.id.linearlayout)
    AutoLinearLayout linearlayout;
    @Bind(R.id.search_clearall)
    TextView search_clearall;

    LayoutInflater inflater;
    @Bind(R.id.emptyview)
    View emptyview;



    @Override
    public void init() {
        super.init();
        setstatbar();
    }
    /**
     * Applies the status bar style from a Runnable posted with a 10 ms delay on a Handler for the
     * calling thread's looper, so it runs after init has returned rather than inside it.
     */
    private void setstatbar() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(SearchActivity.this,false,false);
            }
        },10);
    }

    @Override
    public void initView() {
        super.initView();
        // The spacer view takes the height held in UIUtils.statusbarheight. The change is handed
        // back through setLayoutParams so the new height is applied to the view.
        int statusbar= UIUtils.statusbarheight;
        ViewGroup.LayoutParams vp=statusBar.getLayoutParams();
        vp.height=statusbar;
        statusBar.setLayoutParams(vp);

        inflater= LayoutInflater.from(this);
        search_et.setOnEditorActionListener(this);
        // History labels are built before the presenter's initView runs.
        setHistroy();
        mPresenter.initView();
    }

    /**
     * Mutable copy of the stored terms, in label order. It stays null when the screen opened with
     * no history, which click checks before clearing.
     */
    List<String> histroydata;

    private void setHistroy() {
        String histroy= Constant.getData("histroy");
        if (!histroy.isEmpty()) {
            String[] entries=histroy.split(",");
            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList;
            // otherwise histroydata.remove in the remove handler would throw. Empty pieces between
            // adjacent commas become labels too, while trailing empty pieces are dropped by split.
            histroydata=new ArrayList<String>(Arrays.asList(entries));
            menuTag.setLables(histroydata,true);
            // position indexes both menuTag's children and histroydata, which hold the same order.
            // Each child is a LinearLayout whose first child is the label's TextView.
            menuTag.setItemRemove(new LineBreakLayout.ItemRemove() {
                @Override
                public void remove(int position) {
                    TextView tv= (TextView) ((LinearLayout)menuTag.getChildAt(position)).getChildAt(0);
                    String data=tv.getText().toString().trim();
                    // read the stored history again so earlier removals are kept
                    String current= Constant.getData("histroy");
                    // Drops the whole entry with one adjacent comma. With "a,b,c", removing "b" gives
                    // "a,c" and removing "c" gives "a,b". A lone "a" becomes "". An entry that only
                    // contains the text, such as "ab", stays.
                    String s= (","+current+",").replace(","+data+",", ",");
                    // The length check covers the single "," left when the last entry is removed,
                    // where substring(1, 0) would throw. Otherwise it strips the wrapping commas
                    // added above, so ",a,c," becomes "a,c".
                    s= s.length()>1 ? s.substring(1, s.length()-1) : "";
                    Constant.setData("histroy", s);
                    // The list and the label row shrink at the same index so later positions keep
                    // matching.
                    histroydata.remove(position);
                    menuTag.remove(position);
                }
            });
            // Tapping a label searches for its text without touching the stored history.
            menuTag.setItemSelect(new LineBreakLayout.ItemSelect() {
                @Override
                public void select(int position) {
                    TextView tv= (TextView) ((LinearLayout)menuTag.getChildAt(position)).getChildAt(0);
                    String data=tv.getText().toString().trim();
                    mPresenter.search(data);
                }
            });
            // Clear all is shown only if history existed when the screen was built. Saving the
            // first term later in the same visit does not show it.
            search_clearall.setVisibility(View.VISIBLE);
        }else {
            search_clearall.setVisibility(View.GONE);
        }
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search;
    }

    /**
     * search_back finishes the activity, search_clear empties the field, and search_clearall wipes
     * the stored history. The list and label row are cleared only when histroydata exists, because
     * no labels were built if there was no stored history at startup.
     */
    @OnClick({R.id.search_back, R.id.search_clear, R.id.search_clearall})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.search_clear:
                search_et.setText("");
                break;
            case R.id.search_clearall:
                Constant.setData("histroy","");
                if (histroydata!=null) {
                    histroydata.clear();
                    menuTag.removeAllViews();
                    search_clearall.setVisibility(View.GONE);
                }


                break;
        }
    }

    /**
     * Accessors declared by SearchView, through which the presenter reaches the bound widgets.
     */
    @Override
    public LRecyclerView station_list() {
        return stationList;
    }

    @Override
    public LRecyclerView line_list() {
        return lineList;
    }

    @Override
    public EditText search_et() {
        return search_et;
    }

    @Override
    public AutoLinearLayout search_station_ll() {
        return searchStationLl;
    }

    @Override
    public AutoLinearLayout search_line_ll() {
        return searchLineLl;
    }

    @Override
    public AutoLinearLayout linearlayout() {
        return linearlayout;
    }

    @Override
    public View emptyview() {
        return emptyview;
    }

    /**
     * Reused across editor actions and emptied at the start of each search, so no text from an
     * earlier search carries over.
     */
    StringBuilder builder=new StringBuilder();
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH : // EditText中设置的按钮类型
                if (search_et.getText().toString().isEmpty()) {
                    searchClear.setVisibility(View.GONE);
                }else {
                    searchClear.setVisibility(View.VISIBLE);
                }

                if (!search_et.getText().toString().isEmpty()) {
                    mPresenter.search(search_et.getText().toString());

                    // Stored "" with term "a" saves "a". Stored "a,b" with "c" saves "a,b,c".
                    // Stored "a,b" with "a" is left as is. The match is exact, so "A" or "a "
                    // count as new terms.
                    String histroy= Constant.getData("histroy");
                    boolean iscontain=false;
                    builder.delete(0,builder.length());
                    if (histroy.isEmpty()) {
                        builder.append(search_et.getText().toString());
                    }else {
                        String[] entries= histroy.split(",");

                        for (int i = 0; i < entries.length; i++) {
                            if (search_et.getText().toString().equals(entries[i])) {
                                iscontain=true;
                            }
                        }
                        // A new term is appended only while the stored history holds fewer
                        // than 5 entries. If the term is already present or the cap is reached,
                        // the builder stays empty and storage is left unchanged.
                        if (!iscontain) {
                            if (entries.length<5) {
                                builder.append(histroy).append(",").append(search_et.getText());
                            }
                        }

                    }
                    if (!builder.toString().isEmpty())
                    Constant.setData("histroy",builder.toString());



                }

                break;
            default:
                return true;
        }
        return true;
    }
}
