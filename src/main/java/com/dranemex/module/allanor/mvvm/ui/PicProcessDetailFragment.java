/*
 * Shows the repair tasks for one tab (processing, completed or exception) and lets the user speed
 * a task up. initData injects the switch service, derives a status code from the FeatureType
 * argument, hands it to the view model and builds the views. initViewObservable then collects the
 * view model's task flow into handleRepairTaskList, which keeps the rows for this tab and merges
 * them into the adapter by id. Speed-up goes through the stored repairTaskData: a click opens a
 * reward video or a VIP page, and an event bus message then triggers accelerateRepair or a
 * single-task refetch for that stored task.
 */
package com.dranemex.module.allanor.mvvm.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b8.RepairTaskActionCallback;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.basemvvmlibrary.BaseFragment;
import com.dranemex.module.allanor.R;
import com.dranemex.module.allanor.bean.FeatureType;
import com.dranemex.module.allanor.bean.RepairTaskData;
import com.dranemex.module.allanor.bean.RepairTaskStatusCodeEnum;
import com.dranemex.module.allanor.databinding.AlbumDataFragmentBinding;
import com.dranemex.module.allanor.databinding.AlbumDetailFragmentBinding;
import com.dranemex.module.allanor.databinding.AlbumEmptyFragmentBinding;
import com.dranemex.module.allanor.databinding.LoadingDataViewBinding;
import com.dranemex.module.allanor.item_decoration.LinearItemDecoration;
import com.dranemex.module.allanor.mvvm.adapter.PicProcessDetailAdapter;
import com.dranemex.module.allanor.mvvm.model.PicProcessViewModel;
import com.dranemex.module.allanor.util.CoroutineHelperKt;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import com.jess.arms.integration.EventBusManager;

import app.startup.IntBox;
import app.startup.RepairResultBox;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.log.Logger2;
import prefs.PrefsKeys;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import s7.ResourceIds;
import router.RouterManager;

/**
 * 高清照片修复结果
 */
public class PicProcessDetailFragment extends BaseFragment<AlbumDetailFragmentBinding, PicProcessViewModel> implements RepairTaskActionCallback {
    /**
     * Three child layouts that showLoadingView, showDataView and showEmptyView swap into
     * binding.container; initViews creates them and onDestroyView sets them to null, so the
     * destroyed views are not held.
     */
    private LoadingDataViewBinding loadingBinding;
    private AlbumDataFragmentBinding dataBinding;
    private AlbumEmptyFragmentBinding emptyBinding;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    // 状态变量
    private FeatureType featureType;
    /**
     * Status code sent to the view model: 1, 2 or 3 for the three tabs, or -1 for any other type.
     */
    private int statusCode;
    private PicProcessDetailAdapter adapter;
    private VipTypeList vipTypeList;
    //是否有数据
    private boolean hasLoadedData = false;

    /**
     * Task last clicked for a speed-up; both event handlers act only on this task, so nothing
     * happens on a success event until a click has set it.
     */
    private RepairTaskData repairTaskData;
    /**
     * Speed-up minutes sent with accelerateRepair: 5 until getAccelerateXmin reads a value from
     * the switch service, and after that the last value read.
     */
    private int accelerateXmin = 5;

    /**
     * Stores the tab type as a Serializable argument under ARG_FEATURE_TYPE; initData reads it
     * back and needs these arguments to be present.
     */
    public static PicProcessDetailFragment newInstance(FeatureType featureType) {
        PicProcessDetailFragment fragment = new PicProcessDetailFragment();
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
        // Injection has to come before initViews, because the adapter and isAccelerateOpen read
        // generalSwitchService; without it both see null and speed-up counts as switched off.
        RouterManager.getInstance().inject(this);

        this.featureType = (FeatureType) getArguments().getSerializable(ARG_FEATURE_TYPE);
        this.statusCode = toStatusCode(featureType);
        viewModel.setRepairTaskStatus(statusCode);
        vipTypeList = PrefsUtil.getInstance().getObject("pic_repair_speed_min_vipTypeList", VipTypeList.class);


        // initViews reads featureType and generalSwitchService, so it must run after both are set
        // above.
        initViews();
        super.initData();
    }


    @Override
    public void initViewObservable() {
        Logger2.tag(Logger.zhp).log("initViewObservable()------");
        // Each list the task flow emits goes to handleRepairTaskDataList; the other three
        // observers turn speed-up results into toasts, log errors and drive the load-more footer.
        CoroutineHelperKt.collectInLifecycle(
                getViewLifecycleOwner(),
                viewModel.getRepairTaskFlow(),
                this::handleRepairTaskDataList
        );

        viewModel.getAccelerateSuccess().observe(getViewLifecycleOwner(), this::showAccelerateResult);

        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::showError);

        viewModel.getLoadStatus().observe(getViewLifecycleOwner(), this::updateLoadStatus);
    }

    private static final String ARG_FEATURE_TYPE = "arg_feature_type";

    @Subscriber(tag = "safebox_video_success_message", mode = ThreadMode.MAIN)
    public void onVideoSuccessEvent(IntBox data) {
        // 看完激励视频 加速
        if (data != null && data.value == 12) {

            decrementRewardTimePref();
        }
    }

    @Subscriber(tag = "repair_vip_success_message", mode = ThreadMode.MAIN)
    public void onVipSuccessEvent(RepairResultBox value) {
        LogUtils.i("onVipSuccessEvent-------" + value);

        // Refetches only the task stored by the last speed-up click; with no stored task the event
        // does nothing.
        if (repairTaskData != null) {
            long repairTaskId = repairTaskData.getId();
            LogUtils.i("repairTaskId---" + repairTaskId);
            viewModel.findSingleRepairTasks(repairTaskId);
        }

    }

    /**
     * Spends one stored reward credit per finished video: with a count of 3 it writes 2 and
     * requests a speed-up; with 0 or no saved value it writes nothing and makes no request.
     */
    private void decrementRewardTimePref() {
        int rewardTimes = PrefsUtil.getInstance().getInt(PrefsKeys.AD_SERVER_REWARD_SAFE_BOX, 0);
        if (rewardTimes > 0) {
            Logger2.tag(Logger.acan).log("SubmitStatusActivity  decrementRewardTimePref 加速成功   : ");
            PrefsUtil.getInstance().putInt(PrefsKeys.AD_SERVER_REWARD_SAFE_BOX, rewardTimes - 1);

            requestRepairStatus();
        }
    }

    private void requestRepairStatus() {

        if (repairTaskData != null) {
            long repairTaskId = repairTaskData.getId();
            LogUtils.i("repairTaskId---" + repairTaskId);
            // Sends the current minutes value (5 by default) with the stored task's id; the
            // outcome comes back through getAccelerateSuccess and showAccelerateResult.
            viewModel.accelerateRepair(getAccelerateXmin(), repairTaskId);
        }
    }

    @Override
    public void onSpeedVipClick(@NonNull RepairTaskData repairTask) {
        if (repairTask != null) {
            // Stored before navigating so that onVipSuccessEvent can later refetch this task.
            this.repairTaskData = repairTask;
            // The long id is narrowed to int for the router extra, so it keeps its value only
            // while it fits in an int.
            int repairTaskId = (int) repairTask.getId();
            LogUtils.i("repairTaskId-------" + repairTaskId);

            RouterManager.getInstance().build("/vip/EasypayVipForRepairSpeedActivity")
                    .withInt("get_repairTaskId", repairTaskId)
                    .navigation(this.getContext());

        }

    }

    // 辅助方法：根据 FeatureType 获取对应状态码
    private int toStatusCode(FeatureType type) {
        // A null type makes this switch throw NullPointerException instead of reaching default;
        // default only catches enum constants that are not listed.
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

    /**
     * Rereads the service on each call, so a changed switch value is picked up; if the service was
     * never injected, the previous value (at first 5) is returned.
     */
    private int getAccelerateXmin() {
        if (generalSwitchService != null) {
            accelerateXmin = generalSwitchService.getAccelerate_Xmin();
        }
        return accelerateXmin;
    }


    @Override
    public void onAccelerateButtonClick(@NonNull RepairTaskData taskData) {
        LogUtils.i("onAccelerateButtonClick----" + generalSwitchService);
        // The task is stored before the fast-click check, so even a click dropped as too quick
        // makes this the task that the next reward event speeds up.
        this.repairTaskData = taskData;
        if (AppUtils.isFastClick()) {
            return;
        }
        navigateToVideoAdActivity();
    }

    @Override
    public void onCustomServiceClick(@NonNull RepairTaskData taskData) {
        if (AppUtils.isFastClick()) {
            return;
        }
        RouterManager.getInstance().build("/vip/EasypayWxCustomServiceActivity")
                .withInt("type", 2)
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
    public void onDestroy() {
        // Matches the register call in initData; because it sits in onDestroy and not
        // onDestroyView, events still arrive while only the view is torn down.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Bindings are dropped after the parent view is gone; updateLoadStatus checks dataBinding
        // for null because of this.
        super.onDestroyView();
        dataBinding = null;
        loadingBinding = null;
        emptyBinding = null;
    }

    /**
     * 处理加速结果
     */
    private void showAccelerateResult(Boolean success) {
        if (success) {
            ToastUtils.showShort("加速成功");
        } else {
            ToastUtils.showShort("加速失败");
        }
    }

    /**
     * 处理仓库数据并更新 UI
     */
    private void handleRepairTaskList(List<RepairTaskData> repairTaskDataList) {
        // A null or empty list shows the empty view only before any rows have been shown; after
        // that the current view and rows stay as they are.
        if (repairTaskDataList == null || repairTaskDataList.isEmpty()) {
            if (!hasLoadedData) {
                showEmptyView();
            }
            return;
        }

        // Keeps only the rows whose status maps to this tab through matchesFeatureType.
        List<RepairTaskData> filteredList = new ArrayList<>();
        for (RepairTaskData item : repairTaskDataList) {
            RepairTaskStatusCodeEnum repairTask = RepairTaskStatusCodeEnum.Companion.getEnumForCode(item.getTaskStatus());
            boolean isMatch = matchesFeatureType(repairTask, featureType);
            if (isMatch) {
                filteredList.add(item);
            }
        }

        // Once hasLoadedData is true, an emission with no matching rows still enters the merge
        // below, where it only removes the rows whose ids it contains.
        if (filteredList.isEmpty() && !hasLoadedData) {
            showEmptyView();
        } else {
            hasLoadedData = true;
            showDataView();
            // This guard matches initViews, which creates the adapter only for the processing and
            // exception tabs.
            if (featureType == FeatureType.PROCESSING || featureType == FeatureType.EXCEPTION) {
                // Each emission is one page or one refreshed task: merged into the shown rows by id.
                List<RepairTaskData> shown = new ArrayList<>(adapter.getData());
                // Example on the processing tab: the shown rows have ids 1 and 2, and the emission
                // holds id 2 now completed and id 3 queuing; filtering keeps 3, this loop removes
                // 2 from the copy, leaving 1, and the new list is 1 then 3, so a task that left
                // this status disappears.
                for (RepairTaskData item : repairTaskDataList) {
                    shown.removeIf(task -> task.getId() == item.getId());
                }
                shown.addAll(filteredList);
                adapter.setList(shown);
            }
        }
    }

    /**
     * Bridges the Java handler to the Kotlin callback shape that collectInLifecycle takes,
     * returning null as its Unit result.
     */
    private Unit handleRepairTaskDataList(List<RepairTaskData> repairTaskDataList) {
        LogUtils.i("handleRepairTaskDataList--change---" + repairTaskDataList.size());
        handleRepairTaskList(repairTaskDataList);
        return null;
    }

    /**
     * 更新加载状态
     */
    private void updateLoadStatus(PicProcessViewModel.LoadStatus status) {
        // Returns early once onDestroyView has cleared the bindings.
        if (dataBinding == null) return;

        switch (status) {
            case SUCCESS:
                dataBinding.refreshLayout.finishLoadMore();
                break;
            case ERROR:
                // finishLoadMore(false) ends the footer's loading state and marks it as failed.
                dataBinding.refreshLayout.finishLoadMore(false);
                break;
            case NO_MORE_DATA:
                dataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                break;
            case LOADING:
                // 加载中状态不处理
                break;
        }
    }

    /**
     * 加载更多数据
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        LogUtils.i("setOnLoadMoreListener------");
        // When the view model reports no more pages, the footer goes straight to its no-more-data
        // state and no request is made.
        if (viewModel.getHasMore()) {
            loadMoreData();
        } else {
            dataBinding.refreshLayout.finishLoadMoreWithNoMoreData(); // 没有更多数据了
        }
    }

    /**
     * 触发加载更多数据
     */
    private void loadMoreData() {
        // Skips the request while a page is still LOADING, so repeated pull-ups do not ask for the
        // next page twice.
        if (viewModel.getLoadStatus().getValue() != PicProcessViewModel.LoadStatus.LOADING && viewModel.getHasMore()) {
            viewModel.loadNextPage();
        }
    }

    private boolean matchesFeatureType(RepairTaskStatusCodeEnum repairTaskType, FeatureType featureType) {
        // Processing takes PROCESSING and QUEUING, completed takes COMPLETED, and exception takes
        // EXAMINE_VIOLATION, ARTIFICIAL_EXAMINE and REPAIR_RESULT_ERROR; any other status, null
        // included, matches no tab and is dropped.
        switch (featureType) {
            case PROCESSING:
                return repairTaskType == RepairTaskStatusCodeEnum.PROCESSING ||
                        repairTaskType == RepairTaskStatusCodeEnum.QUEUING;
            case COMPLETED:
                return repairTaskType == RepairTaskStatusCodeEnum.COMPLETED;
            case EXCEPTION:
                return repairTaskType == RepairTaskStatusCodeEnum.EXAMINE_VIOLATION ||
                        repairTaskType == RepairTaskStatusCodeEnum.ARTIFICIAL_EXAMINE ||
                        repairTaskType == RepairTaskStatusCodeEnum.REPAIR_RESULT_ERROR;
            default:
                return false;
        }
    }

    private void navigateToVideoAdActivity() {
        LogUtils.i("navigateToVideoAdActivity----");

        // Opens the reward video route with three constant string extras for this speed-up entry.
        RouterManager.getInstance().build("/frame/RewardOrFullVideoAdActivity")
                .withString("key_for_full_code", "hd_repair_accelerate_min_unlock_video_ad")
                .withString(PrefsKeys.ENTRANCE_KEY, "accelerate_hd_repair_min")
                .withString("pageFromFunc", "accelerate_hd_repair_min")
                .navigation(this.getContext());
    }

    private void initViews() {
        // Each binding is inflated with attachToRoot false against binding.container, and only
        // when it is null, so repeated calls reuse the existing views; the show methods attach
        // them.
        if (loadingBinding == null) {
            loadingBinding = LoadingDataViewBinding.inflate(LayoutInflater.from(this.getContext()), binding.container, false);
        }

        if (dataBinding == null) {
            dataBinding = AlbumDataFragmentBinding.inflate(LayoutInflater.from(this.getContext()), binding.container, false);
        }

        if (emptyBinding == null) {
            emptyBinding = AlbumEmptyFragmentBinding.inflate(LayoutInflater.from(this.getContext()), binding.container, false);
        }

        // The loading view stays until the first list emission switches to the data or empty view.
        showLoadingView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        if (featureType == FeatureType.PROCESSING || featureType == FeatureType.EXCEPTION) {
            // Created only for the processing and exception tabs; it gets whether speed-up is
            // switched on, this fragment as its click callback, and the service.
            adapter = new PicProcessDetailAdapter(isAccelerateOpen(), this,generalSwitchService);
            // 添加分割线
            dataBinding.recyclerView.addItemDecoration(new LinearItemDecoration());
        }

        setupRecyclerView(dataBinding.recyclerView, linearLayoutManager);
    }

    private void setupRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        if (featureType == FeatureType.PROCESSING || featureType == FeatureType.EXCEPTION) {
            recyclerView.setAdapter(adapter);
        }
        // 使用 ClassicsFooter 作为上拉加载更多布局
        dataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));


        dataBinding.refreshLayout.setOnLoadMoreListener(refreshLayout2 -> onLoadMore(refreshLayout2));

    }


    private boolean isAccelerateOpen() {
        // Returns false when injection left the service null.
        if (generalSwitchService != null && generalSwitchService.isOpen_Accelerate_Xmin()) {
            return true;
        }
        return false;
    }

    private void showDataView() {
        // Clearing the container first keeps a single child and lets a root that was shown before
        // be added again, since addView throws for a view that still has a parent.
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

    /**
     * Errors are only logged; the shown view does not change.
     */
    private void showError(Exception exception) {
        LogUtils.i("An error occurred: " + exception.getMessage());
    }
}
