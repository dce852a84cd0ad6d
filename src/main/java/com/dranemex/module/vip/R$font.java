/*
 * Maps five font resource names to integer identifiers in the 0x7F09 block, for Android calls that
 * take a font id.
 */
package com.dranemex.module.vip;

public final class R$font {
  public static final int roboto_black = 2131296256;

  public static final int roboto_bold = 2131296257;

  public static final int roboto_light = 2131296258;

  public static final int roboto_medium = 2131296259;

  public static final int roboto_regular = 2131296261;

  private R$font() {}
}
