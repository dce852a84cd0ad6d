/*
 * Binds each ScanItem to a square grid cell one third of the screen wide. Thumbnails are decoded
 * synchronously while binding. A blob entry is first read out of its cache file into memory, then
 * a bounds-only pass sizes the sample and a second pass decodes. Videos and any item that fails to
 * decode get the black placeholder. The check box and the overlay both follow isChecked, and the
 * label shows the formatted size.
 */
package com.dranemex.module.quadazo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FormatUtil;

import java.io.RandomAccessFile;
import java.util.List;

import model.ScanItem;

/**
 * Grid of scan results: a square thumbnail per item (decoded small from its file or blob-cache
 * entry), its size, and the check box with the checked overlay. A video shows its placeholder.
 */
public class QuadaZoAdapter extends BaseQuickAdapter<ScanItem, BaseViewHolder> {
    private final int width;
    private boolean isAllVip;
    private boolean freeFirstEnabled;
    private final int scanMode;

    public QuadaZoAdapter(int layoutResId, Context context, List<ScanItem> data, boolean isAllVip, int scanMode) {
        super(layoutResId, data);
        // Cell side in pixels; for example, a 1080-pixel-wide screen gives 360.
        this.width = context.getResources().getDisplayMetrics().widthPixels / 3;
        this.isAllVip = isAllVip;
        this.scanMode = scanMode;
    }

    public void setAllVip(boolean allVip) {
        isAllVip = allVip;
    }

    /** The first picture may be restored free of charge by a non-member. */
    public void setFreeFirstEnabled(boolean freeFirstEnabled) {
        this.freeFirstEnabled = freeFirstEnabled;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ScanItem item) {
        ViewGroup.LayoutParams params = helper.getView(R.id.rl_restore_item).getLayoutParams();
        // Forces the cell square at this side, whatever size the item layout declares.
        params.width = params.height = width;
        ImageView picture = helper.getView(R.id.iv_pic);
        Bitmap thumbnail = item.isVideo() ? null : thumbnail(item, width);
        if (thumbnail != null) {
            picture.setImageBitmap(thumbnail);
        } else {
            picture.setImageResource(R.drawable.public_default_black_placeholder);
        }
        ((CheckBox) helper.getView(R.id.cb_item_check)).setChecked(item.isChecked());
        helper.getView(R.id.recover_item_bg_iv).setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_picture_size, FormatUtil.formetFileSize(item.getSize(), false));
    }

    private static Bitmap thumbnail(ScanItem item, int side) {
        try {
            byte[] data = null;
            if (item.isBlob()) {
                // Same "path#start#length" form as the export: the last two fields give the offset
                // and length inside the cache file.
                String[] parts = item.getBlob().split("#");
                data = new byte[Integer.parseInt(parts[parts.length - 1])];
                try (RandomAccessFile raf = new RandomAccessFile(item.getFilePath(), "r")) {
                    raf.seek(Long.parseLong(parts[parts.length - 2]));
                    raf.readFully(data);
                }
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(item, data, options);
            // Largest edge divided by the cell side, at least 1. A 4000x3000 picture in a 360 cell
            // gives 11, which the decoder rounds down to a power of two, 8. If the bounds pass
            // failed, both edges are 0 and the factor is 1.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / Math.max(1, side));
            options.inJustDecodeBounds = false;
            return decode(item, data, options);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * In-memory bytes are used when present; otherwise the item's file path is decoded.
     */
    private static Bitmap decode(ScanItem item, byte[] data, BitmapFactory.Options options) {
        return data != null ? BitmapFactory.decodeByteArray(data, 0, data.length, options)
                : BitmapFactory.decodeFile(item.getFilePath(), options);
    }
}
