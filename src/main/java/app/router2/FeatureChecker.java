/*
 * ARouter provider exposing one yes-or-no check of whether something is enabled.
 */
package app.router2;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface FeatureChecker extends IProvider {
    boolean isEnabled();
}
