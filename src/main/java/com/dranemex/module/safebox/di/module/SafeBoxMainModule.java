/*
 * Declares the bindings: the contract's Model is met by SafeBoxMainModel, and a PicScanEngine is
 * built from the Activity that the view returns.
 */
package com.dranemex.module.safebox.di.module;

import com.dranemex.module.safebox.mvp.constract.SafeBoxMainContract;
import com.dranemex.module.safebox.mvp.model.SafeBoxMainModel;
import com.dranemex.module.safebox.mvp.ui.widget.PicScanEngine;

public abstract class SafeBoxMainModule {

    abstract SafeBoxMainContract.Model bindSafeBoxMainModel(SafeBoxMainModel safeBoxMainModel);

    static PicScanEngine providePicScanEngine(SafeBoxMainContract.View view){
        return new PicScanEngine(view.getActivity());
    }

}
