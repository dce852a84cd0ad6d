package com.garmedex.armscomponent.commonsdk.welvilio.bean;

import java.io.Serializable;

/**
 * The result an ad page hands back (intent extra "selectInfo"): whether it succeeded.
 */
public class SelectInfo implements Serializable {

    private boolean success;

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
