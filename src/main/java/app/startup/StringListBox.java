/*
 * Holds a private list of strings, given at construction, with no accessor.
 */
package app.startup;

import java.util.List;

public class StringListBox {
    private List<String> items;
    public StringListBox(List<String> items) {
        this.items = items;
    }
}
