/* Stand-in for the zhpan BannerViewPager library (not served by any registry): a pager of banner pages made by a holder,
   with auto-play, looping and an indicator view; only the members the app calls. */
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> list = new ArrayList<>();
    private HolderCreator<VH> holderCreator;
    private OnPageClickListener onPageClickListener;
    private IndicatorView indicatorView;
    private boolean autoPlay;
    private boolean canLoop;
    private int interval = 3000;
    private int sliderGap;
    private int normalColor;
    private int checkedColor;
    private boolean colorSet;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = list.size();
            if (autoPlay && count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next < count || canLoop) {
                    viewPager.setCurrentItem(next % count, true);
                }
                handler.postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicatorView != null) {
                    indicatorView.onPageSelected(position);
                }
            }
        });
    }

    /**
     * The argument is ignored in this stub, as it is in the other setters here that only return
     * this (scroll duration, slide mode, gravity, round corner, page style); the library applies
     * each of them to its banner or indicator.
     */
    public BannerViewPager<T, VH> setIndicatorStyle(int style) {
        return this;
    }

    public BannerViewPager<T, VH> setScrollDuration(int duration) {
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSlideMode(int mode) {
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** Starts or stops turning the pages by itself. */
    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        handler.removeCallbacks(nextPage);
        if (autoPlay && !list.isEmpty()) {
            handler.postDelayed(nextPage, interval);
        }
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorVisibility(int visibility) {
        if (indicatorView != null) {
            indicatorView.setVisibility(visibility);
        }
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int gap) {
        this.sliderGap = gap;
        return this;
    }

    public BannerViewPager<T, VH> setRoundCorner(int radius) {
        return this;
    }

    public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
        return this;
    }

    /** Sets the gap between two pages, in pixels. */
    public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
        viewPager.setPageMargin(pageMargin);
        return this;
    }

    /**
     * In this stub, looping only lets auto-play wrap from the last page back to the first, and a
     * swipe still stops at either end; the library also lets the user swipe endlessly past the
     * ends.
     */
    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorView(IndicatorView indicatorView) {
        this.indicatorView = indicatorView;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        this.colorSet = true;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
        return this;
    }

    public BannerViewPager<T, VH> registerOnPageChangeCallback(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    /** Shows the pages of the list, one holder each. */
    public void create(List<T> data) {
        list.clear();
        list.addAll(data);
        if (indicatorView != null) {
            indicatorView.setPageSize(list.size());
            indicatorView.setSliderGap(sliderGap);
            if (colorSet) {
                indicatorView.setSliderColor(normalColor, checkedColor);
            }
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                VH holder = holderCreator.createViewHolder();
                View itemView = LayoutInflater.from(container.getContext()).inflate(holder.getLayoutId(), container, false);
                holder.onBind(itemView, list.get(position), position, list.size());
                itemView.setOnClickListener(v -> {
                    if (onPageClickListener != null) {
                        onPageClickListener.onPageClick(position);
                    }
                });
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        setAutoPlay(autoPlay);
    }

    public List<T> getList() {
        return list;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
