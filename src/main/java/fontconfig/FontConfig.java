/*
 * Holds a font's path, size, weight, name and loaded Typeface behind getters only; nothing in the
 * class assigns these fields.
 */
package fontconfig;

import android.graphics.Typeface;

public class FontConfig {

    private String path;

    private int size;

    private int weight;

    private String name;

    private Typeface typeface;

    public String getPath() {
        return path;
    }

    public int getSize() {
        return size;
    }

    public int getWeight() {
        return weight;
    }

    public String getName() {
        return name;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
