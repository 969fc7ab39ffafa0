/*
 * Stand-in for com.easypermission.EasyPermission (EasyPermission library). No dialog is shown: each
 * permission counts as GRANT when the system already grants it (under Robolectric: the permissions
 * the test granted) and DENIED otherwise; onGrant gets the whole map on the main thread.
 */
package com.easypermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EasyPermission {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private EasyPermission(Activity activity) {
        this.activity = activity;
    }

    public static EasyPermission with(Activity activity) {
        return new EasyPermission(activity);
    }

    public EasyPermission addPermissions(List<String> list) {
        permissions.addAll(list);
        return this;
    }

    public void request(final PermissionRequestListener listener) {
        final Map<String, GrantResult> result = new LinkedHashMap<>();
        for (String p : permissions) {
            boolean granted = activity.checkPermission(p, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
            result.put(p, granted ? GrantResult.GRANT : GrantResult.DENIED);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onGrant(result));
    }
}
