/*
 * Stand-in for the app's post-consent third-party SDK initialization (analytics, push and the ad
 * SDKs). Those SDKs are stand-ins here and need no initialization.
 */
package sdkinit;

import android.content.Context;

public class SdkInitializer {
    public static void init(Context context) {
    }
}
