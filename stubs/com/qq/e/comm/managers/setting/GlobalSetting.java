/* Stand-in for the GDT ad SDK's global settings (the SDK can't be had): keeps the personalization state. */
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static volatile int personalizedState;

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }

    public static int getPersonalizedState() {
        return personalizedState;
    }
}
