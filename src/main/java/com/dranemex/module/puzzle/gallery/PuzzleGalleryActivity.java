/*
 * Shows the puzzle photo picker. It reads an EntranceEntity from the intent, hands it and its jump
 * entrance to PuzzleGalleryViewModel, and then starts an AlbumDataScanner that asks only for
 * images. Album lists come back through a callback, where they are sorted and set on the view
 * model's album adapter with the first album selected. The scanner follows the activity lifecycle
 * through pause, resume and destroy calls. View model events drive the action bar, collapsing the
 * app bar toggles the loading flag, and back presses go to the view model.
 */
package com.dranemex.module.puzzle.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;

import com.google.android.material.appbar.AppBarLayout;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.callback.AppBarStateChangeListener;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.dranemex.module.erase.databinding.PuzzleGalleryActivityBinding;
import com.dranemex.module.widget.albumloader.AlbumDataScanner;
import com.dranemex.module.widget.albumloader.MediaPickerParam;
import com.dranemex.module.widget.albumloader.entity.AlbumData;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import com.dranemex.module.erase.BR;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PuzzleGalleryActivity extends BaseActivity<PuzzleGalleryActivityBinding, PuzzleGalleryViewModel> {

    private EntranceEntity entranceEntity;
    private AlbumDataScanner albumDataScanner;

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            entranceEntity = (EntranceEntity) bundle.getSerializable("ENTRANCE_KEY");
            // An intent without the entity returns before the app-bar listener and scanner are set
            // up, so no albums load. An intent with no extras at all still falls through and
            // scans.
            if (null == entranceEntity) {
                return;
            }
            int jumpEntrance = entranceEntity.getJumpEntrance();
            viewModel.setEntrance(entranceEntity);
            viewModel.setCurrentIndex(jumpEntrance);
        }
        // Collapsing sets loading to true and expanding sets it to false; any state in between
        // changes nothing.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    viewModel.loading.set(false);
                    Logger.exi(Logger.ljl, "GalleryActivity-onStateChanged-204-", "展开");
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    Logger.exi(Logger.ljl, "GalleryActivity-onStateChanged-204-", "折叠");
                    viewModel.loading.set(true);
                }
            }
        });
        initAlbumScanner(this);
    }

    private void initAlbumScanner(@NonNull Context context) {
        // The null check makes a repeat call reuse the existing scanner. onDestroy sets the field
        // back to null.
        if (albumDataScanner == null) {
            MediaPickerParam param = new MediaPickerParam();
            param.setShowImage(true);
            // Only images are scanned: showImage is true and showVideo is false.
            param.setShowVideo(false);
            albumDataScanner = new AlbumDataScanner(context, LoaderManager.getInstance(this), param);
            albumDataScanner.setAlbumDataReceiver(new AlbumDataScanner.AlbumDataReceiver() {
                @Override
                public void onAlbumDataObserve(List<AlbumData> albumDataList) {
                    try {
                        // The list is copied before sorting, so the list the scanner handed in
                        // keeps its order.
                        List<AlbumData> collect = new ArrayList<>(albumDataList);
                        // Albums are put in ascending getSort() order. An exception here, for
                        // example from a null sort value, is printed and the adapter keeps its
                        // previous data.
                        Collections.sort(collect, (lhs, rhs) -> compareBySort(lhs, rhs));
                        // The first album after sorting starts selected, and selectedAlbumPosition
                        // is set to match. An empty list leaves both untouched but still replaces
                        // the adapter data with the empty list.
                        if (collect.size() > 0) {
                            collect.get(0).setSelected(true);
                            viewModel.selectedAlbumPosition = 0;
                        }
                        viewModel.albumAdapter.get().setNewInstance(collect);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                private static int compareBySort(AlbumData lhs, AlbumData rhs) {
                    return lhs.getSort().compareTo(rhs.getSort());
                }

                @Override
                public void onAlbumDataReset() {

                }
            });
        }
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.puzzle_gallery_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        // dismissEvent drives the action bar's setBoxSelected, and albumChangeEvent drives its
        // setRlVisible.
        viewModel.dismissEvent.observe(this, aBoolean -> updateBoxSelected(aBoolean));
        viewModel.albumChangeEvent.observe(this, aBoolean -> updateRlVisible(aBoolean));
    }

    private void updateBoxSelected(Boolean value) {
        binding.actionBar.setBoxSelected(value);
    }

    private void updateRlVisible(Boolean value) {
        binding.actionBar.setRlVisible(value);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 257 sets needsReload, whatever the resultCode.
        if (requestCode == 257) {
            viewModel.needsReload.set(true);
        }
    }

    @Override
    public void onDestroy() {
        // The scanner is destroyed before super.onDestroy, and clearing the field stops the
        // null-guarded calls from reaching a destroyed scanner.
        if (albumDataScanner != null) {
            albumDataScanner.destroy();
            albumDataScanner = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The scanner exists only if initData got past its early return, so pause and resume are
        // guarded by null checks.
        if (albumDataScanner != null) {
            albumDataScanner.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (albumDataScanner != null) {
            albumDataScanner.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the page closes only if onBackClick closes it.
        viewModel.onBackClick();
    }
}
