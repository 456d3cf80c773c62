package com.rallevex.recgo;

/**
 * The injector of PermissionRequest, as the activity component implements it.
 */
public interface PermissionRequestComponent {
}
