package app.shortcut;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;

/**
 * Builds the request for the switch config. The package type is sent through the common fields
 * (package name) that HttpCommonDataUtil fills in afterwards.
 */
public final class SwitchBeanFactory {
    private SwitchBeanFactory() {
    }

    public static SwitchBean create(int packageType) {
        return new SwitchBean();
    }
}
