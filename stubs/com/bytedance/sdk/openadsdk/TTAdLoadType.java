/* Stand-in for the Pangle ad SDK's load type (can't be had). */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD, LOAD
}
