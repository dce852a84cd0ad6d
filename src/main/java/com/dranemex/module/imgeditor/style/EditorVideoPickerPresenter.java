/*
 * Supplies the picker's callbacks for a video import screen: Glide image loading, a photo-or-video
 * choice for the camera button, an exit confirmation on cancel, and a light two-column layout with
 * video-specific item and title texts. No fields are kept, so each call works only on its
 * arguments. Completion and item clicks are not intercepted. Both over-limit tips route through
 * tip, which carries the null guard and shows the toast.
 */
package com.dranemex.module.imgeditor.style;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dranemex.imagepicker.adapter.PickerItemAdapter;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.data.ProgressSceneEnum;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.views.base.PickerControllerView;
import com.dranemex.imagepicker.views.base.PickerItemView;
import com.dranemex.imagepicker.views.editor.EditorItemView;
import com.dranemex.imagepicker.views.editor.EditorTitleBar;
import com.dranemex.imagepicker.views.editor.EditorUiProvider;
import com.dranemex.module.imgeditor.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileSizeUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import callback.CameraCallback;
import callback.SelectMediaCallback;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;

import com.dranemex.imagepicker.views.PickerUiConfig;

public class EditorVideoPickerPresenter implements IPickerPresenter {
    @Override
    public void displayImage(View view, ImageItem item, int width, boolean isGif) {
        // An in-memory bitmap takes priority over the file path, so an item carrying both is shown
        // from the bitmap without reading the file.
        Object loadObj = item.bitmap != null ? item.bitmap : item.path;

        // GIFs are decoded as RGB_565 and sized to the requested width, so width 300 gives a
        // 300-pixel target; other images keep Target.SIZE_ORIGINAL at ARGB_8888. The view must be
        // an ImageView, or the cast throws ClassCastException.
        Glide.with(view.getContext())
                .load(loadObj)
                .apply(new RequestOptions()
                        .format(isGif ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888))
                .override(isGif ? width : Target.SIZE_ORIGINAL)
                .into((ImageView) view);
    }

    @Override
    public boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectedItems, BaseSelectConfig selectConfig) {
        // Returns false and does nothing, so completion is left to the caller.
        return false;
    }

    @Override
    public boolean interceptCameraClick(@Nullable Activity activity, CameraCallback callback, BaseSelectConfig selectConfig) {
        // A missing or destroyed activity cannot host a dialog, so the call reports false and
        // shows nothing.
        if (activity == null || activity.isDestroyed()) return false;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // No item is preselected (-1). The dialog is dismissed first; index 0 then calls
        // takePicture, and any other index calls takeVideo.
        builder.setSingleChoiceItems(new String[]{"拍照", "录像"}, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == 0) {
                    callback.takePicture();
                } else {
                    callback.takeVideo();
                }
            }
        });
        builder.show();
        // True is returned as soon as the dialog is shown, before the user picks; the capture
        // itself starts later from the callback.
        return true;
    }

    @Override
    public boolean interceptItemClick(@Nullable Activity activity, ImageItem imageItem, ArrayList<ImageItem> itemList, ArrayList<ImageItem> selectedItems, BaseSelectConfig selectConfig, PickerItemAdapter pickerItemAdapter, boolean isUpdate, @Nullable SelectMediaCallback selectMedia) {
        // Item clicks are not intercepted.
        return false;
    }

    @Override
    public PickerUiConfig getUiConfig(@Nullable Context context, BaseSelectConfig selectConfig) {
        // A fresh config is built on each call; context is needed for the resource lookups below.
        PickerUiConfig uiConfig = new PickerUiConfig();
        uiConfig.setPickerBackgroundColor(context.getResources().getColor(R.color.public_color_F8F8FF));//主图背景色
        uiConfig.setShowStatusBar(true);
        uiConfig.setFolderListBackgroundColor(context.getResources().getColor(R.color.public_color_F8F8FF));//目录背景色
        uiConfig.setPreviewBackgroundColor(context.getResources().getColor(R.color.public_color_F8F8FF));//预览背景色
        uiConfig.setTitleTextColor(Color.BLACK);//主图标题颜色
        uiConfig.setCountTextColor(Color.BLACK);//主图列表计数字体颜色

        uiConfig.setColumnCount(2);//主图列数
        uiConfig.setFolderListMargin(0);
        uiConfig.setFolderNameTextColor(Color.BLACK);//目录字体颜色
        // This second margin call is the one that takes effect: 100 dp converted to pixels for the
        // current display.
        uiConfig.setFolderListMargin(DisplayUtil.dp2px(context, 100.0F));
        // The editor provider builds the views; each override only relabels the view the base
        // class returns, and the casts assume those views are EditorItemView and EditorTitleBar.
        uiConfig.setPickerUiProvider(new EditorUiProvider() {
            @Override
            public PickerItemView getItemView(Context context) {
                EditorItemView itemView = (EditorItemView) super.getItemView(context);
                itemView.setImportTitle("导入视频");
                return itemView;
            }

            @Override
            public PickerControllerView getTitleBar(Context c) {
                EditorTitleBar titleBar = (EditorTitleBar) super.getTitleBar(c);
                titleBar.setTitle("视频");
                titleBar.setSelectTexts("选择视频", "取消选择");
                // The selected and unselected select texts both use the theme color, and no
                // backgrounds are set for either state.
                titleBar.setSelectTextColors(c.getResources().getColor(R.color.public_pic_theme_color), c.getResources().getColor(R.color.public_pic_theme_color));
                titleBar.setSelectBackgrounds(null, null);
                return titleBar;
            }
        });

        return uiConfig;
    }

    @Override
    public void overMaxCountTip(Context context, int maxCount) {
        tip(context, "最多选择" + maxCount + "个文件");
    }

    @Override
    public void overMaxSizeTip(@Nullable Context context, long maxSize) {
        // The size limit is formatted by FileSizeUtil before it is placed in the message.
        tip(context, "最大选择" + FileSizeUtil.formatFileSizeByInt(maxSize) + "大小文件");
    }

    @Override
    public boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> selectedItems) {
        // No dialog is offered for a finishing or destroyed activity; false is returned instead.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return false;
        WeakReference<Activity> reference = new WeakReference<>(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(reference.get());
        builder.setMessage("是否确定退出？");
        builder.setPositiveButton(R.string.picker_str_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only the confirm button finishes the activity; the other button just closes the
                // dialog and the picker stays open.
                activity.finish();
            }
        });
        builder.setNegativeButton(R.string.picker_str_error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        // The dialog's buttons are available from getButton only after show(), so the text colors
        // are set after it.
        dialog.show();
        dialog.getButton(-2).setTextColor(activity.getResources().getColor(R.color.public_color_666666));
        dialog.getButton(-1).setTextColor(activity.getResources().getColor(R.color.public_pic_theme_color));
        // True is returned while the dialog is still waiting for the user's choice.
        return true;
    }

    @Override
    public DialogInterface showProgressDialog(@Nullable Activity activity, ProgressSceneEnum scene) {
        // The crop scene gets its own message, and every other scene gets the loading text. The
        // dialog is shown at once and returned so the caller can dismiss it.
        return ProgressDialog.show(activity, null, scene == ProgressSceneEnum.crop ? "正在剪裁..." : "正在加载...");
    }

    @Override
    public void tip(Context context, String tip) {
        // A null context is ignored silently. The application context is used so the toast holds
        // no reference to an activity.
        if (context == null) return;
        Toast.makeText(context.getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
    }
}
