/*
 * Exposes a name and an int size; this class itself never assigns either field.
 */
package app.model;

public class FileEntry {
    private String name;
    private int size;

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }
}
