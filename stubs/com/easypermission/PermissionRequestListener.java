/* Stand-in for com.easypermission.PermissionRequestListener (see EasyPermission). */
package com.easypermission;

import java.util.Map;

public abstract class PermissionRequestListener {
    public abstract void onGrant(Map<String, GrantResult> permissions);

    public abstract void onCancel(String permission);
}
