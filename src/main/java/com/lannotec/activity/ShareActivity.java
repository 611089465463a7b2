/*
 * Invite and share screen. It loads an invite page into a WebView, passing the user's id
 * Base64-encoded and URL-encoded as the code query value. The share popup opens from the top-right
 * image or from a page link containing "gotoshare". Its buttons send a web-page share through
 * ShareSDK to WeChat friends, WeChat Moments or Alipay, each linking shareurl with the same
 * encoded id as ref. The isok flag is raised after a share is launched and cleared by the error or
 * cancel callbacks; onResume turns a still-raised flag into a success toast.
 */
package com.lannotec.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.alipay.friends.Alipay;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.lannotec.R;
import com.lannotec.activity.Presenter.SharePresenter;
import com.lannotec.activity.view.ShareView;
import com.lannotec.app.MyApp;
import com.lannotec.base.BaseActivity;
import com.lannotec.pop.SharePopup;
import com.lannotec.utils.Constant;
import com.lannotec.utils.ResourcesManager;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;

import java.util.HashMap;

public class ShareActivity extends BaseActivity<ShareView, SharePresenter> implements ShareView {

    @Bind(R.id.share_web)
    WebView mWebView;
    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.bar_back)
    ImageView barBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.bar_right_tv)
    TextView barRightTv;
    @Bind(R.id.bar_right_img)
    ImageView barRightImg;

    /**
     * The application object, used to call setIsokOne before WeChat shares.
     */
    MyApp myApp;
    SharePopup sharePopup;
    String userId = "";
    /**
     * Bytes of the URL-encoded Base64 form of userId, computed once in initView and reused in the
     * code and ref query values.
     */
    byte[] data;
    /**
     * Raised after a share is launched and lowered by onError, onCancel or onResume, so a later
     * resume does not repeat the success toast.
     */
    boolean isok = false;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_share;
    }

    @Override
    public void init() {
        super.init();
        setstatbar();
    }

    private void setstatbar() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(ShareActivity.this, false, false);
            }
        }, 10);
    }

    @Override
    public void initView() {
        super.initView();
        int statusbar = UIUtils.statusbarheight;
        ViewGroup.LayoutParams vp = statusBar.getLayoutParams();
        vp.height = statusbar;
        statusBar.setLayoutParams(vp);
        barTitle.setText(getResources().getString(R.string.share));
        myApp = (MyApp) getApplication();

        // The popup's buttons report to onClickListener below, which picks the target platform
        // from the clicked id.
        sharePopup = new SharePopup(ShareActivity.this, onClickListener);
        sharePopup.setAllowDismissWhenTouchOutside(true);

        WebSettings settings = mWebView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size to the logical minimum plus 8.
        settings.setMinimumFontSize(settings.getMinimumLogicalFontSize() + 8);
        settings.setAllowFileAccess(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        mWebView.setVerticalScrollbarOverlay(true);
        mWebView.setWebViewClient(new MyWebViewClient());
        // The links name the inviter by user id, never by the session token, as a URL-encoded query value.
        userId = Constant.getData("user_id");
        // NO_WRAP keeps the Base64 on one line, and Uri.encode escapes the '+', '/' and '=' it may
        // contain; for example, id "ab" gives "YWI=", which becomes "YWI%3D". An empty id gives an
        // empty code.
        data = Uri.encode(Base64.encodeToString(userId.getBytes(), Base64.NO_WRAP)).getBytes();
        mWebView.loadUrl(Constant.getData("invite") + "?code=" + new String(data));
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web page history first and closes the screen only when there is
        // nothing left to go back to.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mWebView is set to null after destroy, so the teardown runs only once; an exception
        // thrown by destroy is printed and otherwise ignored.
        if (mWebView != null) {
            mWebView.removeAllViews();
            try {
                mWebView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mWebView = null;
        }
    }

    @OnClick({R.id.bar_back, R.id.bar_right_img})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_right_img:
                sharePopup.showPopupWindow();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a share was launched and no error or cancel cleared the flag, returning to this
        // screen shows the success toast once.
        if (isok){
            UIUtils.showToast("分享成功");
            isok = false;
        }
    }

    @Override
    protected SharePresenter createPresenter() {
        return new SharePresenter(this);
    }

    // 点击分享按钮
    public View.OnClickListener onClickListener = new View.OnClickListener() {

        // Both WeChat cases call setIsokOne(true) on the app, while Alipay does not. isok is
        // assigned only after the share call returns, and onError and onCancel lower it.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.share_friend:
                    myApp.setIsokOne(true);
                    sharePopup.setdismiss();
                    showShare();
                    isok = true;
                    break;
                case R.id.share_circle:
                    myApp.setIsokOne(true);
                    sharePopup.setdismiss();
                    showShare2();
                    isok = true;
                    break;
                case R.id.share_alifriend:
                    sharePopup.setdismiss();
                    showAli();
                    isok = true;
                    break;
                default:
                    break;
            }
        }
    };

    private void showAli() {
        // The Alipay share sends an image by URL taken from shareicon, where the WeChat friend
        // share sends no image.
        final Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(Constant.getData("sharetitle"));
        sp.setText(Constant.getData("sharedesc"));
        sp.setImageUrl(Constant.getData("shareicon"));
        sp.setUrl(Constant.getData("shareurl") + "?ref=" + new String(data));
        sp.setShareType(Platform.SHARE_WEBPAGE);

        Platform alipay = ShareSDK.getPlatform(Alipay.NAME);
        // A successful Alipay share shows its own toast without touching isok, so onResume can
        // toast again when the flag is still set.
        alipay.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                UIUtils.showToast("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                isok = false;
                UIUtils.showToast("分享失败");
                throwable.getMessage();
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                isok = false;
                UIUtils.showToast("取消分享");
            }
        });
        alipay.share(sp);
    }

    private void showShare2() {
        // The Moments share carries a file path and an image path from ResourcesManager, plus the
        // app logo decoded as a bitmap.
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setFilePath(ResourcesManager.getInstace(MobSDK.getContext()).getFilePath());
        shareParams.setText(Constant.getData("sharedesc"));
        shareParams.setTitle(Constant.getData("sharetitle"));
        shareParams.setUrl(Constant.getData("shareurl") + "?ref=" + new String(data));
        Bitmap btmp = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        shareParams.setImageData(btmp);
        shareParams.setImagePath(ResourcesManager.getInstace(MobSDK.getContext()).getImagePath());
        shareParams.setShareType(Platform.SHARE_WEBPAGE);

        final Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                UIUtils.showToast("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                isok = false;
                UIUtils.showToast("分享失败");
                throwable.getMessage();
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                isok = false;
                UIUtils.showToast("分享取消");
            }
        });
        platform.share(shareParams);
    }

    private void showShare() {
        // The WeChat friend share sends only the title, description and link, with no image.
        final Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(Constant.getData("sharetitle"));
        sp.setText(Constant.getData("sharedesc"));
        sp.setUrl(Constant.getData("shareurl") + "?ref=" + new String(data));
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                UIUtils.showToast("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                isok = false;
                UIUtils.showToast("分享失败");
                throwable.getMessage();
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                isok = false;
                UIUtils.showToast("分享取消");
            }
        });
        wechat.share(sp);
    }

    private class MyWebViewClient extends WebViewClient {

        @SuppressLint("NewApi")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // This overload is only called on API 24 and later. It returns true on every path, so
            // the WebView never loads a clicked link itself: links containing "gotoshare" open the
            // share popup, and all others do nothing.
            if (request.getUrl().toString() != null && request.getUrl().toString()
                    .contains("gotoshare")) {
                sharePopup.showPopupWindow();
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The waiting dialog is shown each time a page starts loading and hidden in
            // onPageFinished.
            showWaitingDialog("加载中");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is enabled again after every page finishes loading, in addition to the
            // setting applied in initView.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            hideWaitingDialog();
        }
    }
}
