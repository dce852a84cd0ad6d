/*
 * Static wrappers that the repair code uses to read assets and run inpainting. Every inpaint
 * variant passes the original, mask and result bitmaps to Glea4jLibrary.inpaint, and init and
 * dispose forward to the matching Glea4jLibrary calls.
 */
package com.prilaren.hotdl.gleffect.jni;

import android.graphics.Bitmap;

/**
 * Static entry points of the inpainting library glea4j.
 */
public class RetouchJniUtil {

    /**
     * Default value that the four-argument inpaintPixmixScale passes to the five-argument form.
     */
    public static final int ALEX_SCALE_SIZE = 10000000;

    // The native library glea4j is absent: its entry points below call Glea4jLibrary (stubs/), its stand-in.

    public static byte[] getAssetContents(String assetPath) {
        // A null path returns null at once; otherwise the shared EncryptShaderUtil reads the asset
        // with its current decrypt flag and also returns null on failure.
        if (assetPath == null) {
            return null;
        }
        return EncryptShaderUtil.instance.getBinFromAsset(assetPath);
    }

    public static void init(int width, int height) {
        Glea4jLibrary.init(width, height);
    }

    public static void inpaintJFA(Bitmap original, Bitmap mask, Bitmap doodle, Bitmap result) throws Exception {
        Glea4jLibrary.inpaint(original, mask, result);
    }

    public static void inpaintPixmix(Bitmap original, Bitmap mask, Bitmap doodle, Bitmap result) throws Exception {
        Glea4jLibrary.inpaint(original, mask, result);
    }

    public static void inpaintPixmixScale(Bitmap original, Bitmap mask, Bitmap doodle, Bitmap result) throws Exception {
        inpaintPixmixScale(original, mask, doodle, result, ALEX_SCALE_SIZE);
    }

    /**
     * Inside this method, the parameter hides the constant of the same name.
     */
    public static void inpaintPixmixScale(Bitmap original, Bitmap mask, Bitmap doodle, Bitmap result, int ALEX_SCALE_SIZE) throws Exception {
        Glea4jLibrary.inpaint(original, mask, result);
    }

    public static void inpaintShiftmap(Bitmap original, Bitmap mask, Bitmap doodle, Bitmap result) throws Exception {
        Glea4jLibrary.inpaint(original, mask, result);
    }

    public static void dispose() {
        Glea4jLibrary.dispose();
    }

    public static void test(Bitmap originbmp , Bitmap maskBmp , Bitmap resultBmp ) {
        Glea4jLibrary.inpaint(originbmp, maskBmp, resultBmp);
    }

}
