package permission.storage;

/**
 * The values put under "permission_function_key" / "permission_repair_key" when a permission
 * screen opens, telling it which permission it is about (the settings guides use 1007-1011).
 */
public final class PermissionKeys {
    public static final int STORAGE = 1012;
    public static final int ALL_FILE_ACCESS = 1013;
    public static final int GUIDE_FUNCTION = 1014;

    private PermissionKeys() {
    }
}
