/*
 * Shows the files in a three-column grid, and each file can be deleted after the user confirms.
 * Results from the presenter reach the grid only through showImages, and dismissProgress empties
 * the grid and shows the empty message. mPresenter can be used only after setupActivityComponent
 * has injected it, so initData and confirmDelete both depend on that injection. After a delete,
 * the grid is cleared and then loaded again, so what it shows is rebuilt from the files that
 * remain.
 */
package com.dranemex.module.quadazo.mvp.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.quadazo.DeleteConfirmDialog;
import com.dranemex.module.quadazo.DeleteConfirmListener;
import com.dranemex.module.quadazo.R;
import com.dranemex.module.quadazo.mvp.presenter.QuadaZoHistoryPresenter;
import com.dranemex.module.quadazo.mvp.ui.bean.ImgInfo;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;

import quadazo.QuadaZoView;
import quadazo.di.QuadaZoHistoryComponentImpl;

/**
 * "Already restored": the files restore copied to the album, each with a delete that asks first.
 */
@Route(path = "/restore/QuadaZoHistoryActivity")
public class QuadaZoHistoryActivity extends BaseActivity<QuadaZoHistoryPresenter> implements QuadaZoView {
    /**
     * There is one cell per ImgInfo, built from restore_item_history. showImages and
     * dismissProgress replace the adapter's whole list with setList; neither adds items one at a
     * time.
     */
    private final BaseQuickAdapter<ImgInfo, BaseViewHolder> adapter = new BaseQuickAdapter<ImgInfo, BaseViewHolder>(R.layout.restore_item_history) {
        @Override
        protected void convert(@NonNull BaseViewHolder holder, ImgInfo item) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 4 keeps every fourth pixel in each direction. For example, a 4000×3000
            // photo decodes to 1000×750, which needs about a sixteenth of the memory.
            options.inSampleSize = 4;
            // decodeFile returns null for a file it can't decode, and the cell then shows no
            // picture. The label is the file's bare name, without its folder.
            holder.setImageBitmap(R.id.restore_history_img, BitmapFactory.decodeFile(item.getFile().getAbsolutePath(), options))
                    .setText(R.id.restore_history_name, item.getFile().getName());
        }
    };
    /**
     * initData finds this view, so neither showImages nor dismissProgress may run before initData.
     */
    private TextView emptyView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        QuadaZoHistoryComponentImpl.builder()
                .setDependency(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.restore_history_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        emptyView = findViewById(R.id.restore_history_empty);
        RecyclerView list = findViewById(R.id.restore_history_list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter);
        // The delete button is registered as a child click view, so a tap on it goes to the child
        // listener below instead of to the item.
        adapter.addChildClickViewIds(R.id.restore_history_delete);
        // position is read when the tap happens, so the item passed in is the one the grid shows
        // at that moment.
        adapter.setOnItemChildClickListener((a, view, position) -> confirmDelete(adapter.getItem(position)));
        mPresenter.loadHistory();
    }

    private void confirmDelete(ImgInfo item) {
        new DeleteConfirmDialog(this, new DeleteConfirmListener() {
            @Override
            public void onConfirm(Object data) {
                item.getFile().delete();
                // The grid is emptied and the empty message shown before the reload. If the reload
                // finds nothing, the screen already reads as empty; otherwise showImages replaces
                // both.
                dismissProgress();
                mPresenter.loadHistory();
            }

            // Cancel and dismiss do nothing, so the file and the grid stay as they were.
            @Override
            public void onCancel(Object data) {
            }

            @Override
            public void onDismiss(Object data) {
            }
        }).show();
    }

    @Override
    public void showImages(ArrayList<ImgInfo> list) {
        emptyView.setVisibility(View.GONE);
        adapter.setList(list);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /** Loading is over with nothing to show: the list empties and says so. */
    @Override
    public void dismissProgress() {
        adapter.setList(new ArrayList<>());
        emptyView.setVisibility(View.VISIBLE);
    }
}
