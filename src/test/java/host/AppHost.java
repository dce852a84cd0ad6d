package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for tests and the start command: the stand-in server on a free local port (the
 * app's server setting "app.server.url" pointed at it), the main looper run forward while the
 * app's background work finishes, the screens the app opens started, and pictures of them.
 */
public final class AppHost {
    private static StubServer server;

    private AppHost() {
    }

    /**
     * Starts a fresh stand-in server (with an empty store) for a test class; call it from
     * @BeforeClass, before the app starts. A device's orders or codes from one class don't reach
     * the next.
     */
    public static synchronized void startServer() throws IOException {
        if (server != null) {
            server.stop();
        }
        server = StubServer.start(0);
        System.setProperty("app.server.url", "http://127.0.0.1:" + server.port() + "/api/");
    }

    /** The stand-in server of the running test class. */
    public static StubServer server() {
        return server;
    }

    /** This device as the stand-in server tells devices apart (from the request fields the app sends now). */
    public static String device() {
        return server.store().device(new Gson().toJsonTree(HttpCommonDataUtil.getHttpCommentBean(new HttpCommentBean())).getAsJsonObject());
    }

    /** Runs the main looper and lets background threads answer, for about the given time. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, 100 ms at a time, until done holds or maxMillis have passed, on the
     * looper's clock and on the wall clock both (background threads are slower on a busy machine).
     */
    public static void runUntil(BooleanSupplier done, long maxMillis) {
        long deadline = System.nanoTime() + maxMillis * 1_000_000L;
        for (long t = 0; (t < maxMillis || System.nanoTime() < deadline) && !done.getAsBoolean(); t += 100) {
            run(100);
        }
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Writes a PNG of what the activity shows. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
