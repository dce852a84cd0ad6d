package com.garmedex.frame.app;

/**
 * Binding variable ids of the frame module, as its DataBinderMapperImpl lists them.
 */
public class BR {
  public static final int _all = 0;

  public static final int normalSplashViewModel = 1;

  public static final int permissionDeniedViewModel = 2;

  public static final int protocolViewModel = 3;
}
