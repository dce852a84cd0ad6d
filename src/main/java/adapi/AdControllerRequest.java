/*
 * The JSON body of the ad-config request: the common fields shared by all requests, plus one ad
 * code.
 */
package adapi;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

/** The ad-config request: the common device fields plus the ad code asked for. */
public class AdControllerRequest extends HttpCommentBean {
    private String adCode;

    /**
     * The common fields are filled in by HttpCommonDataUtil first, so the ad code is the only
     * field callers still need to set.
     */
    public static AdControllerRequest create() {
        AdControllerRequest request = new AdControllerRequest();
        HttpCommonDataUtil.getHttpCommentBean(request);
        return request;
    }

    /**
     * Returns this so the code can be set in the same expression as create.
     */
    public AdControllerRequest setAdCode(String adCode) {
        this.adCode = adCode;
        return this;
    }

    public String getAdCode() {
        return adCode;
    }
}
