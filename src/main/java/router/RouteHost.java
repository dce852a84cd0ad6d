package router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;

import app.result.ActivityResultHandler;
import app.router.ActivityManagerApi;

/**
 * The route host, provides interface to support the route graph, such as
 * local object creation; route calls
 */
public interface RouteHost {

  /**
   * Gets a local instance of {@link T}
   */
  <T> T create(Class<T> panelClass);

  /**
   * Route with the path, this method returns
   * a builder, which can help you to resolve the parameters
   */
  RouteBuilder route(String path);

  /**
   * Gets the router
   */
  ActivityManagerApi getRouter();

  /**
   * Gets the context of the host
   */
  Context getContext();

  /**
   * Start a activity with the postcard
   */
  void startActivityForResult(Postcard postcard, int requestCode, ActivityResultHandler resultHandler);
}
