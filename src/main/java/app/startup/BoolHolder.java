/*
 * Mutable wrapper holding one public boolean set by the constructor.
 */
package app.startup;

public class BoolHolder {
    public boolean value;
    public BoolHolder(boolean key) {
        this.value = key;
    }
}
