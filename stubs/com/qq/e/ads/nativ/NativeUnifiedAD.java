/*
 * Stand-in for the GDT ad SDK's self-render (native) ad loader (the SDK can't be had). loadData
 * answers on the main thread with that many ad data, or onNoAD for a position id it does not know
 * (see StandInGdt).
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.StandInGdt;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        AdError error = StandInGdt.check(posId);
        StandInGdt.MAIN.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new NativeUnifiedADData() {
                });
            }
            listener.onADLoaded(ads);
        });
    }
}
