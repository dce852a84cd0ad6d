/*
 * Mutable wrapper holding one public string set by the constructor.
 */
package app.startup;

public class StringBox {
    public String value;
    public StringBox(String key) {
        this.value = key;
    }
}
