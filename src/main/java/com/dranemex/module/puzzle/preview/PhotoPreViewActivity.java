/*
 * Screen that receives the picked images and an entrance description through its launch extras and
 * hands them to PhotoPreViewModel. The model loads the album and drives the layout through data
 * binding. The screen leaves by finishing with result code 258, either when the model fires its
 * close event or when Back is pressed.
 */
package com.dranemex.module.puzzle.preview;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.dranemex.module.erase.databinding.ActivityPhotopreLayoutBinding;
import com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity;

import java.util.List;

import com.dranemex.module.erase.BR;
import router.RouterManager;

@Route(path = "/erase/PhotoPreViewActivity")
public class PhotoPreViewActivity extends BaseActivity<ActivityPhotopreLayoutBinding, PhotoPreViewModel> {
    @Override
    public int initContentView(final Bundle savedInstanceState) {
        // Router injection happens here, before the layout resource is returned to the base class.
        RouterManager.getInstance().inject(this);
        return R.layout.activity_photopre_layout;
    }
    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            List<GalleryInfoEntity> pickerData = (List<GalleryInfoEntity>) bundle.getSerializable("PICKER_DATA");
            EntranceEntity entrance = (EntranceEntity) bundle.getSerializable("ENTRANCE_KEY");
            // Without an entrance the model is never initialized, so the pager and picker stay
            // empty.
            if (entrance == null) return;
            int position = entrance.getPosition();
            int size = entrance.getSize();
            int jumpEntrance = entrance.getJumpEntrance();
            String albumName = entrance.getDisplayName();
            String albumId = entrance.getDisplayId();
            viewModel.setJumpEntrance(jumpEntrance);
            viewModel.setEntrance(entrance);
            // The jump entrance and entrance are set first because initGallery starts the album
            // load at once.
            viewModel.initGallery(pickerData, position, size, albumName, albumId);
        }
    }

    @Override
    public int initVariableId() {
        // Ties the view model to the layout's photoViewModel variable.
        return BR.photoViewModel;
    }

    private void finishWithResult(Boolean bool) {
        // The Boolean from the close event is ignored, so every close reports the same code as
        // Back.
        setResult(258);
        finish();
    }

    @Override
    public void initViewObservable() {
        viewModel.closeEvent.observe(this, this::finishWithResult);
    }

    @Override
    public void onBackPressed() {
        setResult(258);
        finish();
    }
}
