/*
 * Declares a service that registers and unregisters activity-result listeners, hands out a Context
 * and receives activity results. ResultListener mirrors the result method's signature.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface ActivityManagerApi {
   void addOnActivityResultListener(ResultListener listener);
   void removeOnActivityResultListener(ResultListener listener);
   Context getContext();
   void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

   interface ResultListener {
    void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data);
  }
}
