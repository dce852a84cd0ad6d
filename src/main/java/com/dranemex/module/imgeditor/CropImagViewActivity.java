/*
 * Hosts a multi-image picker fragment and, once the user confirms a selection, sends the picked
 * paths to another screen or back to a caller, chosen by the fromFunc string passed in the
 * launching intent. initData injects the routed services and language codes, reads the picker
 * limits from the intent extras, and then builds and commits the fragment. initView and
 * onSaveInstanceState carry the same six settings across recreation under shared keys. The
 * completion listener first splits on the app package type: most packages go to a prepayment or
 * consumable-count check, while three packages dispatch on fromFunc to filter screens, event-bus
 * posts or an activity result. The activity finishes after every completed pick.
 */
package com.dranemex.module.imgeditor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.activity.multi.MultiImagePickerFragment;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.module.imgeditor.style.RedBookPresenter;
import com.dranemex.module.imgeditor.style.WeChatPresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ARouterUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.startup.MessageHolder;
import app.startup.NamedList;
import app.startup.StringListBox;

import app.log.Logger2;

import com.jess.arms.di.component.AppComponent;

import com.jess.arms.integration.EventBusManager;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import rallatec.RallaTecChecker;

import com.garmedex.armscomponent.commonservice.vip.service.ConsumableVipInfoService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

import router.RouterManager;

/**
 * Reached by this route path; callers configure the picker through the PICKET_* intent extras read
 * in initData.
 */
@Route(path = "/imgeditor/CropImagViewActivity")
public class CropImagViewActivity extends BaseActivity {

    /**
     * Passed straight to the picker builder; it is 0 when the intent carries no extras.
     */
    private int privacyMode = 0;
    /**
     * Upper bound on selected images; it stays 9 when the extras lack the count key.
     */
    private int maxCount = 9;

    /**
     * Largest file size the picker accepts; any zero or negative value read from the intent is
     * reset to Long.MAX_VALUE, so a missing size means no practical limit.
     */
    private long maxSize = Long.MAX_VALUE;

    /**
     * 0 selects the WeChatPresenter style, and every other value selects RedBookPresenter.
     */
    private int showType = 0;

    /**
     * Chooses where the picked images go after completion. It may become null when the intent
     * lacks the key, which the isEmpty check and the literal-first equals calls tolerate.
     */
    private String fromFunc = "";

    /**
     * Consulted only for the three listed package types, and only when fromFunc matches none of
     * the named values; it then sends the first image into the prepayment or consumable-count
     * routing.
     */
    private boolean isRepair = false;
    private MultiImagePickerFragment pickerFragment;

    private FrameLayout contentFrame;

    private boolean restoredFromState = false;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * The defaults stay in place when the extras lack the keys; both codes are forwarded only on
     * the from_pic_trans route.
     */
    @Autowired(name = "from_language_code")
    String fromLanguageCode = "auto";

    @Autowired(name = "to_language_code")
    String toLanguageCode = "zh";

    @Autowired(name = "/vip/service/ConsumableVipInfoService")
    ConsumableVipInfoService consumableVipInfoService;

    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;

    /**
     * Checks in order. A scan_ocr VIP returns true at once; otherwise a present switch service
     * with VIP turned off also returns true; otherwise the switch's either-or flag is handed to
     * RallaTecChecker, whose answer is returned. It is used only to choose between the
     * multiple-filter and upload-status screens for from_scan_doc in the document-manager package.
     */
    private boolean needsScanVip() {
        if (vipInfoService != null && vipInfoService.isVip("scan_ocr")) {
            return true;
        }
        if (generalSwitchService != null && !generalSwitchService.isOpenVip()) {
            return true;
        }
        return RallaTecChecker.canUseScanFunction(generalSwitchService.isUse_ScanFunc_Either_Or());
    }

    private void showImagePicker(int privacyMode, String fromFunc) {
        // Skips both the build and the fragment commit when the activity is already going away.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Logger2.tag("checkbug").log("CropImagViewActivity  setData  fromFunc : " + fromFunc);

        // Minimum count is 0, with four columns, images only, no camera tile, folders shown and no
        // preselected or excluded items. setForPdf is true only for from_pdf_to_pic_add and
        // from_convert_pic_to_pdf. The video duration bounds 120000L and 5000L are passed even
        // though only images are listed.
        pickerFragment = ImagePicker.withMulti(showType == 0 ? new WeChatPresenter() : new RedBookPresenter())
                .setMaxCount(maxCount).setMaxSize(maxSize).setMinCount(0).setColumnCount(4).setSinglePickAutoComplete(false)
                .mimeTypes(MimeType.ofImage())
                .setPrivacyMode(privacyMode).setSelectMode(1).setFromFunc(fromFunc).showCamera(false).setPreview(true)
                .setForPdf("from_pdf_to_pic_add".equals(fromFunc) || "from_convert_pic_to_pdf".equals(fromFunc))
                .setOriginal(false)
                .setVideoSinglePick(true)
                .setPreviewVideo(true)
                .setCrop(false)
                .setDefaultOriginal(false)
                .setMaxVideoDuration(120000L)
                .setMinVideoDuration(5000L)
                .showFolders(true)
                .setSelectedList(null)
                .setExcludedList(null)
                .pickWithFragment(new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> imageItemList) {
                        Logger2.tag("checkbug").log("CropImagViewActivity  onImagePickComplete  fromFunc : " + fromFunc);
                        // An empty or null fromFunc skips all routing and analytics; the activity
                        // just finishes below.
                        if (!TextUtils.isEmpty(fromFunc)) {
                            int packageType = AppUtils.getCurrentPackageType();
                            // Packages other than these three all use the repair pricing flow,
                            // whatever fromFunc holds.
                            if (packageType != AppUtils.PACKAGE_FOR_LEMONSCAN && packageType != AppUtils.PACKAGE_FOR_SCANMASTER && packageType != AppUtils.PACKAGE_FOR_DOCMANAGER) {
                                // When prepayment is pending, or failing that when hdRestoration
                                // consumable count remains, the first image goes to
                                // SubmitStatusActivity; only when neither holds does it go to
                                // UploadStatusActivity. Only the first path is sent, even if
                                // several were picked.
                                if (isPrepaymentPending()) {
                                    RouterManager.getInstance()
                                            .build("/pricepair/SubmitStatusActivity")
                                            .withString("ImageItem_path", imageItemList.get(0).path)
                                            .withString("accelerate_repair_func_from", fromFunc)
                                            .navigation(CropImagViewActivity.this);
                                } else {
                                    if (consumableVipInfoService != null && consumableVipInfoService.hasConsumableCount("hdRestoration")) {
                                        RouterManager.getInstance()
                                                .build("/pricepair/SubmitStatusActivity")
                                                .withString("ImageItem_path", imageItemList.get(0).path)
                                                .withString("accelerate_repair_func_from", fromFunc)
                                                .navigation(CropImagViewActivity.this);
                                    } else {
                                        RouterManager.getInstance()
                                                .build("/pricepair/UploadStatusActivity")
                                                .withString("ImageItem_path", imageItemList.get(0).path)
                                                .withString("accelerate_repair_func_from", fromFunc)
                                                .navigation(CropImagViewActivity.this);
                                    }
                                }
                            } else {
                                // The document-manager package uses the pdfocr filter screen and
                                // the other two use the scanocr one; the language codes travel
                                // along only on this route.
                                if ("from_pic_trans".equals(fromFunc)) {
                                    String path = "/scanocr/FilterActivity";
                                    if (packageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
                                        path = "/pdfocr/FilterActivity";
                                    }
                                    RouterManager.getInstance().build(path)
                                            .withString("ImageItem_path", imageItemList.get(0).path)
                                            .withString("form_page_Key", fromFunc)
                                            .withString("from_language_code", fromLanguageCode)
                                            .withString("to_language_code", toLanguageCode)
                                            .navigation(CropImagViewActivity.this);
                                } else if ("from_chat_to_document".equals(fromFunc)) {
                                    // Only the first path is posted, under the
                                    // chat_upload_file_status tag, and the picker closes instead
                                    // of opening another screen.
                                    EventBusManager.getInstance().post(new MessageHolder(imageItemList.get(0).path), "chat_upload_file_status");
                                    finish();
                                } else if ("from_merge_pdf_print".equals(fromFunc) || "from_pdf_print".equals(fromFunc)) {
                                    // Every picked path is collected in selection order and posted
                                    // together under the pic_print_file_select tag.
                                    ArrayList<String> pathList = new ArrayList<>();
                                    for (ImageItem item : imageItemList) {
                                        pathList.add(item.path);
                                    }
                                    EventBusManager.getInstance().post(new StringListBox(pathList), "pic_print_file_select");
                                    finish();
                                } else if ("from_convert_pic_to_pdf".equals(fromFunc) || "from_scan_doc".equals(fromFunc)) {
                                    // Outside the document-manager package, both values open
                                    // /scanocr/FilterActivity. Inside it, from_convert_pic_to_pdf
                                    // opens ImgConvertFilterActivity, and from_scan_doc opens
                                    // FilterMultipleActivity when needsScanVip is true and
                                    // ScanUploadStatusActivity otherwise. All paths are sent as
                                    // one string list.
                                    String navigationUrl = "/scanocr/FilterActivity";
                                    if (packageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
                                        if ("from_convert_pic_to_pdf".equals(fromFunc)) {
                                            navigationUrl = "/pdfocr/ImgConvertFilterActivity";
                                        } else if ("from_scan_doc".equals(fromFunc)) {
                                            if (needsScanVip()) {
                                                navigationUrl = "/pdfocr/FilterMultipleActivity";
                                            } else {
                                                navigationUrl = "/pdfocr/ScanUploadStatusActivity";
                                            }


                                        }
                                    }
                                    ArrayList<String> pathList = new ArrayList<>();
                                    for (ImageItem item : imageItemList) {
                                        pathList.add(item.path);
                                    }
                                    RouterManager.getInstance().build(navigationUrl)
                                            .withStringArrayList("ImageItem_list", pathList)
                                            .withString("form_page_Key", fromFunc)
                                            .navigation(CropImagViewActivity.this);
                                } else if ("from_pdf_to_pic_add".equals(fromFunc)) {
                                    // Returns the paths to the calling activity instead of
                                    // navigating; the result code and intent reach the caller once
                                    // the finish call at the end of the listener runs.
                                    ArrayList<String> pathList = new ArrayList<>();
                                    for (ImageItem item : imageItemList) {
                                        pathList.add(item.path);
                                    }
                                    Intent intent = new Intent();
                                    intent.putExtra("ImageItem_list", pathList);
                                    setResult(ARouterUtil.PICK_IMG_RESULT_CODE, intent);
                                } else if ("from_scan_doc_add".equals(fromFunc)) {
                                    ArrayList<String> pathList = new ArrayList<>();
                                    for (ImageItem item : imageItemList) {
                                        pathList.add(item.path);
                                    }
                                    // The add and retake cases post on the same tag, and the
                                    // NamedList carries fromFunc so the receiver can tell them
                                    // apart.
                                    EventBusManager.getInstance().post(new NamedList(pathList, fromFunc), "add_pic_file_select");
                                    finish();
                                } else if ("from_scan_doc_retake".equals(fromFunc)) {
                                    ArrayList<String> pathList = new ArrayList<>();
                                    for (ImageItem item : imageItemList) {
                                        pathList.add(item.path);
                                    }
                                    EventBusManager.getInstance().post(new NamedList(pathList, fromFunc), "add_pic_file_select");
                                    finish();
                                } else if (isRepair) {
                                    if (isPrepaymentPending()) {
                                        RouterManager.getInstance()
                                                .build("/pricepair/SubmitStatusActivity")
                                                .withString("ImageItem_path", imageItemList.get(0).path)
                                                .withString("accelerate_repair_func_from", fromFunc)
                                                .navigation(CropImagViewActivity.this);
                                    } else {
                                        if (consumableVipInfoService != null && consumableVipInfoService.hasConsumableCount("hdRestoration")) {
                                            RouterManager.getInstance()
                                                    .build("/pricepair/SubmitStatusActivity")
                                                    .withString("ImageItem_path", imageItemList.get(0).path)
                                                    .withString("accelerate_repair_func_from", fromFunc)
                                                    .navigation(CropImagViewActivity.this);
                                        } else {
                                            RouterManager.getInstance()
                                                    .build("/pricepair/UploadStatusActivity")
                                                    .withString("ImageItem_path", imageItemList.get(0).path)
                                                    .withString("accelerate_repair_func_from", fromFunc)
                                                    .navigation(CropImagViewActivity.this);
                                        }
                                    }
                                } else {
                                    // Fallback for any other fromFunc: the first image goes to the
                                    // filter screen chosen by package type, without language
                                    // codes.
                                    String path = "/scanocr/FilterActivity";
                                    if (packageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
                                        path = "/pdfocr/FilterActivity";
                                    }
                                    RouterManager.getInstance().build(path)
                                            .withString("ImageItem_path", imageItemList.get(0).path)
                                            .withString("form_page_Key", fromFunc)
                                            .navigation(CropImagViewActivity.this);
                                }

                                // Analytics fire after navigation, only in this package branch and
                                // only for three fromFunc values; each event carries type
                                // ImportAlbum.
                                if ("from_scan_paper".equals(fromFunc)) {
                                    Map<String, String> map1 = new HashMap<>();
                                    map1.put("type", "ImportAlbum");
                                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "ExamToHandwriting_PhotoPage_PortSuccess", map1);
                                } else if ("from_pic_trans".equals(fromFunc)) {
                                    Map<String, String> map1 = new HashMap<>();
                                    map1.put("type", "ImportAlbum");
                                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "PhotoTranslate_PhotoPage_PortSuccess", map1);
                                } else if ("from_convert_pic_to_word".equals(fromFunc)) {
                                    Map<String, String> map1 = new HashMap<>();
                                    map1.put("type", "ImportAlbum");
                                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "PicWord_PhotoPage_PortSuccess", map1);
                                }
                            }
                        }

                        // Runs for every completed pick, so the picker activity does not stay on
                        // the back stack; branches that already called finish reach this as a
                        // repeated call.
                        finish();

                    }
                });
        // No transaction may start once the fragment manager is destroyed, so the commit is
        // skipped then; commitAllowingStateLoss below lets the replace go through even after state
        // has been saved.
        if (getSupportFragmentManager().isDestroyed()) {
            return;
        }

        // 添加Fragment到容器
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.imgeditor_frame_contains, pickerFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Injection runs first, so the services and language codes are set before the picker
        // listener or needsScanVip reads them.
        RouterManager.getInstance().inject(this);
        // Without extras only the privacy mode is reset; the other settings keep their field
        // values or the ones restored in initView.
        if (getIntent() == null || getIntent().getExtras() == null) {
            privacyMode = 0;
        } else {
            // When extras exist but a key is missing, Bundle returns 0, false or null; the count
            // keeps its default of 9, as callers that pass only the privacy mode expect.
            privacyMode = getIntent().getExtras().getInt("PICKET_INTERCEPT_PRIVACY_MODE");
            maxCount = getIntent().getExtras().getInt("PICKET_INTERCEPT_MAX_COUNT", maxCount);
            maxSize = getIntent().getExtras().getLong("PICKET_INTERCEPT_MAX_SIZE");
            fromFunc = getIntent().getExtras().getString("PICKET_INTERCEPT_FROM_FUNC");
            isRepair = getIntent().getExtras().getBoolean("PICKET_INTERCEPT_IS_REPAIR");
            showType = getIntent().getExtras().getInt("PICKET_SHOW_TYPE");
        }
        // Treats 0, the missing-key result, and negatives as unlimited: -1 or 0 becomes
        // Long.MAX_VALUE, while 5242880 is kept as is.
        if (maxSize <= 0) {
            maxSize = Long.MAX_VALUE;
        }
        showImagePicker(privacyMode, fromFunc);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // MVPArms' BaseActivity calls initView before initData, so when intent extras exist, the
        // values restored here are read again from the intent and replaced.
        if (savedInstanceState != null) {
            restoredFromState = true;
            privacyMode = savedInstanceState.getInt("PICKET_INTERCEPT_PRIVACY_MODE");
            // Every key read here is written by onSaveInstanceState.
            maxCount = savedInstanceState.getInt("PICKET_INTERCEPT_MAX_COUNT");
            maxSize = savedInstanceState.getLong("PICKET_INTERCEPT_MAX_SIZE");
            fromFunc = savedInstanceState.getString("PICKET_INTERCEPT_FROM_FUNC");
            isRepair = savedInstanceState.getBoolean("PICKET_INTERCEPT_IS_REPAIR");
            showType = savedInstanceState.getInt("PICKET_SHOW_TYPE");
        }

        contentFrame = findViewById(R.id.imgeditor_frame_contains);

        // The base activity inflates this layout id; the picker fragment is later placed into its
        // imgeditor_frame_contains container.
        return R.layout.imgeditor_activity_cropimg;
    }

    @Override
    public void onBackPressed() {
        // 选择器已处理返回键时不再继续返回
        if (pickerFragment != null && pickerFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same six keys that initView reads back when the activity is recreated.
        outState.putInt("PICKET_INTERCEPT_PRIVACY_MODE", privacyMode);
        outState.putInt("PICKET_INTERCEPT_MAX_COUNT", maxCount);
        outState.putLong("PICKET_INTERCEPT_MAX_SIZE", maxSize);
        outState.putString("PICKET_INTERCEPT_FROM_FUNC", fromFunc);
        outState.putBoolean("PICKET_INTERCEPT_IS_REPAIR", isRepair);
        outState.putInt("PICKET_SHOW_TYPE", showType);
    }

    /**
     * False when the switch service was not injected; otherwise the switch's prepayment flag
     * decides the repair route.
     */
    private boolean isPrepaymentPending() {
        return generalSwitchService != null && generalSwitchService.isPrepaymentRequired();
    }

}
