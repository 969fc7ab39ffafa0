/* Stand-in for com.easypermission.GrantResult (see EasyPermission). */
package com.easypermission;

public enum GrantResult {
    GRANT, DENIED
}
