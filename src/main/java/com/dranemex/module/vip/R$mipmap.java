/*
 * Maps six mipmap image names to resource identifiers in the 0x7F0E block, sorted by name and
 * strictly increasing.
 */
package com.dranemex.module.vip;

public final class R$mipmap {
  public static final int arms_component_logo = 2131623937;

  public static final int gank_ic_logo = 2131623939;

  public static final int gold_ic_logo = 2131623940;

  public static final int live_loading = 2131623943;

  public static final int live_loading_cancel = 2131623944;

  public static final int zhihu_ic_logo = 2131623987;

  private R$mipmap() {}
}
