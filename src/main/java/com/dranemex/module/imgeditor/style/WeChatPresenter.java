/*
 * Implements the picker callbacks for the WeChat-style picker and routes a finished selection by
 * the config's intercept type. Type 1 opens an activity by class name. Types 2 and 3 go through
 * the router to the image or video editor, and a stored import count in PrefsUtil limits those
 * imports to one item. Any other type is left unhandled. The config's page key picks both the
 * camera action and the UI provider installed by getUiConfig, and the two PDF page keys get the
 * multi-image provider. Cancel finishes the picker at once.
 */
package com.dranemex.module.imgeditor.style;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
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
import com.dranemex.imagepicker.views.base.PickerFolderItemView;
import com.dranemex.imagepicker.views.base.PickerItemView;
import com.dranemex.imagepicker.views.base.PreviewControllerView;
import com.dranemex.imagepicker.views.base.SingleCropControllerView;
import com.dranemex.imagepicker.views.custom.MultiImageBottomBar;
import com.dranemex.imagepicker.views.custom.MultiImageTitleBar;
import com.dranemex.imagepicker.views.custom.MultiImageUiProvider;
import com.dranemex.imagepicker.views.wx.WXBottomBar;
import com.dranemex.imagepicker.views.wx.WXItemView;
import com.dranemex.imagepicker.views.wx.WXTitleBar;
import com.dranemex.module.imgeditor.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileSizeUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;

import callback.CameraCallback;
import callback.SelectMediaCallback;

import app.log.Logger2;

import prefs.PrefsKeys;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;

import com.dranemex.imagepicker.views.PickerUiConfig;
import com.dranemex.imagepicker.views.wx.WeChatUiProvider;

import router.RouterManager;

/**
 * 微信风格图片浏览
 */
public class WeChatPresenter implements IPickerPresenter {
    @Override
    public void displayImage(View view, ImageItem item, int width, boolean isGif) {
        // A content Uri is preferred over the path when the item has one.
        Object loadObj = item.getUri() != null ? item.getUri() : item.path;

        // GIFs decode as RGB_565 at the given width; other images load at original size in
        // ARGB_8888. The view must be an ImageView.
        Glide.with(view.getContext())
                .load(loadObj)
                .apply(new RequestOptions()
                        .format(isGif ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888))
                .override(isGif ? width : Target.SIZE_ORIGINAL)
                .into((ImageView) view);
    }

    @Override
    public boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectedItems, BaseSelectConfig selectConfig) {

        // Type 1 passes the selection to the activity named by string under the "pickerResult"
        // extra. The picker is not finished, so it stays behind the new screen.
        if (selectConfig.getInterceptType() == 1) {

            Logger2.tag(Logger.acan).log("WeChatPresenter  interceptPickerCompleteClick  INTERCEPT_CROP_MODE : ");

            Intent intent = new Intent().setClassName(activity, "com.dranemex.module.imgeditor.AlohaActivity");
            intent.putExtra("pickerResult", selectedItems);
            activity.startActivity(intent);

            return true;
        } else if (selectConfig.getInterceptType() == 2) {
            // The import count defaults to 0 when never stored, which sends any selection to the
            // final branch below.
            int anInt = PrefsUtil.getInstance().getInt(PrefsKeys.PRIVACY_IMPORT_COUNT, 0);
            Logger2.tag(Logger.acan).log("WeChatPresenter  interceptPickerCompleteClick INTERCEPT_PRIVACY_MODE : ");
            // With a positive count and more than one item, only a toast is shown; the picker
            // stays open and the method still returns true.
            if (selectedItems.size() > 1 && anInt > 0) {
                ToastUtils.showShort("只能导入一张照片");

            } else if (selectedItems.size() == 1 && anInt > 0) {
                // With one item and a positive count, the stored count is decremented before
                // navigating, so 3 becomes 2. Once it reaches 0, later imports take the final
                // branch.
                int anInt1 = PrefsUtil.getInstance().getInt(PrefsKeys.PRIVACY_IMPORT_COUNT, 0);
                PrefsUtil.getInstance().putInt(PrefsKeys.PRIVACY_IMPORT_COUNT, anInt1 - 1);
                RouterManager.getInstance().build("/imgeditor/EditorImgViewActivity")
                        .withSerializable("pickerResult", selectedItems)
                        .navigation(activity);
                // Finishing after navigation closes the picker, so the back button does not return
                // to it.
                activity.finish();
            } else {
                // A count of 0 or less, or an empty selection, forwards the whole list. For
                // example, five items with count 0 all go to the editor, and the count is left
                // unchanged.
                RouterManager.getInstance().build("/imgeditor/EditorImgViewActivity")
                        .withSerializable("pickerResult", selectedItems).navigation(activity);
                activity.finish();
            }
            return true;
        } else if (selectConfig.getInterceptType() == 3) {
            // Same count rules as type 2, but the selection goes to the video editor route.
            int anInt = PrefsUtil.getInstance().getInt(PrefsKeys.PRIVACY_IMPORT_COUNT, 0);
            Logger2.tag(Logger.acan).log("WeChatPresenter  interceptPickerCompleteClick INTERCEPT_VIDEO_MODE : " + selectedItems.size());
            if (selectedItems.size() > 1 && anInt > 0) {
                ToastUtils.showShort("只能导入一张照片");

            } else if (selectedItems.size() == 1 && anInt > 0) {
                int anInt1 = PrefsUtil.getInstance().getInt(PrefsKeys.PRIVACY_IMPORT_COUNT, 0);
                PrefsUtil.getInstance().putInt(PrefsKeys.PRIVACY_IMPORT_COUNT, anInt1 - 1);
                RouterManager.getInstance().build("/imgeditor/EditorVideoViewActivity")
                        .withSerializable("pickerResult", selectedItems)
                        .navigation(activity);
                activity.finish();
            } else {
                RouterManager.getInstance().build("/imgeditor/EditorVideoViewActivity")
                        .withSerializable("pickerResult", selectedItems).navigation(activity);
                activity.finish();
            }
            return true;
        }
        // Any other intercept type returns false without acting.
        return false;
    }

    @Override
    public boolean interceptCameraClick(@Nullable Activity activity, CameraCallback callback, BaseSelectConfig selectConfig) {

        // A missing or destroyed activity makes the call return false before any config access.
        if (activity == null || activity.isDestroyed()) return false;

        Logger2.tag("mypic").log("WeChatPresenter  interceptCameraClick  config : " + selectConfig.getPageKeyFrom());
        //判断是否是图片转 pdf 跳转过来的页面
        if (!TextUtils.isEmpty(selectConfig.getPageKeyFrom()) && "from_convert_pic_to_pdf".equals(selectConfig.getPageKeyFrom())) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "image_to_pdf_home_select_capture");
            RouterManager.getInstance().build("/pdfocr/ScanActivity")
                    .withString("form_page_Key", "from_convert_pic_to_pdf")
                    .navigation(activity);
        } else {
            // Any other non-empty page key goes straight to photo capture, with no choice offered.
            if (!TextUtils.isEmpty(selectConfig.getPageKeyFrom())) {
                callback.takePicture();
            } else {
                // Only an empty page key offers the photo-or-video chooser; index 0 takes a
                // picture and any other index takes a video.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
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
            }
        }
        // Every path past the guard returns true, including the routed scan screen.
        return true;
    }

    @Override
    public boolean interceptItemClick(@Nullable Activity activity, ImageItem imageItem, ArrayList<ImageItem> itemList, ArrayList<ImageItem> selectedItems, BaseSelectConfig selectConfig, PickerItemAdapter pickerItemAdapter, boolean isUpdate, @Nullable SelectMediaCallback selectMedia) {
        // Item clicks are not intercepted.
        return false;
    }

    @Override
    public PickerUiConfig getUiConfig(Context context, BaseSelectConfig selectConfig) {
        PickerUiConfig uiConfig = new PickerUiConfig();
        // Context is needed for the resource lookups below.
        uiConfig.setPickerBackgroundColor(context.getResources().getColor(R.color.public_pic_theme_color));//主图背景色
        uiConfig.setShowStatusBar(true);
        uiConfig.setFolderListBackgroundColor(Color.parseColor("#F8F8F8"));//目录背景色
        uiConfig.setPreviewBackgroundColor(Color.WHITE);//预览背景色
        uiConfig.setTitleTextColor(Color.BLACK);//主图标题颜色
        uiConfig.setCountTextColor(Color.BLACK);//主图列表计数字体颜色

        uiConfig.setColumnCount(2);//主图列数
        uiConfig.setFolderListMargin(0);
        uiConfig.setFolderNameTextColor(Color.BLACK);//目录字体颜色
        if (context != null) {
            // When a context is present, this call replaces the margin of 0 with 100 dp converted
            // to pixels.
            uiConfig.setFolderListMargin(DisplayUtil.dp2px(context, 100.0F));
        }
        //判断是否是 pdf 转图片或图片转 pdf 跳转过来的页面
        if (selectConfig != null && ("from_pdf_to_pic_add".equals(selectConfig.getPageKeyFrom()) ||
                "from_convert_pic_to_pdf".equals(selectConfig.getPageKeyFrom()))) {
            // On the PDF pages, the bottom bar holds the complete button, which gets its text and
            // two background drawables, and the title bar gets a background color. The remaining
            // overrides return the base views unchanged.
            uiConfig.setPickerUiProvider(new MultiImageUiProvider() {
                @Override
                public PickerItemView getItemView(Context context) {
                    // The cast requires the base item view to be a WXItemView; otherwise it throws
                    // ClassCastException.
                    return (WXItemView) super.getItemView(context);//主图 view
                }

                @Override
                public PickerControllerView getBottomBar(Context context) {
                    MultiImageBottomBar multiImageBottomBar = ((MultiImageBottomBar) super.getBottomBar(context));
                    multiImageBottomBar.setCompleteText("立即导入");
                    multiImageBottomBar.setCompleteButtonBackground(context.getDrawable(R.drawable.public_solid_807eff_corners_big), context.getDrawable(R.drawable.public_solid_cccccc_corners_big));
                    return multiImageBottomBar;//主图列表底部
                }

                @Override
                public PickerControllerView getTitleBar(Context c) {
                    //选中文件夹样式
                    MultiImageTitleBar multiImageTitleBar = (MultiImageTitleBar) super.getTitleBar(c);
                    multiImageTitleBar.setBottomBarColor(c.getResources().getColor(R.color.public_color_F8F8FF));
                    return multiImageTitleBar;//目录文件夹切换
                }

                @Override
                public PickerFolderItemView getFolderItemView(Context context) {
                    return super.getFolderItemView(context);//目录文件夹列表item
                }

                @Override
                public PreviewControllerView getPreviewControllerView(Context context) {
                    return super.getPreviewControllerView(context);//主图预览
                }

                @Override
                public SingleCropControllerView getSingleCropControllerView(Context context) {
                    return super.getSingleCropControllerView(context);//头像裁剪
                }
            });
        } else {
            // In the default provider, the complete button sits on the title bar instead, and the
            // bottom bar only gets a background color.
            uiConfig.setPickerUiProvider(new WeChatUiProvider() {
                @Override
                public PickerItemView getItemView(Context context) {
                    return (WXItemView) super.getItemView(context);//主图 view
                }

                @Override
                public PickerControllerView getBottomBar(Context context) {
                    // The base bottom bar must be a WXBottomBar for this cast to succeed.
                    WXBottomBar multiImageBottomBar = ((WXBottomBar) super.getBottomBar(context));
                    multiImageBottomBar.setBottomBarColor(context.getResources().getColor(R.color.public_color_F8F8FF));
                    return multiImageBottomBar;//主图列表底部
                }

                @Override
                public PickerControllerView getTitleBar(Context c) {//目录文件夹切换
                    // The base title bar must be a WXTitleBar; it receives the complete text and
                    // two background drawables.
                    WXTitleBar multiImageTitleBar = (WXTitleBar) super.getTitleBar(c);
                    multiImageTitleBar.setCompleteText("下一步");
                    multiImageTitleBar.setCompleteBackground(c.getDrawable(R.drawable.public_solid_807eff_corners_middle),c.getDrawable(R.drawable.public_solid_cccccc_corners_middle));
                    return multiImageTitleBar;//目录文件夹切换
                }

                @Override
                public PickerFolderItemView getFolderItemView(Context context) {
                    return super.getFolderItemView(context);//目录文件夹列表item
                }

                @Override
                public PreviewControllerView getPreviewControllerView(Context context) {
                    return super.getPreviewControllerView(context);//主图预览
                }

                @Override
                public SingleCropControllerView getSingleCropControllerView(Context context) {
                    return super.getSingleCropControllerView(context);//头像裁剪
                }
            });
        }

        return uiConfig;
    }

    @Override
    public void overMaxCountTip(Context context, int maxCount) {
        // The limit is logged before the toast; the message embeds maxCount as given.
        Logger2.tag(Logger.acan).log("WeChatPresenter  overMaxCountTip   : ");
        tip(context, "最多选择" + maxCount + "个文件");
    }

    @Override
    public void overMaxSizeTip(@Nullable Context context, long maxSize) {
        // The size limit is formatted by FileSizeUtil before it is placed in the message.
        tip(context, "最大选择" + FileSizeUtil.formatFileSizeByInt(maxSize) + "大小文件");
    }

    @Override
    public boolean interceptPickerCancel(Activity activity, ArrayList<ImageItem> selectedItems) {

        // A finishing or destroyed activity returns false and is left alone.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return false;
        // Cancel closes the picker immediately, with no confirmation dialog; selectedItems is not
        // used.
        activity.finish();
        return true;
    }

    @Override
    public DialogInterface showProgressDialog(@Nullable Activity activity, ProgressSceneEnum scene) {
        // The crop scene gets its own message, and every other scene gets the loading text; the
        // shown dialog is returned for the caller to dismiss.
        return ProgressDialog.show(activity, null, scene == ProgressSceneEnum.crop ? "正在剪裁..." : "正在加载...");
    }

    @Override
    public void tip(Context context, String tip) {
        // A null context is ignored. The application context keeps the toast from holding an
        // activity.
        if (context == null) return;
        Toast.makeText(context.getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
    }
}
