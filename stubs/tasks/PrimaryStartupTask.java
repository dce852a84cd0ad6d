/*
 * Stand-in for the app's primary post-consent startup task. Its work is third-party SDK setup
 * (analytics, push, ads), and those SDKs are stand-ins here that need no setup.
 */
package tasks;

import android.content.Context;

import task.StartupTask;

public class PrimaryStartupTask extends StartupTask {
    @Override
    public void run(Context context) {
    }
}
