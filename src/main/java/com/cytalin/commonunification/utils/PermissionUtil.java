/*
 * Two lookups keyed by permission name: one gives a request code, the other the text asking the
 * user to enable the permission. Comparisons start from the constant, so a null name falls through
 * to the defaults instead of throwing.
 */
package com.cytalin.commonunification.utils;

import android.Manifest;

/**
 * Request codes and user-facing reasons per runtime permission. Each permission has its own code,
 * so onRequestPermissionsResult and onActivityResult can tell which one answered.
 */
public class PermissionUtil {

    public static class PermissionCode {
        /**
         * Seven permissions map to 1001 through 1007; any other, such as ACCESS_FINE_LOCATION,
         * gets 1000, so unlisted permissions share one code and cannot be told apart.
         */
        public static int getPermissionCode(String permission) {
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                return 1001;
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                return 1002;
            } else if (Manifest.permission.CAMERA.equals(permission)) {
                return 1003;
            } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                return 1004;
            } else if (Manifest.permission.READ_CONTACTS.equals(permission)) {
                return 1005;
            } else if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                return 1006;
            } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
                return 1007;
            }
            return 1000;
        }
    }

    public static class PermissionDesc {
        public static String getPermissionDesc(String permission) {
            // The three storage permissions share one message; ACCESS_COARSE_LOCATION has its own
            // text, but ACCESS_FINE_LOCATION falls to the generic one.
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                    || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                    || Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                return "该功能需要读写存储权限，请在设置中开启";
            } else if (Manifest.permission.CAMERA.equals(permission)) {
                return "该功能需要相机权限，请在设置中开启";
            } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                return "该功能需要录音权限，请在设置中开启";
            } else if (Manifest.permission.READ_CONTACTS.equals(permission)) {
                return "该功能需要通讯录权限，请在设置中开启";
            } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
                return "该功能需要定位权限，请在设置中开启";
            }
            // Fallback for any permission not listed above, and for null.
            return "该功能需要此权限";
        }
    }
}
