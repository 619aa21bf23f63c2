/*
 * Lets the user crop the chosen avatar picture under a cutting frame. onCreate injects the route
 * extras, then initView loads the bitmap either from the camera's temporary file or from the album
 * Uri, depending on Type. The top-bar send action captures the frame, saves it as image_output.jpg
 * in the app files directory and finishes with RESULT_OK. AvatarActivity takes that result as the
 * crop being ready.
 */
package com.jallaza.module_mine.avatar;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_mine.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.utils.BitmapUtils;
import com.jallaza.lib.utils.SDCardUtils;
import com.jallaza.lib.view.topbar.TopBar2;
import com.jallaza.module_mine.view.CuttingFrameView;
import com.jallaza.module_mine.view.PerfectControlImageView;
import com.jallaza.module_mine.view.SpinnerProgressDialoag;

import java.io.File;
import java.io.IOException;

/**
 * 用户头像裁剪
 */
@Route(path = "/mine/ClippingPageActivity")
public class ClippingPageActivity extends BaseActivity implements ClippingPagePresenter.ClippingPageView {

    private Bitmap bitmap;
    /**
     * "avatar_picture" means a camera shot; any other value takes the album Uri path.
     */
    public String Type = "";
    public Uri pathUri;
    public Uri outputUri;
    private ClippingPagePresenter mPresenter;
    private RelativeLayout rlTopBar;
    private CuttingFrameView cuttingFrameView;
    private PerfectControlImageView imageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_clipping_page);
        ARouter.getInstance().inject(this);
        initTop();
        initView();
    }

    private void initTop() {
        TopBar2.inflate(this).showBlackTop()
                .title(R.string.mine_avatar_title)
                .leftBack(v -> finish())
                .rightText(R.string.mine_commond_send, v -> showChooseDialog());
    }

    @Override
    public void register() {
        mPresenter = new ClippingPagePresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {

    }

    protected void initView() {
        cuttingFrameView = findViewById(R.id.cutingFrame);
        rlTopBar = findViewById(R.id.rl_top_bar);
        cuttingFrameView.setRelativeLayout(rlTopBar);
        imageView = findViewById(R.id.targetImage);

        if (Type.equals("avatar_picture")) {
            // This path must match where AvatarActivity.selectFromCamera saved the capture.
            bitmap = BitmapUtils.DecodLocalFileImage(getFilesDir()+ File.separator+"images"+File.separator +"userTemp.jpg", this);
        } else {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), pathUri);
            } catch (IOException e) {
                // If the read fails, bitmap stays null and the view is left without an image.
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    private void showChooseDialog() {
        SpinnerProgressDialoag spinnerProgressDialoag = new SpinnerProgressDialoag(ClippingPageActivity.this);
        spinnerProgressDialoag.show();
        // This local bitmap hides the field; it is the frame capture, not the source picture.
        Bitmap bitmap = cuttingFrameView.takeScreenShot(ClippingPageActivity.this);
        // The directory and name must match what AvatarActivity opens on CROP_PICTURE_REQUEST.
        SDCardUtils.saveMyBitmap(getFilesDir()  +File.separator, "image_output.jpg", bitmap);
        // The Intent carries no data; the caller finds the crop by its file path.
        setResult(RESULT_OK,new Intent());
        spinnerProgressDialoag.dismiss();
        finish();
    }
}
