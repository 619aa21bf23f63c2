/*
 * Puts the two picture sources behind runtime permissions. Each WithPermissionCheck method runs
 * its action at once if every listed permission is held, and otherwise requests them under its own
 * request code. onRequestPermissionsResult, forwarded from AvatarActivity, matches that code and
 * runs the action only if the grant results verify; a denial does nothing.
 */
package com.jallaza.module_mine.avatar;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AvatarActivityPermissionsDispatcher {
    private static final String[] PERMISSION_SELECTFROMALBUM = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Request codes 0 and 1 let the result callback tell the album flow from the camera flow.
     */
    private static final int REQUEST_SELECTFROMALBUM = 0;
    private static final String[] PERMISSION_SELECTFROMCAMERA = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_SELECTFROMCAMERA = 1;

    /**
     * Holds only static methods and is never instantiated.
     */
    private AvatarActivityPermissionsDispatcher() {
    }

    static void selectFromAlbumWithPermissionCheck(AvatarActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTFROMALBUM)) {
            target.selectFromAlbum();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SELECTFROMALBUM, REQUEST_SELECTFROMALBUM);
        }
    }

    static void selectFromCameraWithPermissionCheck(AvatarActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTFROMCAMERA)) {
            target.selectFromCamera();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SELECTFROMCAMERA, REQUEST_SELECTFROMCAMERA);
        }
    }

    static void onRequestPermissionsResult(AvatarActivity target, int requestCode, int[] grantResults) {
        // Any other request code passes through without action.
        switch (requestCode) {
            case REQUEST_SELECTFROMALBUM:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.selectFromAlbum();
                }
                break;
            case REQUEST_SELECTFROMCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.selectFromCamera();
                }
                break;
        }
    }
}
