package adreward;

import com.jess.arms.mvp.IModel;
import com.seldeno.adlibrary.bean.AdControllerInfo;

import io.reactivex.Observable;

/** The reward page's data: the server's config of one ad code. */
public interface AdRewardDataSource extends IModel {
    Observable<AdControllerInfo> fetchAdControllerInfo(String adCode);
}
