/*
 * Lets the user review and edit their profile: avatar, nickname, phone, birthday and gender.
 * initView fills the form from a UserInfoBean passed as the "userinfo" parcelable extra. A new
 * avatar goes from the photo picker result through Luban compression into Glide for display. Once
 * Glide has the drawable, it is turned into a Base64 data URI string and handed to the presenter's
 * upimg. The confirm text calls the presenter's submit, which can read the current form values
 * back through the EditorInfoView getters.
 */
package com.lannotec.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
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
import com.lannotec.activity.Presenter.EditorInfoPresenter;
import com.lannotec.activity.view.EditorInfoView;
import com.lannotec.base.BaseActivity;
import com.lannotec.beans.UserInfoBean;
import com.lannotec.utils.Constant;
import com.lannotec.utils.FileUtils;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;
import com.lannotec.weight.ActionSheetDialog;
import com.lannotec.weight.RoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class EditorInfoActivity extends BaseActivity<EditorInfoView, EditorInfoPresenter> implements EditorInfoView {
    /**
     * Set in initView from the Intent and read by showdata, which needs it and its getData() to be
     * non-null.
     */
    UserInfoBean userInfoBean;

    /**
     * Points to the latest instance set in initView, until that instance is destroyed.
     */
    public static Activity instance = null;

    /**
     * Created with the activity and never changed, so the date picker always opens on the date
     * this instance was constructed, not on the stored birthday.
     */
    Calendar calender = Calendar.getInstance();
    @Bind(R.id.bar_back)
    ImageView barBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.bar_right_tv)
    TextView barRightTv;
    @Bind(R.id.editor_img)
    RoundImageView editorImg;
    @Bind(R.id.editor_nickname)
    EditText editorNickname;
    @Bind(R.id.editor_birthday)
    TextView editorBirthday;
    @Bind(R.id.editor_sexy)
    TextView editorSexy;
    @Bind(R.id.editor_phone)
    EditText editorPhone;
    /**
     * Shared by showdata and showcompressimg, so both avatar loads show the default head image
     * while loading and on error.
     */
    RequestOptions options;
    /**
     * Holds the last avatar sent to upimg as a data URI. It stays empty until a picked photo has
     * been compressed and displayed.
     */
    String upimg = "";
    @Bind(R.id.status_bar)
    View status_bar;

    @Override
    protected EditorInfoPresenter createPresenter() {
        return new EditorInfoPresenter(this);
    }

    private void setstatbar() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(EditorInfoActivity.this, false, false);
            }
        }, 10);
    }

    @Override
    public void init() {
        super.init();
        setstatbar();
    }

    @Override
    public void initView() {
        super.initView();
        // Published through the static field. onDestroy clears it only if it still points to this
        // instance.
        instance = this;
        int statusbar = UIUtils.statusbarheight;
        ViewGroup.LayoutParams vp = status_bar.getLayoutParams();
        vp.height = statusbar;
        status_bar.setLayoutParams(vp);
        // The header's right text is made visible here and labelled as the confirm button.
        barRightTv.setVisibility(View.VISIBLE);
        barTitle.setText(getResources().getString(R.string.person_info));
        barRightTv.setText(getResources().getString(R.string.confim));
        userInfoBean = getIntent().getParcelableExtra("userinfo");
        options = new RequestOptions();
        options.error(R.mipmap.defultheadimg);
        options.placeholder(R.mipmap.defultheadimg);
        showdata();
    }

    /**
     * If the avatar load fails, options make Glide show the default head image instead.
     */
    private void showdata() {
        Glide.with(this)
                .load(userInfoBean.getData().getAvatar())
                .apply(options)
                .into(editorImg);
        editorNickname.setText(userInfoBean.getData().getNickname());
        editorPhone.setText(userInfoBean.getData().getMobile());
        editorBirthday.setText(userInfoBean.getData().getBirthday());
        // Only gender 1 shows the first label; 0 and every other value show the second.
        if (userInfoBean.getData().getGender() == 1) {
            editorSexy.setText("男");
        } else {
            editorSexy.setText("女");
        }
    }

    @OnClick({R.id.bar_back, R.id.editor_birthday, R.id.editor_img, R.id.bar_right_tv, R.id.editor_sexy})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.editor_birthday:
                selectDate();
                break;
            case R.id.editor_img:
                choicePhotoWrapper();
                break;
            case R.id.bar_right_tv:
                mPresenter.submit();
                break;
            case R.id.editor_sexy:
                // Both sheet items only rewrite the gender label text. Nothing is sent to the
                // presenter from here.
                new ActionSheetDialog(this).builder().setTitle("请选择性别").setCancelable(false).setCanceledOnTouchOutside(false).addSheetItem("男", ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                editorSexy.setText("男");
                            }
                        }).addSheetItem("女", ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                editorSexy.setText("女");
                            }
                        }).show();
                break;
        }
    }

    /**
     * 选择生日的时间
     */
    private void selectDate() {
        int year = calender.get(Calendar.YEAR);
        int month = calender.get(Calendar.MONTH);
        int day = calender.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dp = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int iyear, int imonth, int iday) {
                // DatePicker months are zero-based, hence the +1. No zero padding is added: 5
                // March 1990 arrives as imonth 2 and becomes "1990-3-5".
                editorBirthday.setText(iyear + "-" + (imonth + 1) + "-" + iday);
            }
        }, year, month, day);
        dp.show();
    }

    /**
     * 选择图片
     */
    private void choicePhotoWrapper() {
        // Photos taken with the camera from inside the picker are saved under this directory on
        // external storage.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "HSGJ");
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(1)
                .selectedPhotos(null)
                .pauseOnScroll(true)
                .build();
        // Request code 2. At most one photo can be chosen, and none is preselected.
        startActivityForResult(photoPickerIntent, 2);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is treated as a picker result. Only the first selected path is used, which
        // matches maxChooseCount(1).
        if (resultCode == RESULT_OK) {
            ArrayList<String> list = BGAPhotoPickerActivity.getSelectedPhotos(data);
            compressimg(list.get(0));
        }
    }

    //压缩照片
    private void compressimg(String img) {
        // Compression runs in Luban and reports back through the listener. The output goes to the
        // directory returned by FileUtils.createfile.
        Luban.with(this)
                .load(img)
                .ignoreBy(100)
                .setTargetDir(FileUtils.createfile())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIF files, in any letter case, are excluded from
                        // compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        showcompressimg(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the avatar stays as it was, and the user is asked to pick
                        // again.
                        UIUtils.showToast("图片处理失败，请重新选择");
                    }
                }).launch();
    }

    private void showcompressimg(File file) {
        Glide.with(this)
                .load(file)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The upload is built from the drawable Glide decoded, not from the
                        // compressed file's bytes, so its encoding depends on Constant.getbitmap
                        // and Bitmap2StrByBase64.
                        Bitmap bitmap = Constant.getbitmap(resource);
                        upimg = Constant.Bitmap2StrByBase64(bitmap);
                        // The prefix turns the Base64 text into a data URI before it is sent, and
                        // upimg keeps that full string.
                        upimg = "data:image/JPEG;base64," + upimg;
                        mPresenter.upimg(upimg);
                        // Returning false still lets Glide put the drawable into editorImg.
                        return false;
                    }
                })
                .into(editorImg);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_editorinfo;
    }

    /**
     * These getters return the bound widgets themselves, so the presenter reads whatever the user
     * has typed or chosen at the moment it calls them.
     */
    @Override
    public RoundImageView editor_img() {
        return editorImg;
    }

    @Override
    public EditText editor_nickname() {
        return editorNickname;
    }

    @Override
    public EditText editor_phone() {
        return editorPhone;
    }

    @Override
    public TextView editor_birthday() {
        return editorBirthday;
    }

    @Override
    public TextView editor_sexy() {
        return editorSexy;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps a newer instance's reference in place when an older instance is
        // destroyed later.
        if (instance == this) {
            instance = null;
        }
    }
}
