/*
 * Lets a built route be launched for a result, with a handler typed to the same result type T.
 */
package router;

import app.result.ActivityResultHandler;

public interface RouteResultCallback<T> {
    void startActivityForResult(ActivityResultHandler<T> activityResultHandler);
}
