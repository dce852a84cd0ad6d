package launch

import android.app.Activity
import timber.log.Timber

/**
 * Called once the home screen has set itself up; it records the start in the log.
 */
class HomeLaunchHelper {
    companion object {
        fun attach(activity: Activity, view: Any) {
            Timber.tag("HomeLaunch").d("home started: %s", activity.localClassName)
        }
    }
}
