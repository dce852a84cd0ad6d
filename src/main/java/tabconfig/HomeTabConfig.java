package tabconfig;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's tab model. FrameHomeActivity.updateTabLayout sets which entries are shown and
 * how many tabs there are; HomeFragmentPagerAdapter asks for the page at each position. The pages
 * come in the order of the bottom tabs: restore home, then (by package type) the second page, the
 * HD-repair page and the self-promotion page, and the settings page last.
 */
public final class HomeTabConfig {
    public static final String PATH_RESTORE_HOME = "/restore/PicMainFragment";
    public static final String PATH_HD_REPAIR = "/pricepair/AllaNorFragment";
    public static final String PATH_SELF_AD = "/frame/AppInstallFragment";
    public static final String PATH_SETTING = "/frame/SettingFragment";

    public static int pageCount;
    private static boolean hdRepairTabVisible;
    private static boolean selfAdTabVisible;
    /** The pages built so far, by position, so that the pager and the tab listener share them. */
    private static final SparseArray<Fragment> fragments = new SparseArray<>();

    private HomeTabConfig() {
    }

    /**
     * Called before each rebuild of the tabs: the pages are built anew for the new tab set.
     */
    public static void reset() {
        pageCount = 0;
        hdRepairTabVisible = false;
        selfAdTabVisible = false;
        fragments.clear();
    }

    public static void clear() {
        reset();
    }

    public static void setTabCount(int count) {
        pageCount = count;
    }

    public static int getTabCount() {
        return pageCount;
    }

    public static void setHdRepairTabVisible(boolean visible) {
        hdRepairTabVisible = visible;
    }

    public static void setSelfAdTabVisible(boolean visible) {
        selfAdTabVisible = visible;
    }

    /**
     * The route of each page in tab order. The second page of the MYMV and SCANMASTER packages has
     * no route in this app (null).
     */
    public static List<String> getPagePaths() {
        int pkgType = AppUtils.getCurrentPackageType();
        List<String> paths = new ArrayList<>();
        paths.add(PATH_RESTORE_HOME);
        if (pkgType == AppUtils.PACKAGE_FOR_SCANMASTER) {
            paths.add(null);
        }
        if (hdRepairTabVisible) {
            paths.add(PATH_HD_REPAIR);
        }
        if (selfAdTabVisible) {
            paths.add(PATH_SELF_AD);
        }
        if (pkgType == AppUtils.PACKAGE_FOR_MYMV) {
            paths.add(null);
        }
        paths.add(PATH_SETTING);
        return paths;
    }

    /**
     * The page at this position, got through the router once and kept until released. A route
     * whose page is not in the app gives an empty page.
     */
    public static Fragment getFragment(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            List<String> paths = getPagePaths();
            String path = position < paths.size() ? paths.get(position) : null;
            Object page = path == null ? null : ARouter.getInstance().build(path).navigation();
            fragment = page instanceof Fragment ? (Fragment) page : new Fragment();
            fragments.put(position, fragment);
        }
        return fragment;
    }

    /**
     * Called when the pager removes a page: the next pages are built anew.
     */
    public static void releaseItem() {
        fragments.clear();
    }
}
