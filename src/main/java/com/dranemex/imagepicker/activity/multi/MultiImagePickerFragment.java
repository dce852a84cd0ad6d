package com.dranemex.imagepicker.activity.multi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.views.PickerUiConfig;

import java.util.ArrayList;
import java.util.List;

import cleaner.FileCleaner;

/**
 * The media picker: the media library's pictures (or videos) by folder in a grid; items are
 * checked up to the limits, previewed, and handed to the style's complete interceptor or to the
 * listener.
 */
public class MultiImagePickerFragment extends EditorBaseFragment implements PickerItemAdapter.OnItemActionListener {
    static final String PRESENTER = "IPickerPresenter";
    static final String CONFIG = "BaseSelectConfig";

    private IPickerPresenter presenter;
    private BaseSelectConfig selectConfig;
    private PickerUiConfig uiConfig;
    private OnImagePickCompleteListener listener;
    private View rootView;
    private View maskView;
    private RecyclerView folderRecyclerView;
    private PickerFolderAdapter folderAdapter;
    private PickerItemAdapter itemAdapter;
    private List<ImageSet> folderList = new ArrayList<>();
    private ImageSet currentImageSet;

    public void setOnImagePickCompleteListener(OnImagePickCompleteListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.picker_activity_editor, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        presenter = arguments == null ? null : (IPickerPresenter) arguments.getSerializable(PRESENTER);
        selectConfig = arguments == null ? null : (BaseSelectConfig) arguments.getSerializable(CONFIG);
        if (presenter == null || selectConfig == null) {
            FileCleaner.notifyError(listener, presenter == null ? PickerError.PRESENTER_NOT_FOUND.getCode() : PickerError.SELECT_CONFIG_NOT_FOUND.getCode());
            return;
        }
        ImagePicker.isOriginal = selectConfig.isDefaultOriginal();
        uiConfig = presenter.getUiConfig(getActivity(), selectConfig);
        initStatusBar();
        maskView = view.findViewById(R.id.v_masker);
        maskView.setOnClickListener(v -> toggleFolderList());
        view.findViewById(R.id.tv_time).setVisibility(View.GONE);
        folderRecyclerView = view.findViewById(R.id.mSetRecyclerView);
        folderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        folderAdapter = new PickerFolderAdapter(presenter, uiConfig);
        folderAdapter.setOnFolderSelectListener((set, position) -> selectFolder(position, true));
        folderRecyclerView.setAdapter(folderAdapter);
        RecyclerView grid = view.findViewById(R.id.mRecyclerView);
        grid.setBackgroundColor(uiConfig.getPickerBackgroundColor());
        grid.setLayoutManager(new GridLayoutManager(getActivity(), selectConfig.getColumnCount()));
        itemAdapter = new PickerItemAdapter(selectedList, new ArrayList<>(), selectConfig, presenter, uiConfig);
        itemAdapter.setOnActionListener(this);
        grid.setAdapter(itemAdapter);
        titleBar = inflateControllerView(view.findViewById(R.id.titleBarContainer), true, false, uiConfig);
        contentBar = inflateControllerView(view.findViewById(R.id.contentContainer), false, false, uiConfig);
        bottomBar = inflateControllerView(view.findViewById(R.id.bottomBarContainer), false, true, uiConfig);
        initFolderListLayout(folderRecyclerView, maskView, false);
        if (selectConfig.getLastImageList() != null) {
            selectedList.addAll(selectConfig.getLastImageList());
        }
        loadMediaSets();
        refreshCompleteState();
    }

    private void selectFolder(int position, boolean animate) {
        if (animate) {
            toggleFolderList();
        }
        for (ImageSet set : folderList) {
            set.isSelected = false;
        }
        currentImageSet = folderList.get(position);
        currentImageSet.isSelected = true;
        folderAdapter.notifyDataSetChanged();
        loadMediaItems(currentImageSet);
    }

    @Override
    protected void onImageSetsLoaded(MediaSetGroup mediaSets) {
        List<ImageSet> sets = mediaSets.getAllSets();
        if (sets.size() == 0 || (sets.size() == 1 && sets.get(0).count == 0)) {
            showTip(getString(R.string.picker_str_tip_media_empty));
            return;
        }
        folderList = sets;
        folderAdapter.refreshData(folderList);
        selectFolder(0, false);
    }

    @Override
    protected void onMediaItemsLoaded(@Nullable ImageSet mediaSet) {
        refreshImageSet(mediaSet);
        itemAdapter.refreshData(mediaSet.imageItems);
    }

    @Override
    public void onItemClick(ImageItem imageItem, int position, int adapterPosition) {
        if (imageItem == null) {
            if (!presenter.interceptCameraClick(getHostActivity(), this, selectConfig)) {
                takePhoto();
            }
            return;
        }
        if (presenter.interceptItemClick(getHostActivity(), imageItem, selectedList, currentImageSet.imageItems, selectConfig, itemAdapter, false, null)) {
            return;
        }
        if ((imageItem.isVideo() && selectConfig.isVideoSinglePickAndAutoComplete())
                || (selectConfig.getMaxCount() <= 1 && selectConfig.isSinglePickAutoComplete())) {
            completeSinglePick(imageItem);
        } else if (selectConfig.isPreview()) {
            openPreview(true, position - (selectConfig.isShowCamera() ? 1 : 0));
        } else {
            onCheckItem(imageItem, position);
        }
    }

    @Override
    public void onCheckItem(ImageItem imageItem, int position) {
        if (interceptDisabledItemClick(position, true)) {
            return;
        }
        if (!selectedList.remove(imageItem)) {
            selectedList.add(imageItem);
        }
        itemAdapter.notifyDataSetChanged();
        refreshCompleteState();
    }

    @Override
    protected void openPreview(boolean itemMode, int position) {
        if (!itemMode && selectedList.isEmpty()) {
            return;
        }
        EditorImagePreviewActivity.open(getActivity(), itemMode ? currentImageSet : null, selectedList, selectConfig, presenter, position,
                (items, complete) -> {
                    selectedList.clear();
                    selectedList.addAll(items);
                    itemAdapter.notifyDataSetChanged();
                    refreshCompleteState();
                    if (!complete) {
                        onPickComplete();
                    }
                });
    }

    @Override
    protected void onPickComplete() {
        if (presenter.interceptPickerCompleteClick(getHostActivity(), selectedList, selectConfig)) {
            return;
        }
        if (listener != null) {
            for (ImageItem item : selectedList) {
                item.isOriginalImage = ImagePicker.isOriginal;
            }
            listener.onImagePickComplete(selectedList);
        }
    }

    @Override
    protected void toggleFolderList() {
        if (folderList.isEmpty()) {
            return;
        }
        boolean open = folderRecyclerView.getVisibility() == View.GONE;
        notifyFolderToggle(folderList.get(0), open);
        maskView.setVisibility(open ? View.VISIBLE : View.GONE);
        folderRecyclerView.setVisibility(open ? View.VISIBLE : View.GONE);
        folderRecyclerView.setAnimation(AnimationUtils.loadAnimation(getActivity(), open ? R.anim.picker_anim_in : R.anim.picker_anim_up));
    }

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
}
