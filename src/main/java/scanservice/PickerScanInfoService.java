package scanservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The picker's scan-info service at /imgeditor/service/PickerScantInfoService. SafeBoxActivity
 * asks for it and calls none of its members.
 */
public interface PickerScanInfoService extends IProvider {
}
