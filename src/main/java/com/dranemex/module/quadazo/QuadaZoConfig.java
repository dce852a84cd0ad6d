package com.dranemex.module.quadazo;

/**
 * Settings of the restore module's data-binding screens: the binding variable the home tab's view
 * model is bound under.
 */
public class QuadaZoConfig {
    public static final int viewModelId = com.dranemex.module.safebox.BR.picMainViewModel;
}
