/*
 * Reads the BannerViewPager styleable attributes from an XML AttributeSet and copies them into the
 * BannerConfig given at construction. readAttributes obtains one TypedArray, hands it first to the
 * behavior reader and then to the indicator reader, and recycles it only after both have read from
 * it. Each reader takes every value with a fallback default and pushes it through the config's
 * setters. With a null AttributeSet nothing is read, and the config keeps its own field defaults.
 */
package banner.config;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zhpan.bannerview.R;

import util.DensityUtils;

/**
 * 读取XML属性配置
 */
public class BannerAttributeReader {

  /**
   * Shared target of every read; the readers write here and never read it back.
   */
  private BannerConfig config;

  public BannerAttributeReader(BannerConfig config) {
    this.config = config;
  }

  /**
   * Start Reading Attributes
   */
  public void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerViewPager);
      applyBehavior(ta);
      applyIndicator(ta);
      // Recycling must come after both apply calls, because the TypedArray may not be used once it
      // is recycled.
      ta.recycle();
    }
  }

  private void applyBehavior(TypedArray ta) {
    // Unset attributes fall back to a 3000 ms interval and a 500 ms scroll duration. The dimension
    // defaults of 0 replace BannerConfig's 20dp page margin and reveal width whenever attributes
    // are present.
    int interval = ta.getInteger(R.styleable.BannerViewPager_bvp_interval, 3000);
    boolean autoPlay = ta.getBoolean(R.styleable.BannerViewPager_bvp_auto_play, true);
    boolean canLoop = ta.getBoolean(R.styleable.BannerViewPager_bvp_can_loop, true);
    // getDimension returns pixels as a float, and the cast truncates, so 12.7px becomes 12.
    int pageMargin = (int) ta.getDimension(R.styleable.BannerViewPager_bvp_page_margin, 0);
    int roundCorner = (int) ta.getDimension(R.styleable.BannerViewPager_bvp_round_corner, 0);
    int revealWidth = (int) ta.getDimension(R.styleable.BannerViewPager_bvp_reveal_width, 0);
    int pageStyle = ta.getInt(R.styleable.BannerViewPager_bvp_page_style, 0);
    int scrollDuration = ta.getInt(R.styleable.BannerViewPager_bvp_scroll_duration, 500);
    config.setInterval(interval);
    config.setAutoPlay(autoPlay);
    config.setCanLoop(canLoop);
    config.setPageMargin(pageMargin);
    config.setRoundCorner(roundCorner);
    config.setRevealWidth(revealWidth);
    config.setPageStyle(pageStyle);
    config.setScrollDuration(scrollDuration);
  }

  private void applyIndicator(TypedArray ta) {
    // Both indicator colors fall back to fixed ARGB literals when the attribute is unset.
    int checkedColor = ta.getColor(R.styleable.BannerViewPager_bvp_indicator_checked_color,
        Color.parseColor("#8C18171C"));
    int normalColor = ta.getColor(R.styleable.BannerViewPager_bvp_indicator_normal_color,
        Color.parseColor("#8C6C6D72"));
    int radius = (int) ta.getDimension(R.styleable.BannerViewPager_bvp_indicator_radius,
        DensityUtils.dpToPx(8));
    int gravity = ta.getInt(R.styleable.BannerViewPager_bvp_indicator_gravity, 0);
    int style = ta.getInt(R.styleable.BannerViewPager_bvp_indicator_style, 0);
    int slideMode = ta.getInt(R.styleable.BannerViewPager_bvp_indicator_slide_mode, 0);
    int visibility = ta.getInt(R.styleable.BannerViewPager_bvp_indicator_visibility, 0);
    config.setIndicatorColors(normalColor, checkedColor);
    // The one radius value sets the indicator width, height and radius, and half of it sets the
    // spacing; integer division gives 4 from a radius of 8 and 3 from a radius of 7.
    config.setIndicatorSize(radius, radius);
    config.setIndicatorGravity(gravity);
    config.setIndicatorStyle(style);
    config.setIndicatorSlideMode(slideMode);
    config.setIndicatorVisibility(visibility);
    config.setIndicatorRadius(radius);
    config.setIndicatorSpacing(radius / 2);
  }
}
