package com.seldeno.adlibrary.bean;

/** Hears the outcome of an ad-config request for one ad code. */
public interface AdCallback {
    void showConfigInfo(AdControllerInfo info, String adCode);

    void failToFetchConfigInfo(String adCode);
}
