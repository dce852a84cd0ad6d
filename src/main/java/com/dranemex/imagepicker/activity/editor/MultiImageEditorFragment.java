/*
 * Shows a folder-grouped grid of media items and lets the user check, preview, delete or move out
 * items, handing the chosen list to a completion listener. onViewCreated reads the presenter and
 * select config from the arguments, builds the views, seeds selectedList from the last selection
 * and starts loading. onImageSetsLoaded picks folder 0, selectFolder asks loadMediaItems for that
 * folder's items, and onMediaItemsLoaded puts them in the item adapter. selectedList and
 * allItemList are inherited and shared with the item adapter, so each change to them is followed
 * by a notify and refreshCompleteState. Tapping the import slot opens a crop page directly, or,
 * without access, a free first use or the VIP page.
 */
package com.dranemex.imagepicker.activity.editor;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.activity.EditorBaseFragment;
import com.dranemex.imagepicker.activity.preview.EditorImagePreviewActivity;
import com.dranemex.imagepicker.adapter.PickerFolderAdapter;
import com.dranemex.imagepicker.adapter.PickerItemAdapter;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.MediaSetGroup;
import com.dranemex.imagepicker.bean.PickerError;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.bean.selectconfig.EditorSelectConfig;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;
import java.util.List;

import callback.ItemResultCallback;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import com.jess.arms.integration.EventBusManager;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

import cleaner.FileCleaner;

import app.startup.IntBox;

import app.dialog.ImportDialogListener;
import app.dialog.ImportDialog;

import app.safebox.SafeBoxConstants;

import safebox.SafeBoxManager;

import router.RouterManager;

import app.log.Logger2;

import prefs.PrefsKeys;

import com.dranemex.imagepicker.views.PickerUiConfig;

/**
 * Item, folder, scroll and mask callbacks all end up mutating selectedList or folderList and then
 * refreshing the adapters and the complete-button state.
 */
public class MultiImageEditorFragment extends EditorBaseFragment
        implements View.OnClickListener, PickerItemAdapter.OnItemActionListener,
        ItemResultCallback {

    private FragmentActivity activity;
    private IPickerPresenter presenter;
    /**
     * Set by selectFolder to the tapped folder index when that folder's name appears in the time
     * sets; sizePosition works the same way for the size sets. Both keep their old value when the
     * name is not found.
     */
    private int timePosition; //按时间排列从新到旧
    private int sizePosition;
    /**
     * Null until onImageSetsLoaded runs; selectFolder and onTabChanged dereference it.
     */
    private MediaSetGroup mediaSets;
    private ImageSet currentImageSet;
    private EditorSelectConfig selectConfig;
    private PickerUiConfig uiConfig;
    private OnImagePickCompleteListener pickCompleteListener;

    private View rootView;
    private View maskView;
    private RecyclerView imageRecyclerView;
    private RecyclerView folderRecyclerView;
    private TextView timeTextView;
    private FrameLayout contentLayout;
    private FrameLayout titleBarLayout;
    private FrameLayout bottomBarLayout;

    private GridLayoutManager gridLayoutManager;
    private PickerFolderAdapter folderAdapter;
    private PickerItemAdapter itemAdapter;
    /**
     * Reassigned to the lists held by mediaSets, so later inserts such as addImageSet change those
     * lists too.
     */
    private List<ImageSet> folderList = new ArrayList<>();
    /**
     * Replaced by the loaded set's own list in onMediaItemsLoaded; the delete dialog removes items
     * from it in place.
     */
    private ArrayList<ImageItem> imageItems = new ArrayList<>();

    /**
     * Set by openImportPicker before tryFreeFirstPick and openVipPage read it; for pictures the
     * free-use key becomes "FUNCTIONINFOTYPE_BXX_PIC_freeFirst".
     */
    private String functionInfoType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.picker_activity_editor, container, false);
        // Fills switchService through the autowired class; it has to run before any import tap
        // reaches tryFreeFirstPick.
        RouterManager.getInstance().inject(this);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity = getActivity();

        // Without arguments, presenter or config the method stops here, so no views are wired and
        // nothing is loaded.
        if (!readArguments()) return;

        // Static flag, later copied onto every item in onPickComplete.
        ImagePicker.isOriginal = selectConfig.isDefaultOriginal();

        // uiConfig must exist before initViews, because the recycler, bar and background setup all
        // read it.
        uiConfig = presenter.getUiConfig(getHostActivity(),selectConfig);

        initStatusBar();

        initViews();

        //读取上次选择
        if (selectConfig.getLastImageList() != null)
            selectedList.addAll(selectConfig.getLastImageList());

        loadMediaSets();

        // Repeated because initViews already ran refreshCompleteState before the last selection
        // was added.
        refreshCompleteState();
    }

    private void initViews() {
        //bus
        EventBusManager.getInstance().register(this);

        //初始化所有View
        this.maskView = rootView.findViewById(R.id.v_masker);
        this.imageRecyclerView = rootView.findViewById(R.id.mRecyclerView);
        this.folderRecyclerView = rootView.findViewById(R.id.mSetRecyclerView);
        this.timeTextView = rootView.findViewById(R.id.tv_time);
        // The time label stays hidden until the grid starts scrolling.
        this.timeTextView.setVisibility(View.GONE);
        this.titleBarLayout = rootView.findViewById(R.id.titleBarContainer);
        this.contentLayout = rootView.findViewById(R.id.contentContainer);
        this.bottomBarLayout = rootView.findViewById(R.id.bottomBarContainer);

        // initRecyclerViews has to come first: it creates folderAdapter, which initListeners then
        // attaches its listener to.
        initRecyclerViews();
        initBackgroundAndBars();
        initListeners();
        refreshCompleteState();
    }

    /**
     * 是否免费一次体验
     * @param isImage 是图片还是视频
     * @return 是否已跳转免费体验
     */
    private boolean tryFreeFirstPick(boolean isImage) {

        // Returns true only when the switch is on and this function type has not yet used its free
        // pick; the flag is stored before the crop page opens, so a second tap is never free. An
        // already-used flag shows a toast and returns false, and a missing or closed switch
        // returns false silently; on false the caller opens the VIP page.
        if(switchService!=null && switchService.isOpen_RestorePic_Free_FirstOne()) {
            // The key is prefixed by functionInfoType, so pictures and videos each get their own
            // single free use.
            boolean hasFreeFirst = PrefsUtil.getInstance().getBoolean(functionInfoType + "_freeFirst", false);
            if(!hasFreeFirst) {
                if(isImage) {
                    PrefsUtil.getInstance().putBoolean(functionInfoType + "_freeFirst", true);
                    // Mode 2 for the image crop page and 3 for the video one match the values
                    // openImportPicker sends when access is granted.
                    RouterManager.getInstance().build("/imgeditor/CropImagViewActivity").withInt("PICKET_INTERCEPT_PRIVACY_MODE", 2).navigation(getContext());
                }
                else {
                    PrefsUtil.getInstance().putBoolean(functionInfoType + "_freeFirst", true);
                    RouterManager.getInstance().build("/imgeditor/CropVideoViewActivity").withInt("PICKET_INTERCEPT_PRIVACY_MODE", 3).navigation(getContext());
                }
                return true;
            }
            else {
                ToastUtils.showShort("免费次数已用完");
            }
        }

        return false;
    }

    private void openVipPage() {

        //易支付版
        boolean showVipOrAds = selectConfig.isShowVipOrAds();

        RouterManager.getInstance()
                .build("/vip/EasypayVipNormalActivity")
                .withString("pageFunction", "FUNCTION_BXX")
                .withString("pageScene", functionInfoType)
                .withString("pageStyle", "default")
                .withString("toType", "vip_pop_comefrome_safebox")
                .withBoolean("showVideoAds", showVipOrAds)
                .navigation(getContext());
    }

    /**
     * 初始化RecycleViews
     */
    private void initRecyclerViews() {
        //Folder
        this.folderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // folderList is still empty here; onImageSetsLoaded refills the adapter once the sets
        // arrive.
        folderAdapter = new PickerFolderAdapter(presenter,uiConfig);
        this.folderRecyclerView.setAdapter(folderAdapter);
        folderAdapter.refreshData(folderList);

        //Items
        itemAdapter = new PickerItemAdapter(selectedList, new ArrayList<>(), selectConfig, presenter,uiConfig);
        itemAdapter.setEditMode(false);
        itemAdapter.setHasStableIds(true);
        itemAdapter.setOnActionListener(this);
        // Column count comes from the select config, so every row holds that many cells.
        gridLayoutManager = new GridLayoutManager(activity, selectConfig.getColumnCount());

        //解决调用 notifyItemChanged 闪烁问题,取消默认动画
        if (imageRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) imageRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            imageRecyclerView.getItemAnimator().setChangeDuration(0);
        }
        imageRecyclerView.setLayoutManager(gridLayoutManager);
        imageRecyclerView.setAdapter(itemAdapter);
    }

    /**
     * 初始化的布置位置
     */
    private void initBackgroundAndBars() {
        //初始化底部栏,标题栏
        imageRecyclerView.setBackgroundColor(uiConfig.getPickerBackgroundColor());
        // Each container gets its own controller view, stored in the inherited bar fields; only
        // the two boolean flags differ between the three calls.
        titleBar = inflateControllerView(titleBarLayout, true, false, uiConfig);
        contentBar = inflateControllerView(contentLayout, false, false, uiConfig);
        bottomBar = inflateControllerView(bottomBarLayout, false, true, uiConfig);
        initFolderListLayout(folderRecyclerView, this.maskView, false);
    }

    /**
     * 读取参数
     */
    private boolean readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Both values come from the same Bundle under fixed keys; a wrong type in either key
            // fails at the cast.
            selectConfig = (EditorSelectConfig) arguments.getSerializable("EditorSelectConfig_Editor");
            presenter = (IPickerPresenter) arguments.getSerializable("IPickerPresenter_Editor");
            // The presenter is checked first, so when both values are missing only
            // PRESENTER_NOT_FOUND is reported. The listener passed is whatever
            // setOnImagePickCompleteListener stored before the view was created.
            if (presenter == null) {
                FileCleaner.notifyError(pickCompleteListener, PickerError.PRESENTER_NOT_FOUND.getCode());
                return false;
            }
            if (selectConfig == null) {
                FileCleaner.notifyError(pickCompleteListener, PickerError.SELECT_CONFIG_NOT_FOUND.getCode());
                return false;
            }
        } else {
            // Missing arguments stop setup without any error report.
            return false;
        }
        return true;
    }

    /**
     * @param folderIndex 选中的文件夹下标
     */
    private void selectFolder(int folderIndex, boolean animate) {
        // folderIndex must be valid for the current folderList.
        this.currentImageSet = folderList.get(folderIndex);
        for (ImageSet imageSet : mediaSets.getTimeSets()) {
            // The stored position is folderIndex itself, not the index found in the time list;
            // selecting folder 2 whose name is in both lists sets both positions to 2.
            if (imageSet.name.equals(currentImageSet.name)) {
                timePosition = folderIndex;
            }
        }

        for (ImageSet imageSet : mediaSets.getSizeSets()) {
            if (imageSet.name.equals(currentImageSet.name)) {
                sizePosition = folderIndex;
            }
        }
        currentImageSet.timePosition = timePosition;
        currentImageSet.sizePosition = sizePosition;

        // User taps pass true and close the open folder list; the first load passes false.
        if (animate) {
            toggleFolderList();
        }
        // All flags are cleared first so exactly one folder shows as selected.
        for (ImageSet imageSet : folderList) {
            imageSet.isSelected = false;
        }
        //选择
        this.currentImageSet.isSelected = true;
        this.folderAdapter.notifyDataSetChanged();

        // Only when isShowCameraInAllMedia is set does the camera slot follow the folder: shown
        // for the all-media folder, hidden for the others. Otherwise showCamera is left as it is.
        if (this.currentImageSet.isAllMedia()) {
            if (selectConfig.isShowCameraInAllMedia()) {
                selectConfig.setShowCamera(true);
            }
        } else {
            if (selectConfig.isShowCameraInAllMedia()) {
                selectConfig.setShowCamera(false);
            }
        }

        loadMediaItems(currentImageSet);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        this.maskView.setOnClickListener(this);
        // The scroll listener drives the floating time label.
        this.imageRecyclerView.addOnScrollListener(scrollListener);
        this.folderAdapter.setOnFolderSelectListener(new PickerFolderAdapter.OnFolderSelectListener() {
            @Override
            public void onFolderSelected(ImageSet imageSet, int position) {
                selectFolder(position,true);
            }
        });

    }

    /**
     *
     * @param imageItem 原始图片
     * @param position  选择框点击了
     */
    @Override
    public void onCheckItem(ImageItem imageItem, int position) {
        Logger2.tag(Logger.acan).log("MultiImageEditorFragment " + " onCheckItem " + "  : ");
        // In select mode 0 with a max of 1 and a non-empty selection, tapping the checked item
        // empties the selection and tapping another replaces it, so at most one item stays
        // checked. With an empty selection the tap falls through to the general branch.
        if (selectConfig.getSelectMode() == 0
                && selectConfig.getMaxCount() == 1
                && selectedList != null && selectedList.size() > 0) {
            if (selectedList.contains(imageItem)) {
                selectedList.clear();
            } else {
                selectedList.clear();
                selectedList.add(imageItem);
            }
        } else {
            // Disabled items end the tap before the presenter or the selection is touched.
            if (interceptDisabledItemClick(position,true)) return;
            //拦截器
            if (!itemAdapter.isPerformingClick()) {
                // The presenter is consulted only while the adapter is not performing a click; a
                // true return leaves the selection unchanged.
                if (presenter.interceptItemClick(getHostActivity(), imageItem, selectedList, imageItems, selectConfig, itemAdapter, true,this))
                    return;
            }

            if (selectedList.contains(imageItem)) {
                selectedList.remove(imageItem);
            } else {
                selectedList.add(imageItem);
            }
        }

        itemAdapter.notifyDataSetChanged();
        // Check-all is on only for a non-empty list that is fully selected: 5 items with 5
        // selected gives true, 0 and 0 gives false.
        if (allItemList.size() > 0 && allItemList.size() == selectedList.size()) {
            selectConfig.setCheckAll(true);
        } else {
            selectConfig.setCheckAll(false);
        }
        refreshCompleteState();
    }

    /**
     * 打开导入
     */
    protected void openImportPicker() {
        Logger2.tag("dev3").log("MultiImageEditorFragment  selectConfig.isVip() : " +selectConfig.isVip());
        // Access counts as granted when the config says VIP or the stored free-times value is
        // above 0; the value defaults to 0.
        int freeTimes = PrefsUtil.getInstance().getInt(PrefsKeys.FREE_TIMES_KEY,0);
        if(selectConfig.isShowVideo()) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_video_click_pick");
            // The type is set before tryFreeFirstPick and openVipPage use it as a key prefix and
            // page scene.
            functionInfoType = "FUNCTIONINFOTYPE_BXX_VIDEO";
            if (!selectConfig.isVip() && freeTimes<=0) { //没有功能权限

                if(!tryFreeFirstPick(false)) {

                    //易支付版
                    openVipPage();
                }
            }else{//有功能权限
                RouterManager.getInstance().build("/imgeditor/CropVideoViewActivity").withInt("PICKET_INTERCEPT_PRIVACY_MODE", 3).navigation(getContext());
            }

        }else{
            UMengAgent.onEvent(CommonApplication.getAppContext(), "Privacybox_picture_click_add");
            functionInfoType = "FUNCTIONINFOTYPE_BXX_PIC";
            if (!selectConfig.isVip() && freeTimes<=0) { //没有功能权限
                if(!tryFreeFirstPick(true)) {
                    openVipPage();
                }

            }else {
                RouterManager.getInstance().build("/imgeditor/CropImagViewActivity").withInt("PICKET_INTERCEPT_PRIVACY_MODE", 2).navigation(getContext());
            }

        }


    }


    /**
     * The parameter shadows the field, so this.imageItems is the folder's item list; the adapter
     * is refreshed with the folder's items, not with the new selection.
     */
    public void updateSelectedItems(List<ImageItem> imageItems) {
        selectedList.clear();
        selectedList.addAll(imageItems);
        itemAdapter.refreshData(this.imageItems);
        refreshCompleteState();
    }

    @Override
    protected void openPreview(boolean itemMode, int position) {
        // Selection-mode preview (itemMode false) has nothing to show when nothing is selected.
        if (!itemMode && (selectedList == null || selectedList.size() == 0)) {
            return;
        }
        // Item mode passes the whole current folder; selection mode passes null so only the
        // selected items are shown.
        EditorImagePreviewActivity.open(getActivity(), itemMode ? currentImageSet : null, selectedList, selectConfig, presenter, position, new EditorImagePreviewActivity.OnPreviewResultListener() {
            @Override
            public void onPreviewResult(ArrayList<ImageItem> selectedItemList, boolean complete) {
                // A true flag only replaces the selection; false copies the returned items into
                // the selection and finishes the pick at once.
                if (complete) {
                    updateSelectedItems(selectedItemList);
                } else {
                    selectedList.clear();
                    selectedList.addAll(selectedItemList);
                    itemAdapter.notifyDataSetChanged();
                    onPickComplete();
                }
            }
        });
    }

    @Override
    protected void onMediaItemsLoaded(@Nullable ImageSet mediaSet) {
        // The field now refers to the set's own list, so later removals change the set as well.
        imageItems = mediaSet.imageItems;

        Logger2.tag(Logger.acan).log("MultiImageEditorFragment " + " loadMediaItemsComplete" + " imageItems " + " : " +imageItems.size());

        refreshImageSet(mediaSet);
        itemAdapter.refreshData(imageItems);
    }

    @Override
    protected void onImageSetsLoaded(MediaSetGroup mediaSets) {
        this.mediaSets = mediaSets;
        // Select mode 4 needs both the time and size sets and starts from the time sets; other
        // modes use all sets. An empty result shows a tip and selects no folder, for example a
        // single set whose count is 0.
        if (getSelectConfig().getSelectMode() == 4) {
            if (mediaSets.getSizeSets() == null || mediaSets.getTimeSets() == null) {
                showTip(getString(R.string.picker_str_tip_media_empty));
                return;
            } else {
                folderList = mediaSets.getTimeSets();
            }
        } else {
            if (mediaSets.getAllSets() == null || mediaSets.getAllSets().size() == 0 || (mediaSets.getAllSets().size() == 1 && mediaSets.getAllSets().get(0).count == 0)) {
                showTip(getString(R.string.picker_str_tip_media_empty));
                return;
            } else {
                folderList = mediaSets.getAllSets();
            }
        }

        this.folderAdapter.refreshData(folderList);
        // Folder 0 is opened without animation, since the folder list is not open yet.
        selectFolder(0, false);
    }

    @Override
    protected void onCheckAll(boolean bl) {
        // Clearing first means check-all copies allItemList exactly once, with no duplicates, and
        // uncheck leaves the selection empty.
        selectedList.clear();
        if (bl) {
            selectConfig.setCheckAll(true);
            selectedList.addAll(allItemList);
        } else {
            selectConfig.setCheckAll(false);
        }
        itemAdapter.notifyDataSetChanged();
        refreshCompleteState();
    }

    @Override
    protected void onPickComplete() {

        if (presenter == null) {
            return;
        }

        // A true return from the presenter stops the pick before the listener hears of it.
        if (presenter.interceptPickerCompleteClick(getHostActivity(), selectedList, selectConfig)) {
            return;
        }
        if (pickCompleteListener != null) {
            // Each item is stamped with the static original flag, then selectedList itself is
            // handed to the listener.
            for (ImageItem imageItem : selectedList) {
                imageItem.isOriginalImage = ImagePicker.isOriginal;
            }
            pickCompleteListener.onImagePickComplete(selectedList);
        }

    }

    @Override
    protected void showDeleteDialog() {
        // isVideo is true only when the scan path is not the main safe-box dir and equals the
        // video dir.
        final boolean isVideo = !selectConfig.getScanPath().equals(SafeBoxConstants.safeBoxDir)
                && selectConfig.getScanPath().equals(SafeBoxConstants.safeBoxVideoDir);

        Dialog dialog = new ImportDialog(getActivity(), 0,
                getResources().getString(R.string.picker_delect_dialog),
                getResources().getString(R.string.picker_alert_dialog_cansel),
                isVideo ? getResources().getString(R.string.picker_delect_dialog_video_title) : getResources().getString(R.string.picker_delect_dialog_title),
                getResources().getString(R.string.picker_delect_dialog_info),
                new ImportDialogListener() {
                    @Override
                    public void onConfirm(Object obj) {
                        //delect picture
                        ToastUtils.showShort(getContext().getResources().getString(R.string.picker_delete_toast));

                        //从当前列表中删除选中的
                        imageItems.removeAll(selectedList);
                        // Items are removed from both visible lists before deleteItems runs. The
                        // selection is cleared only afterwards, because deleteItems receives
                        // selectedList itself and would get an empty list if it were cleared
                        // first.
                        allItemList.removeAll(selectedList);
                        itemAdapter.notifyDataSetChanged();

                        SafeBoxManager.getInstance(getContext()).deleteItems(selectedList);

                        selectedList.clear();

                        refreshCompleteState();

                    }

                    @Override
                    public void onCancel(Object obj) {

                    }

                    @Override
                    public void onDismiss(Object obj) {

                    }
                });

        // Status bar styling is applied to the dialog under its own tag before it is shown.
        ImmersionBar.with(getActivity(), dialog, "chooseDelete")
                .statusBarColor(R.color.public_color_F8F8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // The dialog is shown only if it is not already showing.
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    @Override
    protected void showRemoveDialog() {
        // Same video test as the delete dialog, here used for both the title and the info text.
        final boolean isVideo = !selectConfig.getScanPath().equals(SafeBoxConstants.safeBoxDir)
                && selectConfig.getScanPath().equals(SafeBoxConstants.safeBoxVideoDir);

        Dialog dialog = new ImportDialog(getActivity(), 2,
                getResources().getString(R.string.picker_out_dialog),
                getResources().getString(R.string.picker_alert_dialog_cansel),
                isVideo ? getResources().getString(R.string.picker_out_dialog_video_title) : getResources().getString(R.string.picker_out_dialog_title),
                isVideo ? getResources().getString(R.string.picker_out_dialog_video_info) : getResources().getString(R.string.picker_out_dialog_info),
                new ImportDialogListener() {
                    @Override
                    public void onConfirm(Object obj) {
                        ArrayList<ImageItem> temp = new ArrayList<>();
                        // The copy lets the selection be cleared and the grid refreshed while
                        // moveOutItems still gets the items. Its first argument is true only when
                        // scanning the main safe-box dir.
                        temp.addAll(selectedList);
                        selectedList.clear();
                        itemAdapter.notifyDataSetChanged();
                        refreshCompleteState();
                        if (temp.size() > 0) {
                            SafeBoxManager.getInstance(getContext()).moveOutItems(selectConfig.getScanPath().equals(SafeBoxConstants.safeBoxDir),selectConfig.isShowVideo(), temp);
                        }
                    }

                    @Override
                    public void onCancel(Object obj) {

                    }

                    @Override
                    public void onDismiss(Object obj) {

                    }
                });

        ImmersionBar.with(getActivity(), dialog, "chooseDelete")
                .statusBarColor(R.color.public_color_F8F8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public boolean onBackPressed() {
        // For list types 2 and 3 the listener receives all current folder items, not the
        // selection, before the base class handles back.
        if(selectConfig.getMediaSetListType()==2 || selectConfig.getMediaSetListType()==3) {
            if (pickCompleteListener != null) {
                Logger2.tag(Logger.acan).log("MultiImageEditorFragment " + " onBackPressed " + " !!!" + " : " + imageItems.size());
                pickCompleteListener.onImagePickComplete(imageItems);
            }
        }
        return super.onBackPressed();
    }

    @Override
    protected void addImageSet(@Nullable ImageSet imageSet) {
        // Null, empty or already listed sets are skipped. Insertion at index 1 keeps folder 0
        // first and requires a non-empty folderList.
        if (imageSet != null && imageSet.imageItems != null && imageSet.imageItems.size() > 0 && !folderList.contains(imageSet)) {
            folderList.add(1, imageSet);
            folderAdapter.refreshData(folderList);
        }
    }

    @Override
    public void onItemSelected(@Nullable ImageItem imageItem) {
        // Mode 3 goes through pickSingleItem and mode 0 completes at once. Other modes add the
        // item to the folders and the grid, then toggle it through onCheckItem with position 0.
        if(selectConfig.getSelectMode() == 3) {
            pickSingleItem(imageItem);
        }else if (selectConfig.getSelectMode() == 0) {
            completeSinglePick(imageItem);
        } else {
            addItemToImageSets(folderList, imageItems, imageItem);
            itemAdapter.refreshData(imageItems);
            folderAdapter.refreshData(folderList);
            onCheckItem(imageItem, 0);
        }
    }

    @Override
    protected void onTabChanged(int tabIndex) {
        // Tab 1 switches to the time sets and tab 2 to the size sets; any other index keeps the
        // current list but still clears the selection.
        if (tabIndex == 1) {
            folderList = mediaSets.getTimeSets();
        } else if (tabIndex == 2) {
            folderList = mediaSets.getSizeSets();
        }
        selectConfig.setCheckAll(false);
        selectedList.clear();
        folderAdapter.refreshData(folderList);
        // Toggling here opens the folder list if it was closed and closes it if it was open.
        toggleFolderList();
        refreshCompleteState();
    }

    @Override
    protected boolean onEditModeChanged(boolean edit) {
        itemAdapter.setEditMode(edit);

        // Leaving edit mode drops the selection; both directions redraw the grid.
        if (!edit) {
            selectedList.clear();
            refreshCompleteState();
        }

        itemAdapter.notifyDataSetChanged();

        return super.onEditModeChanged(edit);

    }

    /**
     * 显示隐藏目录
     */
    @Override
    protected void toggleFolderList() {
        // GONE is treated as closed. folderList.get(0) requires at least one folder, and the in
        // and out animations depend on isShowFromBottom.
        if (this.folderRecyclerView.getVisibility() == View.GONE) {
            notifyFolderToggle(folderList.get(0), true);
            this.maskView.setVisibility(View.VISIBLE);
            this.folderRecyclerView.setVisibility(View.VISIBLE);
            this.folderRecyclerView.setAnimation(AnimationUtils.loadAnimation(activity, uiConfig.isShowFromBottom() ? R.anim.picker_show2bottom : R.anim.picker_anim_in));
        } else {
            notifyFolderToggle(folderList.get(0), false);
            this.maskView.setVisibility(View.GONE);
            this.folderRecyclerView.setVisibility(View.GONE);
            this.folderRecyclerView.setAnimation(AnimationUtils.loadAnimation(activity, uiConfig.isShowFromBottom() ? R.anim.picker_hide2bottom : R.anim.picker_anim_up));
        }
    }

    @Override
    public void onItemClick(ImageItem imageItem, int position, int adapterPosition) {

        Logger2.tag(Logger.acan).log("MultiImageEditorFragment " + " onClickItem 列表点击回调" + " : " + selectConfig);

        // Leading slots shift the position: with both import and camera shown, 0 opens import, 1
        // opens the camera and 2 becomes item 0. The disabled check below still uses the raw
        // adapterPosition.
        if (selectConfig.isShowImport()) {
            position--;
            if (position < 0) {
                openImportPicker();
                return;
            }
        }
        //拍照
        if (selectConfig.isShowCamera()) { //可以拍照
            position--;
            if (position < 0) {
                // The camera opens only when the presenter does not take the tap.
                if (!presenter.interceptCameraClick(getHostActivity(), this, selectConfig)) {
                    takePhoto();
                }
                return;
            }
        }

        if (interceptDisabledItemClick(adapterPosition,false)) return;
        // The tapped item is stored as the recycler view's tag.
        imageRecyclerView.setTag(imageItem);
        // In mode 3 still images go through pickSingleItem, while GIFs and videos complete at
        // once.
        if (selectConfig.getSelectMode() == 3) {
            if (!imageItem.isGif() && !imageItem.isVideo()) {
                pickSingleItem(imageItem);
            } else {
                completeSinglePick(imageItem);
            }
            return;
        }

        //拦截点击
        if (!itemAdapter.isPerformingClick()) {
            if (presenter.interceptItemClick(getHostActivity(), imageItem, selectedList, imageItems, selectConfig, itemAdapter, false, this)) {
                return;
            }
        }

        // Videos with single-pick auto-complete, or any item when max is at most 1 with
        // auto-complete on, finish the pick without a preview.
        if ((imageItem.isVideo() && selectConfig.isVideoSinglePickAndAutoComplete())
                || (selectConfig.getMaxCount() <= 1 && selectConfig.isSinglePickAutoComplete())) {
            completeSinglePick(imageItem);
            return;
        }
        if (imageItem.isVideo() && !selectConfig.isCanPreviewVideo()) {
            showTip(getActivity().getString(R.string.picker_str_tip_cant_preview_video));
            return;
        }

        //预览
        if (selectConfig.isPreview()) {
            // The preview gets the slot-adjusted position, so it indexes the folder's items.
            openPreview(true, position);
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are ignored.
        if (isFastDoubleClick()) {
            return;
        }
        if (v == this.maskView) {
            toggleFolderList();
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // An idle state hides the label with a fade; dragging and settling both show it.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (timeTextView.getVisibility() == View.VISIBLE) {
                    timeTextView.setVisibility(View.GONE);
                    timeTextView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.picker_fade_out));
                }
            } else {
                if (timeTextView.getVisibility() == View.GONE) {
                    timeTextView.setVisibility(View.VISIBLE);
                    timeTextView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.picker_fade_in));
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (imageItems != null) {
                try {
                    // findFirstVisibleItemPosition returns -1 when nothing is laid out, so get
                    // throws and the catch leaves the label unchanged.
                    timeTextView.setText(imageItems.get(gridLayoutManager.findFirstVisibleItemPosition()).getTimeFormat());
                } catch (Exception e) {

                }
            }
        }
    };

    @NonNull
    @Override
    protected IPickerPresenter getPresenter() {
        return presenter;
    }

    @NonNull
    @Override
    protected BaseSelectConfig getSelectConfig() {
        return selectConfig;
    }

    @NonNull
    @Override
    protected PickerUiConfig getUiConfig() {
        return uiConfig;
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "finishpage_to_home_message")
    public void onToHomeEvent(IntBox intbox) {
        // A tagged event finishes the host activity.
        getActivity().finish();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "safebox_vip_success_message")
    public void onVipSuccessEvent(IntBox intbox) {
        // Later import taps skip the free-use and VIP checks, because isVip is now true.
        selectConfig.setVip(true);
        selectConfig.setShowVipIcon(false);
    }

    /**
     * 确认单选,存值
     * @param imageItem 选中的条目
     */
    private void pickSingleItem(ImageItem imageItem) {
        // The pick result replaces the selection before onPickComplete reports it.
        ImagePicker.pickSingleImage(getActivity(), presenter, selectConfig, imageItem, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> itemList) {
                //将选择的结果显示在Grid上
                selectedList.clear();
                selectedList.addAll(itemList);
                itemAdapter.notifyDataSetChanged();
                onPickComplete();
            }
        });
    }

    /**
     * Package-private so the autowired class can assign it; it stays null when the route does not
     * resolve.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService switchService;

    /**
     * 设置complete的回调
     *
     * @param listener 回调监听器
     */
    public void setOnImagePickCompleteListener(@NonNull OnImagePickCompleteListener listener) {
        // readArguments errors only reach this listener if it is set before onViewCreated.
        this.pickCompleteListener = listener;
    }
}
