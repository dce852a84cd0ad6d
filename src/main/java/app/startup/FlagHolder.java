/*
 * Mutable wrapper holding one public boolean set by the constructor.
 */
package app.startup;

public class FlagHolder {
    public boolean value;
    public FlagHolder(boolean key) {
        this.value = key;
    }
}
