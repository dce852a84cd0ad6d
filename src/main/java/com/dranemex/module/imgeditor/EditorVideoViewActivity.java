/*
 * Imports videos chosen on another screen into the private safe-box video folder, then opens a
 * video picker. initData injects the VIP services and works out vipUnlocked. It shows an import
 * dialog when the intent carries a non-empty pickerResult list; in every other case it opens the
 * picker directly. Unlike the image flow, files are copied without encryption, and the picker
 * always uses privacy mode 3. Confirm also records the import with SafeBoxManager. Both buttons
 * then open the picker and an ARouter finish page, and the picker callback records statistics and
 * finishes the activity.
 */
package com.dranemex.module.imgeditor;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.bean.PickerError;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener2;
import com.dranemex.module.imgeditor.style.EditorVideoPickerPresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import app.safebox.SafeBoxConstants;
import app.dialog.ImportDialog;
import app.dialog.ImportDialogListener;
import app.log.Logger2;
import picker.PickerBuilder;
import safebox.SafeBoxManager;
import statistics.PickerStatistics;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

@Route(path = "/imgeditor/EditorVideoViewActivity")
public class EditorVideoViewActivity extends BaseActivity {

    /**
     * Replaced in initData by the intent's pickerResult list, which may be null. The copy loop,
     * the dialog count and the import record all read it.
     */
    private ArrayList<ImageItem> selectedItems = new ArrayList<>();

    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;          //VIP相关信息的实现类

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;      //VIP 开关相关的实现类

    private boolean isVip = false;

    //VIP总开关或隐私保险箱VIP开关关闭，或者用户是VIP时为true，不限制用户
    private boolean vipUnlocked = false;

    /**
     * External storage root plus the safe-box video directory constant. Names are appended by
     * string joining, so the constant must end with a separator.
     */
    String saveDir = Environment.getExternalStorageDirectory() + SafeBoxConstants.safeBoxVideoDir;

    /**
     * 将视频文件保存到保险箱目录
     */
    private void copyVideosToSafeBox() {
        // Makes sure the video folder exists before any copy is written.
        FileUtil.mKdirFile(SafeBoxConstants.safeBoxVideoDir);//创建一个隐私保险箱视频顶层文件夹
        for (int i = 0; i < selectedItems.size(); i++) {
            String pickerImgPath = selectedItems.get(i).getPath();
            // The target name is the source file name followed by the current milliseconds; for
            // example, v.mp4 at 123456 becomes saveDir + "v.mp4123456".
            String imageName = FileUtil.getPicNameFromPath(pickerImgPath);

            Logger2.tag("dbg").log("SafeBoxVideoActivity  imageName ==  : " +imageName);
            Logger2.tag("dbg").log("SafeBoxVideoActivity  filePath ==  : " +saveDir);

            File sourceFile = new File(selectedItems.get(i).getPath());
            File targetFile = new File(saveDir + imageName + System.currentTimeMillis());

            //文件已经复制到隐私保险箱了 就不再复制了
            if (FileUtil.hasCopyed(sourceFile, targetFile)) {
                continue;
            }

            // A plain copy, with no encryption, unlike the image import. The true argument is
            // passed straight through to FileUtil.copyfile.
            FileUtil.copyfile(sourceFile, targetFile, true);
        }
    }

    /**
     * Opens the safe-box video picker and finishes this activity on either completion or failure.
     */
    private void pickVideos() {
        // Configures videos only, with a fixed privacy mode of 3. Videos up to 120 000 ms are
        // allowed with no minimum length, and the fixed video folders are hidden. The either-or
        // flag is false when the switch service is missing.
        PickerBuilder pickerBuilder = ImagePicker.withPresenter(new EditorVideoPickerPresenter())
                //可配置项

                //最多选择
                .setMaxCount(Integer.MAX_VALUE)
                //图片视频页面入口头部Tab每行个数
                .setColumnCount(3)
                .setFilterType(4)
                .setEditMode(2)
                .setShareMode(2)
                //设置保存路径
                .setSavePath(SafeBoxConstants.safeBoxVideoDir)
                .setPrivacyMode(3)
                .setShowGif(false)
                //设置选择类型为视频
                .setMimeTypes(MimeType.ofVideo())
                .setPreviewEnabled(false)
                //开启文件路径隐藏功能
                .setHidePath(true)
                .setOriginalEnabled(true)
                .setVipUnlocked(vipUnlocked)
                .setVipOnly(false)
                .setNextEitherOr(generalSwitchService != null && generalSwitchService.isOpen_Next_Either_Or())
                //不显示我的收藏tab
                .setShowFavoriteTab(false)
                //不显示重复文件tab
                .setShowDuplicateTab(false)
                //文件夹列表不显示隐藏文件夹
                .setHideHiddenFolders(true)
                //是否显示视频的几个固定目录
                .setShowFixedVideoFolders(false)
                //是否显示相机tab
                .setShowCamera(false)
                //是否显示视频入口tab
                .setShowVideoTab(false)
                //最大视频时长
                .setMaxVideoDuration(120 * 1000)
                //最小视频时长
                .setMinVideoDuration(0)
                //用户系统现在有隐私保险箱,并且用户同意过
                .setSafeBoxAgreed(true);
        pickerBuilder.setImageCropRatios(null);
        pickerBuilder.setVideoCropRatios(null);
        pickerBuilder.pick(EditorVideoViewActivity.this, new OnImagePickCompleteListener2() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                Logger2.tag(Logger.acan).log("EditorVideoViewActivity  onImagePickComplete 视频 数据回调回来了 : " +items.size());
                // Records the count and only the first item's path. An empty result still reaches
                // finish.
                if(items.size()>0) {
                    PickerStatistics.recordVideoCount(items.size());
                    PickerStatistics.recordVideoPath(items.get(0).path);
                }
                finish();
            }

            @Override
            public void onPickFailed(PickerError err) {
                finish();
            }
        });

    }


    /**
     * 显示导入弹窗
     */
    private void showImportDialog() {
        // The count argument is at least 1, because initData only opens this dialog for a
        // non-empty list.
        Dialog dialog = new ImportDialog(EditorVideoViewActivity.this,
                1,
                getResources().getString(R.string.picker_import_ok_dialog),
                getResources().getString(R.string.picker_import_cancel_dialog),
                getResources().getString(R.string.picker_import_dialog_title),
                getResources().getString(R.string.picker_import_dialog_info),
                selectedItems.size(),
                new ImportDialogListener() {

                    @Override
                    public void onConfirm(Object parameter) {
                        // Confirm also saves the import record. In both buttons the copy runs
                        // before the picker and the finish page are launched.
                        copyVideosToSafeBox();
                        //保存导入记录
                        SafeBoxManager.getInstance(EditorVideoViewActivity.this).saveItems(selectedItems);
                        //跳转至视频选择界面
                        pickVideos();
                        // The finish page is tagged as the video source and gets the item count; a
                        // null or empty list sends 0.
                        ARouter.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                                .withString("finishpage_come_from", "finishpage_comefrom_safebox_for_video")
                                .withLong("finishpage_deal_data_num", selectedItems != null && selectedItems.size() > 0 ? selectedItems.size() : 0).navigation(EditorVideoViewActivity.this);
                    }

                    // No action, so dismissing by itself neither copies files nor opens the
                    // picker.
                    @Override
                    public void onDismiss(Object parameter) {

                    }

                    @Override
                    public void onCancel(Object parameter) {
                        // Cancel still copies the videos into the safe box, but skips the
                        // SafeBoxManager import record.
                        copyVideosToSafeBox();
                        //跳转至视频选择界面
                        pickVideos();
                        ARouter.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                                .withString("finishpage_come_from", "finishpage_comefrom_safebox_for_video")
                                .withLong("finishpage_deal_data_num", selectedItems != null && selectedItems.size() > 0 ? selectedItems.size() : 0).navigation(EditorVideoViewActivity.this);
                    }
                });
        // Styles the status bar for this dialog before it is shown, so the styling is in place
        // when it appears.
        ImmersionBar.with(EditorVideoViewActivity.this, dialog, "chooseDelete")
                .statusBarColor(com.dranemex.imagepicker.R.color.public_color_F8F8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 根据VIP总开关、隐私保险箱VIP开关和VIP状态判断是否放开限制
     */
    private void isShowVip() {
        // A missing switch service counts as both switches off, which unlocks.
        boolean isOpenVip = generalSwitchService != null && generalSwitchService.isOpenVip();
        boolean isOpenSafeBox_Vip = generalSwitchService != null && generalSwitchService.isOpen_SafeBox_Vip();
        // A missing VipInfoService counts as not VIP.
        isVip = vipInfoService != null && vipInfoService.isVip("normal_func");
        // Worked cases: both switches on and VIP gives true; both on and not VIP leaves false;
        // either switch off gives true.
        if (isOpenVip && isOpenSafeBox_Vip) {//总开关和隐私保险箱VIP开关打开了
            if (isVip) {
                vipUnlocked = true;//并且是VIP
            }
        } else {//总开关或者隐私保险箱VIP开关关闭了
            vipUnlocked = true;
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.imgeditor_activity_cropimg;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection must come before isShowVip, and isShowVip must come before pickVideos reads
        // vipUnlocked.
        ARouter.getInstance().inject(this);
        isShowVip();
        if (EditorVideoViewActivity.this.getIntent() != null && EditorVideoViewActivity.this.getIntent().getExtras() != null) {
            //获取主页传递过来的选中数据
            selectedItems = (ArrayList<ImageItem>) EditorVideoViewActivity.this.getIntent().getSerializableExtra("pickerResult");
            // A non-empty list goes through the import dialog; a null or empty list opens the
            // picker.
            if (selectedItems != null && selectedItems.size() > 0) {
                showImportDialog();
            } else {
                pickVideos();
            }
        } else {
            // With no extras, the picker still opens; the image activity opens nothing in this
            // case.
            pickVideos();
        }
    }

    /**
     * Left empty, so no dependency component is set up here.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onBackPressed() {
        // Only default back handling runs; no picker fragment is consulted.
        super.onBackPressed();
    }
}
