package com.dranemex.module.erase;

/**
 * Binding-variable ids of this module's layouts; _all (0) stands for every property of a bound
 * object when change notifications are sent.
 */
public class BR {
  public static final int _all = 0;

  public static final int editViewModel = 1;

  public static final int galleryViewModel = 2;

  public static final int item = 3;

  public static final int pageIndex = 4;

  public static final int photoViewModel = 5;

  public static final int position = 6;

  public static final int previewViewModel = 7;

  public static final int puzzleEditModel = 8;

  public static final int puzzleFinishViewModel = 9;

  public static final int puzzleGalleryViewModel = 10;

  public static final int selectedPosition = 11;

  public static final int viewModel = 12;
}
