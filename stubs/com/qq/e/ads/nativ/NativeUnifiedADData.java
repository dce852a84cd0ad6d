/* Stand-in for the GDT ad SDK's self-render ad data (the SDK can't be had); the app only keeps it. */
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
}
