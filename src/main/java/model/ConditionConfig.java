package model;

/**
 * The restore list's "HD only" filter: 1 off, 2 on.
 */
public class ConditionConfig {
    private int hdFilter = 1;

    public int getHdFilter() {
        return hdFilter;
    }

    public void setHdFilter(int hdFilter) {
        this.hdFilter = hdFilter;
    }
}
