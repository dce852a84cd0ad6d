/*
 * Imports images chosen on another screen into the private safe box, then opens a single-image
 * picker. initData injects the VIP services, works out vipUnlocked, and reads the privacy mode and
 * the pickerResult list from the launching intent. A non-empty list opens the import dialog; an
 * empty or null list goes straight to the picker. Either dialog button encrypts each selected file
 * into the safe-box directory. Confirm also records the import, and both buttons then open the
 * picker and an ARouter finish page that carries the item count. The picker callback records
 * statistics and finishes the activity.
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
import com.dranemex.imagepicker.activity.multi.MultiImagePickerFragment;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.bean.PickerError;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener2;
import com.dranemex.module.imgeditor.style.EditorImgPickerPresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import app.safebox.SafeBoxConstants;
import app.dialog.ImportDialog;
import app.dialog.ImportDialogListener;
import picker.PickerBuilder;
import safebox.SafeBoxManager;
import statistics.PickerStatistics;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

@Route(path = "/imgeditor/EditorImgViewActivity")
public class EditorImgViewActivity extends BaseActivity {

    /**
     * Read from the PICKET_INTERCEPT_PRIVACY_MODE extra and passed on to the picker. It is set to
     * 0 when the intent has no extras.
     */
    private int privacyMode;
    private MultiImagePickerFragment imagePickerFragment;
    /**
     * Starts empty, but initData replaces it with the intent's pickerResult list, which may be
     * null. The dialog count, the encryption loop and the SafeBoxManager record all read this
     * field.
     */
    private ArrayList<ImageItem> selectedItems = new ArrayList<>();

    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;          //VIP相关信息的实现类

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;      //VIP 开关相关的实现类

    /**
     * Holds the result of the VIP check made in isShowVip.
     */
    private boolean isVip = false;

    //VIP总开关或隐私保险箱VIP开关关闭，或者用户是VIP时为true，不限制用户
    private boolean vipUnlocked = false;

    /**
     * Absolute target prefix: the external storage root plus the safe-box directory constant. File
     * names are appended by plain string joining, so the constant must end with a separator for
     * the files to land inside that folder.
     */
    String saveDir = Environment.getExternalStorageDirectory() + SafeBoxConstants.safeBoxDir;

    /**
     * 将选中的图片文件加密保存到保险箱路径
     */
    private void encryptAndSaveImages() {
        // Makes sure the safe-box folder exists before any encrypted file is written into it.
        FileUtil.mKdirFile(SafeBoxConstants.safeBoxDir);//创建一个隐私保险箱顶层文件夹
        // Handles items in list order, with one encrypted copy per item; an empty list writes
        // nothing.
        for (int i = 0; i < selectedItems.size(); i++) {
            // Only the file name is kept. The target name is that name followed by the current
            // time in milliseconds; for example, a.jpg at time 123456 becomes saveDir +
            // "a.jpg123456".
            String picNameFromPath = FileUtil.getPicNameFromPath(selectedItems.get(i).getPath());

            File sourceFile = new File(selectedItems.get(i).getPath());
            File targetFile = new File(saveDir + picNameFromPath + System.currentTimeMillis());

            //文件已经复制到隐私保险箱了 就不再复制了
            if (FileUtil.hasCopyed(sourceFile, targetFile)) {
                continue;
            }
            //加密后保存
            FileEncryptionUtil.aesEncrypt(selectedItems.get(i).getPath(),
                    saveDir + picNameFromPath + System.currentTimeMillis()
                    ,SafeBoxConstants.safeBoxKey);
        }
    }

    /**
     * Opens the safe-box image picker. The activity finishes when the picker reports either
     * completion or failure, so one activity serves one pick.
     */
    private void pickImages(final int privacyMode) {

        // Configures images only: no GIFs, camera, video tab, favourites tab or duplicates tab,
        // with hidden folders filtered out and paths hidden. vipUnlocked must already be set by
        // isShowVip, and the either-or flag is false when the switch service is absent.
        PickerBuilder pickerBuilder = ImagePicker.withPresenter(new EditorImgPickerPresenter())
                //可配置项

                //最多选择
                .setMaxCount(Integer.MAX_VALUE)
                //图片视频页面入口头部Tab每行个数
                .setColumnCount(3)
                .setMaxCount(1)
                //不支持gif格式
                .setShowGif(false)
                //设置选择类型为图片
                .setMimeTypes(MimeType.ofImage())
                .setFilterType(4)
                .setEditMode(2)
                .setShareMode(2)
                //设置保存路径
                .setSavePath(SafeBoxConstants.safeBoxDir)
                .setPrivacyMode(privacyMode)

                .setPreviewEnabled(false)
                //开启文件路径隐藏功能
                .setHidePath(true)
                .setVipUnlocked(vipUnlocked)
                .setNextEitherOr(generalSwitchService != null && generalSwitchService.isOpen_Next_Either_Or())
                .setVipOnly(false)
                .setOriginalEnabled(true)
                //不显示我的收藏tab
                .setShowFavoriteTab(false)
                //不显示重复文件tab
                .setShowDuplicateTab(false)
                //文件夹列表不显示隐藏文件夹
                .setHideHiddenFolders(true)
                //是否显示视频的几个固定目录
                .setShowFixedVideoFolders(true)
                //是否显示相机tab
                .setShowCamera(false)
                //是否显示视频入口tab
                .setShowVideoTab(false)
                //最大视频时长
                .setMaxVideoDuration(120 * 1000)
                //最小视频时长
                .setMinVideoDuration(5 * 1000)
                //用户系统现在有隐私保险箱,并且用户同意过
                .setSafeBoxAgreed(true);
        pickerBuilder.setImageCropRatios(null);
        pickerBuilder.setVideoCropRatios(null);

        pickerBuilder.pick(EditorImgViewActivity.this, new OnImagePickCompleteListener2() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                // Records the count and only the first item's path. An empty result records
                // nothing, but the activity still finishes.
                if(items.size()>0) {
                    PickerStatistics.recordImageCount(items.size());
                    PickerStatistics.recordImagePath(items.get(0).path);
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

        // The count argument is selectedItems.size(), which is at least 1 here because initData
        // only calls this method for a non-empty list.
        Dialog dialog = new ImportDialog(EditorImgViewActivity.this,
                1,
                getResources().getString(R.string.picker_import_ok_dialog),
                getResources().getString(R.string.picker_import_cancel_dialog),
                getResources().getString(R.string.picker_import_dialog_title),
                getResources().getString(R.string.picker_import_dialog_info),
                selectedItems.size(),
                new ImportDialogListener() {

                    @Override
                    public void onConfirm(Object parameter) {
                        // Confirm differs from cancel only in that it also saves the import record
                        // through SafeBoxManager. In both cases the files are encrypted before the
                        // picker and the finish page are launched.
                        encryptAndSaveImages();
                        //保存导入记录
                        SafeBoxManager.getInstance(EditorImgViewActivity.this).saveItems(selectedItems);
                        //跳转至图片选择界面
                        pickImages(privacyMode);
                        // The finish page gets a source tag and the processed count. The ternary
                        // yields 0 for a null or empty list; for example, 3 selected items sends
                        // 3.
                        ARouter.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                                .withString("finishpage_come_from", "finishpage_comefrom_safebox_for_pic")
                                .withLong("finishpage_deal_data_num", selectedItems != null && selectedItems.size() > 0 ? selectedItems.size() : 0).navigation(EditorImgViewActivity.this);
                    }

                    // Does nothing, so a dismissal on its own neither encrypts files nor opens the
                    // picker.
                    @Override
                    public void onDismiss(Object parameter) {

                    }

                    @Override
                    public void onCancel(Object parameter) {
                        // Cancel still encrypts the files into the safe box, but skips the
                        // SafeBoxManager import record.
                        encryptAndSaveImages();
                        //跳转至图片选择界面
                        pickImages(privacyMode);
                        ARouter.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                                .withString("finishpage_come_from", "finishpage_comefrom_safebox_for_pic")
                                .withLong("finishpage_deal_data_num", selectedItems != null && selectedItems.size() > 0 ? selectedItems.size() : 0).navigation(EditorImgViewActivity.this);
                    }
                });
        // Styles the status bar for this dialog, with a light colour and dark status-bar text.
        // This is applied before show so the styling is in place when the dialog appears.
        ImmersionBar.with(EditorImgViewActivity.this, dialog, "chooseDelete")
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
        // A missing GeneralSwitchService counts as both switches off, which unlocks. A missing
        // VipInfoService counts as not VIP.
        boolean isOpenVip = generalSwitchService != null && generalSwitchService.isOpenVip();
        boolean isOpenSafeBox_Vip = generalSwitchService != null && generalSwitchService.isOpen_SafeBox_Vip();
        isVip = vipInfoService != null && vipInfoService.isVip("normal_func");
        // Worked cases: both switches on and VIP gives true; both switches on and not VIP leaves
        // false; either switch off gives true. The field is only ever set to true here.
        if (isOpenVip && isOpenSafeBox_Vip) {//总开关和隐私保险箱VIP开关打开了
            if (isVip) {
                vipUnlocked = true;//并且是VIP
            }
        } else {//总开关或者隐私保险箱VIP开关关闭了
            vipUnlocked = true;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection must run first so isShowVip can see the services. isShowVip must run before
        // any picker is built, because the builder reads vipUnlocked.
        ARouter.getInstance().inject(this);
        isShowVip();
        if (EditorImgViewActivity.this.getIntent() != null && EditorImgViewActivity.this.getIntent().getExtras() != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing extra behaves like
            // privacy mode 0.
            privacyMode = EditorImgViewActivity.this.getIntent().getExtras().getInt("PICKET_INTERCEPT_PRIVACY_MODE");
            //获取主页传递过来的选中数据
            selectedItems = (ArrayList<ImageItem>) EditorImgViewActivity.this.getIntent().getSerializableExtra("pickerResult");
            // A non-empty list goes through the import dialog; a null or empty list opens the
            // picker directly.
            if (selectedItems != null && selectedItems.size() > 0) {
                showImportDialog();
            } else {
                pickImages(privacyMode);
            }
        }else{
            // Without extras, no dialog or picker is started, so the activity just shows its
            // layout.
            privacyMode = 0;
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to consume the back press; without a fragment,
        // default back handling runs.
        if (imagePickerFragment != null && imagePickerFragment.onBackPressed())
            return;
        super.onBackPressed();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The same layout is used by EditorVideoViewActivity.
        return R.layout.imgeditor_activity_cropimg;
    }

    /**
     * Left empty, so no dependency component is set up for this activity.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
