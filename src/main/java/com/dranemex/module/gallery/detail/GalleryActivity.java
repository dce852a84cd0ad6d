/*
 * Runs a gallery screen that lets the user pick an image. initData reads an EntranceEntity from
 * the launch extras, copies its flags into GalleryViewModel, and then starts an AlbumDataScanner.
 * The scanner fills the view model's album adapter, sorted by getSort, with the first album
 * preselected. initViewObservable connects view-model events to handlers that either update the
 * action bar or end the activity, returning the picked path under "GALLERY_PATH" with the entity's
 * result code. The scanner follows the activity lifecycle: it is paused and resumed with it and
 * destroyed in onDestroy, and the activity stays on the default EventBus from onCreate to
 * onDestroy.
 */
package com.dranemex.module.gallery.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.module.callback.AppBarStateChangeListener;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.dranemex.module.erase.bean.LabelSourceEntity;
import com.dranemex.module.erase.bean.RotationEntity;
import com.dranemex.module.erase.databinding.ActivityGalleryBinding;
import com.dranemex.module.widget.albumloader.AlbumDataScanner;
import com.dranemex.module.widget.albumloader.MediaPickerParam;
import com.dranemex.module.widget.albumloader.entity.AlbumData;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import com.dranemex.module.erase.BR;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;

/**
 * 文件浏览
 */
public class GalleryActivity
        extends BaseActivity<ActivityGalleryBinding, GalleryViewModel> {

    /**
     * Created once by initAlbumScanner and cleared in onDestroy; the pause and resume callbacks do
     * nothing while it is null.
     */
    private AlbumDataScanner scanner;

    /**
     * Launch configuration read from the extras under "ENTRANCE_KEY". While it is null, the finish
     * handlers close the activity without setting a result.
     */
    private EntranceEntity entranceEntity;
    private int jumpEntrance;
    private int templateType;
    /**
     * 是否火山
     */
    private boolean volcano;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_gallery;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Resets the stored "PERMISSION_DENIED" flag to false each time the screen initializes.
        PrefsUtil.getInstance().putBoolean("PERMISSION_DENIED", false);
        Bundle extras = getIntent().getExtras();
        // 优先使用嵌套传入的 Bundle
        Bundle bundle = extras != null ? (Bundle) extras.get(BaseViewModel.IntentKeys.BUNDLE) : null;
        // When a nested Bundle is found, the outer extras are no longer consulted for
        // "ENTRANCE_KEY".
        if (bundle != null) {
            extras = bundle;
        }
        if (extras != null && extras.getSerializable("ENTRANCE_KEY") != null) {
            entranceEntity = (EntranceEntity) extras.getSerializable("ENTRANCE_KEY");
            if (entranceEntity == null) {
                return;
            }
            int mediaType = entranceEntity.getTemplateId();
            boolean previewEnabled = entranceEntity.isMatter();
            int galleryType = entranceEntity.getLabelId();
            // The chained assignment keeps this field and the view model's public jumpEntrance
            // field equal.
            viewModel.jumpEntrance = jumpEntrance = entranceEntity.getJumpEntrance();
            templateType = entranceEntity.getTemplateType();
            entranceEntity.getCollect();
            boolean personalized = entranceEntity.isRetouch();
            boolean volcano = entranceEntity.isVolcano();
            LabelSourceEntity.LocationEntity location = entranceEntity.getLocationEntity();
            LabelSourceEntity source = entranceEntity.getLabelSourceEntity();
            viewModel.setSource(entranceEntity.getSourceEntity());
            viewModel.setNoCamera(entranceEntity.isException());
            // The maximum count comes from getTemplateType, the same value kept in templateType.
            viewModel.setMaxCount(entranceEntity.getTemplateType());
            viewModel.setSingleImage(entranceEntity.isFinish());
            // Multi mode follows the same isVolcano flag that is stored in the volcano field
            // below.
            viewModel.setMultiMode(entranceEntity.isVolcano());
            viewModel.setLocation(location);
            viewModel.setGalleryType(galleryType);
            viewModel.setMediaType(mediaType);
            viewModel.setPreviewEnabled(previewEnabled); //是否开启预览页面
            viewModel.setPickMode(personalized);
            viewModel.setLabelSource(source);
            viewModel.setNoAlbum(entranceEntity.isDetail());
            viewModel.setEntranceTag(entranceEntity.getTemplateName());
            viewModel.setEntrance(entranceEntity);
            // Called after every setter above, so it sees the whole configuration copied from the
            // entity.
            viewModel.checkAutoCamera(entranceEntity);
            this.volcano = volcano;
            if (entranceEntity.isException()) {
                handleException();
            }
        }
        // Ties the view model's emptyVisible flag to the app bar: false when fully expanded, true
        // when collapsed. Intermediate states leave it unchanged.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    viewModel.emptyVisible.set(false);
                    Logger.exi(Logger.ljl, "GalleryActivity-onStateChanged-204-", "展开");
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    Logger.exi(Logger.ljl, "GalleryActivity-onStateChanged-204-", "折叠");
                    viewModel.emptyVisible.set(true);
                }
            }
        });
        // Creates the scanner only on the first call; a later call keeps the existing instance.
        initAlbumScanner(this);
    }

    @Override
    public void initViewObservable() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 为静止状态，其余为滚动中
                viewModel.busy = newState != 0;
            }
        });
        viewModel.toggleEvent.observe(this, this::updateBoxSelected);
        viewModel.albumChangeEvent.observe(this, this::updateRlVisible);
        viewModel.pathEvent.observe(this, GalleryActivity::onPictureSelected);

        // Erase and rotate events both end the screen with the path as the result. Preview
        // finishes after updating the entity, and the other events only show a toast.
        viewModel.erasePathEvent.observe(this, this::finishWithPath);
        viewModel.rotatePathEvent.observe(this, this::finishWithGalleryPath);
        viewModel.previewEvent.observe(this, this::jumpToCartoonHeadEdit);
        viewModel.cropPathEvent.observe(this, GalleryActivity::onFinishJump);
        viewModel.cameraEvent.observe(this, this::jumpToCameraGalleryPermission);
    }

    /**
     * Builds a scanner for images only (video off) on this activity's LoaderManager. Each album
     * delivery is copied, sorted ascending by getSort, its first album marked selected with
     * selectedIndex set to 0, and handed to the list adapter. An empty delivery clears the adapter
     * and leaves selectedIndex as it was. Any exception in the callback is printed, and the
     * adapter keeps its previous data.
     */
    private void initAlbumScanner(@NonNull Context context) {
        if (scanner == null) {
            MediaPickerParam param = new MediaPickerParam();
            param.setShowImage(true);
            param.setShowVideo(false);
            scanner = new AlbumDataScanner(context, LoaderManager.getInstance(this), param);
            scanner.setAlbumDataReceiver(new AlbumDataScanner.AlbumDataReceiver() {
                @Override
                public void onAlbumDataObserve(List<AlbumData> albumDataList) {
                    try {
                        // The sort runs on this copy, so the list passed in by the scanner keeps
                        // its order.
                        List<AlbumData> albumData = new ArrayList<>(albumDataList);
                        // Example: albums with sort keys 3, 1, 2 come out in the order 1, 2, 3,
                        // and the album with key 1 becomes selected.
                        Collections.sort(albumData, (o1, o2) -> o1.getSort().compareTo(o2.getSort()));
                        if (albumData.size() > 0) {
                            albumData.get(0).setSelected(true);
                            viewModel.selectedIndex = 0;
                        }
                        viewModel.listAdapter.get().setNewInstance(albumData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A reset does nothing, so the adapter keeps the last albums it received.
                @Override
                public void onAlbumDataReset() {
                }
            });
        }

    }


    ///////////////////// 各种事件 ///////////////////////////

    private void handleException() {

    }

    /**
     * Turning the toggle on also hides the action bar's rl section. Turning it off leaves that
     * section to updateRlVisible.
     */
    private void updateBoxSelected(Boolean toggle) {
        binding.galleryActionBar.setBoxSelected(toggle);
        if (toggle) {
            binding.galleryActionBar.setRlVisible(false);
        }
    }

    private void updateRlVisible(Boolean aBoolean) {
        binding.galleryActionBar.setRlVisible(aBoolean);
    }

    private static void onPictureSelected(String path) {
        ToastUtils.showShort("jump CartoonViewModel.RESULT_CODE_SELECTED_PICTURE");
    }

    private static void onFinishJump(String path) {
        ToastUtils.showShort("jump CartoonFinishActivity");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so the registration spans the activity's
        // whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // The scanner is destroyed before super.onDestroy, and nulling it makes any later pause or
        // resume skip it.
        if (scanner != null) {
            scanner.destroy();
            scanner = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scanner != null) {
            scanner.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (scanner != null) {
            scanner.resume();
        }
    }

    @Override
    public void onBackPressed() {
        // Back handling is handed entirely to the view model; super.onBackPressed is not called,
        // so the default finish does not happen here.
        viewModel.handleBack();
    }

    private void finishWithPath(String path) {
        Intent data = new Intent();
        data.putExtra("GALLERY_PATH", path);
        // The result code is the one carried by the entrance entity, when one was passed in; the
        // caller reads the path under "GALLERY_PATH".
        if (entranceEntity != null) {
            setResult(entranceEntity.getResultCode(), data);
        }
        finish();
    }

    /**
     * Produces the same result shape as finishWithPath and is used for the rotate event.
     */
    private void finishWithGalleryPath(String path) {
        Intent data = new Intent();
        data.putExtra("GALLERY_PATH", path);
        if (entranceEntity != null) {
            setResult(entranceEntity.getResultCode(), data);
        }
        finish();
    }

    private void jumpToCartoonHeadEdit(String path) {
        Bundle bundle = new Bundle();
        if (entranceEntity != null) {
            // The path is written onto the shared entity object itself before the activity
            // finishes.
            entranceEntity.setPath(path);
            bundle.putSerializable("ENTRANCE_KEY", entranceEntity);
        }
        ToastUtils.showShort("jump CartoonHeadEditActivity");
        finish();
    }


    private void jumpToCameraGalleryPermission(Boolean aBoolean) {

        RotationEntity.TopRotationListBean topRotationListBean;
        // Uses the entity's rotation bean when one exists; otherwise builds a default with cartoon
        // type "jpcartoon" and template type 10.
        if (entranceEntity != null && entranceEntity.getTopRotationListBean() != null) {
            topRotationListBean = entranceEntity.getTopRotationListBean();

        } else {
            topRotationListBean = new RotationEntity.TopRotationListBean().setCartoonType("jpcartoon").setTemplateType(10);
        }

        ToastUtils.showShort("jump cameraGalleryPermissionJump");
    }

}
