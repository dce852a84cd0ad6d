package com.dranemex.permissionsdk.sdk23permission.permission;

/**
 * The settings guide opened after a permission was refused for good; it tells which switch to turn
 * on for the permission in "permission_repair_key", as the lock-screen guide does.
 */
public class PermissionRepairGuideActivity extends PermissionLockRepairGuideActivity {
}
