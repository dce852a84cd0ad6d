/*
 * Stand-in for the collage library com.xiaopo.flying.puzzle (not served): layouts cut by straight
 * horizontal and vertical lines only.
 */
package com.xiaopo.flying.puzzle.straight;

import com.xiaopo.flying.puzzle.PuzzleLayout;

public abstract class StraightPuzzleLayout extends PuzzleLayout {
}
