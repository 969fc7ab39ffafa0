/* Stand-in for com.easypermission.GrantResult (EasyPermission library): how a permission request ended. */
package com.easypermission;

public enum GrantResult { GRANT, DENIED, IGNORE }
