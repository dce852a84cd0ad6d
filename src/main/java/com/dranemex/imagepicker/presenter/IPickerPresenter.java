/*
 * Declares the calls a picker screen makes on its style object: drawing an item's thumbnail,
 * building the ui config for a select config, showing tips and a progress dialog, and four
 * intercept hooks that each return a boolean. PickerItemView.bind calls displayImage with the cell
 * width and the item's gif flag. The intercept hooks get the screen's Activity, the current
 * selection and, except for cancel, the select config.
 */
package com.dranemex.imagepicker.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.Nullable;

import com.dranemex.imagepicker.adapter.PickerItemAdapter;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.data.ProgressSceneEnum;
import com.dranemex.imagepicker.views.PickerUiConfig;

import java.io.Serializable;
import java.util.ArrayList;

import callback.CameraCallback;
import callback.SelectMediaCallback;

/**
 * A picker style: how items are drawn, the ui it builds, and the steps it takes over (complete,
 * camera, item click, cancel). It travels to the picker screen in the intent, so it is Serializable.
 */
public interface IPickerPresenter extends Serializable {
    void displayImage(View view, ImageItem item, int width, boolean isGif);

    PickerUiConfig getUiConfig(@Nullable Context context, BaseSelectConfig selectConfig);

    void tip(Context context, String tip);

    void overMaxCountTip(Context context, int maxCount);

    void overMaxSizeTip(@Nullable Context context, long maxSize);

    /**
     * Returns the dialog so the caller can dismiss it once the scene it waits for is over.
     */
    DialogInterface showProgressDialog(@Nullable Activity activity, ProgressSceneEnum scene);

    boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> selectedItems);

    boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectedItems, BaseSelectConfig selectConfig);

    /**
     * Receives the grid adapter along with the item list and selection, so an implementation can
     * change the selection and refresh the grid itself; selectMedia may be null.
     */
    boolean interceptItemClick(@Nullable Activity activity, ImageItem imageItem, ArrayList<ImageItem> itemList, ArrayList<ImageItem> selectedItems,
                               BaseSelectConfig selectConfig, PickerItemAdapter adapter, boolean isUpdate, @Nullable SelectMediaCallback selectMedia);

    boolean interceptCameraClick(@Nullable Activity activity, CameraCallback callback, BaseSelectConfig selectConfig);
}
