/*
 * Hosts a multi-image picker fragment that collects images for converting pictures to PDF or for
 * adding pictures to a PDF. initView restores the picker options from saved state and returns the
 * layout; initData then reads the same options from the intent extras, injects the VIP service,
 * registers for events, and either opens the picker or shows the empty layout and asks for storage
 * access. Storage access means all-files management on Android R and above, and the storage
 * permission group below that. When picking finishes, the chosen paths are routed to a filter
 * screen or returned as a result, depending on fromFunc and the package type, and the activity
 * closes. onSaveInstanceState writes the options back under the keys initView reads.
 */
package com.dranemex.module.imgeditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.activity.multi.MultiImagePickerFragment;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.module.imgeditor.style.RedBookPresenter;
import com.dranemex.module.imgeditor.style.WeChatPresenter;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ARouterUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.open.umeng.push.UMengAgent;

import permission.storage.PermissionJump;
import permission.storage.PermissionKeys;
import app.startup.IntHolder;
import permission.storage.PermissionGroups;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import app.startup.BoolBox;
import com.jess.arms.integration.EventBusManager;
import com.garmedex.armscomponent.commonservice.vip.service.ConsumableVipInfoService;

@Route(path = "/imgeditor/MultiImageViewActivity")
public class MultiImageViewActivity extends BaseActivity {

    private TextView titleView;
    private TextView addBottomButton;

    private AppBarLayout appBarLayout;
    private ConstraintLayout emptyLayout;

    /**
     * Passed to the picker's setPrivacyMode; it is reset to 0 whenever the launching intent has no
     * extras.
     */
    private int privacyMode = 0;
    /**
     * Starts at 9 but is replaced by the intent extra whenever extras exist, and a missing key
     * reads as 0 there.
     */
    private int maxCount = 9;
    /**
     * Long.MAX_VALUE stands for no size limit; initData turns any value of 0 or below back into
     * it, so an absent extra (read as 0) means no limit.
     */
    private long maxSize = Long.MAX_VALUE;
    /**
     * 0 selects the WeChatPresenter style for the picker; any other value selects
     * RedBookPresenter.
     */
    private int showType = 0;
    /**
     * Names the calling feature. "from_convert_pic_to_pdf" and "from_pdf_to_pic_add" turn on the
     * picker's PDF mode and choose how the result leaves this screen. It can become null when read
     * from a bundle that lacks the key.
     */
    private String fromFunc = "";
    private boolean isRepair = false;

    /**
     * Set only when initView restores saved state; checkStoragePermission then skips the storage
     * explanation screen for the recreated activity.
     */
    private boolean restoredFromBundle = false;

    /**
     * Filled by ARouter.getInstance().inject(this) in initData; it is null until then.
     */
    @Autowired(name = "/vip/service/ConsumableVipInfoService")
    ConsumableVipInfoService vipInfoService;

    /**
     * The picker shown in imgeditor_frame_contains. Each openImagePicker call replaces it, and
     * onBackPressed offers the back press to it first.
     */
    private MultiImagePickerFragment pickerFragment;

    /**
     * Looks views up in the content layout, so it only works after the layout returned by initView
     * has been set.
     */
    private void initViews() {
        addBottomButton = (TextView) findViewById(R.id.empty_add_bottom);
        emptyLayout = (ConstraintLayout) findViewById(R.id.my_documents_empty_cy);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        titleView = (TextView) findViewById(R.id.public_toolbar_title);
        titleView.setText("图片转PDF");
        addBottomButton.setOnClickListener(view -> onAddClick(view));
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            }
        });
    }

    /**
     * On Android R and above only the all-files management grant counts; the ordinary storage
     * permission group is checked only on older versions.
     */
    private boolean hasStorageAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            return PermissionGroups.isStorageGranted();
        }
    }

    /**
     * Opens the picker when access is already held, so calling it from the add button never opens a
     * second request.
     */
    private void requestStorageAccess() {
        if (!hasStorageAccess()) {
            checkStoragePermission();
        } else {
            openImagePicker(privacyMode, fromFunc);
        }
    }

    /**
     * Request code 1001 means the user is returning from the all-files access settings page. The
     * picker opens only if access is now granted; otherwise the empty layout stays visible.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                openImagePicker(privacyMode, fromFunc);
            }
        } else if (requestCode == 1100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && resultCode == Activity.RESULT_OK) {
                if (!Environment.isExternalStorageManager()) {
                    Intent intentAllFile = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                    // The all-files settings action needs a "package:" URI so that it opens the
                    // page for this app rather than a general list.
                    Uri uri = Uri.parse("package:" + CommonApplication.getAppContext().getPackageName());
                    intentAllFile.setData(uri);
                    startActivityForResult(intentAllFile, 1001);
                }
            }
        }
    }

    /**
     * Returns early on a finishing or destroyed activity, because permission callbacks and
     * activity results can call it after the screen has started closing.
     */
    private void openImagePicker(int mode, String from) {
        if (isFinishing() || isDestroyed()) return;
        emptyLayout.setVisibility(View.GONE);

        // Single selection mode with no camera, no crop and a minimum of 0. Example: fromFunc
        // "from_convert_pic_to_pdf" gives setForPdf(true), while any other value, including null,
        // gives false.
        pickerFragment = ImagePicker.withMulti(showType == 0 ? new WeChatPresenter() : new RedBookPresenter())
                .setMaxCount(maxCount)
                .setMaxSize(maxSize)
                .setMinCount(0)
                .setColumnCount(4)
                .setSinglePickAutoComplete(false)
                .mimeTypes(MimeType.ofImage())
                .setPrivacyMode(mode)
                .setSelectMode(1)
                .setFromFunc(from)
                .showCamera(false)
                .setPreview(true)
                .setForPdf("from_pdf_to_pic_add".equals(from) || "from_convert_pic_to_pdf".equals(from))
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
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // A null or empty fromFunc skips all routing, so the activity just
                        // finishes without setting a result.
                        if (!TextUtils.isEmpty(from)) {
                            int packageType = AppUtils.getCurrentPackageType();
                            // Only these three package types forward or return the picked paths;
                            // with any other type the picks are dropped and the screen closes.
                            if (packageType == AppUtils.PACKAGE_FOR_LEMONSCAN || packageType == AppUtils.PACKAGE_FOR_SCANMASTER
                                    || packageType == AppUtils.PACKAGE_FOR_DOCMANAGER) {
                                if ("from_convert_pic_to_pdf".equals(from)) {
                                    Map<String, String> umMap = new HashMap<>();
                                    umMap.put("type", "ImportAlbum");
                                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "PicWord_PhotoPage_PortSuccess", umMap);
                                    UMengAgent.onEvent(CommonApplication.getAppContext(), "image_to_pdf_home_click_import_now_button");
                                    // Example: the DOCMANAGER package goes to
                                    // "/pdfocr/ImgConvertFilterActivity"; LEMONSCAN and SCANMASTER
                                    // go to "/scanocr/FilterActivity".
                                    String route = packageType == AppUtils.PACKAGE_FOR_DOCMANAGER ? "/pdfocr/ImgConvertFilterActivity" : "/scanocr/FilterActivity";
                                    ArrayList<String> pathList = new ArrayList<>();
                                    for (ImageItem item : items) {
                                        pathList.add(item.path);
                                    }
                                    // Launched with this activity as the context, and the finish()
                                    // below then closes this screen, so the filter screen takes
                                    // its place.
                                    ARouter.getInstance().build(route)
                                            .withStringArrayList("ImageItem_list", pathList)
                                            .withString("form_page_Key", from)
                                            .navigation(MultiImageViewActivity.this);
                                } else if ("from_pdf_to_pic_add".equals(from)) {
                                    ArrayList<String> pathList = new ArrayList<>();
                                    for (ImageItem item : items) {
                                        pathList.add(item.path);
                                    }
                                    // Sends the paths back to the caller under "ImageItem_list"
                                    // with ARouterUtil.PICK_IMG_RESULT_CODE instead of opening a
                                    // new screen.
                                    Intent intent = new Intent();
                                    intent.putExtra("ImageItem_list", pathList);
                                    setResult(ARouterUtil.PICK_IMG_RESULT_CODE, intent);
                                }
                            }
                        }
                        // Runs on every path, so completing a pick always closes this screen.
                        finish();
                    }
                });

        // commitAllowingStateLoss lets the replace go through even after onSaveInstanceState, for
        // example from a permission callback, where commit() would throw IllegalStateException.
        // Replacing the fragment also means a second call swaps the picker instead of stacking
        // another one.
        if (!getSupportFragmentManager().isDestroyed()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.imgeditor_frame_contains, pickerFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Called from onResume, so the status bar style is applied again each time the screen comes
     * back into view.
     */
    private void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.public_color_F8F8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Runs in two stages. First, unless the "PERMISSION_STORAGE_DENIED" preference is true, it
     * shows the storage explanation screen when permission is missing and the activity was not
     * restored. Then it always calls PermissionJump.requestStoragePermission, whose callbacks log
     * the outcome, post an IntHolder on "pic_picmainviewmodel_message", and open the picker on
     * success or the repair guide when needed.
     */
    public void checkStoragePermission() {
        LogUtils.d("checkStoragePermission---");
        if (!PrefsUtil.getInstance().getBoolean("PERMISSION_STORAGE_DENIED", false)) {
            boolean permissionGranted = PermissionGroups.isStorageGranted();
            if (!permissionGranted && !restoredFromBundle) {
                Intent mMsgIntent = new Intent(MultiImageViewActivity.this, PermissionMessageActivity.class);
                mMsgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mMsgIntent.putExtra("permission_repair_key", PermissionKeys.STORAGE);
                startActivity(mMsgIntent);
                // This local map named showType hides the showType field only inside this block,
                // and the field keeps its value. The same holds in each callback below.
                Map<String, String> showType = new HashMap<>();
                showType.put("showType", "ImageToPDF");
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", showType);
            }
        }
        // This runs even when the preference flag is set or the explanation screen was just
        // started, so the request is always made.
        PermissionJump.requestStoragePermission(new PermissionJump.PermissionCallback() {
            @Override
            public void requestSuccess() {
                Map<String, String> showType = new HashMap<>();
                showType.put("showType", "ImageToPDF");
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok1", showType);
                // The picker opens here and IntHolder(1) is posted to report success; IntHolder(2)
                // is posted from reportPermission for the other outcomes.
                openImagePicker(privacyMode, fromFunc);
                EventBusManager.getInstance().post(new IntHolder(1), "pic_picmainviewmodel_message");
            }

            @Override
            public void reportPermission(List<String> deniedList, boolean isDeniedPermission) {
                // isDeniedPermission false logs "storage_ApplyFor1_click_no1", and true logs
                // "storage_ApplyFor1_click_ok"; both cases then post IntHolder(2).
                if (!isDeniedPermission) {// 拒绝
                    Map<String, String> showType = new HashMap<>();
                    showType.put("showType", "ImageToPDF");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", showType);
                } else {
                    Map<String, String> showType = new HashMap<>();
                    showType.put("showType", "ImageToPDF");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok", showType);
                }
                EventBusManager.getInstance().post(new IntHolder(2), "pic_picmainviewmodel_message");
            }

            @Override
            public void jumpPermissionDeniedActivity() {
                Map<String, String> showType = new HashMap<>();
                showType.put("showType", "ImageToPDF");
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", showType);
                // Before starting the repair guide, it asks for the open-in-background permission
                // setting first.
                PublicPermissionUtil.toSetOpenInBackgroundPermission(MultiImageViewActivity.this, 0);
                Intent mGuideIntent = new Intent(MultiImageViewActivity.this, PermissionRepairGuideActivity.class);
                mGuideIntent.putExtra("permission_repair_key", PermissionKeys.STORAGE);
                mGuideIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PublicPermissionUtil.startGuideActivity(MultiImageViewActivity.this, mGuideIntent, 0, false, false);
            }
        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Bundle getters give 0, false or null for absent keys. Example: extras without
     * "PICKET_INTERCEPT_MAX_SIZE" give maxSize 0, which the check below turns into Long.MAX_VALUE.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            privacyMode = getIntent().getExtras().getInt("PICKET_INTERCEPT_PRIVACY_MODE");
            maxCount = getIntent().getExtras().getInt("PICKET_INTERCEPT_MAX_COUNT");
            maxSize = getIntent().getExtras().getLong("PICKET_INTERCEPT_MAX_SIZE");
            fromFunc = getIntent().getExtras().getString("PICKET_INTERCEPT_FROM_FUNC");
            isRepair = getIntent().getExtras().getBoolean("PICKET_INTERCEPT_IS_REPAIR");
            showType = getIntent().getExtras().getInt("PICKET_SHOW_TYPE");
        } else {
            // With no extras, only privacyMode is reset; the other options keep their defaults or
            // the values initView restored.
            privacyMode = 0;
        }
        if (maxSize <= 0) {
            maxSize = Long.MAX_VALUE;
        }
        if ("from_convert_pic_to_pdf".equals(fromFunc)) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "image_to_pdf_home_display");
        }
        // Must run before anything reads vipInfoService, because the field is filled here.
        ARouter.getInstance().inject(this);
        // Paired with unregister in onDestroy so that onSelectStatusEvent stops receiving events
        // once the activity is gone.
        EventBusManager.getInstance().register(this);
        initViews();
        // The empty layout stays visible while access is being requested; openImagePicker hides it
        // once the picker opens.
        if (!hasStorageAccess()) {
            emptyLayout.setVisibility(View.VISIBLE);
            requestStorageAccess();
        } else {
            emptyLayout.setVisibility(View.GONE);
            openImagePicker(privacyMode, fromFunc);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Runs before initData, so values restored here are overwritten again whenever the intent
        // carries extras.
        if (savedInstanceState != null) {
            restoredFromBundle = true;
            privacyMode = savedInstanceState.getInt("PICKET_INTERCEPT_PRIVACY_MODE");
            maxCount = savedInstanceState.getInt("PICKET_INTERCEPT_MAX_COUNT");
            maxSize = savedInstanceState.getLong("PICKET_INTERCEPT_MAX_SIZE");
            fromFunc = savedInstanceState.getString("PICKET_INTERCEPT_FROM_FUNC");
            isRepair = savedInstanceState.getBoolean("PICKET_INTERCEPT_IS_REPAIR");
            showType = savedInstanceState.getInt("PICKET_SHOW_TYPE");
        }
        return R.layout.imgeditor_activity_multigallery;
    }

    @Override
    public void onBackPressed() {
        // The activity handles the back press only when the picker returns false, for example when
        // the picker has no inner state such as a preview to close first.
        if (pickerFragment != null && pickerFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        initStatusBar();
        super.onResume();
    }

    /**
     * These keys must match the ones initView reads, or a restored activity falls back to 0, false
     * or null for the renamed option.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("PICKET_INTERCEPT_PRIVACY_MODE", privacyMode);
        outState.putInt("PICKET_INTERCEPT_MAX_COUNT", maxCount);
        outState.putLong("PICKET_INTERCEPT_MAX_SIZE", maxSize);
        outState.putString("PICKET_INTERCEPT_FROM_FUNC", fromFunc);
        outState.putBoolean("PICKET_INTERCEPT_IS_REPAIR", isRepair);
        outState.putInt("PICKET_SHOW_TYPE", showType);

    }


    /**
     * Delivered on the main thread for the "select_multi_image_status" tag. A true value collapses
     * the app bar with animation, and false does nothing.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "select_multi_image_status")
    public void onSelectStatusEvent(BoolBox startStatus) {
        LogUtils.d("welogin MultiImageViewActivity  onSelectStatusEvent : " + startStatus.value);
        if (startStatus.value) {
            appBarLayout.setExpanded(false, true);
        }
    }


    /**
     * Only rechecks storage access. When access is already held, the click opens the picker.
     */
    private void onAddClick(View v) {
        //在看一遍，确保权限没有问题
        requestStorageAccess();

    }
}
