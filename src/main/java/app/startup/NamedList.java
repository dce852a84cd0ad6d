/*
 * Pairs a list of strings with a label. Both fields are private and have no accessors.
 */
package app.startup;

import java.util.List;

public class NamedList {
    private List<String> items;
    private String label;

    public NamedList(List<String> items, String label) {
        this.items = items;
        this.label = label;
    }
}
