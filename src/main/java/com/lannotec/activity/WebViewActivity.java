/*
 * Shows one web page named by the launching intent. initView sizes a spacer to the status bar
 * height, wires the back button to finish, puts the "title" extra in the bar and loads the "url"
 * extra with JavaScript on. BaseActivity calls init and then initView from onCreate, and the null
 * presenter means nothing is attached or detached.
 */
package com.lannotec.activity;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotec.R;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;

/**
 * In-app web page: shows the "title" extra in the title bar and loads the "url" extra, keeping
 * the links it follows inside this view. It has no presenter.
 */
public class WebViewActivity extends BaseActivity {
    View statusBar;
    ImageView barBack;
    TextView barTitle;
    WebView webview;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_webview;
    }

    @Override
    public void init() {
        super.init();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(WebViewActivity.this, false, false);
            }
        }, 10);
    }

    @Override
    public void initView() {
        super.initView();
        // Views are looked up by id here, after BaseActivity has set the layout.
        statusBar = findViewById(R.id.status_bar);
        barBack = (ImageView) findViewById(R.id.bar_back);
        barTitle = (TextView) findViewById(R.id.bar_title);
        webview = (WebView) findViewById(R.id.webview);
        ViewGroup.LayoutParams vp = statusBar.getLayoutParams();
        // The spacer takes the stored status bar height, which puts the title bar below the system
        // bar.
        vp.height = UIUtils.statusbarheight;
        statusBar.setLayoutParams(vp);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        barTitle.setText(getIntent().getStringExtra("title"));
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        // With no url extra, or an empty one, the page stays blank.
        if (url != null && !url.isEmpty()) {
            webview.loadUrl(url);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Null is allowed: BaseActivity attaches and detaches a presenter only when one exists.
        return null;
    }
}
