/*
 * Stand-in for the app's final post-consent startup task. Its work is third-party SDK setup
 * (analytics, push, ads), and those SDKs are stand-ins here that need no setup.
 */
package tasks;

import android.content.Context;

import task.StartupTask;

public class FinalStartupTask extends StartupTask {
    @Override
    public void run(Context context) {
    }
}
