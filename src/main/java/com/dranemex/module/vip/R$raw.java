/*
 * Holds one raw resource identifier, 0x7F100003, for the single name below.
 */
package com.dranemex.module.vip;

public final class R$raw {
  public static final int zeus_keep_res_live = 2131755011;

  private R$raw() {}
}
