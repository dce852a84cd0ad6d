/*
 * Callback that receives the enabled state reported for a queried switch.
 */
package app.router2;

public interface SwitchListener {
    void onChanged(boolean isEnable);
}
