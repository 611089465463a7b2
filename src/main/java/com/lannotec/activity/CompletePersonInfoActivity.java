/*
 * Lets the user fill in completeName and completeID beside a stored mobile number, pick one photo,
 * and submit through CompletePersonInfoPersenter. Picking opens BGAPhotoPickerActivity. The
 * returned path is compressed by Luban, shown in completeImg with Glide, and once Glide has the
 * drawable it is base64-encoded into a data URI and passed to the presenter's upimg. The presenter
 * reads the form through the complete_* accessors. The static instance field points at the running
 * screen from initView until onDestroy.
 */
package com.lannotec.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lannotec.R;
import com.lannotec.activity.Presenter.CompletePersonInfoPersenter;
import com.lannotec.activity.view.CompletePersonInfoView;
import com.lannotec.base.BaseActivity;
import com.lannotec.utils.Constant;
import com.lannotec.utils.FileUtils;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CompletePersonInfoActivity extends BaseActivity<CompletePersonInfoView, CompletePersonInfoPersenter> implements CompletePersonInfoView {

    @Bind(R.id.bar_back)
    ImageView barBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.bar_right_tv)
    TextView barRightTv;
    @Bind(R.id.complete_name)
    EditText completeName;
    @Bind(R.id.complete_phonenum)
    TextView completePhonenum;
    @Bind(R.id.complete_ID)
    EditText completeID;
    @Bind(R.id.complete_select_img)
    TextView completeSelectImg;
    @Bind(R.id.complete_img)
    ImageView completeImg;
    @Bind(R.id.complete_btn)
    Button complete_btn;
    @Bind(R.id.status_bar)
    View statusBar;
    /**
     * A public static field that holds the last instance set in initView until another instance
     * replaces it or it is destroyed.
     */
    public static Activity instance = null;


    @Override
    public void init() {
        super.init();
        setstatbar();
    }

    private void setstatbar() {
        new Handler().postDelayed(new Runnable() {

            public void run() {

                StatusBarUtils.setStatusBar(CompletePersonInfoActivity.this, false, false);

            }

        }, 10);
    }

    @Override
    public void initView() {
        super.initView();
        // Set here rather than in a constructor, so instance is only non-null after the views are
        // bound.
        instance = this;
        int statusbar = UIUtils.statusbarheight;
        ViewGroup.LayoutParams vp = statusBar.getLayoutParams();
        vp.height = statusbar;
        statusBar.setLayoutParams(vp);
        barTitle.setText(getResources().getString(R.string.press_personinfo));
        // options must exist before showcompressimg applies it, which initView guarantees because
        // a photo can only be picked after the screen is set up. Both the placeholder and the
        // error image are defultheadimg.
        options = new RequestOptions();
        options.error(R.mipmap.defultheadimg);
        options.placeholder(R.mipmap.defultheadimg);
        // The phone number is shown from the value stored under "mobile", not typed by the user.
        String mobile = Constant.getData("mobile");
        completePhonenum.setText(mobile);
    }

    RequestOptions options;

    @OnClick({R.id.bar_back, R.id.complete_select_img, R.id.complete_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.complete_select_img:
                choicePhotoWrapper();
                break;
            case R.id.complete_btn:
                mPresenter.submit();
                break;
        }
    }

    private void choicePhotoWrapper() {
        // Camera shots taken inside the picker go to an "HSGJ" folder at the external storage
        // root. At most one photo can be chosen, with nothing preselected.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "HSGJ");
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(1)
                .selectedPhotos(null)
                .pauseOnScroll(true)
                .build();
        // Request code 2. onActivityResult checks only resultCode, so any result that comes back
        // as RESULT_OK is read as a photo selection.
        startActivityForResult(photoPickerIntent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ArrayList<String> images = BGAPhotoPickerActivity.getSelectedPhotos(data);
            // With maxChooseCount(1), index 0 is the single chosen path.
            compressimg(images.get(0));
        }
    }

    private void compressimg(String img) {
        // Luban leaves files under 100 KB uncompressed and writes its output to the folder from
        // FileUtils.createfile().
        Luban.with(this)
                .load(img)
                .ignoreBy(100)
                .setTargetDir(FileUtils.createfile())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are kept out of compression, with case ignored, so
                        // "A.GIF" is excluded too.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // TODO 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Only a successful compression updates the preview and starts an upload.
                        // On error the user is told to pick the photo again.
                        showcompressimg(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToast("图片处理失败，请重新选择");
                    }
                }).launch();    //启动压缩
    }

    private void showcompressimg(File file) {
        Glide.with(this)
                .load(file)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide show the error image set in options.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // For example, an encoded string "abc" becomes
                        // "data:image/JPEG;base64,abc" before it is sent. The upload is triggered
                        // by a successful display, so an image that fails to load is never sent.
                        Bitmap bitmap = Constant.getbitmap(resource);
                        upimg = Constant.Bitmap2StrByBase64(bitmap);
                        upimg = "data:image/JPEG;base64," + upimg;
                        mPresenter.upimg(upimg);
                        // Returning false lets Glide still place the drawable into completeImg.
                        return false;
                    }
                })
                .into(completeImg);
    }

    /**
     * Holds the last data URI sent to the presenter. It stays empty until a picked image has
     * loaded.
     */
    String upimg = "";

    @Override
    protected CompletePersonInfoPersenter createPresenter() {
        return new CompletePersonInfoPersenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_completeinfo;
    }

    /**
     * This accessor and the three below expose the form views to the presenter through
     * CompletePersonInfoView.
     */
    @Override
    public EditText complete_name() {
        return completeName;
    }

    @Override
    public TextView complete_phonenum() {
        return completePhonenum;
    }

    @Override
    public EditText complete_ID() {
        return completeID;
    }

    @Override
    public ImageView complete_img() {
        return completeImg;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps a newer instance, already stored by initView, from being cleared when an
        // older screen is destroyed.
        if (instance == this) {
            instance = null;
        }
    }
}
