/*
 * Collects a picker's options into one BaseSelectConfig through chained setters, each of which
 * returns the builder. The five setters for options with no view on this app's screen take their
 * value and drop it, so existing call chains still work. pickWithFragment puts the presenter and
 * config into a fragment's arguments and gives it the listener, while pick opens the picker as its
 * own screen with a listener that can also learn of failures. The builder makes its config once,
 * so picks from the same builder carry the same config object.
 */
package com.dranemex.imagepicker.builder;

import android.app.Activity;
import android.os.Bundle;

import com.dranemex.imagepicker.activity.multi.MultiImagePickerActivity;
import com.dranemex.imagepicker.activity.multi.MultiImagePickerFragment;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener2;
import com.dranemex.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.Set;

/**
 * Sets up a media picker (ImagePicker.withMulti) and opens it as a fragment or as its own screen.
 */
public class MultiPickerBuilder {
    private final IPickerPresenter presenter;
    /**
     * Starts with BaseSelectConfig's defaults; only the setters below change it.
     */
    private final BaseSelectConfig config = new BaseSelectConfig();

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder setMaxCount(int count) { config.setMaxCount(count); return this; }
    public MultiPickerBuilder setMaxSize(long size) { config.setMaxSize(size); return this; }
    public MultiPickerBuilder setMinCount(int count) { config.setMinCount(count); return this; }
    public MultiPickerBuilder setColumnCount(int count) { config.setColumnCount(count); return this; }
    public MultiPickerBuilder setSinglePickAutoComplete(boolean value) { config.setSinglePickAutoComplete(value); return this; }
    public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) { config.setMimeTypes(mimeTypes); return this; }
    /**
     * The privacy mode is kept as the config's interceptType, and setFromFunc below stores its
     * value as pageKeyFrom.
     */
    public MultiPickerBuilder setPrivacyMode(int mode) { config.setInterceptType(mode); return this; }
    public MultiPickerBuilder setSelectMode(int mode) { config.setSelectMode(mode); return this; }
    public MultiPickerBuilder setFromFunc(String from) { config.setPageKeyFrom(from); return this; }
    public MultiPickerBuilder showCamera(boolean show) { config.setShowCamera(show); return this; }
    public MultiPickerBuilder setPreview(boolean preview) { config.setPreview(preview); return this; }
    /**
     * Sets the config's videoSinglePickAndAutoComplete flag.
     */
    public MultiPickerBuilder setVideoSinglePick(boolean value) { config.setVideoSinglePickAndAutoComplete(value); return this; }
    public MultiPickerBuilder setPreviewVideo(boolean value) { config.setCanPreviewVideo(value); return this; }
    public MultiPickerBuilder setDefaultOriginal(boolean value) { config.setDefaultOriginal(value); return this; }
    public MultiPickerBuilder setMaxVideoDuration(long duration) { config.setMaxVideoDuration(duration); return this; }
    public MultiPickerBuilder setMinVideoDuration(long duration) { config.setMinVideoDuration(duration); return this; }
    public MultiPickerBuilder setSelectedList(ArrayList<ImageItem> list) { config.setLastImageList(list); return this; }

    /** The PDF-page, original-picture, crop, folder and excluded-items options: this app's picker screen has none of those views. */
    public MultiPickerBuilder setForPdf(boolean value) { return this; }
    public MultiPickerBuilder setOriginal(boolean value) { return this; }
    public MultiPickerBuilder setCrop(boolean value) { return this; }
    public MultiPickerBuilder showFolders(boolean value) { return this; }
    /**
     * Like the four setters above, ignores its list, so excluded items are not filtered out.
     */
    public MultiPickerBuilder setExcludedList(ArrayList<ImageItem> list) { return this; }

    /** The picker as a fragment for the caller to place; the listener gets the picked items. */
    public MultiImagePickerFragment pickWithFragment(OnImagePickCompleteListener listener) {
        MultiImagePickerFragment fragment = new MultiImagePickerFragment();
        Bundle arguments = new Bundle();
        // The fragment must read its presenter and config back under these same two keys.
        arguments.putSerializable("IPickerPresenter", presenter);
        arguments.putSerializable("BaseSelectConfig", config);
        fragment.setArguments(arguments);
        // The listener is set on the fragment object itself, not put into the arguments.
        fragment.setOnImagePickCompleteListener(listener);
        return fragment;
    }

    /** The picker as its own screen. */
    public void pick(Activity activity, OnImagePickCompleteListener2 listener) {
        // The listener is the OnImagePickCompleteListener2 kind, so a cancelled or failed pick can
        // be reported through onPickFailed.
        MultiImagePickerActivity.open(activity, presenter, config, false, listener);
    }
}
