/*
 * Stand-in for com.easypermission (EasyPermission), a runtime-permission helper no registry
 * serves. Called members only: it reports each asked permission as granted or denied, as the
 * system holds it now, to onGrant.
 */
package com.easypermission;

import android.app.Activity;
import android.content.pm.PackageManager;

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

    public EasyPermission addPermissions(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    public void request(PermissionRequestListener listener) {
        Map<String, GrantResult> results = new LinkedHashMap<>();
        for (String permission : permissions) {
            results.put(permission, activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED ? GrantResult.GRANT : GrantResult.DENIED);
        }
        listener.onGrant(results);
    }
}
