package host;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garmedex.frame.app.mvp.ui.activity.MainEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command's host (README): starts the app from its launcher activity in Robolectric,
 * with the stand-in server up, lets the app open its next screens itself and writes a PNG of each
 * screen it reaches into target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(MainEntryActivity.class, launch).setup().get();
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        int n = 1;
        AppHost.screenshot(activity, new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"));
        for (int step = 0; step < 60 && n < 8; step++) {
            AppHost.run(500);
            Intent next = AppHost.nextStarted();
            if (next != null && next.getComponent() != null) {
                activity = AppHost.start(next);
                AppHost.run(1000);
                n++;
                File png = AppHost.screenshot(activity, new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"));
                System.out.println("screen " + n + ": " + activity.getClass().getName() + " -> " + png);
                tap(activity, "protocol_agree"); // the person agrees on the consent page
            }
        }
    }

    private static void tap(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        if (view != null && view.isShown()) {
            view.performClick();
        }
    }
}
