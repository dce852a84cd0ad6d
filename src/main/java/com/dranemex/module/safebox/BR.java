/*
 * Gives each data-binding variable name a fixed integer id, numbered consecutively from 0, so
 * binding code can refer to variables by int rather than by string.
 */
package com.dranemex.module.safebox;

public class BR {
  /**
   * Id 0 is the reserved value that data binding uses to signal that every variable of a binding
   * changed at once.
   */
  public static final int _all = 0;

  public static final int bannerViewConfig = 1;

  public static final int data = 2;

  public static final int galleryFragmentViewModel = 3;

  public static final int galleryListViewModel = 4;

  public static final int galleryPreViewModel = 5;

  public static final int galleryViewModel = 6;

  public static final int height = 7;

  public static final int model = 8;

  public static final int normalSplashViewModel = 9;

  public static final int permissionDeniedViewModel = 10;

  public static final int photoPreViewModel = 11;

  public static final int picEnhanceViewModel = 12;

  public static final int picMainViewModel = 13;

  public static final int picResultViewModel = 14;

  public static final int position = 15;

  public static final int protocolViewModel = 16;

  public static final int puzzleEditViewModel = 17;

  public static final int puzzleGalleryViewModel = 18;

  public static final int showPicResultViewModel = 19;
}
