/*
 * Supplies one pager page per gallery entry, each a data-bound preview layout showing that entry's
 * image file. setEntities replaces the list wholesale, and while the list is null the pager has no
 * pages. Each page is the binding's root view, and that view also serves as the page key, so
 * isViewFromObject can compare plain identity.
 */
package com.dranemex.module.puzzle.preview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.dranemex.module.erase.R;
import com.dranemex.module.erase.databinding.ItemPreviewLayoutBinding;
import com.dranemex.module.widget.albumloader.entity.GalleryInfoEntity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;

import java.io.File;
import java.util.List;

public class MyImageAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Replaced by setEntities, not copied; getEntities hands back this same reference.
     */
    private List<GalleryInfoEntity> entities;

    public MyImageAdapter(Context context, List<GalleryInfoEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    public void setEntities(List<GalleryInfoEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the root view as the page key, so identity is the whole match.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        GalleryInfoEntity info = entities.get(position);
        // Inflated without a parent and attached to the container below, because PagerAdapter
        // leaves adding the page to the adapter.
        ItemPreviewLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_preview_layout, null, false);
        binding.setGalleryInfo(info);
        ImageLoaderUtils.displayFile(binding.photoView, new File(info.getImgPath()), R.drawable.public_default_black_placeholder,
                R.drawable.public_default_black_placeholder, context, 5);
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    public List<GalleryInfoEntity> getEntities() {
        return entities;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the root view returned by instantiateItem, so it can be cast and
        // detached directly.
        container.removeView((View) object);
    }
}
