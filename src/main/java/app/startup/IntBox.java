/*
 * Mutable wrapper holding one public int set by the constructor.
 */
package app.startup;

public class IntBox {
    public int value;
    public IntBox(int key) {
        this.value = key;
    }
}
