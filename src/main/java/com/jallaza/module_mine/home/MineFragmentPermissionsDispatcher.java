/*
 * Gates the scan screen behind the camera permission. toScanWithPermissionCheck opens the screen
 * at once when the permission is already held, or asks for it with request code 2.
 * onRequestPermissionsResult opens the screen only when that code comes back with every result
 * granted.
 */
package com.jallaza.module_mine.home;

import permissions.dispatcher.PermissionUtils;

// @formatter:off
/**
 * 运行时权限适配类
 */
final class MineFragmentPermissionsDispatcher {
    private static final int REQUEST_TOSCAN = 2;

    private static final String[] PERMISSION_TOSCAN = new String[] {"android.permission.CAMERA"};

  private MineFragmentPermissionsDispatcher() {
  }


  static void toScanWithPermissionCheck(MineFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_TOSCAN)) {
      target.toScan();
    } else {
      target.requestPermissions(PERMISSION_TOSCAN, REQUEST_TOSCAN);
    }
  }

  static void onRequestPermissionsResult(MineFragment target, int requestCode,
      int[] grantResults) {
      switch(requestCode){
        case REQUEST_TOSCAN:
            if(PermissionUtils.verifyPermissions(grantResults)) {
                target.toScan();
            }
            break;
        default:
            // Other request codes are ignored here.
            break;
      }
  }


}
