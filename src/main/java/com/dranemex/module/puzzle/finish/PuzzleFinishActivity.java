package com.dranemex.module.puzzle.finish;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.dranemex.module.erase.databinding.ActivityPuzzleFinishBinding;

import com.dranemex.module.erase.BR;

public class PuzzleFinishActivity extends BaseActivity<ActivityPuzzleFinishBinding, PuzzleFinishViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_puzzle_finish;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Nothing is shown unless the intent carries an EntranceEntity under "ENTRANCE_KEY". An
        // empty path (a failed save) also leaves the image blank and the view model without save
        // info, and both titles say the save failed.
        if (bundle == null || null == bundle.get("ENTRANCE_KEY")) {
            return;
        }
        EntranceEntity entranceEntity = (EntranceEntity) bundle.get("ENTRANCE_KEY");
        String localPath = entranceEntity.getPath();
        if (!TextUtils.isEmpty(localPath)) {
            // decodeFile returns null if the file can't be decoded, and that null is passed to
            // both the image view and the view model.
            Bitmap bitmap = BitmapFactory.decodeFile(localPath);
            binding.imageView.setImageBitmap(bitmap);
            viewModel.setSaveInfo(entranceEntity.getPath(), bitmap);
            viewModel.onSaved();
        } else {
            viewModel.saveSuccessText.set("保存失败");
            binding.titleView.setText("保存失败");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
