/*
 * Data binding adapters that pass a mode and a file list from layout attributes to LongPuzzleView
 * and PuzzleView.
 */
package databinding;

import androidx.databinding.BindingAdapter;

import com.dranemex.module.widget.LongPuzzleView;
import com.dranemex.module.widget.PuzzleView;

import java.io.File;
import java.util.List;

public class PuzzleBindingAdapters {

    /**
     * With requireAll = false a layout may set only one attribute; an unset longPuzzle arrives as
     * null and an unset longType as 0.
     */
    @BindingAdapter(value = {"longType", "longPuzzle"}, requireAll = false)
    public static void setLongPuzzle(LongPuzzleView view, int type, List<File> fileList) {
        view.setMode(type);
        // The mode is applied even for a null or empty list, but pictures are handed over only
        // when at least one file exists.
        if (fileList != null && fileList.size() > 0) {
            view.setPics(fileList, type);
        }
    }

    @BindingAdapter("puzzlePic")
    public static void setPuzzlePic(PuzzleView view, List<File> fileList) {
        // The list is forwarded as is, with no null or empty check.
        view.setPics(fileList);
    }
}
