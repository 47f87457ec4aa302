package com.renvatec.utils;

/**
 * Permission helpers; the screens ask through EasyPermissions and ActivityCompat.
 */
public class PermissionUtils {
}
