/*
 * Static data binding adapters that let layout attributes set state, listeners and adapters on
 * TextView, ImageView, RecyclerView, ViewPager and GalleryActionBar. Each adapter maps one
 * attribute name to a single call on the view, so a layout expression re-runs that call whenever
 * its bound value changes.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranemex.module.widget.GalleryActionBar;

public class ViewBindingAdapters {

    @BindingAdapter("textEnable")
    public static void setTextEnable(TextView view, boolean isEnable) {
        // Clickable is tied to the same flag, so a disabled TextView also stops taking taps.
        view.setEnabled(isEnable);
        view.setClickable(isEnable);
    }

    /**
     * Needs the RecyclerView's item animator to be a SimpleItemAnimator, as the default
     * DefaultItemAnimator is; passing false stops the flash on notifyItemChanged.
     */
    @BindingAdapter("rcvAnimationStatus")
    public static void setRcvAnimationStatus(RecyclerView rcv, boolean isShow) {
        ((SimpleItemAnimator) rcv.getItemAnimator()).setSupportsChangeAnimations(isShow);
    }

    @BindingAdapter("ckListener")
    public static void setCkListener(GalleryActionBar view, GalleryActionBar.CheckBoxListener listener) {
        // A null binding leaves any listener already set on the bar in place instead of clearing
        // it.
        if (listener != null) {
            view.setCheckBoxListener(listener);
        }
    }

    @BindingAdapter("acListener")
    public static void setAcListener(GalleryActionBar view, GalleryActionBar.ActionListener listener) {
        if (listener != null) {
            view.setActionListener(listener);
        }
    }

    @BindingAdapter("rcvAdapter")
    public static void setRcvAdapter(RecyclerView view, BaseQuickAdapter adapter) {
        view.setAdapter(adapter);
    }

    @BindingAdapter("centerRes")
    public static void setCenterRes(GalleryActionBar view, int mRes) {
        view.setCenterIvRes(mRes);
    }

    @BindingAdapter("barTitle")
    public static void setBarTitle(GalleryActionBar view, String title) {
        view.setCenterTitle(title);
    }

    @BindingAdapter("ivSelected")
    public static void setIvSelected(ImageView view, boolean selected) {
        view.setSelected(selected);
    }

    /**
     * addItemDecoration appends, so each time this binding runs another decoration is added beside
     * earlier ones.
     */
    @BindingAdapter("rcvItemDecoration")
    public static void setRcvItemDecoration(RecyclerView view, RecyclerView.ItemDecoration itemDecoration) {
        view.addItemDecoration(itemDecoration);
    }

    @BindingAdapter("rcvManager")
    public static void setRcvManager(RecyclerView view, RecyclerView.LayoutManager manager) {
        view.setLayoutManager(manager);
    }

    @BindingAdapter("textSelected")
    public static void setTextSelected(TextView view, boolean selected) {
        view.setSelected(selected);
    }

    @BindingAdapter("vPagerCurrentItem")
    public static void setVPagerCurrentItem(ViewPager vp, int item) {
        // Passing false jumps straight to the page with no scroll animation.
        vp.setCurrentItem(item, false);
    }

    @BindingAdapter("vPageListener")
    public static void setVPageListener(ViewPager vp, ViewPager.OnPageChangeListener listener) {
        // Listeners are added, not replaced, so each run of this binding registers one more.
        vp.addOnPageChangeListener(listener);
    }

    @BindingAdapter("vPagerAdapter")
    public static void setVPagerAdapter(ViewPager vp, PagerAdapter mAdapter) {
        vp.setAdapter(mAdapter);
    }
}
