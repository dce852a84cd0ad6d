/*
 * Runs the private photo album screen. It shows the images held by the injected PicScanEngine in a
 * three-column grid, lets the user select, delete, export or import them, and hands dialogs,
 * popups and the image detail view to the presenter. The engine reports progress through the
 * ScanDataListener callbacks below, and each callback refreshes the grid, the selected-count label
 * and the bottom bar. Code that changes or redraws the engine's list locks on its data wrapper.
 * Setup runs in initData in a fixed order, ending with the scan start.
 */
package com.dranemex.module.safebox.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.module.safebox.R;
import app.safebox.SafeBoxConstants;
import com.dranemex.module.safebox.di.component.DaggerSafeBoxMainComponent;
import com.dranemex.module.safebox.mvp.constract.SafeBoxMainContract;
import com.dranemex.module.safebox.mvp.presenter.SafeBoxMainPresenter;
import com.dranemex.module.safebox.mvp.ui.adapter.QuadaZoAdapter;
import com.dranemex.module.safebox.mvp.ui.widget.GridSpaceItemDecoration;
import com.dranemex.module.safebox.mvp.ui.widget.PicScanEngine;
import com.dranemex.module.safebox.util.SafeBoxUtil;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import app.log.Logger2;

import java.io.File;
import java.util.ArrayList;

/**
 * 私密相册的主页面
 */
@Route(path = "/safebox/SafeBoxMainActivity")
public class SafeBoxMainActivity extends BaseActivity<SafeBoxMainPresenter>
        implements SafeBoxMainContract.View, View.OnClickListener, PicScanEngine.ScanDataListener {
    private View public_toolbar_view;
    private TextView top_title;
    private TextView mImportPicView;//导入照片按钮
    private CheckBox mAllCheckBox;//全选按钮
    private RecyclerView mRecyclerView;//数据列表
    private QuadaZoAdapter mAdapter;//适配器
    /**
     * Package-private so the Dagger members injector can set it. It is null until injection, so
     * nothing here may use it before setupActivityComponent has run.
     */
    PicScanEngine mPicScanEngine;
    //选择时间 大小 布局
    private View mSelectRlyt;
    private ImageView mSelectTimeArrow;
    private ImageView mSelectSizeArrow;
    private TextView mSelectTimeTextView;
    private TextView mSelectSizeTextView;

    private Button mRecoveryButton;//底部按钮
    private CommonLoadingView loadingView;//加载视图
    private View mDeleteRlyt;//删除view
    private TextView mEmptyAddImg;//添加照片按钮
    private TextView mEmptyTv;//内容为空时显示
    private View mBottomView;//底部菜单
    /**
     * Replaced by the pickerResult extra in initIntent, which can set it to null; encrypPath reads
     * it only after that null and size check.
     */
    private ArrayList<ImageItem> imageItems=new ArrayList<>();
    /**
     * Built when the activity object is created: the external storage root followed by the safe
     * box directory. encrypPath appends each output file name directly to this string.
     */
    String filePath = Environment.getExternalStorageDirectory() +
            SafeBoxConstants.safeBoxDir;

    /**
     * 文本按钮
     */
    private TextView tv_btn_text;
    /**
     * 选择照片数
     */
    private TextView tv_select_pic_num;

    /**
     * Cached by the item click handler, but the count label is filled from the engine's
     * getSelectNum everywhere else.
     */
    private int selectPicNum = 0;

    private int scanMode = 1;


    private void descryPath() {
        ArrayList<String> list = SafeBoxUtil.getAllDataFileName(filePath);
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i));
            long fileLastModified = file.lastModified();
            long currentTimeMillis = System.currentTimeMillis();
            FileEncryptionUtil.decryptToBitmap(list.get(i), SafeBoxConstants.safeBoxKey);
        }
    }

    /**
     * Scan mode 2 is passed straight to the presenter. This must run after initRecoverData so that
     * the engine listener and the adapter exist when scan callbacks arrive.
     */
    private void doLogic() {
        //开始扫描
        mPresenter.getScanStart(2);

    }

    /**
     * Runs on the calling thread, one file per picked image; each output name is the file name
     * of the source path, placed under filePath.
     */
    private void encrypPath() {
        // The directory is created before the loop so the output paths below have a parent folder.
        FileUtil.mKdirFile(SafeBoxConstants.safeBoxDir);
        for (int i = 0; i < imageItems.size(); i++) {
            // Two picks with the same file name map to the same output path. For example,
            // /a/IMG_1.jpg and /b/IMG_1.jpg both become filePath + IMG_1.jpg.
            String outName = FileUtil.getPicNameFromPath(imageItems.get(i).getPath());
            FileEncryptionUtil.aesEncrypt(imageItems.get(i).getPath(),
                    filePath + outName, SafeBoxConstants.safeBoxKey);
        }
    }

    /**
     * 初始化intent
     */
    private void initIntent() {
        // A launch without extras imports nothing, and imageItems keeps its empty list.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Unchecked cast of the extra to an ArrayList of ImageItem. A missing key yields null,
            // which the next check handles.
            imageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra("pickerResult");
            if (imageItems != null && imageItems.size() > 0) {
                //导入照片到自己的目录下
                encrypPath();
                // Dialog type 1 is the import prompt. The encrypted copies are already written
                // when it opens, and the picked list is passed along with the texts.
                mPresenter.showDeleteConfrimDialog(1,getResources().getString(R.string.safebox_import_ok_dialog),
                        getResources().getString(R.string.safebox_import_cancel_dialog),
                        getResources().getString(R.string.safebox_import_dialog_title)
                        ,getResources().getString(R.string.safebox_import_dialog_info),imageItems);

            }
        }
    }

    /**
     * 初始化Layout控件
     */
    private void initLayout() {
        // Binds every view that initRecoverData, updateButtomBtn and the engine callbacks touch,
        // so this must run before any of them.
        top_title = findViewById(R.id.public_toolbar_title);
        public_toolbar_view = findViewById(R.id.public_toolbar_view);
        top_title.setText(getResources().getString(R.string.safebox_pricy_title));
        public_toolbar_view.setVisibility(View.GONE);

        // The toolbar's right-hand text becomes the import button and shares one onClick branch
        // with the empty-state add button.
        mImportPicView = findViewById(R.id.public_tootbar_right);
        mImportPicView.setVisibility(View.VISIBLE);
        mImportPicView.setTextColor(getResources().getColor(R.color.public_pic_theme_color));
        mImportPicView.setText(getResources().getString(R.string.safebox_put_in_pic));
        mImportPicView.setOnClickListener(this);
        mAllCheckBox = findViewById(R.id.uninstall_select_all_check);
        mAllCheckBox.setOnClickListener(this);

        mSelectRlyt = findViewById(R.id.select_rlyt);
        mSelectTimeTextView = findViewById(R.id.select_time_tv);
        mSelectSizeTextView = findViewById(R.id.select_size_tv);

        mSelectTimeTextView.setOnClickListener(this);
        mSelectSizeTextView.setOnClickListener(this);

        mSelectTimeArrow = findViewById(R.id.time_arrow_img);
        mSelectSizeArrow = findViewById(R.id.size_arrow_img);
        mSelectTimeArrow.setOnClickListener(this);
        mSelectSizeArrow.setOnClickListener(this);

        loadingView = findViewById(R.id.loading);


        mRecyclerView = findViewById(R.id.list_view);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mDeleteRlyt = findViewById(R.id.rl_delete);
        mDeleteRlyt.setOnClickListener(this);

        mRecoveryButton = findViewById(R.id.btn_fastclean_recover_pic);
        mRecoveryButton.setOnClickListener(this);
        tv_btn_text = findViewById(R.id.tv_btn_text_recover_pic);
        tv_select_pic_num = findViewById(R.id.tv_select_pic_num);
        // Shows 0 until the engine reports a selection count.
        tv_select_pic_num.setText("" + selectPicNum);

        mEmptyAddImg = findViewById(R.id.safebox_add_pic_tv);
        mEmptyAddImg.setOnClickListener(this);
        mEmptyTv = findViewById(R.id.tv_no_pic);

        mBottomView = findViewById(R.id.rl_buttom_button);
        // A click anywhere on the select-all row takes the same branch as a click on the checkbox
        // itself.
        findViewById(R.id.uninstall_select_all_llyt).setOnClickListener(this);
    }

    /**
     * 恢复控件设置
     */
    private void initRecoverData() {
        // The listener is registered before doLogic starts the scan, so the scan's callbacks reach
        // this activity.
        mPicScanEngine.setListener(SafeBoxMainActivity.this);//设置引擎监听
        // The adapter reads the list from getDatas. The refresh paths later only call notify
        // methods, so the grid shows whatever that list holds at redraw time.
        mAdapter = new QuadaZoAdapter(R.layout.safebox_item_pic_restore, this, mPicScanEngine.getDatas());
        // Converts 8dp to pixels for the screen density, for example 16px at density 2.0.
        int itemSpace = DisplayUtil.dp2px(this, 8);
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(itemSpace);
        // Three columns, with vertical scrolling forced on.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mAdapter);
        // All animation durations are 0, so the frequent notifyDataSetChanged calls during a scan
        // redraw at once instead of animating.
        mRecyclerView.getItemAnimator().setAddDuration(0);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.getItemAnimator().setMoveDuration(0);
        mRecyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Only clicks on rl_item_box reach the child listener below. Other clicks on an item go to
        // the item click listener, which opens the detail view.
        mAdapter.addChildClickViewIds(R.id.rl_item_box);
        //item中view的点击事件
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.rl_item_box) {
                    // Toggling and redrawing hold the data wrapper lock, so they do not interleave
                    // with other code that changes the same list under that lock.
                    synchronized (mPicScanEngine.getDataWrapper()) {
                        mPicScanEngine.checkOne(position);
                        mAdapter.notifyItemChanged(position);
                        selectPicNum = mPicScanEngine.getSelectNum();
                    }
                }
            }
        });

        // Passes the item's position and the bottom button's current text, which reads 导出到相册 once
        // the scan has finished.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //显示图片详情
                mPresenter.showPicDetail(position, tv_btn_text.getText().toString());
            }
        });
        // Adds a blank 70dp footer below the last row. The two calls after it hide the footer and
        // header while the list is empty, so the empty view shows alone.
        View footview = new View(this);
        int height = DisplayUtil.dip2px(this, 70);
        footview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        mAdapter.addFooterView(footview);

        //设置空白页不显示头尾布局
        mAdapter.setHeaderWithEmptyEnable(false);
        mAdapter.setFooterWithEmptyEnable(false);
    }

    /**
     * 更新适配器数据
     */
    private void safeRefresh() {
        // Scrolling is stopped before the full reload so the reload does not run against an
        // ongoing fling.
        mRecyclerView.stopScroll();
        mRecyclerView.stopNestedScroll();
        if (mAdapter != null && mRecyclerView != null) {
            // RecyclerView throws if its adapter is notified while it is computing a layout. In
            // that case the notify is posted to run after the current pass.
            if (mRecyclerView.isComputingLayout()) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.stopNestedScroll();
                        mRecyclerView.stopScroll();
                        // Any exception from the notify is caught and ignored, so a failed refresh
                        // leaves the old items on screen.
                        try {
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }

                    }
                });
            } else {
                try {
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }

            }
        }
    }

    @Override
    public void deleteDialogFreshUI(boolean isConfirm) {
        Logger2.tag(Logger.acan).log("deleteDialogFreshUI isConfirm  " + isConfirm);
        // Both branches post the same reset: clear select-all, reload the grid, and update the
        // count and bottom bar. Only a confirmed delete also shows the 已删除 toast.
        if (isConfirm) {
            if (mRecyclerView != null && mAdapter != null && !isFinishing()) {
                // Posting runs the reset on the main thread after the current work. isFinishing is
                // checked only when posting, not again when the runnable runs.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("已删除");
                        mAllCheckBox.setChecked(false);
                        mAdapter.notifyDataSetChanged();
                        tv_select_pic_num.setText("" + mPicScanEngine.getSelectNum());
                        updateButtomBtn();
                    }
                });
            }
        } else {
            if (mRecyclerView != null && mAdapter != null && !isFinishing()) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mAllCheckBox.setChecked(false);
                        mAdapter.notifyDataSetChanged();
                        tv_select_pic_num.setText("" + mPicScanEngine.getSelectNum());
                        updateButtomBtn();
                    }
                });
            }
        }
    }

    @Override
    public void detailDialogDismiss(int position) {
        Logger2.tag(Logger.acan).log("detailDialogDismiss " + position);
        // The grid refresh holds the data lock like the other engine-driven updates, while the
        // label and bottom bar are updated outside it.
        synchronized (mPicScanEngine.getDataWrapper()) {
            safeRefresh();
        }
        Logger2.tag(Logger.acan).log("detailDialogDismiss  getSelectNum " + mPicScanEngine.getSelectNum());
        tv_select_pic_num.setText("" + mPicScanEngine.getSelectNum());
        updateButtomBtn();
    }

    /**
     * Order matters. initIntent encrypts the picked images first. initLayout binds the views that
     * initRecoverData and the callbacks use. doLogic starts the scan last, once the listener and
     * adapter exist.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
       //初始化数据
        initIntent();
        //初始化view
        initLayout();
        //初始化排序的数据
        mPresenter.getSortData();
        //初始化控件
        initRecoverData();
        //逻辑处理
        doLogic();

    }

    /**
     * Sets up the status bar and returns the layout id, which the base activity inflates before
     * initData runs.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_color_F8F8FF).statusBarDarkFont(true, 0.2f).init();
      return R.layout.safebox_main_activity;
    }

    /**
     * Syncs the checkbox to the engine's isAllChecked and refreshes the count and bottom bar, but
     * not the grid.
     */
    @Override
    public void onAllCheckPassiveChange() {
        Logger2.tag(Logger.acan).log("onAllCheckPassiveChange  ");
        mAllCheckBox.setChecked(mPicScanEngine.isAllChecked());
        tv_select_pic_num.setText("" + mPicScanEngine.getSelectNum());
        updateButtomBtn();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id, and each branch takes two ids, so a label and its arrow, or a row
        // and its checkbox, act alike. Dialog types are 0 for delete, 1 for import (from
        // initIntent) and 2 for export.
        int id = view.getId();
        //导入照片
        if (id == R.id.public_tootbar_right || id == R.id.safebox_add_pic_tv) {
            // Opens the image editor route with privacy mode 2 and closes this screen right after
            // navigating.
            ARouter.getInstance().build("/imgeditor/CropImagViewActivity")
                    .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 2)
                    .navigation(view.getContext());
            // 这里需要结束此界面
            finish();
        } else if (id == R.id.time_arrow_img || id == R.id.select_time_tv) {
            mSelectTimeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_up));
            // Popup type 1 is the time popup and type 2 the size popup. The arrow turns up here
            // and back down in popWindowConfirm or popWindowDismiss.
            mPresenter.getPopupWindowType(1).showAsDropDown(mSelectTimeTextView);
        } else if (id == R.id.size_arrow_img || id == R.id.select_size_tv) {
            mSelectSizeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_up));
            mPresenter.getPopupWindowType(2).showAsDropDown(mSelectSizeTextView);
        } else if (id == R.id.btn_fastclean_recover_pic) {
            //确认对话框
            mPresenter.showDeleteConfrimDialog( 2, getResources().getString(R.string.safebox_out_dialog),
                    getResources().getString(R.string.safebox_alert_dialog_cansel),
                    getResources().getString(R.string.safebox_out_dialog_title)
                    ,getResources().getString(R.string.safebox_out_dialog_info));
        } else if (id == R.id.uninstall_select_all_llyt || id == R.id.uninstall_select_all_check) {
            //全选和全选布局
            mPicScanEngine.checkAll();
        } else if (id == R.id.rl_delete) {
            //确认对话框
            mPresenter.showDeleteConfrimDialog( 0, getResources().getString(R.string.safebox_delect_dialog),
                    getResources().getString(R.string.safebox_alert_dialog_cansel),
                    getResources().getString(R.string.safebox_delect_dialog_title)
                    ,getResources().getString(R.string.safebox_delect_dialog_info));
        }
    }


    /**
     * Does nothing once the screen is finishing. Only the grid redraw holds the data lock; the
     * bottom bar and label do not.
     */
    @Override
    public void onCheckDataChange() {
        Logger2.tag(Logger.acan).log("onCheckDataChange  ");
        if (!isFinishing()) {
            synchronized (mPicScanEngine.getDataWrapper()) {
                safeRefresh();
            }
            updateButtomBtn();
            tv_select_pic_num.setText("" + mPicScanEngine.getSelectNum());
        }
    }

    @Override
    public void onDeleteFinish() {

        if (!isFinishing()) {
            synchronized (mPicScanEngine.getDataWrapper()) {
                safeRefresh();
            }
            tv_select_pic_num.setText("" + mPicScanEngine.getSelectNum());
            updateButtomBtn();
        }
    }

    @Override
    public void onFilterFinish() {
        Logger2.tag(Logger.acan).log("onFilterFinish  ");
        if (!isFinishing()) {
            synchronized (mPicScanEngine.getDataWrapper()) {
                safeRefresh();
            }
            updateButtomBtn();
        }
    }

    @Override
    public void onScanDataFinish() {
        Logger2.tag(Logger.acan).log("SafeBoxMainActivity  onScanDataFinish   : ");
        if (!isFinishing()) {
            safeRefresh();
            // The loading view is hidden and the button text set only when the whole scan ends.
            // Unlike the item and dialog paths, this refresh does not hold the data lock.
            loadingView.stopLoading();
            loadingView.setVisibility(View.GONE);
            tv_btn_text.setText("导出到相册");
            updateButtomBtn();

        }

    }

    @Override
    public void onScanStep() {
        Logger2.tag(Logger.acan).log("onScanStep  ");
        // The refresh runs on every step, even while finishing. The loading view is hidden as soon
        // as the list holds at least one item, for example after the first step that adds one.
        safeRefresh();
        if (!isFinishing() && mPicScanEngine.getDatas().size() > 0) {
            loadingView.stopLoading();
            loadingView.setVisibility(View.GONE);
        }

    }

    @Override
    public void popWindowConfirm(int type, int index, String text) {
        // Type 1 updates the time label and type 2 the size label, each putting its arrow back
        // down. Any other type is ignored.
        if (type == 1) {
            mSelectTimeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
            mSelectTimeTextView.setText(text);
        } else if (type == 2) {
            mSelectSizeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
            mSelectSizeTextView.setText(text);
        }
    }

    @Override
    public void popWindowDismiss(int type) {
        if (type == 1) {
            mSelectTimeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
        } else if (type == 2) {
            mSelectSizeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
        }
    }

    @Override
    public void recoverFinishFreshUI(boolean isRecoverAll) {
        Logger2.tag(Logger.acan).log("deleteFinishFreshUI isRecoverAll  " + isRecoverAll);
        // After an export the select-all box is cleared and the grid reloaded; isRecoverAll is
        // only logged.
        safeRefresh();
        tv_select_pic_num.setText("" + mPicScanEngine.getSelectNum());
        mAllCheckBox.setChecked(false);
        updateButtomBtn();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with the app component and this activity as the view, then
        // injects mPresenter and mPicScanEngine, both of which initData relies on.
        DaggerSafeBoxMainComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void hideLoading(int type) {
    }

    @Override
    public void killMyself() {
        finish();
    }

    public void updateButtomBtn() {
        // Picks the empty state or the list state from the engine's item count alone. With 0 items
        // the sort bar turns INVISIBLE and keeps its space, the add button and empty text show,
        // and the bottom menu is removed with GONE. With one or more items the reverse applies.
        if (mPicScanEngine.getDatas().size() == 0) {
            mSelectRlyt.setVisibility(View.INVISIBLE);
            mEmptyAddImg.setVisibility(View.VISIBLE);
            mEmptyTv.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.GONE);
        } else {
            mSelectRlyt.setVisibility(View.VISIBLE);
            mEmptyAddImg.setVisibility(View.GONE);
            mEmptyTv.setVisibility(View.GONE);
            mBottomView.setVisibility(View.VISIBLE);
        }
    }

}
