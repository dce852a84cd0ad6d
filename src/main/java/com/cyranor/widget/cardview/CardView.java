package com.cyranor.widget.cardview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round-cornered frame of a layout thumbnail in the puzzle editor's strip.
 */
public class CardView extends androidx.cardview.widget.CardView {
    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
