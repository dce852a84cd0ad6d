/*
 * Drives the template puzzle flow end to end under Robolectric with native graphics.
 * openTemplateEditor seeds a solid red and a solid blue picture, adds both from the photo preview
 * pager, and starts the PuzzleEditActivity intent the preview requested. Each test then draws the
 * editor's visible view and samples pixels at quarter points, accepting either order of the two
 * colours. Both tests end in savesToTheFinishPage, which waits for the finish intent and checks
 * the saved file's folder and longest side. Media seeding, drawing, colour matching and text
 * lookup come from PuzzleJobsTest, and the host server is started once before any test.
 */
package com.dranemex.module.puzzle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.erase.R;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.dranemex.module.erase.databinding.ActivityPhotopreLayoutBinding;
import com.dranemex.module.erase.databinding.ActivityPuzzleEditLayoutBinding;
import com.dranemex.module.puzzle.edit.CenterAdapter;
import com.dranemex.module.puzzle.edit.PuzzleEditActivity;
import com.dranemex.module.puzzle.finish.PuzzleFinishActivity;
import com.dranemex.module.puzzle.preview.PhotoPreViewActivity;
import com.dranemex.module.widget.LongPuzzleView;
import com.dranemex.module.widget.PuzzleView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import host.AppHost;

import static com.dranemex.module.puzzle.PuzzleJobsTest.drawn;
import static com.dranemex.module.puzzle.PuzzleJobsTest.mediaStore;
import static com.dranemex.module.puzzle.PuzzleJobsTest.near;
import static com.dranemex.module.puzzle.PuzzleJobsTest.pagesShow;
import static com.dranemex.module.puzzle.PuzzleJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The template puzzle: the photo preview's "start puzzle" opens PuzzleEditActivity with the pictures added there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplatePuzzleTest {

    /**
     * Runs once before the class's tests, so every test here runs with the host server already
     * started.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /**
     * The template editor as a person reaches it: the photo preview of the album that holds a red
     * and a blue picture, "add" on each page, then "start puzzle".
     */
    private static Activity openTemplateEditor(boolean longPuzzle) throws Exception {
        // One solid red and one solid blue picture, so each cell of the puzzle can later be told
        // apart by colour alone.
        mediaStore("red.jpg", Color.RED);
        mediaStore("blue.jpg", Color.BLUE);
        Bundle bundle = new Bundle();
        // Position 0 and size 2 match the two seeded pictures. The long-puzzle flag is the only
        // difference between the two tests' setups, and longImageJoinsThePicks expects it to
        // switch the editor to the long view.
        bundle.putSerializable("ENTRANCE_KEY", new EntranceEntity().setPosition(0).setSize(2).setDisplayName("全部图片")
                .setDisplayId("0").setIsLongPuzzle(longPuzzle));
        Activity preview = Robolectric.buildActivity(PhotoPreViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoPreViewActivity.class).putExtras(bundle)).setup().get();
        // The content view's first child is the layout root, so its data binding gives typed
        // access to the pager.
        ActivityPhotopreLayoutBinding screen = DataBindingUtil.findBinding(((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0));
        pagesShow(preview, screen.viewPager, Color.RED, Color.BLUE);
        // The add control is found by shape rather than id: the last ImageView child of the root
        // that has a click listener. If several match, the later one wins; if none matches, add
        // stays null and the click below throws.
        View add = null;
        for (int i = 0; i < ((ViewGroup) screen.getRoot()).getChildCount(); i++) {
            View child = ((ViewGroup) screen.getRoot()).getChildAt(i);
            if (child instanceof ImageView && child.hasOnClickListeners()) {
                add = child;
            }
        }
        // Page to each of the two pictures and tap add on each, so two picks are selected before
        // the puzzle starts; the runs around the click let the page change and the click's work
        // settle.
        for (int page = 0; page < 2; page++) {
            screen.viewPager.setCurrentItem(page);
            AppHost.run(100);
            add.performClick();
            AppHost.run(100);
        }
        withText(preview.getWindow().getDecorView(), preview.getString(R.string.start_puzzle_picture)).performClick();
        AppHost.run(100);
        // The started intent is read back from AppHost and must name PuzzleEditActivity before
        // AppHost starts it, so the editor gets the extras the preview put in.
        Intent next = AppHost.nextStarted();
        assertEquals(PuzzleEditActivity.class.getName(), next.getComponent().getClassName());
        Activity editor = AppHost.start(next);
        // A longer run than after the clicks, so the editor can load and lay out both pictures
        // before callers draw it.
        AppHost.run(1000);
        return editor;
    }

    private static ActivityPuzzleEditLayoutBinding binding(Activity editor) {
        return DataBindingUtil.findBinding(((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The list showing an adapter of the type. */
    private static RecyclerView listOf(View view, Class<?> adapterType) {
        // Depth-first search. A RecyclerView whose adapter is of the given type is returned at
        // once; otherwise children are searched in order and the first match wins, and a view with
        // no match below it yields null.
        if (view instanceof RecyclerView && adapterType.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = listOf(((ViewGroup) view).getChildAt(i), adapterType);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Saving sends the picture, at the widest pick's size, to the finish page. */
    private static void savesToTheFinishPage(Activity editor) {
        withText(editor.getWindow().getDecorView(), editor.getString(R.string.puzzle_save)).performClick();
        Intent finish = null;
        // Polls up to 30 rounds of AppHost.run(100) for the next started intent; if nothing starts
        // in that time, finish stays null and assertNotNull fails.
        for (int i = 0; i < 30 && finish == null; i++) {
            AppHost.run(100);
            finish = AppHost.nextStarted();
        }
        assertNotNull(finish);
        assertEquals(PuzzleFinishActivity.class.getName(), finish.getComponent().getClassName());
        // The saved file's path comes back in the EntranceEntity extra under ENTRANCE_KEY, the
        // same key the preview was opened with.
        String path = ((EntranceEntity) finish.getSerializableExtra("ENTRANCE_KEY")).getPath();
        assertTrue(new File(path).getParentFile().getPath().endsWith("DCIM/Camera"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and decodes no
        // pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        // Comparing the larger of width and height makes the check hold whichever way the saved
        // picture is oriented.
        assertEquals(120, Math.max(size.outWidth, size.outHeight));
    }

    /** The first template for two picks (stacked halves) holds a pick in each cell; another template is a tap away. */
    @Test
    public void templateHoldsThePicksAndSaves() throws Exception {
        Activity editor = openTemplateEditor(false);
        PuzzleView puzzleView = binding(editor).puzzleView;
        assertEquals(View.VISIBLE, puzzleView.getVisibility());
        Bitmap shown = drawn(puzzleView);
        // Samples the horizontal centre at a quarter and at three quarters of the height, the
        // middles of the upper and lower cells; on a 400x800 drawing these are (200,200) and
        // (200,600).
        int top = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 4);
        int bottom = shown.getPixel(shown.getWidth() / 2, shown.getHeight() * 3 / 4);
        // Only the pair of colours is checked, not which picture landed in which cell.
        assertTrue(near(top, Color.RED) && near(bottom, Color.BLUE) || near(top, Color.BLUE) && near(bottom, Color.RED));
        // Writes the drawn editor to target/screens for a visual record; no assertion depends on
        // it.
        AppHost.screenshot(editor, new File("target/screens/puzzle_template.png"));

        // the second template: side by side
        RecyclerView templates = listOf(editor.getWindow().getDecorView(), CenterAdapter.class);
        // The strip is measured and laid out by hand at 1080x200 so that RecyclerView creates its
        // child rows; without layout, getChildAt(1) would return null.
        templates.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        templates.layout(0, 0, 1080, 200);
        // Tapping child 1 picks the next template. The redraw is then checked by sampling the left
        // and right halves instead of the top and bottom.
        templates.getChildAt(1).performClick();
        AppHost.run(500);
        shown = drawn(puzzleView);
        // Samples the middle row at a quarter and at three quarters of the width; on a 400x800
        // drawing these are (100,400) and (300,400).
        int left = shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2);
        int right = shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() / 2);
        assertTrue(near(left, Color.RED) && near(right, Color.BLUE) || near(left, Color.BLUE) && near(right, Color.RED));

        savesToTheFinishPage(editor);
    }

    /** The long-image entrance joins the picks side by side in the long view and saves it. */
    @Test
    public void longImageJoinsThePicks() throws Exception {
        Activity editor = openTemplateEditor(true);
        LongPuzzleView longView = binding(editor).longPuzzleView;
        // The long entrance must show the long view and remove the template view entirely, GONE
        // rather than just INVISIBLE.
        assertEquals(View.VISIBLE, longView.getVisibility());
        assertEquals(View.GONE, binding(editor).puzzleView.getVisibility());
        Bitmap shown = drawn(longView);
        // Same left and right sampling as the second template, here on the long view's drawing.
        int left = shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2);
        int right = shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() / 2);
        assertTrue(near(left, Color.RED) && near(right, Color.BLUE) || near(left, Color.BLUE) && near(right, Color.RED));
        savesToTheFinishPage(editor);
    }
}
