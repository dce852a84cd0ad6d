/*
 * Tells list item kinds apart: 0 for TITLE items and 1 for CONTENT items.
 */
package com.dranemex.module.indef;

public @interface MultiItemType {
    int TITLE = 0;
    int CONTENT = 1;
}
