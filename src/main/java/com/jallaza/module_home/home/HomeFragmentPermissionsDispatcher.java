/*
 * Runs toScan on the fragment only once camera permission is held. If the permission is already
 * granted, toScanWithPermissionCheck calls toScan at once; otherwise it asks the fragment to
 * request it. The fragment must forward its result to onRequestPermissionsResult, which scans only
 * when the grant results verify.
 */
package com.jallaza.module_home.home;

import permissions.dispatcher.PermissionUtils;

final class HomeFragmentPermissionsDispatcher {
  private static final int REQUEST_TOSCAN = 0;

  private static final String[] PERMISSION_TOSCAN = new String[] {"android.permission.CAMERA"};

  private HomeFragmentPermissionsDispatcher() {
  }

  static void toScanWithPermissionCheck(HomeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_TOSCAN)) {
      target.toScan();
    } else {
      target.requestPermissions(PERMISSION_TOSCAN, REQUEST_TOSCAN);
    }
  }

  static void onRequestPermissionsResult(HomeFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TOSCAN:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.toScan();
      } 
      break;
      default:
      break;
    }
  }
}
