/*
 * Mutable wrapper holding one public string set by the constructor.
 */
package app.startup;

public class MessageHolder {
    public String value;
    public MessageHolder(String key) {
        this.value = key;
    }
}
