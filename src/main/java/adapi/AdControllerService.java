package adapi;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/** The app server's ad-controller endpoint: the config of one ad place. */
public interface AdControllerService {
    @Headers("Content-Type:application/json")
    @POST("service-app/advert/app/adConfig")
    Observable<AdControllerInfo> fetchAdConfig(@Body AdControllerRequest request);
}
