package com.garmedex.armscomponent.commonsdk.hiscommon.handler;

import android.os.Message;

/**
 * Handles the messages of a WeakHandler.
 */
public interface HandlerCallback {
    void doHandlerMsg(Message msg);
}
