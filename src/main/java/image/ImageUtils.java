/*
 * Static helpers that read an image file's pixel size without decoding its pixels, fit that size
 * to the screen width and a target height, and scale a Bitmap proportionally. Both size methods
 * decode bounds only, and they swap width and height when BitmapUtils.readPictureDegree gives 90
 * or 270. Sizes travel as an IntPair with width as key and height as value, which is the form
 * resizeBitmap reads back.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.blankj.utilcode.util.ScreenUtils;

import app.image.BitmapUtils;
import app.image.IntPair;

public class ImageUtils {

    /**
     * 获取图片的宽高(旋转90或270度时宽高互换)
     * @param path 图片路径
     * @return 宽高, 路径为空时返回null
     */
    public static IntPair getImageSize(String path) {
        // An empty or null path returns null before any file is read, so callers must null-check
        // the pair.
        if (TextUtils.isEmpty(path))
            return null;

        BitmapFactory.Options options;
        int imgHeight, imgWidth;

        int rotate = BitmapUtils.readPictureDegree(path);

        options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // 解码图片,仅仅解码出它的宽、高度，而不去真的读取它的内容
        BitmapFactory.decodeFile(path, options);

        // Other degree values, including 180, keep the decoded orientation, because a half turn
        // leaves width and height unchanged.
        if (rotate == 90 || rotate == 270) {
            imgHeight = options.outWidth;
            imgWidth = options.outHeight;
        } else {
            imgHeight = options.outHeight;
            imgWidth = options.outWidth;
        }

        return new IntPair().setKey(imgWidth).setValue(imgHeight);

    }

    /**
     * 获取调整大小后的图片大小 即图片固定宽度 或高度
     * @param path 图片路径
     * @param imgSize 目标高度
     * @return 调整后的宽高, 路径为空时返回null
     */
    public static IntPair getScaledSize(String path, int imgSize) {
        if (TextUtils.isEmpty(path))
            return null;

        BitmapFactory.Options options;
        int imgHeight, imgWidth;

        int rotate = BitmapUtils.readPictureDegree(path);

        options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // 解码图片,仅仅解码出它的宽、高度，而不去真的读取它的内容
        BitmapFactory.decodeFile(path, options);

        if (rotate == 90 || rotate == 270) {
            imgHeight = options.outWidth;
            imgWidth = options.outHeight;
        } else {
            imgHeight = options.outHeight;
            imgWidth = options.outWidth;
        }

        int screenWidth = ScreenUtils.getScreenWidth();
        if (imgWidth == 1079 || imgWidth == 1081 ||
                imgWidth == 1078 || imgWidth == 1082) {
            // 宽度与1080只差1-2px时按1080处理
            imgWidth = 1080;
        }
        float ratio = 1.0f * imgWidth / imgHeight; // 宽高比

        // 宽高比小于目标区域宽高比 则固定图片高度
        if (ratio < (double) screenWidth / imgSize) {
            imgHeight = imgSize;
            // The int casts truncate toward zero, so a result can be one pixel short of the exact
            // proportion.
            imgWidth = (int) (imgHeight * ratio);
        } else {
            imgWidth = screenWidth;
            imgHeight = (int) (imgWidth / ratio);
        }


        return new IntPair().setKey(imgWidth).setValue(imgHeight);

    }

    /**
     * 等比例缩放bitmap
     *
     * @param origin 原图
     * @param targetPic 目标宽高
     * @return 新的bitmap
     */
    private static Bitmap scaleBitmap(Bitmap origin, final IntPair targetPic) {
        if (targetPic == null) return null;
        if (origin == null) {
            return null;
        }
        if (origin.isRecycled()) {
            return null;
        }
        int newHeight = targetPic.getValue();
        int newWidth = targetPic.getKey();
        Matrix matrix = new Matrix();
        // 按长边缩放到对应的目标尺寸
        float target;
        int longSide;
        // Square images take the else branch and use the target height. Only one target dimension
        // is applied, so a 2000x1000 bitmap with target key 1080 becomes 1080x540 whatever the
        // target height is.
        if (origin.getWidth() > origin.getHeight()) {
            target = newWidth;
            longSide = origin.getWidth();
        } else {
            target = newHeight;
            longSide = origin.getHeight();
        }
        float scale = target / longSide;
        matrix.postScale(scale, scale);// 使用后乘
        // Passing filter true smooths the scaled pixels; origin is not recycled here, so the
        // caller still owns it.
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        return newBM;
    }

    // 等比例调整图片 按照图片宽高比例调整
    public static Bitmap resizeBitmap(Bitmap origin, final IntPair targetPic) {
        return scaleBitmap(origin, targetPic);
    }
}
