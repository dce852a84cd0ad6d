/*
 * Mutable wrapper holding one public int set by the constructor.
 */
package app.startup;

public class IntHolder {
    public int value;
    public IntHolder(int key) {
        this.value = key;
    }
}
