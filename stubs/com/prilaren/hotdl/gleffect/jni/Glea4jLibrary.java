// Stand-in for the absent native inpainting library glea4j (libglea4j.so) behind RetouchJniUtil.
// It does not rebuild the library's algorithms: every inpaint call fills the masked area from the
// pixels around it, nothing more.
package com.prilaren.hotdl.gleffect.jni;

import android.graphics.Bitmap;

class Glea4jLibrary {

    private Glea4jLibrary() {
    }

    /** The library sizes its buffers here; the stand-in keeps none. */
    static void init(int width, int height) {
    }

    static void dispose() {
    }

    /**
     * Copies original into result, then fills each pixel that the mask marks (any pixel that is not
     * pure white) with the mean of its already known neighbours, working inwards from the edge of
     * the masked area, so every filled colour comes from the pixels around it.
     */
    static void inpaint(Bitmap original, Bitmap mask, Bitmap result) {
        int width = original.getWidth();
        int height = original.getHeight();
        int[] pixels = new int[width * height];
        int[] maskPixels = new int[width * height];
        original.getPixels(pixels, 0, width, 0, 0, width, height);
        mask.getPixels(maskPixels, 0, width, 0, 0, width, height);
        // 0 = known, 1 = to fill, 2 = queued to fill
        byte[] state = new byte[width * height];
        for (int i = 0; i < maskPixels.length; i++) {
            if ((maskPixels[i] & 0xFFFFFF) != 0xFFFFFF) {
                state[i] = 1;
            }
        }
        int[] queue = new int[width * height];
        int tail = 0;
        for (int i = 0; i < state.length; i++) {
            if (state[i] == 1 && hasKnownNeighbour(state, i % width, i / width, width, height)) {
                state[i] = 2;
                queue[tail++] = i;
            }
        }
        for (int head = 0; head < tail; head++) {
            int index = queue[head];
            int x = index % width;
            int y = index / width;
            long a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    int nx = x + dx;
                    int ny = y + dy;
                    if ((dx != 0 || dy != 0) && nx >= 0 && ny >= 0 && nx < width && ny < height) {
                        int neighbour = ny * width + nx;
                        if (state[neighbour] == 0) {
                            int color = pixels[neighbour];
                            a += color >>> 24;
                            r += (color >> 16) & 0xFF;
                            g += (color >> 8) & 0xFF;
                            b += color & 0xFF;
                            count++;
                        } else if (state[neighbour] == 1) {
                            state[neighbour] = 2;
                            queue[tail++] = neighbour;
                        }
                    }
                }
            }
            pixels[index] = (int) ((a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count));
            state[index] = 0;
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private static boolean hasKnownNeighbour(byte[] state, int x, int y, int width, int height) {
        return (x > 0 && state[y * width + x - 1] == 0) || (x < width - 1 && state[y * width + x + 1] == 0)
                || (y > 0 && state[(y - 1) * width + x] == 0) || (y < height - 1 && state[(y + 1) * width + x] == 0);
    }
}
