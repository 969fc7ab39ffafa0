/* Stand-in for com.easypermission.PermissionRequestListener (EasyPermission library). */
package com.easypermission;

import java.util.Map;

public interface PermissionRequestListener {
    void onGrant(Map<String, GrantResult> result);

    void onCancel(String permission);
}
