package com.dranemex.module.puzzle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.dranemex.module.puzzle.finish.PuzzleFinishActivity;
import com.dranemex.module.puzzle.gallery.PuzzleGalleryActivity;
import com.xiaopo.flying.puzzle.PuzzleView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    private static String picture(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean near(int color, int expected) {
        return Math.abs(Color.red(color) - Color.red(expected)) < 24 && Math.abs(Color.green(color) - Color.green(expected)) < 24
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 24;
    }

    /** The restore screen's "make a puzzle": the editor fills the layout, saves a JPEG and opens the finish page. */
    @Test
    public void editorFillsTheLayoutAndSavesToTheFinishPage() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("red.jpg", Color.RED));
        paths.add(picture("blue.jpg", Color.BLUE));
        ARouter.getInstance().build("/erase/PuzzleNewEditActivity").withInt("type", 1).withInt("piece_size", 2)
                .withInt("theme_id", 0).withStringArrayList("photo_path", paths).withInt("position", 0)
                .navigation(RuntimeEnvironment.getApplication());
        Activity editor = AppHost.start(AppHost.nextStarted());
        PuzzleView puzzleView = editor.findViewById(R.id.puzzle_view);
        for (int i = 0; i < 50 && puzzleView.getPuzzlePieces().size() < 2; i++) {
            AppHost.run(200);
        }
        assertEquals(2, puzzleView.getPuzzlePieces().size());
        AppHost.screenshot(editor, new File("target/screens/puzzle_editor.png"));

        Bitmap shown = Bitmap.createBitmap(puzzleView.getWidth(), puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
        puzzleView.draw(new Canvas(shown));
        // theme 0 for two pictures: one row of two columns, a picture in each
        int left = shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2);
        int right = shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() / 2);
        assertTrue(near(left, Color.RED) && near(right, Color.BLUE) || near(left, Color.BLUE) && near(right, Color.RED));

        withText(editor.getWindow().getDecorView(), editor.getString(R.string.puzzle_save)).performClick();
        Intent finish = null;
        for (int i = 0; i < 50 && finish == null; i++) {
            AppHost.run(100);
            finish = AppHost.nextStarted();
        }
        assertNotNull(finish);
        assertEquals(PuzzleFinishActivity.class.getName(), finish.getComponent().getClassName());
        EntranceEntity entrance = (EntranceEntity) finish.getSerializableExtra("ENTRANCE_KEY");
        assertTrue(new File(entrance.getPath()).getParentFile().getPath().endsWith("DCIM/Camera"));
        assertTrue(new File(entrance.getPath()).length() > 0);
    }

    /** The finish page shows the saved collage, and "make another" opens the puzzle gallery. */
    @Test
    public void finishPageShowsTheCollageAndMakesAnother() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzleFinishActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ENTRANCE_KEY", new EntranceEntity().setJumpEntrance(23).setPath(picture("done.jpg", Color.GREEN)));
        intent.putExtras(bundle);
        Activity finish = Robolectric.buildActivity(PuzzleFinishActivity.class, intent).setup().get();
        assertNotNull(((android.widget.ImageView) finish.findViewById(R.id.iv_picture)).getDrawable());

        withText(finish.getWindow().getDecorView(), finish.getString(R.string.puzzle_make_another)).performClick();
        AppHost.run(300);
        Intent next = AppHost.nextStarted();
        assertNotNull(next);
        assertEquals(PuzzleGalleryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(finish.isFinishing());
        Activity gallery = AppHost.start(next);
        AppHost.run(500);
        AppHost.screenshot(gallery, new File("target/screens/puzzle_gallery.png"));
    }
}
