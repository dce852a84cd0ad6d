// Stand-in for AndroidEventBus (org.simple.eventbus, not served by any registry): the thread a subscriber method runs on.
package org.simple.eventbus;

public enum ThreadMode {
    MAIN
}
