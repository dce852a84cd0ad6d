/*
 * Each of the four calls takes its own request bean and returns an Observable of its own response
 * type, so no call shares a request or response class with another.
 */
package contract;

import com.garmedex.frame.app.mvp.model.bean.AppOrderListRequest;
import com.garmedex.frame.app.mvp.model.bean.AppOrderListResponse;
import com.garmedex.frame.app.mvp.model.bean.AppOrderRefundRequest;
import com.garmedex.frame.app.mvp.model.bean.AppOrderRefundResponse;
import com.garmedex.frame.app.mvp.model.bean.AppUserAgreeRequest;
import com.garmedex.frame.app.mvp.model.bean.AppUserAgreeResponse;
import com.garmedex.frame.app.mvp.model.bean.UserAgreeCancelRequest;
import com.garmedex.frame.app.mvp.model.bean.UserAgreeCancelResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

/**
 * The server calls behind the settings, subscription and order pages.
 */
public interface ISettingFragmentModel extends IModel {
    Observable<AppUserAgreeResponse> findUserAgreeList(AppUserAgreeRequest request);

    Observable<UserAgreeCancelResponse> userAgreeCancel(UserAgreeCancelRequest request);

    /**
     * userInitiateOrder is paired with the refund request and response types, not with the
     * order-list pair.
     */
    Observable<AppOrderRefundResponse> userInitiateOrder(AppOrderRefundRequest request);

    Observable<AppOrderListResponse> findUserOrderList(AppOrderListRequest request);
}
