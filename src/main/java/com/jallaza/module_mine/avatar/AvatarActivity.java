/*
 * Displays the user's avatar and lets the user replace it. The top-bar menu opens a dialog that
 * goes through the permissions dispatcher to the album or the camera. onActivityResult sends the
 * picked image to ClippingPageActivity for cropping, and when the crop returns it uploads the
 * cropped file through the presenter. uploadSuccess shows the new image and sets hasUpload, so
 * leaving by back or by the top-bar arrow returns RESULT_OK to the caller.
 */
package com.jallaza.module_mine.avatar;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_mine.R;
import com.jallaza.lib.base.BaseActivity;
import com.jallaza.lib.constant.ConfigConstants;
import com.jallaza.lib.utils.GlideUtils;
import com.jallaza.lib.utils.PictureUtils;
import com.jallaza.lib.utils.ScreenUtils;
import com.jallaza.lib.view.dialog.ProgressDialogUtils;
import com.jallaza.lib.view.topbar.TopBar2;

import java.io.File;

/**
 * 查看头像
 */
@Route(path = "/mine/AvatarActivity")
public final class AvatarActivity extends BaseActivity implements AvatarPresenter.AvatarView{

    /**
     * These three request codes tell apart the three results that onActivityResult handles.
     */
    public static final int OPEN_CAMERA_REQUEST = 77;
    public static final int OPEN_ALBUM_REQUEST = 99;
    public static final int CROP_PICTURE_REQUEST = 88;
    /**
     * Parsed into the output Uri that album picks pass to the cropper.
     */
    public static final String PATH = "file:////sdcard/image_output.jpg";

    /**
     * Image location injected from the "avatar_path" extra in onCreate; initView loads it with
     * Glide.
     */
    public String mPath = "";

    private ImageView ivAvatar;
    private AlertDialog dialog;
    private AvatarPresenter mPresenter;
    /**
     * file is the cropped output in getFilesDir(), and files is the camera's temporary capture.
     * Each is deleted once the next step no longer needs it.
     */
    private File file;
    private File files;
    private Uri outputUri;
    /**
     * Set only by uploadSuccess and read by dealFinish.
     */
    private boolean hasUpload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_avatar);
        // Injection must come before initView, because initView loads mPath.
        ARouter.getInstance().inject(this);
        initTop();
        initView();
    }

    @Override
    public void register() {
        mPresenter = new AvatarPresenterImpl();
        mPresenter.register(this);
    }

    @Override
    public void unregister() {
        mPresenter.unregister();
    }

    private void initTop() {
        TopBar2.inflate(this).titleWhite(R.string.mine_avatar_title)
                .leftBack(v -> dealFinish())
                .rightImgWhite(R.drawable.common_white_more, v -> showChooseDialog());
    }

    private void initView() {
        ivAvatar = findViewById(R.id.ivAvatar);
        RelativeLayout.LayoutParams avatarLayoutParams =
                (RelativeLayout.LayoutParams) ivAvatar.getLayoutParams();
        // Setting the height to the screen width makes the avatar area square.
        avatarLayoutParams.height = ScreenUtils.getScreenWidth();
        ivAvatar.setLayoutParams(avatarLayoutParams);
        GlideUtils.setImageView(mPath, ivAvatar);
    }

    private void showChooseDialog() {
        // The dialog is built on the first tap and reused on later taps.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.mine_choose_avatar)
                    .setPositiveButton(R.string.mine_choose_album, (d, i) -> {
                        AvatarActivityPermissionsDispatcher.selectFromAlbumWithPermissionCheck(this);
                        d.dismiss();
                    })
                    .setNegativeButton(R.string.mine_choose_camera, (d, i) -> {
                        AvatarActivityPermissionsDispatcher.selectFromCameraWithPermissionCheck(this);
                        d.dismiss();
                    })
                    .create();
        }
        dialog.show();
    }

    public final void selectFromAlbum() {
        PictureUtils.openAlbum(this, OPEN_ALBUM_REQUEST);
    }

    public final void selectFromCamera() {
        // The camera writes to files/images/userTemp.jpg. ClippingPageActivity reads that exact
        // path for the "avatar_picture" type, so both must change together.
        File imgPath = new File(getFilesDir(), "images");
        if (!imgPath.exists()) imgPath.mkdir();
        files = new File(imgPath, "userTemp.jpg");
        PictureUtils.openCamera(this, files.getAbsolutePath(), OPEN_CAMERA_REQUEST);
    }

    @Override
    public void onBackPressed() {
        dealFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored for all three requests.
        if (resultCode == RESULT_OK) {
            if (requestCode == OPEN_ALBUM_REQUEST) {
                //打开相册
                outputUri = Uri.parse(PATH);
                // Removes any cropped output left over from an earlier round before a new crop
                // starts.
                if (file != null && file.exists())
                    file.delete();
                // Album picks pass the result's content Uri and the output Uri. data must be
                // non-null here, because getData is called on it.
                ARouter.getInstance().build("/mine/ClippingPageActivity")
                        .withString("avatar_type", "avatar_gallery")
                        .withParcelable("avatar_path", data.getData())
                        .withParcelable("avatar_output_uri", outputUri)
                        .navigation(this, CROP_PICTURE_REQUEST);

            } else if (requestCode == CROP_PICTURE_REQUEST) {
                //剪裁完成
                if (files != null && files.exists()) {
                    files.delete();
                }
                // This name and directory must match where ClippingPageActivity saves the crop.
                file = new File(getFilesDir()+ File.separator+"image_output.jpg");
                if (file.exists()) {
                    // The progress dialog stays open until the presenter calls closeProgress,
                    // either on failure or after the file-id update.
                    showProgress();
                    mPresenter.uploadFile(file);
                } else {
                    toast(R.string.mine_can_not_find_picture);
                }

            } else if (requestCode == OPEN_CAMERA_REQUEST) {
                //打开相机
                ARouter.getInstance().build("/mine/ClippingPageActivity")
                        .withString("avatar_type", "avatar_picture")
                        .navigation(this, CROP_PICTURE_REQUEST);
            }
        }
    }

    @Override
    public void uploadSuccess(String url) {
        if (file != null && file.exists()) {
            file.delete();
        }
        // The server returns a relative path, which is joined to IMAGE_BASE_URL.
        GlideUtils.setImageView(ConfigConstants.IMAGE_BASE_URL+url, ivAvatar);
        hasUpload = true;
    }

    private void dealFinish() {
        if (hasUpload) {
            // Without a successful upload no result is set, so the caller is not told of a change.
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher rerun the album or camera action once the permissions are granted.
        AvatarActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void showProgress() {
        ProgressDialogUtils.showProgressDialog(this, R.string.mine_upload_tip);
    }

    @Override
    public void closeProgress() {
        ProgressDialogUtils.dismiss();
    }
}
