package vippage;

/**
 * Which paid action sent the user to the VIP page; each opens the page with its own function and
 * scene.
 */
public final class VipPageType {
    public static final String HOME = "home";
    public static final String RESTORE = "restore";
    public static final String DELETE = "delete";
    public static final String SAFEBOX = "safebox";
    public static final String RESTORE_PAGE = "restore_page";

    private VipPageType() {
    }
}
