/*
 * Shows finished repaired photos in a two-column grid and opens a result screen when one is
 * tapped. initData injects the switch service, sets the status code from the FeatureType argument,
 * builds the views and then asks the view model to fetch image entries. initViewObservable
 * collects the entry flow into handleRepairTaskList, which switches to the data or empty view and
 * replaces the adapter's whole list. Unlike the process fragment, there is no status filtering and
 * no merging by id.
 */
package com.dranemex.module.allanor.mvvm.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b8.ImageResultCallback;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.dranemex.basemvvmlibrary.BaseFragment;
import com.dranemex.module.allanor.R;
import com.dranemex.module.allanor.bean.FeatureType;
import com.dranemex.module.allanor.database.ImageEntry;
import com.dranemex.module.allanor.databinding.AlbumDetailFragmentBinding;
import com.dranemex.module.allanor.databinding.AlbumEmptyFragmentBinding;
import com.dranemex.module.allanor.databinding.AlbumResultDataFragmentBinding;
import com.dranemex.module.allanor.databinding.LoadingDataViewBinding;
import com.dranemex.module.allanor.item_decoration.AlbumItemDecoration;
import com.dranemex.module.allanor.mvvm.adapter.PicProcessDetailAdapter;
import com.dranemex.module.allanor.mvvm.adapter.PicResultDetailAdapter;
import com.dranemex.module.allanor.mvvm.model.PicResultViewModel;
import com.dranemex.module.allanor.util.CoroutineHelperKt;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;

import java.util.List;

import kotlin.Unit;

import com.jess.arms.integration.EventBusManager;

import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import app.log.Logger2;
import s7.ResourceIds;
import router.RouterManager;

/**
 * 高清照片修复结果
 */
public class PicResultDetailFragment extends BaseFragment<AlbumDetailFragmentBinding, PicResultViewModel> implements ImageResultCallback {
    /**
     * Swapped into binding.container by the show methods and set to null in onDestroyView.
     */
    private LoadingDataViewBinding loadingBinding;
    private AlbumResultDataFragmentBinding dataBinding;
    private AlbumEmptyFragmentBinding emptyBinding;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    // 状态变量
    private FeatureType featureType;
    /**
     * 1, 2 or 3 from toStatusCode, or -1 for an unlisted type; it is sent to the view model before
     * entries are fetched.
     */
    private int statusCode;
    private PicProcessDetailAdapter processAdapter;
    private PicResultDetailAdapter resultAdapter;
    private VipTypeList vipTypeList;
    //是否有数据
    private boolean hasLoadedData = false;


    /**
     * initData reads the type back from ARG_FEATURE_TYPE, so these arguments must be present.
     */
    public static PicResultDetailFragment newInstance(FeatureType featureType) {
        PicResultDetailFragment fragment = new PicResultDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FEATURE_TYPE, featureType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.tag(Logger.zhp).log("initContentView()------");
        return R.layout.album_detail_fragment;
    }

    @Override
    public void initData() {
        Logger2.tag(Logger.zhp).log("initData()------");
        EventBusManager.getInstance().register(this);
        RouterManager.getInstance().inject(this);

        this.featureType = (FeatureType) getArguments().getSerializable(ARG_FEATURE_TYPE);
        this.statusCode = toStatusCode(featureType);
        viewModel.setRepairTaskStatus(statusCode);
        vipTypeList = PrefsUtil.getInstance().getObject("pic_repair_speed_min_vipTypeList", VipTypeList.class);

        // The views and resultAdapter must exist before the fetch, and initViews needs featureType
        // set above so that setupRecyclerView can pick the adapter.
        initViews();
        viewModel.fetchImageEntries();
        super.initData();
    }


    @Override
    public void initViewObservable() {
        Logger2.tag(Logger.zhp).log("initViewObservable()------");
        CoroutineHelperKt.collectInLifecycle(
                getViewLifecycleOwner(),
                viewModel.getImageEntries(),
                this::handleRepairTaskDataList
        );

        viewModel.getLoadStatus().observe(getViewLifecycleOwner(), this::updateLoadStatus);
    }

    private static final String ARG_FEATURE_TYPE = "arg_feature_type";

    // 辅助方法：根据 FeatureType 获取对应状态码
    private int toStatusCode(FeatureType type) {
        // A null type makes this switch throw NullPointerException, so the argument is required.
        switch (type) {
            case PROCESSING:
                return 1;
            case COMPLETED:
                return 2;
            case EXCEPTION:
                return 3;
            default:
                LogUtils.e("Unsupported FeatureType: " + type);
                return -1;
        }
    }



    @Override
    public void onCompletedItemClick(@NonNull ImageEntry item) {
        Logger2.tag(Logger.zhp).log("onCompletedItemClickListenerClick  click   : ");
        // Sends the entry's original path and enhanced path as string extras to the result screen.
        RouterManager.getInstance().build("/pricepair/ShowPicResultActivity")
                .withString("KEY_IMAGE_ENTRY_ORIG", item.getOrigPath())
                .withString("KEY_IMAGE_ENTRY_FILENAME", item.getOrigPath())
                .withString("KEY_IMAGE_ENTRY_ENHANCED", item.getEnhancedPath())
                .navigation(this.getActivity());
    }

    @Override
    public int initVariableId() {
        return ResourceIds.viewModel;
    }

    @Override
    public void lazyLoad() {
        Logger2.tag(Logger.zhp).log("lazyLoad()------");
    }

    @Override
    public void stopLoad() {
        Logger2.tag(Logger.zhp).log("stopLoad()------");
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataBinding = null;
        loadingBinding = null;
        emptyBinding = null;
    }

    /**
     * 处理仓库数据并更新 UI
     */
    private void handleRepairTaskList(List<ImageEntry> imageEntryDataList) {
        // An empty or null list shows the empty view only before any data was shown; later empty
        // lists leave the grid as it is.
        if (imageEntryDataList == null || imageEntryDataList.isEmpty()) {
            if (!hasLoadedData) {
                showEmptyView();
            }
            return;
        } else {
            hasLoadedData = true;
            showDataView();
            // Each emission replaces the whole list: an emission of 4 entries after one of 6
            // leaves 4 in the grid.
            if (featureType == FeatureType.COMPLETED) {
                resultAdapter.setList(imageEntryDataList);
            }
        }

    }

    /**
     * Bridges the Java handler to the Kotlin callback shape that collectInLifecycle takes,
     * returning null as its Unit result.
     */
    private Unit handleRepairTaskDataList(List<ImageEntry> imageEntryDataList) {
        LogUtils.i("handleRepairTaskDataList--change---" + imageEntryDataList.size());
        handleRepairTaskList(imageEntryDataList);
        return null;
    }

    /**
     * 更新加载状态
     */
    private void updateLoadStatus(PicResultViewModel.LoadStatus status) {
        // Returns early once onDestroyView has cleared the bindings.
        if (dataBinding == null) return;

        switch (status) {
            case SUCCESS:
                break;
            case ERROR:
                break;
            case NO_MORE_DATA:
                break;
            case LOADING:
                break;
        }
    }


    private void initViews() {
        if (loadingBinding == null) {
            // Each binding is inflated only while null, with attachToRoot false, and is attached
            // later by the show methods.
            loadingBinding = LoadingDataViewBinding.inflate(LayoutInflater.from(this.getContext()), binding.container, false);
        }

        if (dataBinding == null) {
            dataBinding = AlbumResultDataFragmentBinding.inflate(LayoutInflater.from(this.getContext()), binding.container, false);
        }

        if (emptyBinding == null) {
            emptyBinding = AlbumEmptyFragmentBinding.inflate(LayoutInflater.from(this.getContext()), binding.container, false);
        }

        showLoadingView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());

        // resultAdapter is created here for every tab, with this fragment receiving taps through
        // onCompletedItemClick.
        resultAdapter = new PicResultDetailAdapter(this);
        // A GridLayoutManager with a span count of 2 replaces the linear one; it fits the same
        // variable because it is a LinearLayoutManager subclass.
        linearLayoutManager = new GridLayoutManager(this.getContext(), 2);
        // 添加分割线
        dataBinding.recyclerView.addItemDecoration(new AlbumItemDecoration());
        setupRecyclerView(dataBinding.recyclerView, linearLayoutManager);
    }

    private void setupRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);

        // Picks the adapter by tab; the completed tab gets resultAdapter.
        if (featureType == FeatureType.PROCESSING || featureType == FeatureType.EXCEPTION) {
            recyclerView.setAdapter(processAdapter);
        } else if (featureType == FeatureType.COMPLETED) {
                recyclerView.setAdapter(resultAdapter);
        }

    }


    private void showDataView() {
        // Clearing the container first keeps a single child and lets a root that was shown before
        // be added again.
        binding.container.removeAllViews();
        binding.container.addView(dataBinding.getRoot());
    }

    private void showEmptyView() {
        binding.container.removeAllViews();
        binding.container.addView(emptyBinding.getRoot());
    }

    private void showLoadingView() {
        binding.container.removeAllViews();
        binding.container.addView(loadingBinding.getRoot());
    }
}
