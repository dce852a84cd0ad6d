/*
 * Drives the safe-box picture screen for its view. It builds the time and size filter popups and
 * turns each choice into a filter call on the shared PicScanEngine. It also opens confirmation,
 * detail and export dialogs that act on the engine's checked pictures, mostly after asking the
 * engine for those items asynchronously and continuing in the callback. getSortData must run
 * before the popups are used. mPicScanEngine must be assigned before any method is called, because
 * the constructor takes only the model and view.
 */
package com.dranemex.module.safebox.mvp.presenter;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.UiThread;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.mvp.BasePresenter;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.module.safebox.R;
import com.dranemex.module.safebox.mvp.constract.SafeBoxMainContract;
import com.dranemex.module.safebox.mvp.ui.bean.PicFileInfo;
import com.dranemex.module.safebox.mvp.ui.widget.IDelete;
import com.dranemex.module.safebox.mvp.ui.widget.IDismiss;
import com.dranemex.module.safebox.mvp.ui.widget.ISelete;
import com.dranemex.module.safebox.mvp.ui.widget.ListPopwindow;
import com.dranemex.module.safebox.mvp.ui.widget.Pic2PhotoDialog;
import com.dranemex.module.safebox.mvp.ui.widget.PicDetailDialog;
import com.dranemex.module.safebox.mvp.ui.widget.PicScanEngine;
import app.dialog.ImportDialog;
import app.dialog.ImportDialogListener;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import app.log.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SafeBoxMainPresenter extends BasePresenter<SafeBoxMainContract.Model, SafeBoxMainContract.View> {

    PicScanEngine mPicScanEngine;

    private ListPopwindow mSortTimePopwindow;
    private ListPopwindow mSortSizePopwindow;
    /**
     * Option labels in display order; a label's position here is what filterData turns into a
     * filter code.
     */
    private ArrayList<String> mSortTimeList = new ArrayList<>();
    private ArrayList<String> mSortSizeList = new ArrayList<>();
    /**
     * The currently chosen labels. filterData looks them up by text, not by a stored index.
     */
    private String mSelectTimeName;
    private String mSelectSizeName;
    private ImportDialog mChooseDeleteDialog;
    private Pic2PhotoDialog recover2PhotoDialog;

    private int dialogType = 100;

    private PicDetailDialog mPicDetailDialog;

    public SafeBoxMainPresenter(SafeBoxMainContract.Model model, SafeBoxMainContract.View view) {
        super(model, view);
    }

    /**
     * Turns the chosen labels into 1-based codes: the first option gives 1 and the fourth gives 4.
     * A label missing from its list, such as null before getSortData, makes indexOf return -1 and
     * so gives code 0.
     */
    private void filterData() {
        int timeType = mSortTimeList.indexOf(mSelectTimeName);
        int sizeType = mSortSizeList.indexOf(mSelectSizeName);
        mPicScanEngine.filterData(timeType + 1, sizeType + 1);
    }

    /**
     * Deletes each picture file from storage by its path. A file that cannot be removed gives no
     * error, since File.delete reports failure only through its return value.
     */
    public void deletePicList(ArrayList<ImageItem> allPicPathList) {
        for (int i = 0; i < allPicPathList.size(); i++) {
            Logger2.tag(Logger.acan).log("deletePicList===   : " + allPicPathList.get(i).getPath());
            new File(allPicPathList.get(i).getPath()).delete();
        }
    }

    /**
     * Uses the same numbers as popWindowConfirm and popWindowDismiss: 1 gives the time popup and 2
     * the size popup. Any other number falls back to the time popup. Both popups are null until
     * getSortData has run.
     */
    public PopupWindow getPopupWindowType(int type) {
        if (type == 1) {
            return mSortTimePopwindow;
        } else if (type == 2) {
            return mSortSizePopwindow;
        }
        return mSortTimePopwindow;
    }

    public void getScanStart(int index) {
        mPicScanEngine.start(mRootView.getActivity(), index);
    }

    /**
     * Starts both selections at each list's first entry and opens each popup with that entry
     * highlighted, so the first filterData yields codes (1, 1).
     */
    public void getSortData() {
        mSelectTimeName = mRootView.getActivity().getString(R.string.safebox_condition_time_all);
        mSelectSizeName = mRootView.getActivity().getString(R.string.safebox_condition_all);
        mSortTimeList.add(mRootView.getActivity().getString(R.string.safebox_condition_time_all));
        mSortTimeList.add(mRootView.getActivity().getString(R.string.safebox_condition_time_oneweek));
        mSortTimeList.add(mRootView.getActivity().getString(R.string.safebox_condition_time_onemon));
        mSortTimeList.add(mRootView.getActivity().getString(R.string.safebox_condition_time_out_onemon));

        mSortSizeList.add(mRootView.getActivity().getString(R.string.safebox_condition_all));
        mSortSizeList.add(mRootView.getActivity().getString(R.string.safebox_condition_size_100));
        mSortSizeList.add(mRootView.getActivity().getString(R.string.safebox_condition_size_rang1));
        mSortSizeList.add(mRootView.getActivity().getString(R.string.safebox_condition_size_rang2));

        mSortTimePopwindow = new ListPopwindow(mRootView.getActivity(), mSortTimeList, mSortTimeList.get(0));
        mSortTimePopwindow.setOnPopupWindowClickListener(new ListPopwindow.onPopListener() {
            @Override
            public void onItemClickListener(int tag) {
                // tag is the clicked row's index in the list. The name is stored before filterData
                // runs because filterData reads it back.
                mSelectTimeName = mSortTimeList.get(tag);
                mSortTimePopwindow.changeSeleteItem(mSelectTimeName);
                mRootView.popWindowConfirm(1, tag, mSelectTimeName);
                filterData();

            }

            @Override
            public void onPopupWindowDismissListener() {
                mRootView.popWindowDismiss(1);
            }
        });
        mSortSizePopwindow = new ListPopwindow(mRootView.getActivity(), mSortSizeList, mSortSizeList.get(0));
        mSortSizePopwindow.setOnPopupWindowClickListener(new ListPopwindow.onPopListener() {
            @Override
            public void onItemClickListener(int tag) {
                mSelectSizeName = mSortSizeList.get(tag);
                mSortSizePopwindow.changeSeleteItem(mSelectSizeName);
                mRootView.popWindowConfirm(2, tag, mSelectSizeName);
                filterData();
            }

            @Override
            public void onPopupWindowDismissListener() {
                mRootView.popWindowDismiss(2);
            }
        });
    }

    /**
     * The dialog is built only inside the fetch callback, and not at all when nothing is checked.
     * type is handed to ImportDialog and comes back as type2 in its callbacks.
     */
    public void showDeleteConfrimDialog(int type, String title, String message, String okBtnTitle, String cancleBtnTitle) {
        mPicScanEngine.fetchCheckedData(new PicScanEngine.FetchCheckedDataCallBack() {
            @Override
            public void onFetchData(List<PicFileInfo> allPicPathList) {
                if (allPicPathList == null || allPicPathList.size() == 0) {
                    ToastUtils.showShort("还未选择照片");
                    return;
                }
                mChooseDeleteDialog = new ImportDialog(mRootView.getActivity(), type, title, message, okBtnTitle, cancleBtnTitle, new ImportDialogListener() {
                    @Override
                    public void onDismiss(Object type2) {

                    }

                    @Override
                    public void onConfirm(Object type2) {
                        // equals(0) compares against a boxed Integer, so only an Integer value
                        // matches. Type 0 removes the checked entries from the engine and
                        // refreshes with true, type 2 goes on to startRecover, and type 1 does
                        // nothing.
                        if (type2.equals(0)) {
                            mPicScanEngine.deleteCheckedDatas();
                            mRootView.deleteDialogFreshUI(true);
                        } else if (type2.equals(1)) {
                        } else if (type2.equals(2)) {
                            startRecover();
                        }
                    }

                    @Override
                    public void onCancel(Object type2) {
                        // Cancelling type 0 or 2 unchecks every entry before refreshing with
                        // false.
                        if (type2.equals(0)) {
                            mPicScanEngine.getDataWrapper().checkAll(false);
                            mRootView.deleteDialogFreshUI(false);
                        } else if (type2.equals(1)) {
                        } else if (type2.equals(2)) {
                            mPicScanEngine.getDataWrapper().checkAll(false);
                            mRootView.deleteDialogFreshUI(false);
                        }
                    }

                    public void close(Object type2) {

                    }
                });
                ImmersionBar.with(mRootView.getActivity(), mChooseDeleteDialog, "chooseDelete")
                        .statusBarColor(R.color.public_color_F8F8FF)
                        .statusBarDarkFont(true, 0.2f)
                        .init();

                if (!mChooseDeleteDialog.isShowing()) {
                    mChooseDeleteDialog.show();
                }
            }
        });
    }

    /**
     * Opens the detail viewer at currentItem over the engine's current data. While a scan is
     * running it shows a toast instead.
     */
    public void showPicDetail(int currentItem, String updatePhoto) {
        if (mPicScanEngine.isScaning()) {
            Toast.makeText(mRootView.getActivity(), "扫描完成才能查看", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mPicDetailDialog != null) {
            mPicDetailDialog = null;
        }
        // Built and shown while holding the data wrapper's monitor, so other code that
        // synchronizes on the same wrapper object waits until the dialog has its data.
        synchronized (mPicScanEngine.getDataWrapper()) {
            mPicDetailDialog = new PicDetailDialog(mRootView.getActivity(), new IDelete() {
                @Override
                public void delete(int position) {
                    // Removes every checked entry through the engine; position is not used here.
                    mPicScanEngine.deleteCheckedDatas();
                }
            }, new IDismiss() {
                @Override
                public void dismiss(int position) {
                    mRootView.detailDialogDismiss(position);
                }
            }, new ISelete() {
                @Override
                public void check(int position) {
                    Logger2.tag(Logger.acan).log("PicDetailDialog check position " + position);
                    mPicScanEngine.getDataWrapper().checkSelected(position);
                }
            });
            mPicDetailDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {

                }
            });
            ImmersionBar.with(mRootView.getActivity(), mPicDetailDialog, "pic_box")
                    .statusBarColor(R.color.public_color_F8F8FF)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
            mPicDetailDialog.setShowDeleteDialog(true);
            mPicDetailDialog.show(mPicScanEngine.getDatas(), currentItem);
            // Exact match on the label the screen shows once the scan is done ("导出到相册").
            if (updatePhoto.equals("导出到相册")) {
                mPicDetailDialog.setScanEnd(true);
            }
        }
    }

    /**
     * A running scan is cancelled first, and nothing happens if the engine still reports busy
     * afterwards. Otherwise the checked items are fetched and, if there are any and the activity
     * is not finishing, passed to startSend2Photo.
     */
    public void startRecover() {
        if (mPicScanEngine.isScaning()) { //如果正在扫描, 停止扫描
            mPicScanEngine.cancel();
        }
        if (mPicScanEngine.isBusy()) {
            return;
        }
        mPicScanEngine.fetchCheckedData(new PicScanEngine.FetchCheckedDataCallBack() {
            @UiThread
            @Override
            public void onFetchData(List<PicFileInfo> allPicPathList) {
                if (allPicPathList == null || allPicPathList.size() == 0) {
                    ToastUtils.showShort("还未选择照片");
                    return;
                }
                // The fetch may finish after the user has left the screen, so no dialog is opened
                // on a finishing activity.
                if (mRootView.getActivity().isFinishing()) {
                    return;
                }

                if (allPicPathList.size() > 0) {
                    startSend2Photo(allPicPathList);
                }
            }
        });
    }

    /**
     * Shows a progress dialog that exports the given files and cannot be closed by an outside
     * touch. On finish it dismisses itself and shows a toast. After 300 ms it removes the checked
     * entries from the engine and tells the view whether the list is now empty.
     */
    public void startSend2Photo(List<PicFileInfo> fileInfoList) {
        recover2PhotoDialog = new Pic2PhotoDialog(mRootView.getActivity(), new Pic2PhotoDialog.DialogListener() {


            @Override
            public void cancel() {
                recover2PhotoDialog.dismiss();
            }

            @Override
            public void dialogDoFinish(List<Pic2PhotoDialog.IPic2PhotoInfo> pic2PhotoInfoList) {

                if (mRootView.getActivity().isFinishing()) {
                    return;
                }

                recover2PhotoDialog.dismiss();
                ToastUtils.showShort("图片已恢复，请移步相册中查看");
                // The activity is checked again inside the delayed task because it may start
                // finishing during the 300 ms wait. new Handler() binds to the calling thread's
                // Looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRootView.getActivity().isFinishing()) {
                            return;
                        }
                        mPicScanEngine.deleteCheckedDatas();
                        // For example, if all 5 entries were checked, all are removed, size is 0
                        // and true is passed.
                        mRootView.recoverFinishFreshUI(mPicScanEngine.getDatas().size() == 0);
                    }
                }, 300);
            }
        });
        recover2PhotoDialog.setFuncType(1);
        recover2PhotoDialog.setDialogTitle("正在导出图片");
        recover2PhotoDialog.setDialogContent("正在导出图片,请稍等...");
        recover2PhotoDialog.setBtnShow(true);
        recover2PhotoDialog.setCanceledOnTouchOutside(false);
        recover2PhotoDialog.setDialogContent("正在导出,请稍等...");
        recover2PhotoDialog.show(fileInfoList, true);
    }

    /**
     * Works on an explicit list of image items: the checked data fetched from the engine is
     * ignored, the dialog shows the list's size, and an empty list is not checked for. Confirm
     * deletes the listed files whatever type2 is, without updating the engine or the view. Cancel
     * unchecks every entry in the engine and refreshes with false.
     */
    public void showDeleteConfrimDialog(int type, String title, String message, String okBtnTitle, String cancleBtnTitle, ArrayList<ImageItem> allPicPathList) {
        mPicScanEngine.fetchCheckedData(new PicScanEngine.FetchCheckedDataCallBack() {
            @Override
            public void onFetchData(List<PicFileInfo> infoList) {
                mChooseDeleteDialog = new ImportDialog(mRootView.getActivity(), type, title, message, okBtnTitle, cancleBtnTitle, allPicPathList.size(), new ImportDialogListener() {
                    @Override
                    public void onDismiss(Object type2) {

                    }

                    @Override
                    public void onConfirm(Object type2) {
                        deletePicList(allPicPathList);
                    }

                    @Override
                    public void onCancel(Object type2) {
                        mPicScanEngine.getDataWrapper().checkAll(false);
                        mRootView.deleteDialogFreshUI(false);
                    }

                    public void close(Object type2) {

                    }
                });
                ImmersionBar.with(mRootView.getActivity(), mChooseDeleteDialog, "chooseDelete")
                        .statusBarColor(R.color.public_color_F8F8FF)
                        .statusBarDarkFont(true, 0.2f)
                        .init();

                if (!mChooseDeleteDialog.isShowing()) {
                    mChooseDeleteDialog.show();
                }
            }
        });
    }
}
