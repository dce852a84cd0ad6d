package s7;

/**
 * Binding variable ids of the HD repair module, as its DataBinderMapperImpl lists them.
 */
public class ResourceIds {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
