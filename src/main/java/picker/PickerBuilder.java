/*
 * Collects browser options into one EditorSelectConfig through chained setters and passes it, with
 * the presenter, to MultiImagePickerActivity when pick is called. Each setter writes one field of
 * that shared config and returns the builder, so the last value set wins. The builder holds no
 * other state, so the setters may come in any order before pick.
 */
package picker;

import android.app.Activity;

import com.dranemex.imagepicker.activity.multi.MultiImagePickerActivity;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.bean.selectconfig.EditorSelectConfig;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener2;
import com.dranemex.imagepicker.presenter.IPickerPresenter;

import java.util.List;
import java.util.Set;

/**
 * Sets up the safe box browser (ImagePicker.withPresenter): the folder it lists (savePath), its
 * media kind, its import cell's privacy mode and VIP state, and opens it.
 */
public class PickerBuilder {
    private final IPickerPresenter presenter;
    /**
     * One config per builder; pick hands this same object to the picker, so reusing a builder
     * after pick passes its earlier settings along.
     */
    private final EditorSelectConfig config = new EditorSelectConfig();

    public PickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public PickerBuilder setMaxCount(int count) { config.setMaxCount(count); return this; }
    public PickerBuilder setColumnCount(int count) { config.setColumnCount(count); return this; }
    public PickerBuilder setMimeTypes(Set<MimeType> mimeTypes) { config.setMimeTypes(mimeTypes); return this; }
    /** Filter 4 groups the items by time and by size. */
    public PickerBuilder setFilterType(int type) { config.setSelectMode(type); return this; }
    /**
     * The save path is the folder the browser scans for items.
     */
    public PickerBuilder setSavePath(String path) { config.setScanPath(path); return this; }
    /**
     * Privacy mode is stored as the config's intercept type.
     */
    public PickerBuilder setPrivacyMode(int mode) { config.setInterceptType(mode); return this; }
    public PickerBuilder setPreviewEnabled(boolean enabled) { config.setPreview(enabled); return this; }
    public PickerBuilder setVipUnlocked(boolean unlocked) { config.setVip(unlocked); return this; }
    public PickerBuilder setShowCamera(boolean show) { config.setShowCamera(show); return this; }
    public PickerBuilder setMaxVideoDuration(long duration) { config.setMaxVideoDuration(duration); return this; }
    public PickerBuilder setMinVideoDuration(long duration) { config.setMinVideoDuration(duration); return this; }

    /** Options of tabs, views and sharing that this app's browser screen does not have. */
    public PickerBuilder setShowGif(boolean value) { return this; }
    /**
     * These setters ignore their argument and return the builder, so chains that call them still
     * run, with no effect on the config.
     */
    public PickerBuilder setEditMode(int value) { return this; }
    public PickerBuilder setShareMode(int value) { return this; }
    public PickerBuilder setHidePath(boolean value) { return this; }
    public PickerBuilder setNextEitherOr(boolean value) { return this; }
    public PickerBuilder setVipOnly(boolean value) { return this; }
    public PickerBuilder setOriginalEnabled(boolean value) { return this; }
    public PickerBuilder setShowFavoriteTab(boolean value) { return this; }
    public PickerBuilder setShowDuplicateTab(boolean value) { return this; }
    public PickerBuilder setHideHiddenFolders(boolean value) { return this; }
    public PickerBuilder setShowFixedVideoFolders(boolean value) { return this; }
    public PickerBuilder setShowVideoTab(boolean value) { return this; }
    public PickerBuilder setSafeBoxAgreed(boolean value) { return this; }
    /**
     * The crop ratio setters return void, so they cannot be chained, and they leave the config
     * untouched.
     */
    public void setImageCropRatios(List<?> ratios) { }
    public void setVideoCropRatios(List<?> ratios) { }

    /**
     * Opens the browser with the presenter and the config as set so far; the listener is handed on
     * to the picker activity.
     */
    public void pick(Activity activity, OnImagePickCompleteListener2 listener) {
        MultiImagePickerActivity.open(activity, presenter, config, true, listener);
    }
}
