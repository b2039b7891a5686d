/*
 * Asks for one runtime permission: when it is already held the callback fires synchronously,
 * otherwise a headless fragment is added to the activity, issues the request and reports from
 * onRequestPermissionsResult.
 */
package com.bytedance.ttgame.framework.module.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

/**
 * Answers at once for a permission already held; otherwise asks the user and answers with the
 * result.
 */
public final class PermissionMediator {
  public static final String TAG = "gsdk_permission_mediator";

  public interface PermissionCallback {
    void onPermissionRequest(boolean granted, String permission);

    void onPermissionRequest(boolean granted, String[] permissions, int[] grantResults);
  }

  public static void checkPermission(Activity activity, String permission, PermissionCallback callback) {
    if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
      // The held case uses the single-permission overload, the asked case the array overload, so
      // callbacks must handle both.
      callback.onPermissionRequest(true, permission);
      return;
    }
    RequestFragment fragment = new RequestFragment();
    fragment.callback = callback;
    // commitNow attaches the fragment before requestPermissions, which needs it attached; it
    // throws once the activity has saved its state.
    activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
    fragment.requestPermissions(new String[] {permission}, 1);
  }

  /**
   * Receives the user's answer for the activity it is added to.
   */
  public static class RequestFragment extends Fragment {
    PermissionCallback callback;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
      if (callback != null) {
        // Empty results, as for an interrupted request, count as denied.
        callback.onPermissionRequest(grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED, permissions, grantResults);
      }
    }
  }
}
