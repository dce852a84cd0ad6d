/*
 * Binds GalleryInfoEntity items into a grid of square cells, three to a row across the screen
 * width. Each holder gets a data binding when it is created. Each bind sets the view model, item
 * and position on that binding and sizes the cell to a precomputed width. It then either shows a
 * camera tile, or loads the image and decides whether to show a ratio hint based on the picture's
 * aspect ratio, compared with the template's ratio for bordered items.
 */
package com.dranemex.module.gallery.detail;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.databinding.ItemGalleryLayoutBinding;
import com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import org.jetbrains.annotations.NotNull;

public class GalleryItemAdapter
        extends BaseQuickAdapter<GalleryInfoEntity, BaseViewHolder> {

    private final GalleryViewModel viewModel;
    /**
     * Cell width in pixels: the screen width minus twice 5dp, divided by 3 and truncated. Example:
     * a 1080px screen at density 3 gives (1080 - 30) / 3 = 350.
     */
    private final int itemWidth;

    public GalleryItemAdapter(int layout, GalleryViewModel viewModel) {
        super(layout);
        this.viewModel = viewModel;
        itemWidth = (int) ((DisplayUtil.getScreenWidth(CommonApplication.getAppContext()) - DisplayUtil.dip2px(CommonApplication.getAppContext(), 5) * 2) / 3f);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, GalleryInfoEntity galleryInfo) {
        // The position is read at bind time and stored on the binding, so layout expressions can
        // pass it to the view model.
        int position = baseViewHolder.getAdapterPosition();
        boolean showCamera = galleryInfo.isShowCamera();
        ItemGalleryLayoutBinding binding = baseViewHolder.getBinding();
        binding.setViewModel(viewModel);
        binding.setGalleryInfo(galleryInfo);
        binding.setPosition(position);
        // The ratio label is hidden first, so camera tiles and empty items end without it; only
        // the checks below can show it again.
        baseViewHolder.setVisible(R.id.tv_ratio, false);
        if (showCamera) {
            baseViewHolder.setGone(R.id.preview_img, true);
            baseViewHolder.setGone(R.id.img, true);

            baseViewHolder.setVisible(R.id.icon_camera, true);
        } else {
            baseViewHolder.setVisible(R.id.preview_img, true);
            baseViewHolder.setVisible(R.id.img, true);
            baseViewHolder.setGone(R.id.icon_camera, true);
            // Requests the image at exactly itemWidth by itemWidth, with corner_f5f5f5_shape as
            // both placeholder and error drawable.
            ImageLoaderUtils.displayOverrideWH(getContext(),
                    galleryInfo.getImgPath(),
                    binding.imageView,
                    itemWidth, itemWidth,
                    R.drawable.corner_f5f5f5_shape,
                    R.drawable.corner_f5f5f5_shape);
            if (!galleryInfo.isEmpty()) {
                // Bordered case: the label shows when the template ratio lies within ±0.05 of the
                // bitmap's width/height ratio. Example: a bitmap ratio of 0.75 gives the range
                // 0.70 to 0.80, so a template ratio of 0.78 shows the label and 1.0 hides it.
                if (galleryInfo.isBorder()) {
                    double v = galleryInfo.getBitMapWhRatio() - 0.05;
                    double v1 = galleryInfo.getBitMapWhRatio() + 0.05;
                    baseViewHolder.setText(R.id.tv_ratio,
                            AppUtils.getString(R.string.text_picture_ratio));
                    Logger.exi(Logger.ljl, "GalleryItemAdapter-convert-97-", "有边框", "有边框图片比例", galleryInfo.getBitMapWhRatio());
                    Logger.exi(Logger.ljl, "GalleryItemAdapter-convert-97-", "有边框", "模板宽高比例", galleryInfo.getWhRatio());
                    baseViewHolder.setVisible(R.id.tv_ratio, galleryInfo.getWhRatio() >= v && galleryInfo.getWhRatio() <= v1);
                } else {
                    Logger.exi(Logger.ljl, "GalleryItemAdapter-convert-97-", "无边框", "无边框图片宽高比例", galleryInfo.getBitMapWhRatio());
                    Logger.exi(Logger.ljl, "GalleryItemAdapter-convert-97-", "无边框", "无边框图片高宽比例", galleryInfo.getBitMapHwRatio());
                    Logger.exi(Logger.ljl, "GalleryItemAdapter-convert-97-", "无边框", "无边框模板宽高比例", galleryInfo.getWhRatio());
                    Logger.exi(Logger.ljl, "GalleryItemAdapter-convert-97-", "无边框", galleryInfo.isBorder(), "getWhRatio", galleryInfo.getWhRatio());

                    baseViewHolder.setText(R.id.tv_ratio,
                            AppUtils.getString(R.string.text_picture_ratio_not));
                    // Borderless case: the label shows when the picture's width/height or
                    // height/width ratio is below 0.45 or above 2.23. Example: a 400×1000 picture
                    // gives 0.4 and 2.5, so the label shows; an 800×1000 picture gives 0.8 and
                    // 1.25, so it stays hidden.
                    baseViewHolder.setVisible(R.id.tv_ratio,
                            galleryInfo.getBitMapWhRatio() < 0.45 || galleryInfo.getBitMapHwRatio() > 2.23 || galleryInfo.getBitMapWhRatio() > 2.23 || galleryInfo.getBitMapHwRatio() < 0.45);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder baseViewHolder, int position) {
        super.onBindViewHolder(baseViewHolder, position);
        // After the base bind, which runs convert, the cell's root layout is forced to an
        // itemWidth square.
        final ViewGroup.LayoutParams layoutParams = baseViewHolder.getView(R.id.layout).getLayoutParams();
        layoutParams.width = layoutParams.height = itemWidth;
        baseViewHolder.getView(R.id.layout).setLayoutParams(layoutParams);

    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Attaches a data binding to the item view here, so that getBinding in convert finds it.
        DataBindingUtil.bind(baseViewHolder.itemView);

        return baseViewHolder;
    }
}
