/*
 * Runs a form screen with a text box, a phone number field, a grid and a photo strip, and passes
 * submission to JiuCuoPresenter along with the line_id taken from the launching Intent. The photo
 * layout's add tile opens the photo picker with request code 2. Each returned photo is loaded,
 * Base64-encoded as a JPEG data URI and handed to the presenter's upimg one at a time. Deleting a
 * tile removes it and passes its position to the presenter. The presenter reads the form back
 * through the JiuCuoView getters.
 */
package com.lannotec.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lannotec.R;
import com.lannotec.activity.Presenter.JiuCuoPresenter;
import com.lannotec.activity.view.JiuCuoView;
import com.lannotec.base.BaseActivity;
import com.lannotec.utils.Constant;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;
import com.lannotec.weight.MyGridViewView;

import java.io.File;
import java.util.ArrayList;

public class JiuCuoActivity extends BaseActivity<JiuCuoView, JiuCuoPresenter> implements BGASortableNinePhotoLayout.Delegate, JiuCuoView {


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
    @Bind(R.id.cuo_gv)
    MyGridViewView cuoGv;
    @Bind(R.id.cuo_et)
    EditText cuoEt;
    @Bind(R.id.cuo_select_photo)
    BGASortableNinePhotoLayout cuoSelectPhoto;
    @Bind(R.id.cuo_phonenum)
    EditText cuoPhonenum;
    @Bind(R.id.cuo_btn)
    Button cuoBtn;
    /**
     * This list is replaced by each picker result, so it holds only the latest batch, not every
     * photo in the layout.
     */
    ArrayList<String> selectedPhotos_=new ArrayList<>();
    /**
     * getStringExtra returns null when the Intent has no "line_id" extra, so the "" default does
     * not survive in that case.
     */
    String line_id="";
    /**
     * Points at the most recently created instance from initView, until it is destroyed.
     */
    public static Activity instance=null;
    @Override
    public void init() {
        super.init();
        setstatbar();
    }

    /**
     * The Handler uses the calling thread's looper, so the styling runs on that thread after at
     * least 10 ms.
     */
    private void setstatbar() {
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(JiuCuoActivity.this,false,false);
            }
        },10);
    }

    @Override
    public void initView() {
        super.initView();
        // instance is set here rather than in init, so it points to this screen only once initView
        // has run.
        instance=JiuCuoActivity.this;
        int statusbar=UIUtils.statusbarheight;
        ViewGroup.LayoutParams vp=statusBar.getLayoutParams();
        vp.height=statusbar;
        statusBar.setLayoutParams(vp);
        barTitle.setText(getResources().getString(R.string.jiucuo));
        line_id=getIntent().getStringExtra("line_id");
        // Setting the delegate routes the layout's add, delete, tap and reorder callbacks to the
        // methods below.
        cuoSelectPhoto.setDelegate(this);
        mPresenter.initView();
        // The presenter is set up with initView before getQKind requests its data.
        mPresenter.getQKind();
    }

    @OnClick({R.id.bar_back,R.id.cuo_btn})
    public void click(View v){
        switch (v.getId()){
            case R.id.bar_back:
                finish();
                break;
            case R.id.cuo_btn:
                // The line_id read in initView is passed on at submit time.
                mPresenter.submit(line_id);
                break;
        }
    }

    /**
     * The file is decoded to a Bitmap, Base64-encoded, and given the "data:image/jpeg;base64,"
     * prefix, so the presenter receives a complete data URI string per photo.
     */
    private void showcompressimg(File file) {
        Bitmap bmp= UIUtils.getBitmap(file);
        String upimg= Constant.Bitmap2StrByBase64(bmp);
        upimg="data:image/jpeg;base64,"+upimg;
        mPresenter.upimg(upimg);
    }

    @Override
    protected JiuCuoPresenter createPresenter() {
        return new JiuCuoPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_jiucuo;
    }



    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    /**
     * Camera shots go to an "HSGJ" folder in external storage.
     */
    private void choicePhotoWrapper() {
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "HSGJ");
        // maxChooseCount is the room left in the layout. If it allows 9 and holds 3, the picker
        // lets the user choose at most 6.
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .maxChooseCount(cuoSelectPhoto.getMaxItemCount() - cuoSelectPhoto.getItemCount())
                .cameraFileDir(takePhotoDir)
                .selectedPhotos(null)
                .pauseOnScroll(true)
                .build();
        // Request code 2 is the value onActivityResult checks for.
        startActivityForResult(photoPickerIntent, 2);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The same position is passed to the presenter, so its image list must use the layout's
        // tile order.
        cuoSelectPhoto.removeItem(position);
        mPresenter.removeimg(position);
    }

    /**
     * Tapping an existing photo does nothing.
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

    }

    /**
     * Dragging tiles reorders only the layout. The presenter is not told about the move.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other request code, changes nothing.
        if (resultCode == RESULT_OK && requestCode == 2) {
            cuoSelectPhoto.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
            selectedPhotos_ = BGAPhotoPickerActivity.getSelectedPhotos(data);
            // Uploading starts right after the new tiles are added.
            upimg();
        }

    }

    /**
     * One file per selected path goes through showcompressimg in the list's order, giving one
     * presenter upimg call per photo.
     */
    private void upimg() {
        for (int i = 0; i < selectedPhotos_.size(); i++) {
            File file = Constant.getimage(selectedPhotos_.get(i));
            showcompressimg(file);
        }
    }

    @Override
    public EditText cuo_et() {
        return cuoEt;
    }

    @Override
    public EditText cuo_phonenum() {
        return cuoPhonenum;
    }

    @Override
    public MyGridViewView cuo_gv() {
        return cuoGv;
    }

    /**
     * instance is cleared only if it still points to this activity, so a newer screen that
     * replaced it keeps its reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
