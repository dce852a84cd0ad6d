package contract;

import com.jess.arms.mvp.IModel;
import com.seldeno.adlibrary.bean.AdControllerInfo;

import io.reactivex.Observable;

/** The insert ad page's data: the server's config of one ad code. */
public interface InsertPageModelContract extends IModel {
    Observable<AdControllerInfo> loadAdConfig(String adCode);
}
