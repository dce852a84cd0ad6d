/*
 * Holds the banner's playback, paging and indicator settings as plain fields with getters and
 * setters. The indicator's colors, size, style, slide mode, radius and spacing are forwarded to an
 * owned IndicatorConfig. Indicator gravity and visibility stay as fields here. refreshIndicator
 * sets that IndicatorConfig's position and slide progress back to zero.
 */
package banner.config;

import indicator.IndicatorConfig;
import util.DensityUtils;

/**
 * Banner配置
 */
public class BannerConfig {

  /**
   * Starts false here, while the attribute reader defaults it to true when XML attributes are
   * present.
   */
  private boolean autoPlay = false; // 是否自动播放
  private boolean canLoop; // 是否循环滚动
  private boolean userInputEnabled; // 用户是否可以操作ViewPager
  private boolean indicatorEnabled;
  private int interval; // 滚动间隔
  private int itemWidth;
  private int pageStyle = 0; // 带画廊效果时的Item显示效果
  /**
   * Computed through DensityUtils when each BannerConfig is created, so 20dp is converted to
   * pixels for the device.
   */
  private int pageMargin = DensityUtils.dpToPx(20); // Item间间隔
  /**
   * Holds the same 20dp default as pageMargin until a setter or the attribute reader replaces it.
   */
  private int revealWidth = DensityUtils.dpToPx(20); // 预览到左右页面的宽度
  private int roundCorner; // 圆角
  private int scrollDuration; // 滚动时差

  private int indicatorGravity; // Indicator位置
  private int indicatorVisibility; // indicator的显示属性

  /**
   * Created once per config and never reassigned, so callers of getIndicatorConfig see every later
   * change made through the indicator setters.
   */
  private IndicatorConfig indicatorConfig = new IndicatorConfig(); // indicator样式

  /**
   * Returns the live instance rather than a copy, so edits made by the caller change this config's
   * indicator settings.
   */
  public IndicatorConfig getIndicatorConfig() {
    return indicatorConfig;
  }

  public int getIndicatorGravity() {
    return indicatorGravity;
  }

  public int getIndicatorVisibility() {
    return indicatorVisibility;
  }

  public int getInterval() {
    return interval;
  }

  public int getItemWidth() {
    return itemWidth;
  }

  public int getPageMargin() {
    return pageMargin;
  }

  public int getPageStyle() {
    return pageStyle;
  }

  public int getRevealWidth() {
    return revealWidth;
  }

  public int getRoundCorner() {
    return roundCorner;
  }

  public int getScrollDuration() {
    return scrollDuration;
  }

  public boolean isAutoPlay() {
    return autoPlay;
  }

  public boolean isCanLoop() {
    return canLoop;
  }

  public boolean isIndicatorEnabled() {
    return indicatorEnabled;
  }

  public boolean isUserInputEnabled() {
    return userInputEnabled;
  }

  /**
   * Sets position and progress to zero without touching colors, size or style.
   */
  public void refreshIndicator() {
    indicatorConfig.setCurrentPosition(0);
    indicatorConfig.setSlideProgress(0);
  }

  public void setAutoPlay(boolean autoPlay) {
    this.autoPlay = autoPlay;
  }

  public void setCanLoop(boolean canLoop) {
    this.canLoop = canLoop;
  }

  /**
   * Takes a float, while setIndicatorSize and setIndicatorSpacing take ints.
   */
  public void setIndicatorRadius(float indicatorRadius) {
    indicatorConfig.setRadius(indicatorRadius);
  }

  public void setIndicatorGravity(int gravity) {
    indicatorGravity = gravity;
  }

  public void setIndicatorSpacing(int indicatorSpacing) {
    indicatorConfig.setSpacing(indicatorSpacing);
  }

  public void setIndicatorSlideMode(int mode) {
    indicatorConfig.setSlideMode(mode);
  }

  public void setIndicatorColors(int normal, int checked) {
    indicatorConfig.setColors(normal, checked);
  }

  /**
   * Width and height are passed through unchanged; the attribute reader passes the radius for
   * both.
   */
  public void setIndicatorSize(int width, int height) {
    indicatorConfig.setSize(width, height);
  }

  public void setIndicatorStyle(int style) {
    indicatorConfig.setStyle(style);
  }

  public void setIndicatorVisibility(int visibility) {
    indicatorVisibility = visibility;
  }

  public void setInterval(int interval) {
    this.interval = interval;
  }

  public void setUserInputEnabled(boolean userInputEnabled) {
    this.userInputEnabled = userInputEnabled;
  }

  public void setItemWidth(int itemWidth) {
    this.itemWidth = itemWidth;
  }

  public void setPageMargin(int pageMargin) {
    this.pageMargin = pageMargin;
  }

  public void setPageStyle(int pageStyle) {
    this.pageStyle = pageStyle;
  }

  public void setRevealWidth(int revealWidth) {
    this.revealWidth = revealWidth;
  }

  public void setRoundCorner(int roundCorner) {
    this.roundCorner = roundCorner;
  }

  public void setScrollDuration(int scrollDuration) {
    this.scrollDuration = scrollDuration;
  }

  public Builder getBuilder() {
    return null;
  }

  public static class Builder {
  }
}
