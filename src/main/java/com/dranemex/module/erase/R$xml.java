/*
 * Maps seven xml names to int constants in a final, non-instantiable holder; values run 2132017155
 * to 2132017162, above every R$string value, so the two sets never collide.
 */
package com.dranemex.module.erase;

public final class R$xml {
  public static final int public_network_security_config = 2132017155;

  public static final int standalone_badge = 2132017157;

  public static final int standalone_badge_gravity_bottom_end = 2132017158;

  public static final int standalone_badge_gravity_bottom_start = 2132017159;

  public static final int standalone_badge_gravity_top_start = 2132017160;

  public static final int standalone_badge_offset = 2132017161;

  public static final int util_code_provider_paths = 2132017162;

  private R$xml() {}
}
