package welvilio.nav;

import android.os.Bundle;

import com.garmedex.armscomponent.commonsdk.welvilio.annotation.Extras;
import com.garmedex.armscomponent.commonsdk.welvilio.annotation.XRoute;
import com.garmedex.armscomponent.commonsdk.welvilio.bean.SelectInfo;

import router.RouteResultCallback;

/**
 * @description 路由
 **/
public interface XRouteAdService {

	/**
	 * 奖励视频或者全屏广告
	 * @param bundle
	 */
	@XRoute(path = "/frame/RewardOrFullVideoAdActivity")
	RouteResultCallback<SelectInfo> openRewardOrFullVideoAd(@Extras Bundle bundle);

	/**
	 * 插屏广告界面
	 * @param bundle
	 */
	@XRoute(path = "/frame/InsertPageActivity")
	RouteResultCallback<SelectInfo> openInsertPage(@Extras Bundle bundle);

}
