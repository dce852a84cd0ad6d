/*
 * requestScan decides whether to start the engine's scan at once or first ask for access to an app
 * data directory, and doScan starts the scan and fires the DoneCallback. The time and size popups
 * turn the chosen options into indexes that applyFilter passes to the engine. Preview, export and
 * delete read and change the engine's store, and most of them open the finish page with a picture
 * or video label picked by restoreType. restoreType is set by requestScan and read by every later
 * step. initFilterPopups has to run before applyFilter or the popups are used.
 */
package com.dranemex.module.quadazo.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.UiThread;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.dranemex.module.quadazo.DeleteConfirmDialog;
import com.dranemex.module.quadazo.DeleteConfirmListener;
import com.dranemex.module.quadazo.ExportProgressDialog;
import com.dranemex.module.quadazo.ListPopup;
import com.dranemex.module.quadazo.PicDetailCallBack;
import com.dranemex.module.quadazo.PicDetailDialog;
import com.dranemex.module.quadazo.PicScanEngine;
import com.dranemex.module.quadazo.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

import app.log.Logger2;
import prefs.PrefsKeys;
import model.ScanItem;
import permission.storage.FileUriUtils;
import quadazo.HistoryDeleteView;
import quadazo.QuadaZoBaseView;
import pay.vip.VipPayController;
import pay.callback.VipInfoCallback;
import router.RouterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter for the picture restore and delete screen. It gates scanning on storage access,
 * filters results by time and size, and drives preview, export and delete. The view is cast to
 * HistoryDeleteView for callbacks that QuadaZoBaseView lacks.
 */
@ActivityScope
public class QuadaZoRefactorPresenter extends BasePresenter<QuadaZoBaseView, HistoryDeleteView> {
    /**
     * Passed as the third argument to FileUriUtils.requestDataDirectoryAccess whenever directory
     * access is requested.
     */
    public static int pageSize = 20;
    private PicDetailDialog detailDialog;
    private ExportProgressDialog exportDialog;
    private String timeCondition;
    private String sizeCondition;
    private ArrayList<String> timeOptions = new ArrayList<>();
    private ArrayList<String> sizeOptions = new ArrayList<>();
    private ArrayList<String> feedbackOptions = new ArrayList<>();
    private ListPopup timePopup;
    private ListPopup sizePopup;
    private ListPopup feedbackPopup;
    private DeleteConfirmDialog deleteDialog;

    /**
     * Filled by QuadaZoInjector rather than the constructor, so it is only usable after member
     * injection has run.
     */
    @Inject
    PicScanEngine mPicScanEngine;
    /**
     * Sent unchanged as the third argument of filterResults each time the filter is applied.
     */
    boolean filterFlag;
    private int scanRequestCode;

    @Inject
    public QuadaZoRefactorPresenter(QuadaZoBaseView rootView,
                                       HistoryDeleteView model) {
        super(rootView, model);
    }


    /**
     * Detects HarmonyOS by calling the system BuildEx class's getOsBrand through reflection. Any
     * failure, such as the class not existing on the device, counts as not HarmonyOS.
     */
    private boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(null);
            return "harmony".equals(osBrand);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * indexOf returns -1 for an unknown condition and 0 for the first "all" option, so adding one
     * makes "all" 1 and unknown 0. For example, the one-year time option at index 1 with the
     * over-500 size option at index 2 sends 2 and 3.
     */
    private void applyFilter() {
        int time = timeOptions.indexOf(timeCondition);
        int size = sizeOptions.indexOf(sizeCondition);
        mPicScanEngine.filterResults(time + 1, size + 1, filterFlag);
    }

    /**
     * Scan mode chosen by the caller. 2, 4 and 5 scan one fixed package and 3 another, and 4 and 5
     * also switch the finish pages to their video variants.
     */
    private int restoreType = 1;

    /**
     * Types 2 to 5 map straight to a fixed package. Any other type picks a gallery package by
     * checking the lowercased Build.BRAND for a substring, in the order shown, so the first match
     * wins. A brand that matches none falls back to the same package as type 2.
     */
    private String getScanPackage(int restoreType) {
        switch (restoreType) {
            case 2:
            case 4:
            case 5:
                return "com.tencent.mm";
            case 3:
                return "com.tencent.mobileqq";
        }
        String room = Build.BRAND.toLowerCase();
        if (room.contains("oppo")) {
            return "com.coloros.gallery3d";
        } else if (room.contains("xiaomi")) {
            return "com.miui.gallery";
        } else if (room.contains("vivo")) {
            return "com.vivo.gallery";
        } else if (room.contains("honor")) {
            return "com.hihonor.photos";
        }
        return "com.tencent.mm";
    }

    /**
     * Used on Android 11 and 12 and on HarmonyOS. With broad access already granted it scans at
     * once. Request code 1 maps to key "fromRestorePic" and code 1101, and any other code maps to
     * "fromDeletePic" and 1102.
     */
    private void requestStoragePermission(QuadaZoRefactorPresenter.DoneCallback callback, boolean isHarmonyOS, int requestCode) {
        if (FileUriUtils.isCurrentGrant(mRootView.getActivity(), null)) {
            doScan(callback);
        } else {
            String key = requestCode == 1 ? "fromRestorePic" : "fromDeletePic";
            int requestCodeMain = requestCode == 1 ? 1101 : 1102;
            // Only off HarmonyOS, and only when the DateUtil check for the key passes, does it
            // open the system picker for the whole Android/data folder. On that path no scan
            // starts here and the callback is not called. In every other case it scans without
            // access.
            if (!isHarmonyOS && !FileUriUtils.isCurrentGrant(mRootView.getActivity(), null) && DateUtil.getShowTimeLimitDayOverZero(key, 1)) {
                String StoragePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/";
                FileUriUtils.requestDataDirectoryAccess(StoragePath, mRootView.getActivity(), pageSize, requestCodeMain);
            } else {
                doScan(callback);
            }
        }
    }

    /**
     * The callback fires right after startScan returns, not when the scan completes.
     */
    private void doScan(QuadaZoRefactorPresenter.DoneCallback callback) {
        mPicScanEngine.startScan(mRootView.getActivity(), restoreType);
        if (callback != null) callback.onDone();
    }

    /**
     * The exported items are removed from the store afterwards, so an exported picture drops out
     * of the result list.
     */
    private void exportPics(java.util.List<ScanItem> list) {
        (exportDialog = new ExportProgressDialog(mRootView.getActivity(), new ExportProgressDialog.ExportListener() {
            @Override
            public void onExportFinished(List<ExportProgressDialog.ExportItem> items) {
                // Checked again after the 300 ms delay, because the activity can finish while the
                // delayed task waits.
                if (((HistoryDeleteView) mRootView).getActivity().isFinishing()) return;
                exportDialog.dismiss();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (((HistoryDeleteView) mRootView).getActivity().isFinishing()) return;
                        // The view is told the list is empty when no results remain, for example
                        // after exporting the last item.
                        mPicScanEngine.getStore().removeMatching(items);
                        ((HistoryDeleteView) mRootView).deleteFinishFreshUI(mPicScanEngine.getResults().size() == 0);

                    }
                }, 300);
            }
        })).setExportType(1);
        // Export type 1 with a visible progress bar, and touching outside does not cancel it.
        // startExport is called only after all of these settings are applied.
        exportDialog.setDialogTitle(("正在导出图片"));
        exportDialog.setTip(("正在导出图片,请稍等..."));
        exportDialog.setProgressVisible(true);
        exportDialog.setCanceledOnTouchOutside(false);
        exportDialog.setTip(("正在导出,请稍等..."));
        exportDialog.startExport(list, true);
    }


    /**
     * Fills a PayCommentBean with the common request data, then asks for VIP consumption under the
     * "hdRestoration" key with a null callback, so no result comes back to this presenter.
     */
    public void openHdComment() {
        PayCommentBean payCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        VipPayController.getInstance().requestConsumeVipInfo(mRootView.getActivity(), "hdRestoration", payCommentBean,null);
    }

    /**
     * The option list is cleared and rebuilt on every call, and the popup is only built, not
     * shown. The caller gets it through getPopWindow(3).
     */
    public void showFeedbackPopup() {
        feedbackOptions.clear();
        feedbackOptions.add(mRootView.getActivity().getString(R.string.restore_feedback_unfound_pic));
        feedbackOptions.add(mRootView.getActivity().getString(R.string.restore_feedback_scan_too_long));
        feedbackOptions.add(mRootView.getActivity().getString(R.string.restore_feedback_need_pic_on_oldphone));

        feedbackPopup = new ListPopup(mRootView.getActivity(), feedbackOptions, "反馈", ListPopup.TYPE_FEEDBACK);
        feedbackPopup.setListener(new ListPopup.ListPopupListener() {
            @Override
            public void onItemSelected(int position) {
                // The selected position goes into the analytics event as "feedback_item_" plus the
                // index, for example "feedback_item_2" for the third option. The thank-you toast
                // does not depend on the event call.
                Map<String, String> map = new HashMap<String, String>();
                map.put("feedback", "feedback_item_" + position);
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "SetPassword_home_show", map);
                ToastUtils.showShort("已提交成功，感谢您的反馈！");
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 1 is the time popup, 2 the size popup and 3 the feedback popup, and any other value returns
     * the time popup. Each stays null until initFilterPopups or showFeedbackPopup has built it.
     */
    public PopupWindow getPopWindow(int type) {
        if (type == 1) {
            return timePopup;
        } else if (type == 2) {
            return sizePopup;
        } else if (type == 3) {
            return feedbackPopup;
        }
        return timePopup;
    }

    @SuppressLint("TimberArgCount")
    public void requestScan(int restoreType, int requestCode, DoneCallback callback) {
        // Both values are stored before any branch, so doScan and the finish pages use this call's
        // type even when the scan starts later.
        this.restoreType = restoreType;
        this.scanRequestCode = requestCode;
        // Below Android 11 there is no data-directory access to ask for, so the scan starts at
        // once.
        if (AndroidDataUtil.isAboveAndroid11()) {
            boolean isHarmonyOS = isHarmonyOs();
            Logger2.tag("wokao").log("QuadaZoRefactorPresenter  getScanStart isHarmonyOS  : " + isHarmonyOS);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || isHarmonyOS) {
                requestStoragePermission(callback,isHarmonyOS,requestCode);
            } else {
                // On Android 13 and later off HarmonyOS, access is requested per package. If that
                // package's data folder does not exist, there is nothing to grant and the scan
                // starts at once.
                String scanPackage = getScanPackage(restoreType);
                boolean isExist = FileUriUtils.androidDataExists(scanPackage);
                if (!isExist && !TextUtils.isEmpty(scanPackage)) {
                    doScan(callback);
                } else {
                    // The picker for Android/data/<package> opens only when that folder is not yet
                    // granted and the DateUtil check for the package passes. Otherwise the scan
                    // starts without asking again.
                    if (!FileUriUtils.isCurrentGrant(mRootView.getActivity(), scanPackage) && DateUtil.getShowTimeLimitDayOverZero(scanPackage, 1)) {
                        String scanPath = String.format("%s/Android/data/%s", Environment.getExternalStorageDirectory().getAbsolutePath(), scanPackage);
                        Logger2.tag("wokao").log("QuadaZoRefactorPresenter  getScanStart 请求特定目录的访问权限  : " + scanPath);
                        FileUriUtils.requestDataDirectoryAccess(scanPath, mRootView.getActivity(), pageSize, requestCode);
                    } else {
                        Logger2.tag("wokao").log("QuadaZoRefactorPresenter  getScanStart 已有权限，直接开始扫描  : ");
                        doScan(callback);
                    }
                }
            }
        } else {
            doScan(callback);
        }
    }

    /**
     * The option order defines the indexes applyFilter sends: for time, all, one, two, three and
     * over three years give 1 to 5; for size, all, within 500 and over 500 give 1 to 3. Both lists
     * are appended to, not reset, so this runs once.
     */
    public void initFilterPopups() {
        timeCondition = mRootView.getActivity().getString(R.string.restore_condition_time_all);
        sizeCondition = mRootView.getActivity().getString(R.string.restore_condition_all);
        timeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_time_all));
        timeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_time_oneyear));
        timeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_time_twoyear));
        timeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_time_threeyear));
        timeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_time_out_threeyear));

        sizeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_all));
        sizeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_size_in_500));
        sizeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_size_out_500));

        timePopup = new ListPopup(mRootView.getActivity(), timeOptions, timeOptions.get(0), ListPopup.TYPE_CONDITION);
        timePopup.setListener(new ListPopup.ListPopupListener() {
            @Override
            public void onItemSelected(int position) {
                // The stored condition, the popup's highlight and the view's label are all updated
                // before the filter is applied, so the new choice is what applyFilter reads.
                timeCondition = timeOptions.get(position);
                timePopup.setSelected(timeCondition);
                ((HistoryDeleteView) mRootView).popWindowConfirm(1, position, timeCondition);
                applyFilter();
            }

            @Override
            public void onDismiss() {
                ((HistoryDeleteView) mRootView).popWindowDismiss(1);
            }
        });
        sizePopup = new ListPopup(mRootView.getActivity(), sizeOptions, sizeOptions.get(0), ListPopup.TYPE_CONDITION);
        sizePopup.setListener(new ListPopup.ListPopupListener() {
            @Override
            public void onItemSelected(int position) {
                // Works like the time popup, with view index 2 in place of 1.
                sizeCondition = sizeOptions.get(position);
                sizePopup.setSelected(sizeCondition);
                ((HistoryDeleteView) mRootView).popWindowConfirm(2, position, sizeCondition);
                applyFilter();
            }

            @Override
            public void onDismiss() {
                ((HistoryDeleteView) mRootView).popWindowDismiss(2);
            }
        });
    }

    /**
     * Re-filters at once with the current time and size conditions.
     */
    public void setFilterFlag(boolean filterFlag) {
        this.filterFlag = filterFlag;
        applyFilter();
    }

    //点击相片进入预览
    public void showPicDetail(int position, String myDetailAddType, String FromWhere) {
        // Preview is refused with a toast while the engine reports the scan unfinished.
        if (mPicScanEngine.isNotFinished()) {
            Toast.makeText(mRootView.getActivity(), "扫描完成才能查看", Toast.LENGTH_SHORT).show();
            return;
        }
        if (detailDialog != null) {
            detailDialog = null;
        }
        // The store's monitor is held while the dialog is built and reads getResults, so any code
        // that also locks the store waits until the dialog has its list.
        synchronized (mPicScanEngine.getStore()) {
            detailDialog = new PicDetailDialog(mRootView.getActivity(), new PicDetailCallBack() {
                @Override
                public void onExport(ScanItem item) {
                    // The finish-page count is the number of checked items, not the single item
                    // being exported.
                    if (restoreType == 4 || restoreType == 5) {
                        RouterManager.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                                .withString("finishpage_come_from", "finishpage_comefrom_restorevideo")
                                .withLong("finishpage_deal_data_num", mPicScanEngine.scanStore.getCheckedItems().size())
                                .navigation(((HistoryDeleteView) mRootView).getActivity());
                    } else {
                        RouterManager.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                                .withString("finishpage_come_from", "finishpage_comefrom_restorepic")
                                .withLong("finishpage_deal_data_num", mPicScanEngine.scanStore.getCheckedItems().size())
                                .navigation(((HistoryDeleteView) mRootView).getActivity());
                    }
                    if (item != null) {
                        java.util.List<ScanItem> list = new ArrayList<>();
                        list.add(item);
                        exportPics(list);
                    }
                }

                @Override
                public void delete(ScanItem item) {
                    // deletePics closes the detail dialog if it is showing, so the dismiss call
                    // that follows is a second dismiss.
                    deletePics(true, item);
                    detailDialog.dismiss();
                }

                @Override
                public void dismiss(int index) {
                    ((HistoryDeleteView) mRootView).detailDialogDismiss(index);
                }
            });

            detailDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                }
            });

            ImmersionBar.with(mRootView.getActivity(), detailDialog, "big").statusBarColor(R.color.public_black).statusBarDarkFont(false, 0.2f).init();
            detailDialog.setShowDeleteDialog(true);
            // The results list and the tapped position decide which picture the preview opens on.
            detailDialog.show(mPicScanEngine.getResults(), position, mRootView.getFromPageType(), FromWhere);
            detailDialog.setScanEnd(true);
        }
    }

    /**
     * With deleteCurrent true and a non-null item, only that item is removed. Otherwise every
     * checked item is deleted.
     */
    public void deletePics(boolean deleteCurrent, ScanItem item) {
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        }
        mPicScanEngine.loadResults(new PicScanEngine.ScanResultListener() {
            @Override
            public void onResultLoaded(List<ScanItem> list) {
                // The deletion runs on a pool thread once the engine has loaded its results, so it
                // does not block the caller.
                ThreadPool.executeNormalTask(() -> deleteData(deleteCurrent, item));
            }

            private void deleteData(boolean deleCurrentData, ScanItem item) {
                // The count is taken before anything is removed, because deleting the checked
                // items leaves none checked. One current item gives 1, and three checked items
                // with no current item give 3.
                long deleteNum = deleCurrentData && item != null ? 1 : mPicScanEngine.scanStore.getCheckedItems().size();
                if (deleCurrentData && item != null) {
                    Logger2.tag("deleteData").log("startDeleteWithIgnorePath  deleCurrentData : ");
                    mPicScanEngine.getStore().removeItem(item);
                } else {
                    Logger2.tag("deleteData").log("startDeleteWithIgnorePath  deleteCheckedDatas : ");
                    mPicScanEngine.getStore().deleteCheckedItems();
                }
                // The selection is cleared after each delete, so a later bulk delete starts with
                // nothing checked.
                mPicScanEngine.getStore().checkAll(false);
                if (null != mRootView)
                    ((HistoryDeleteView) mRootView).getActivity().runOnUiThread(() -> ((HistoryDeleteView) mRootView).deleteDialogFreshUI(true));
                if (restoreType == 4 || restoreType == 5) {
                    RouterManager.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                            .withString("finishpage_come_from", "finishpage_comefrom_deletevideo")
                            .withLong("finishpage_deal_data_num", deleteNum)
                            .navigation(((HistoryDeleteView) mRootView).getActivity());
                } else {
                    RouterManager.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                            .withString("finishpage_come_from", "finishpage_comefrom_deletepic")
                            .withLong("finishpage_deal_data_num", deleteNum)
                            .navigation(((HistoryDeleteView) mRootView).getActivity());
                }

            }
        });
    }

    /**
     * The finish page opens with the checked count before anything else. A running scan is then
     * cancelled, and the export starts only when the engine is not busy and the loaded list is not
     * empty.
     */
    public void showFinishPage() {
        if (restoreType == 4 || restoreType == 5) {
            RouterManager.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                    .withString("finishpage_come_from", "finishpage_comefrom_restorevideo")
                    .withLong("finishpage_deal_data_num", mPicScanEngine.scanStore.getCheckedItems().size())
                    .navigation(mRootView.getActivity());
        } else {
            RouterManager.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                    .withString("finishpage_come_from", "finishpage_comefrom_restorepic")
                    .withLong("finishpage_deal_data_num", mPicScanEngine.scanStore.getCheckedItems().size())
                    .navigation(mRootView.getActivity());
        }
        if (mPicScanEngine.isNotFinished()) {
            mPicScanEngine.cancel();
        }
        if (mPicScanEngine.isBusy()) {
            return;
        }
        mPicScanEngine.loadResults(new PicScanEngine.ScanResultListener() {
            @Override
            @UiThread
            public void onResultLoaded(java.util.List<ScanItem> list) {
                if (((HistoryDeleteView) mRootView).getActivity().isFinishing()) return;
                if (list.size() > 0) {
                    exportPics(list);
                }
            }
        });
    }

    /**
     * The view's VIP data changes only when the response code is the string "200". hideLoading
     * runs on success and on failure alike whenever the view is still present.
     */
    public void requestVipInfo(PayCommentBean payCommentBean) {
        VipPayController.getInstance().requestVipInfo(mRootView.getActivity(), payCommentBean, new VipInfoCallback() {
            @Override
            public void updateSuccess(VipInfoList vipInfoList) {
                Logger2.tag("hbq").info("=getVipMessage==success==");
                if (vipInfoList != null) {
                    if (vipInfoList.getCode().equals("200")) {
                        if (null != mRootView)
                            ((HistoryDeleteView) mRootView).updateVipData(vipInfoList.getData());
                    }
                }
                if (null != mRootView)
                    ((HistoryDeleteView) mRootView).hideLoading();

            }

            @Override
            public void updateFail() {
                Logger2.tag("hbq").info("=getVipMessage==err==");
                if (null != mRootView)
                    ((HistoryDeleteView) mRootView).hideLoading();

            }
        });
    }

    //删除前确认弹窗
    public void showDeleteConfirm(ConfirmCallback callback) {
        // Confirmation is shown only after the engine loads its results, and an empty or null list
        // gets a toast instead.
        mPicScanEngine.loadResults(new PicScanEngine.ScanResultListener() {
            @Override
            public void onResultLoaded(List<ScanItem> list) {
                if (list == null || list.size() == 0) {
                    ToastUtils.showShort("还未选择照片");
                    return;
                }
                // The dialog and its listener are built on the first call only, so the callback
                // passed that time is the one every later confirm or cancel reaches.
                if (deleteDialog == null) {
                    deleteDialog = new DeleteConfirmDialog(((HistoryDeleteView) mRootView).getActivity(), new DeleteConfirmListener() {
                        @Override
                        public void onConfirm(Object data) {
                            if (callback != null) callback.onConfirm();
                            // The stored clear count goes down by one on each confirm, from 3 to 2
                            // for example, or to -1 when nothing was stored. The checked items are
                            // deleted afterwards.
                            int clearCount = PrefsUtil.getInstance().getInt(PrefsKeys.CLEAR_COUNT, 0);
                            PrefsUtil.getInstance().putInt(PrefsKeys.CLEAR_COUNT, clearCount - 1);
                            deletePics(false,null);
                        }

                        @Override
                        public void onDismiss(Object data) {
                        }

                        @Override
                        public void onCancel(Object data) {
                            if (callback != null) callback.cancel();
                        }
                    });
                }
                ImmersionBar.with(((HistoryDeleteView) mRootView).getActivity(), deleteDialog, "chooseDelete").statusBarColor(R.color.public_color_F8F8FF).statusBarDarkFont(true, 0.2f).init();
                // The isShowing check stops a repeated call from showing the dialog a second time.
                if (!deleteDialog.isShowing()) deleteDialog.show();
            }
        });
    }

    /**
     * Reports whether the user confirmed or cancelled the delete dialog, and fires before the
     * deletion itself starts.
     */
    public interface ConfirmCallback {
        void onConfirm();

        void cancel();
    }


    /**
     * Called by doScan right after the scan starts. It is not called when directory access is
     * requested instead.
     */
    public interface DoneCallback {
        void onDone();
    }

}
