package com.prilaren.hotdl.gleffect.jni;

import android.graphics.Bitmap;

/**
 * Static JNI entry points. The native library is loaded when the class is first initialized.
 */
public class RetouchJniUtil {

    public static final int ALEX_SCALE_SIZE = 10000000;

    static {
        System.loadLibrary("glea4j");
    }

    /**
     * A null path returns null without touching EncryptShaderUtil; any other path needs that
     * singleton to be initialised first.
     */
    public static byte[] getAssetContents(String assetPath) {
        if (assetPath == null) {
            return null;
        }
        return EncryptShaderUtil.instance.getBinFromAsset(assetPath);
    }

    public native static void init(int width, int height);

    public native static void inpaintJFA(Bitmap original, Bitmap mask, Bitmap doodle, Bitmap result) throws Exception;

    public native static void inpaintPixmix(Bitmap original, Bitmap mask, Bitmap doodle, Bitmap result) throws Exception;

    /**
     * Convenience overload that passes ALEX_SCALE_SIZE (10,000,000) as the final argument.
     */
    public static void inpaintPixmixScale(Bitmap original, Bitmap mask, Bitmap doodle, Bitmap result) throws Exception {
        inpaintPixmixScale(original, mask, doodle, result, ALEX_SCALE_SIZE);
    }

    public native static void inpaintPixmixScale(Bitmap original, Bitmap mask, Bitmap doodle, Bitmap result, int ALEX_SCALE_SIZE) throws Exception;

    public native static void inpaintShiftmap(Bitmap original, Bitmap mask, Bitmap doodle, Bitmap result) throws Exception;

    public native static void dispose();

    public static native void test(Bitmap originbmp , Bitmap maskBmp , Bitmap resultBmp );

}
