/*
 * Binds the puzzle edit layout to PuzzleEditViewModel through BR.viewModel and passes the view
 * model the picked pictures and entry settings from the intent. It then reacts to the view model's
 * events. A template choice lays out puzzleView's cells, a position is forwarded to puzzleView, a
 * result saves either the long view or the template view, and a dismiss closes the screen.
 */
package com.dranemex.module.puzzle.edit;

import android.os.Bundle;

import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.erase.BR;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.dranemex.module.erase.databinding.ActivityPuzzleEditLayoutBinding;
import com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity;

import java.util.List;

/**
 * The template puzzle: the picked pictures (PUZZLE_DATA) in the template of the chosen ratio, or
 * joined into one long picture (ENTRANCE_KEY's long-puzzle flag).
 */
public class PuzzleEditActivity extends BaseActivity<ActivityPuzzleEditLayoutBinding, PuzzleEditViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_puzzle_edit_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without a picture list, setup stops here, and the view model gets neither entrance nor
        // pictures.
        if (bundle == null || bundle.getSerializable("PUZZLE_DATA") == null) {
            return;
        }
        List<GalleryInfoEntity> pictures = (List<GalleryInfoEntity>) bundle.getSerializable("PUZZLE_DATA");
        EntranceEntity entrance = (EntranceEntity) bundle.getSerializable("ENTRANCE_KEY");
        // A missing ENTRANCE_KEY means entrance 0 and no long puzzle.
        viewModel.setEntrance(entrance == null ? 0 : entrance.getJumpEntrance(), pictures,
                entrance != null && entrance.isLongPuzzle());
        viewModel.setPhotos(pictures);
    }

    @Override
    public void initViewObservable() {
        viewModel.typeEvent.observe(this, type -> {
            // the pictures (bound from selectedFiles) go in before the template's cells are built
            binding.executePendingBindings();
            binding.puzzleView.setPathCoordinate(type.getPic(), type.getWidthSpace(), type.getHeight());
        });
        viewModel.positionEvent.observe(this, binding.puzzleView::setPosition);
        // The flag picks which view is saved. The second argument is its negation, so it is true
        // only for the template view.
        viewModel.resultEvent.observe(this, isLong -> viewModel.saveImage(isLong ? binding.longPuzzleView
                : binding.puzzleView, !isLong));
        viewModel.dismissEvent.observe(this, dismiss -> finish());
    }
}
