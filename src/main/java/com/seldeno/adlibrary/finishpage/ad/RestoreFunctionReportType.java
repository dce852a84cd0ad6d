/*
 * Source-only annotation holding two int codes, deletePic 1 and restorePic 2.
 */
package com.seldeno.adlibrary.finishpage.ad;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RestoreFunctionReportType {
    int deletePic = 1;
    int restorePic = 2;
}
