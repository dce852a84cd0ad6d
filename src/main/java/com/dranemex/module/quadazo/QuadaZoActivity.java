/*
 * Scans the device for recoverable pictures through a PicScanEngine, shows them in a four-column
 * grid, and lets the user filter, select, preview, delete or export them. initData runs the setup
 * in a fixed order: initIntent, initViews, initAdapter, then doLogic. initAdapter needs views
 * found by initViews, and it creates the engine that doLogic starts once storage and
 * data-directory access are in place. The engine reports back through ScanDataListener callbacks
 * (onScanStep, onScanDataFinish, onFilterFinish, onCheckDataChange), and each one updates the
 * count label, the grid and the bottom bar. The engine's data list is shared with the adapter, so
 * code that reads or changes it synchronizes on presenter.getDataWrapper().
 */
package com.dranemex.module.quadazo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.module.safebox.mvp.ui.adapter.QuadaZoAdapter;
import com.dranemex.module.safebox.mvp.ui.bean.PicFileInfo;
import com.dranemex.module.safebox.mvp.ui.widget.GridSpaceItemDecoration;
import com.dranemex.module.safebox.mvp.ui.widget.IDelete;
import com.dranemex.module.safebox.mvp.ui.widget.IDismiss;
import com.dranemex.module.safebox.mvp.ui.widget.ISelete;
import com.dranemex.module.safebox.mvp.ui.widget.ListPopwindow;
import com.dranemex.module.safebox.mvp.ui.widget.Pic2PhotoDialog;
import com.dranemex.module.safebox.mvp.ui.widget.PicDetailDialog;
import com.dranemex.module.safebox.mvp.ui.widget.PicScanEngine;
import com.dranemex.module.safebox.mvp.ui.widget.QuadaZoUtils;
import com.garmedex.armscomponent.commonres.anim.LottieAnimHelper;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.jess.arms.integration.EventBusManager;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;
import com.garmedex.armscomponent.commonsdk.utils.Utils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.log.Logger2;
import permission.storage.FileUriUtils;
import permission.storage.PermissionGroups;

/**
 * The route path is the key under which this screen is registered. openHistory reaches the history
 * screen the same way, through Utils.navigation with a path.
 */
@Route(
        path = "/restore/QuadaZoActivity"
)
public class QuadaZoActivity extends BaseActivity implements View.OnClickListener, PicScanEngine.ScanDataListener, IDelete, IDismiss, ISelete {

    RecyclerView recyclerView;
    QuadaZoAdapter adapter;
    ImageView selectImg;
    ListPopwindow timeFilterPopup;
    ListPopwindow sizeFilterPopup;
    TextView selectConditionTv;
    TextView selectConditionTv2;
    private View tvLookExist;
    private View rlDelete;
    TextView tvNum;
    TextView tvNumUnit;
    TextView tvDesc;
    TextView tvVideoNoSupport;
    private TextView tvNoPic;
    private PicDetailDialog previewDialog;
    private LottieAnimationView scanAnim;
    private Pic2PhotoDialog exportDialog;
    private View rlFinish;

    ImageView selectImg2;
    Button btnRecover;
    TextView tvBtnTextRecover;
    ImageView imgVipLabel;
    CheckBox selectAllCheck;
    private View rlBottomButton;
    private View cleanTitleRylt;
    /**
     * Created in initAdapter rather than at construction. Any method that runs before initAdapter
     * and touches it would get a null.
     */
    PicScanEngine presenter;
    /**
     * Built on the first delete confirmation that has a non-empty selection, then reused by every
     * later one, so its listener is fixed at that first creation.
     */
    DeleteConfirmDialog restoreDialog;
    private long createTime = System.currentTimeMillis();

    /**
     * These hold option text, not indices. applyCondition turns them back into indices with
     * indexOf, so they must stay equal to an entry in timeOptions or sizeOptions.
     */
    String timeCondition;
    String sizeCondition;

    private CommonLoadingView loadingView;
    private View vStatusbar;
    private RelativeLayout rlHeader;
    private String noticeKey = "restore_show_notice_text";
    /**
     * The order in which initViews fills these lists sets the type numbers passed to filterData.
     * Reordering the add calls changes what each filter type means.
     */
    private ArrayList<String> timeOptions = new ArrayList<>();
    private ArrayList<String> sizeOptions = new ArrayList<>();
    /**
     * onResume calls doLogic only when needsLogic is set and logicStarted is still false. doLogic
     * sets logicStarted first, so that path runs it at most once.
     */
    private boolean needsLogic;
    private boolean logicStarted;
    /**
     * Every tap handler checks this flag. When it is false, taps go to onEditModeClick or
     * onSelectModeClick instead of their normal action, and the grid's layout manager refuses
     * vertical scrolling. onResume sets it back to true and refreshes the grid.
     */
    boolean vipUnlocked = true;
    private long lastClickTime = 0;
    private boolean restoreDone;
    /**
     * Stays 1 when the intent has no extras. Otherwise initIntent overwrites it, and
     * showExportDialog passes scanMode == 2 to the export dialog.
     */
    private int scanMode = 1;

    /**
     * Both indices are shifted by one before filtering. The second time option (index 1) with the
     * first size option (index 0) gives filterData(2, 1). A condition missing from its list gives
     * indexOf -1 and so type 0.
     */
    private void applyCondition() {
        //应用筛选条件
        int timeType = timeOptions.indexOf(timeCondition);
        int sizeType = sizeOptions.indexOf(sizeCondition);
        presenter.filterData(timeType + 1, sizeType + 1);
    }

    private void checkPermissionAndLoad() {
        // Scanning starts only when storage permission is granted and the "pic_file_permission"
        // preference is 1. onActivityResult writes that preference after the user grants
        // data-directory access and then calls this method again, so the scan starts on that
        // second pass. In any other case the access request for the Android/data folder under
        // external storage is launched.
        if(PermissionGroups.isStorageGranted() && 1 == PrefsUtil.getInstance().getInt("pic_file_permission", 0)) {
            //有存储权限且已授予文件访问权限时开始加载数据
            presenter.start(this,scanMode);
            return;
        }
        //跳转授权流程
        FileUriUtils.requestDataDirectoryAccess(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/", this, 20, 20);
    }

    /**
     * Returns false while a scan is running or while the engine reports it is busy. The filter
     * popups, select-all and single-item checking all use this guard, so the selection is not
     * changed under the engine.
     */
    private boolean canOperate() {
        if (presenter.isScaning()){
            //扫描中
            return false;
        }
        if (presenter.isBusy()){
            //恢复 中删除中
            return false;
        }
        return true;
    }

    private void openHistory() {
        Utils.navigation("/restore/QuadaZoHistoryActivity");
    }

    /**
     * Runs on the main thread for events tagged "restore_success", from the registration made in
     * doLogic. It unregisters the activity, so it reacts to at most one such event per
     * registration.
     */
    @Subscriber(tag = "restore_success", mode = ThreadMode.MAIN)
    private void onRestoreSuccess(String event) throws Exception {
        restoreDone = true;
        EventBusManager.getInstance().unregister(this);
    }

    /**
     * The checked items arrive through a callback, not a return value. With no items it shows a
     * toast. Otherwise it shows the shared confirm dialog: confirming runs removeDeletedItems, and
     * cancelling unchecks everything and redraws the grid.
     */
    private void showDeleteConfirm() {
        presenter.fetchCheckedData(new PicScanEngine.FetchCheckedDataCallBack() {
            @Override
            public void onFetchData(List<PicFileInfo> results) {
                if (results == null || results.size() == 0) {
                    ToastUtils.showShort("还未选择照片");
                } else {
                    if (restoreDialog == null) {
                        restoreDialog = new DeleteConfirmDialog(QuadaZoActivity.this, new DeleteConfirmListener() {
                            public void onDismiss(Object result) {
                            }

                            public void onConfirm(Object result) {
                                removeDeletedItems();
                            }

                            public void onCancel(Object result) {
                                presenter.mDataWrapper.checkAll(false);
                                // The refresh is posted to the RecyclerView and skipped once the
                                // activity is finishing.
                                if (recyclerView != null && adapter != null && !isFinishing()) {
                                    recyclerView.post(new Runnable() {
                                        public void run() {
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        });
                    }

                    if (!restoreDialog.isShowing()) {
                        restoreDialog.show();
                    }
                }

            }
        });
    }

    /**
     * Previewing is refused while a scan runs. A new detail dialog is built on each call over the
     * full data list, opened at the tapped position. This is done under the data lock so the list
     * cannot change while the dialog takes it.
     */
    private void showPreview(final int position) {
        if (presenter.isScaning()) {
            Toast.makeText(QuadaZoActivity.this, "扫描完成才能查看", Toast.LENGTH_SHORT).show();
        } else {
            if (previewDialog != null) {
                previewDialog = null;
            }

            Object lock = presenter.getDataWrapper();
            synchronized(lock){
                previewDialog = new PicDetailDialog<>(this, this, this,this);
                previewDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                    }
                });
                previewDialog.setShowDeleteDialog(true);
                previewDialog.show(presenter.getDatas(), position);
                // The button text matches here only after onScanDataFinish has set it, so
                // setScanEnd(true) is passed only for a scan that has completed.
                if (tvBtnTextRecover.getText().toString().equals("恢复到相册")){
                    previewDialog.setScanEnd(true);
                }
            }
        }
    }

    /**
     * Fetches the checked items again at confirm time, so the items removed are whatever is
     * checked when the user confirms.
     */
    private void removeDeletedItems() {
        presenter.fetchCheckedData(new PicScanEngine.FetchCheckedDataCallBack() {
            public void onFetchData(final List<PicFileInfo> items) {
                // The path store is updated on a pool thread. The list and all view changes are
                // updated on the main thread, posted through recyclerView.
                ThreadPool.executeNormalTask(new Runnable() {
                    public void run() {
                        for (PicFileInfo item : items) {
                            // Each path is stored as its absolute form, lowercased with
                            // Locale.ROOT so the result does not depend on the device language.
                            // Null items and empty paths are skipped.
                            if (item != null && !TextUtils.isEmpty(item.filePath)) {
                                QuadaZoUtils.addIgnorePath((new File(item.filePath)).getAbsolutePath().toLowerCase(Locale.ROOT));
                            }
                        }
                        // Rows are matched against the list returned here, not against items
                        // directly.
                        final ArrayList<String> deletedPathList = QuadaZoUtils.getIgnorePath();
                        // Skipped once the activity is finishing. post() runs the list update and
                        // the UI update on the main thread.
                        if (recyclerView != null && adapter != null && !isFinishing()) {
                            recyclerView.post(new Runnable() {
                                public void run() {
                                    synchronized (presenter.getDataWrapper()) {
                                        //从列表中移除已删除的图片
                                        for (int i = 0; i < presenter.getDatas().size(); i++) {
                                            String key = ((PicFileInfo) presenter.getDatas().get(i)).filePath;
                                            // Row paths are lowercased the same way, so the equals
                                            // test below ignores case only. No other normalization
                                            // is applied to the row side.
                                            key = key.toLowerCase(Locale.ROOT);
                                            boolean afterRemove = false;
                                            for (String path : deletedPathList) {
                                                if (path.equals(key)) {
                                                    afterRemove = true;
                                                    break;
                                                }
                                            }
                                            if (afterRemove) {
                                                presenter.getDatas().remove(i);
                                                i--;
                                            }
                                        }
                                    }
                                    //更新UI
                                    tvNum.setText(presenter.getDatas().size()+"" );
                                    ToastUtils.showShort("已删除");
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });

            }
        });
    }

    private void recoverPictures() {
        // Unlike canOperate, a running scan does not block recovery: the scan is cancelled so the
        // export can proceed. A busy engine still makes the call return.
        if (presenter.isScaning()){
            //扫描中直接停掉以便恢复
            presenter.cancel();
        }
        if (presenter.isBusy()){
            //恢复 中删除中
            return ;
        }

        presenter.fetchCheckedData(new PicScanEngine.FetchCheckedDataCallBack() {
            @UiThread
            public void onFetchData(List<PicFileInfo> results) {
                // An empty selection does nothing here, not even a toast, unlike the delete path.
                if (isFinishing()) {
                    return;
                }
                int len = results.size();
                if (len > 0) {
                    showExportDialog(results);
                }
            }
        });
    }

    /**
     * A new export dialog is built on each call. When the export finishes, the history screen
     * opens, the dialog is dismissed and a toast is shown. The list update waits for the delayed
     * runnable below.
     */
    private void showExportDialog(final List<PicFileInfo> selectedItems) {
        exportDialog = new Pic2PhotoDialog<>(QuadaZoActivity.this, new Pic2PhotoDialog.DialogListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void dialogDoFinish(final List<Pic2PhotoDialog.IPic2PhotoInfo> results) {
                if (isFinishing()) {
                    return;
                }

                openHistory();
                exportDialog.dismiss();
                ToastUtils.showLong("已恢复");

                // The list update runs 300 ms later and is skipped if the activity has started
                // finishing by then.
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }

                        // The dialog's results go to the data wrapper first, and the grid is
                        // redrawn after that, so the adapter sees the updated list.
                        presenter.mDataWrapper.clearCheckedDatasByHasDeleted(results);
                        safeRefresh();
                        if(presenter.getDatas().size() > 0 ) {
                            tvNum.setText(presenter.getDatas().size() + "");
                        } else {
                            tvNum.setVisibility(View.INVISIBLE);
                            tvNumUnit.setVisibility(View.INVISIBLE);
                            tvVideoNoSupport.setVisibility(View.INVISIBLE);
                            cleanTitleRylt.setVisibility(View.INVISIBLE);
                            scanAnim.setVisibility(View.INVISIBLE);

                            tvDesc.setVisibility(View.INVISIBLE);
                            tvNoPic.setVisibility(View.VISIBLE);
                            rlFinish.setVisibility(View.VISIBLE);
                        }
                        // The selection was cleared above, so the select-all box and the bottom
                        // bar are reset to match.
                        selectAllCheck.setChecked(false);
                        updateButtomBtn();

                    }
                }, 300);
            }

        });

        exportDialog.setFuncType(1);
        exportDialog.setDialogTitle("正在导出图片");
        exportDialog.setDialogContent("正在导出图片,请稍等...");
        exportDialog.setBtnShow(true);
        exportDialog.setCanceledOnTouchOutside(false);
        exportDialog.setDialogContent("正在导出,请稍等...");
        // Two call-time arguments: the selected items, and whether the screen was opened in scan
        // mode 2.
        exportDialog.show(selectedItems, scanMode == 2);
    }

    /**
     * Registers on the event bus before the permission check, so the scan cannot start before this
     * screen can receive "restore_success". logicStarted is set first so onResume does not repeat
     * this.
     */
    private void doLogic() {
        logicStarted = true;
        EventBusManager.getInstance().register(this);
        checkPermissionAndLoad();
    }

    /**
     * Bundle.getInt returns 0 for a missing key. So an intent that has extras but no
     * "pic_scan_mode" sets scanMode to 0, while an intent with no extras keeps the default 1.
     */
    private void initIntent() {
        // get arguments
        if(getIntent() != null && getIntent().getExtras() != null) {
            scanMode = getIntent().getExtras().getInt("pic_scan_mode");
        }
    }

    /**
     * The preference flag is written before the notice is inflated, so the notice is shown at most
     * once for as long as that preference is kept. The rl_all view is hidden 5000 ms later.
     */
    private void showNoticeOnce() {
        boolean noticeShowed = PrefsUtil.getInstance().getBoolean(noticeKey, false);
        if (noticeShowed){
            return;
        }
        PrefsUtil.getInstance().putBoolean(noticeKey,true);
        ViewStub vs_notice = (ViewStub)findViewById(R.id.vs_notice);
        if (vs_notice!=null){
            vs_notice.inflate();
        }
        View rl_all = (View)findViewById(R.id.rl_all);
        rl_all.postDelayed(new Runnable() {
            @Override
            public void run() {
                rl_all.setVisibility(View.GONE);
            }
        },5000);

    }

    /**
     * 数据更新后通知view刷新
     */

    private void safeRefresh() {
        // 取消滑动和状态变化避免有状态变化时modify计划外的index引起数据错乱
        this.recyclerView.stopScroll();
        this.recyclerView.stopNestedScroll();

        // RecyclerView throws an IllegalStateException if notifyDataSetChanged is called while it
        // is computing a layout. In that case the refresh is posted to run after the current pass.
        // In both branches any exception from the call is swallowed.
        if (this.adapter != null && this.recyclerView != null) {
            //异常处理，notifyDataSetChanged 方法内部会用到，但并不一定所有时候都不能调用，因此只需要调用的时候注意处理一下数据
            if (recyclerView == null || !recyclerView.isComputingLayout()) {
                try {
                    adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
            } else {
                // Scrolling can start again between posting and running, so the posted task stops
                // scrolling once more before notifying.
                this.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.stopNestedScroll();
                        recyclerView.stopScroll();
                        try {
                            adapter.notifyDataSetChanged();
                        } catch (Exception ignored) {
                        }

                    }
                });
            }
        }

    }

    /**
     * Must run after initViews: it uses scanAnim, recyclerView, tvBtnTextRecover and
     * rlBottomButton. It creates the engine, then an adapter built over presenter.getDatas(), so
     * the engine and the grid share one list.
     */
    public void initAdapter() {
        // The scan animation is restarted each time it ends, until onScanDataFinish has changed
        // the button text. After that it stops on its last run.
        scanAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                if (!tvBtnTextRecover.getText().toString().equals("恢复到相册")) {
                    LottieAnimHelper.play(QuadaZoActivity.this, scanAnim, "pic_restore_scan.json");
                }
                super.onAnimationEnd(animation);
            }
        });

        presenter = new PicScanEngine(this);
        presenter.setListener(this);


        adapter = new QuadaZoAdapter(R.layout.restore_item_pic_restore, this, presenter.getDatas());
        int space = DisplayUtil.dp2px(this, 8);
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(space);
        // Four columns. Vertical scrolling is allowed only while the engine is not busy and
        // vipUnlocked is true.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                boolean enabled = !presenter.isBusy();
                return enabled && vipUnlocked;
            }
        });
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);

        // Zero durations make add, change, move and remove updates apply at once. Together with
        // the next line, this keeps frequent full refreshes during a scan from flickering.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);

        // 防止itemView闪动和屏闪
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Taps on a cell's rl_item_box toggle that item's check. Taps elsewhere on the cell reach
        // onItemClick and open the preview.
        adapter.addChildClickViewIds(R.id.rl_item_box);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.rl_item_box) {
                    Logger2.tag(Logger.acan)
                            .info(" onItemChildClick position " + position + " file path " + ((PicFileInfo) presenter.getDatas().get(position)).getFilePath());
                    if (canOperate()){

                        if (!vipUnlocked){
                            onEditModeClick();
                            return;
                        }

                        // The check is toggled under the data lock and only that row is rebound.
                        // The engine's selection listeners then update the select-all box and the
                        // bottom bar.
                        Object lock =  presenter.getDataWrapper();
                        synchronized(lock) {
                            presenter.checkOne(position);
                            QuadaZoActivity.this.adapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, MotionEvent e) {
                if(!vipUnlocked && System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    return false;
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (vipUnlocked) {
                    showPreview(position);
                } else {
                    onEditModeClick();
                }
            }
        });

        // Adds a 70dp blank footer below the last grid row. Turning off header/footer with empty
        // means the footer is not shown when the list is empty.
        View footer = new View(this);
        int footerHeight = DisplayUtil.dip2px(this, 70);
        LinearLayout.LayoutParams footerHeightLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, footerHeight);
        footer.setLayoutParams(footerHeightLP);
        adapter.addFooterView(footer);
        adapter.setHeaderWithEmptyEnable(false);
        adapter.setFooterWithEmptyEnable(false);

        // While vipUnlocked is false, the recover and delete bar starts hidden.
        if (!vipUnlocked) {
            rlBottomButton.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the views, routes their clicks to onClick, builds the two filter option lists and
     * their popups, and extends the header by the status bar height. The option lists must be
     * filled before the popups are created, because each popup starts on its first entry.
     */
    public void initViews() {
        selectImg = (ImageView) findViewById(R.id.select_img);
        rlFinish = (View) findViewById(R.id.rl_finish);
        tvLookExist = (View) findViewById(R.id.tv_look_exist);
        tvLookExist.setOnClickListener(this);

        rlDelete = (View) findViewById(R.id.rl_delete);
        rlDelete.setOnClickListener(this);

        this.vStatusbar = this.findViewById(R.id.v_statusbar);
        loadingView = (CommonLoadingView) findViewById(R.id.loading);
        recyclerView = (RecyclerView) findViewById(R.id.list_view);
        // 防止itemView闪动和屏闪
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        selectImg = (ImageView) findViewById(R.id.select_img);
        selectImg2 = (ImageView) findViewById(R.id.select_img2);
        selectConditionTv = (TextView) findViewById(R.id.select_condition_tv);
        selectConditionTv2 = (TextView) findViewById(R.id.select_condition_tv2);
        scanAnim = findViewById(R.id.scan_anim);


        selectImg.setOnClickListener(this);
        selectConditionTv.setOnClickListener(this);
        selectImg2.setOnClickListener(this);
        selectConditionTv2.setOnClickListener(this);

        // The starting conditions are the first entries of each list. Until the user picks a
        // filter, applyCondition would therefore pass (1, 1).
        timeCondition = getString(R.string.restore_condition_time_all);
        sizeCondition = getString(R.string.restore_condition_all);

        timeOptions.add(getString(R.string.restore_condition_time_all));
        timeOptions.add(getString(R.string.restore_condition_time_oneweek));
        timeOptions.add(getString(R.string.restore_condition_time_onemon));
        timeOptions.add(getString(R.string.restore_condition_time_out_onemon));

        sizeOptions.add(getString(R.string.restore_condition_all));
        sizeOptions.add(getString(R.string.restore_condition_size_100));
        sizeOptions.add(getString(R.string.restore_condition_size_rang1));
        sizeOptions.add(getString(R.string.restore_condition_size_rang2));

        timeFilterPopup = new ListPopwindow(this, timeOptions, timeOptions.get(0));
        // Picking entry type stores its text, refilters through applyCondition, updates the label
        // and the popup's highlight, and resets the arrow. onClick turns the arrow up when the
        // popup opens, and dismissing the popup turns it down again.
        timeFilterPopup.setOnPopupWindowClickListener(new ListPopwindow.onPopListener() {
            @Override
            public void onItemClickListener(int type) {
                selectImg.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
                timeCondition = timeOptions.get(type);
                applyCondition();
                selectConditionTv.setText(timeCondition);
                timeFilterPopup.changeSeleteItem(timeCondition);
            }

            @Override
            public void onPopupWindowDismissListener() {
                selectImg.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
            }
        });
        sizeFilterPopup = new ListPopwindow(this, sizeOptions, sizeOptions.get(0));
        sizeFilterPopup.setOnPopupWindowClickListener(new ListPopwindow.onPopListener() {
            @Override
            public void onItemClickListener(int type) {

                // Same steps as the time popup, but any exception is caught and printed, so a
                // failure ends the handler without crashing.
                try {
                    selectImg2.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
                    sizeCondition = sizeOptions.get(type);
                    applyCondition();
                    selectConditionTv2.setText(sizeCondition);
                    sizeFilterPopup.changeSeleteItem(sizeCondition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPopupWindowDismissListener() {
                selectImg2.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
            }
        });

        tvNum = (TextView) findViewById(R.id.tv_num);
        tvNumUnit = (TextView) findViewById(R.id.tv_num_unit);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        tvVideoNoSupport = (TextView) findViewById(R.id.tv_video_no_support);

        findViewById(R.id.back).setOnClickListener(this);
        btnRecover = (Button) findViewById(R.id.btn_fastclean_recover_pic);
        btnRecover.setOnClickListener(this);
        tvBtnTextRecover = (TextView) findViewById(R.id.tv_btn_text_recover_pic);
        imgVipLabel = (ImageView) findViewById(R.id.img_vip_label);

        selectAllCheck = (CheckBox) findViewById(R.id.uninstall_select_all_check);
        findViewById(R.id.uninstall_select_all_llyt).setOnClickListener(this);
        tvNoPic = (TextView) findViewById(R.id.tv_no_pic);
        cleanTitleRylt = (View) findViewById(R.id.clean_title_rylt);
        rlBottomButton = findViewById(R.id.rl_buttom_button);

        rlHeader = (RelativeLayout) findViewById(R.id.rl_header);

        // The status bar view's height is known only after layout, so it is read in the first
        // global-layout pass. The listener removes itself first, so the header grows by that
        // height only once.
        this.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                QuadaZoActivity.this.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int statusBarHeight = vStatusbar.getHeight();
                ViewGroup.LayoutParams layoutParams1 = rlHeader.getLayoutParams();
                layoutParams1.height += statusBarHeight;
                rlHeader.setLayoutParams(layoutParams1);
            }
        });

    }

    @Override
    public void check(int position) {

    }

    /**
     * Deletes whatever the engine currently has checked, through deleteCheckedDatas. The position
     * argument plays no part.
     */
    @Override
    public void delete(int position) {
        presenter.deleteCheckedDatas();

    }

    /**
     * Resets the count label, redraws the grid under the data lock, then updates the bottom bar
     * from the new selection and list size.
     */
    @Override
    public void dismiss(int position) {
        tvNum.setText(presenter.getDatas().size()+"" );
        Object lock = presenter.getDataWrapper();
        synchronized(lock){
            safeRefresh();
        }
        updateButtomBtn();
    }

    /**
     * The order matters. Views must exist before initAdapter wires them, and the engine created in
     * initAdapter must exist before doLogic starts it.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initIntent();
        initViews();
        initAdapter();
        doLogic();

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        // Sets up the immersive status bar before the layout is returned, then returns the layout
        // that the base activity inflates.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_color_00A8FF).statusBarDarkFont(true, 0.2f).init();

        return R.layout.restore_activity_quadazo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 99 with result 80 shows the one-time notice. Request code 20 with data
        // stores the access grant and retries the load. Other codes, and a code 20 result without
        // data, change nothing.
        if (requestCode == 99) {
            if (resultCode == 80) {
                showNoticeOnce();
            }
        } else {
            if (requestCode == 20 && data != null) {
                // takePersistableUriPermission exists from API 19. The mask 3 keeps only the read
                // and write grant bits, so the folder grant survives restarts.
                if (Build.VERSION.SDK_INT >= 19) {
                    Uri uri = data.getData();
                    getContentResolver().takePersistableUriPermission(uri, data.getFlags() & 3);
                }
                //0为未选择
                PrefsUtil.getInstance().putInt("pic_file_permission", 1);
                checkPermissionAndLoad();
            }
        }
    }

    /**
     * Called when the engine changes the selection itself, for example when a scan adds items. It
     * keeps the select-all box matched to the engine's state and refreshes the bottom bar.
     */
    @UiThread
    @Override
    public void onAllCheckPassiveChange() {
        //扫描等增加的时候全选控件的改变
        selectAllCheck.setChecked(presenter.isAllChecked());
        updateButtomBtn();
    }

    /**
     * Runs after a selection change. The count label and grid are refreshed under the data lock,
     * and the recover button's enabled state follows the new selection count.
     */
    @UiThread
    @Override
    public void onCheckDataChange() {
        if (isFinishing()) {
            return;
        }

        this.tvNum.setText(presenter.getDatas().size() + "");
        Object lock = presenter.getDataWrapper();
        synchronized(lock){
            safeRefresh();
        }
        updateButtomBtn();
    }

    /**
     * Dispatches by view id. The filter popups and select-all act only when canOperate allows.
     * History, recover and delete skip that check, and recover applies its own scan and busy
     * rules. Each action is replaced by onEditModeClick or onSelectModeClick while vipUnlocked is
     * false.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_look_exist) {
            if (vipUnlocked) {
                openHistory();
            } else onSelectModeClick();
        } else {
            if (id == R.id.select_img || id == R.id.select_condition_tv) {
                if (canOperate()) {
                    if (vipUnlocked) {
                        selectImg.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_up));
                        timeFilterPopup.showAsDropDown(this.selectConditionTv);
                    } else {
                        onEditModeClick();
                    }
                }
            } else {
                if (id == R.id.select_img2 || id == R.id.select_condition_tv2) {
                    if (canOperate()) {
                        if (vipUnlocked) {
                            selectImg2.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_up));
                            this.sizeFilterPopup.showAsDropDown(this.selectConditionTv2);
                        } else {
                            onEditModeClick();
                        }

                    }
                } else {
                    if (id == R.id.back) {
                        finish();
                    } else if (id == R.id.btn_fastclean_recover_pic) {
                        if (vipUnlocked) {
                            recoverPictures();
                        } else
                            onSelectModeClick();
                    } else {
                        if (id == R.id.uninstall_select_all_llyt) {
                            if (canOperate()) {
                                if (vipUnlocked) {
                                    presenter.checkAll();
                                } else {
                                    onEditModeClick();
                                }
                            }
                        } else {
                            if (id == R.id.rl_delete){
                                if (vipUnlocked) {
                                    showDeleteConfirm();
                                } else {
                                    onSelectModeClick();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void onSelectModeClick() {
    }

    private void onEditModeClick() {
    }

    /**
     * Cancels the scan and detaches the listener so engine callbacks no longer reach this
     * activity. The loading view and animation are stopped, then their fields are nulled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancel();
            presenter.removeListener();
        }
        if (loadingView != null) {
            loadingView.stopLoading();
            loadingView = null;
        }
        if (scanAnim  != null) {
            scanAnim.cancelAnimation();
            scanAnim = null;
        }
    }

    /**
     * Filtering can follow an export that emptied the list. So the counters are made visible again
     * and the finish view hidden, after the new result is drawn under the lock.
     */
    @UiThread
    @Override
    public void onFilterFinish() {
        if (isFinishing()) {
            return;
        }
        tvNum.setText(presenter.getDatas().size() + "");
        Object lock = presenter.getDataWrapper();
        synchronized(lock){
            safeRefresh();
        }
        tvNum.setVisibility(View.VISIBLE);
        tvNumUnit.setVisibility(View.VISIBLE);
        tvDesc.setVisibility(View.VISIBLE);
        tvVideoNoSupport.setVisibility(View.VISIBLE);
        rlFinish.setVisibility(View.GONE);
        updateButtomBtn();
    }

    /**
     * When vipUnlocked is false, the adapter is switched over, the flag is set to true, and the
     * grid is redrawn under the data lock. After that, doLogic runs if it is still pending.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!vipUnlocked) {
            adapter.setVip(true);
            vipUnlocked = true;

            Object lock = presenter.getDataWrapper();
            synchronized(lock){
                safeRefresh();
            }

        }

        if(needsLogic && !logicStarted ) {
            doLogic();
        }

    }

    /**
     * Sets the button text that showPreview and the scan animation listener compare against, so
     * from here on previews get setScanEnd(true) and the animation stops looping.
     */
    @UiThread
    @Override
    public void onScanDataFinish() {
        if (isFinishing()) {
            return;
        }
        tvNum.setText(presenter.getDatas().size() + "");

        this.safeRefresh();
        loadingView.stopLoading();
        loadingView.setVisibility(View.GONE);
        tvBtnTextRecover.setText("恢复到相册");
        updateButtomBtn();
    }

    @Override
    public void onDeleteFinish() {
    }

    /**
     * The grid is refreshed before the finishing check, so it is redrawn even while the activity
     * closes. The loading view is hidden as soon as at least one picture has been found.
     */
    @UiThread
    @Override
    public void onScanStep() {
        //扫描中直接刷新
        this.safeRefresh();
        if (isFinishing()) {
            return;
        }
        tvNum.setText(presenter.getDatas().size() + "");

        if (presenter.getDatas().size() > 0){
            //已扫描到第一张图片
            loadingView.stopLoading();
            loadingView.setVisibility(View.GONE);
        }

    }

    /**
     * Recover is enabled exactly when at least one item is selected. The whole bottom bar is
     * hidden while the list is empty and shown otherwise.
     */
    public void updateButtomBtn() {
        if (presenter.getSelectNum() > 0) {
            btnRecover.setEnabled(true);
        } else {
            btnRecover.setEnabled(false);
        }


        if (presenter.getDatas().size() == 0) {
            rlBottomButton.setVisibility(View.GONE);
        } else {
            rlBottomButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

}
