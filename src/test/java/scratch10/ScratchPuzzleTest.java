package scratch10;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.xiaopo.flying.puzzle.PuzzleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.puzzle.PuzzleLayoutFactory;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchPuzzleTest {
    @Test
    public void draw() {
        PuzzleView v = new PuzzleView(RuntimeEnvironment.getApplication());
        v.setPuzzleLayout(PuzzleLayoutFactory.createLayout(1, 2, 0));
        Bitmap r = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888); r.eraseColor(Color.RED);
        Bitmap b = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888); b.eraseColor(Color.BLUE);
        v.addPiece(r); v.addPiece(b);
        v.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 400, 400);
        Bitmap out = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(out));
        System.out.println("SCRATCH areas=" + v.getPuzzleLayout().getAreaCount() + " b0=" + v.getPuzzleLayout().getArea(0).getBounds() + " b1=" + v.getPuzzleLayout().getArea(1).getBounds()
            + " p=" + Integer.toHexString(out.getPixel(200, 100)) + " " + Integer.toHexString(out.getPixel(200, 300)));
    }
}
