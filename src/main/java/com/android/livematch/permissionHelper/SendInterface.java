/*
 * Callbacks an activity implements so PermissionsManager can report the outcome of a permission
 * request.
 */
package com.android.livematch.permissionHelper;

public interface SendInterface {
     void redirectOnPermissionFail();
     void redirectOnPermissionSuccess();
}
