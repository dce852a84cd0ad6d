/*
 * Stand-in for the collage library com.xiaopo.flying.puzzle (not served): layouts whose cut lines
 * may slant (start and end ratios differ).
 */
package com.xiaopo.flying.puzzle.slant;

import com.xiaopo.flying.puzzle.PuzzleLayout;

public abstract class SlantPuzzleLayout extends PuzzleLayout {
}
