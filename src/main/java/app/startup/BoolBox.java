/*
 * Mutable wrapper holding one public boolean set by the constructor.
 */
package app.startup;

public class BoolBox {
    public boolean value;
    public BoolBox(boolean key) {
        this.value = key;
    }
}
