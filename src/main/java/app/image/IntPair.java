/*
 * Pairs an int key with an int value. Equality and hashing use the key alone.
 */
package app.image;

import java.util.Objects;

public class IntPair {
    private int key;
    private int value;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IntPair intPair = (IntPair) o;
        // The value is ignored, so in a HashSet or map two pairs with the same key collapse into
        // one.
        return key == intPair.key ;
    }

    public int getValue() {
        return value;
    }

    public int getKey() {
        return key;
    }

    public IntPair setValue(int value) {
        this.value = value;
        return this;
    }

    public IntPair setKey(int key) {
        this.key = key;
        return this;
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }
}
