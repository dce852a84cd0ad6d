/*
 * Static helpers for decoding, transforming, capturing, saving and releasing Android bitmaps.
 * loadScaledBitmap is the main pipeline. It reads the EXIF rotation with readPictureDegree, then
 * makes a bounds-only decode, then picks a sample size with calculateInSampleSize. After that it
 * decodes, upscales small images and rotates the result. The validity and recycle helpers all
 * treat a null or already-recycled bitmap as unusable and skip it. saveBitmapToGallery writes a
 * JPEG under the public DCIM/Camera folder and asks the media scanner to index it.
 */
package app.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.xiaopo.flying.puzzle.PuzzleView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class BitmapUtils {

    // 设置圆角图片
    public static Bitmap roundCorners(Bitmap inputBitmap) {
        // inputBitmap  原始图片
        try {

            // The output has the same size as the input and has an alpha channel, so the cut-off
            // corners can stay transparent.
            Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(),
                    inputBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas cas = new Canvas(outputBitmap);
            final Paint paint = new Paint();
            // 原始图片尺寸
            final Rect rect = new Rect(0, 0, inputBitmap.getWidth(),
                    inputBitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, inputBitmap.getWidth(),
                    inputBitmap.getHeight()));
            // The corner radius is 14 pixels on the bitmap itself, not density-independent units.
            final float roundPx = 14;
            // 抗锯齿
            paint.setAntiAlias(true);
            // 透明
            cas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.BLACK);
            // 以下两条相当于重叠部分表现
            cas.drawRoundRect(rectF, roundPx, roundPx, paint);
            // SRC_IN keeps the source pixels only where the black rounded rectangle was already
            // drawn, which clips the image to that shape.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // 圆图片
            cas.drawBitmap(inputBitmap, new Rect(0, 0, inputBitmap.getWidth(),
                            inputBitmap.getHeight()), rect,
                    paint);
            return outputBitmap;
        } catch (Exception e) {
            // On any failure the caller gets the unmodified input back and cannot tell that no
            // rounding took place.
            return inputBitmap;
        }
    }


    /**
     * 计算图片的缩放值
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // 真实的图片宽高
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Stays 1, meaning a full-size decode, when the image already fits within both requested
        // sizes.
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            if (width > height) {
                // The shorter side is divided by its requested size. For example, a 4000x3000
                // image with reqWidth 1080 and reqHeight 1000 gives round(3000/1000) = 3. The
                // result can round down to 0 when only the longer side exceeds its limit, and
                // BitmapFactory treats that the same as 1.
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);

            }

        }

        Logger.exi(Logger.ljl, "BitmapHelper-calculateInSampleSize-661-", "inSampleSize",
                inSampleSize);

        return inSampleSize;
    }

    public static Bitmap createBitmapFromView(int width, int height, View view) throws OutOfMemoryError {
        // The view is drawn at its current layout. A large width and height can throw
        // OutOfMemoryError, which the signature declares.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 将视图内容生成图片
     *
     * @return 生成的图片
     */
    public static Bitmap captureView(PuzzleView view) {
        // 获取BItmap
        view.clearHandlingPieces();
        view.invalidate();
        // The view must already be laid out. A zero width or height makes Bitmap.createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth()
                , view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;

    }

    /**
     * 可能是 size-2 也可能是 null
     */
    public static Bitmap getSecondLast(List<Bitmap> list) {
        Bitmap bitmap = null;
        // Returns null when the list is null or holds fewer than two bitmaps.
        if (list != null && list.size() > 1) { //list.size-2
            bitmap = list.get(list.size() - 2);
        }
        return bitmap;
    }


    public static Bitmap getLast(List<Bitmap> list) {
        Bitmap bitmap = null;
        // Returns null for a null or empty list.
        if (list != null && list.size() > 0) { //list.size-1
            bitmap = list.get(list.size() - 1);
        }
        return bitmap;
    }


    /**
     * 按屏幕宽度解码图片，再按需放大并按 EXIF 方向旋转
     *
     * @param picturePath 图片路径
     * @return 处理后的图片，失败时为 null
     */
    public static Bitmap loadScaledBitmap(String picturePath, int targetWidth) {
        try {
            if (TextUtils.isEmpty(picturePath)) { //防止出现莫名，为空的情况
                return null;
            }
            // The EXIF angle is read before decoding, because the width and height checks below
            // depend on whether the image will be turned by 90 or 270 degrees.
            final int degree = readPictureDegree(picturePath);
            int outWidth = ScreenUtils.getScreenWidth();
            BitmapFactory.Options options = new BitmapFactory.Options();
            int screenWidth = ScreenUtils.getScreenWidth();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels, so
            // calculateInSampleSize can work on the real size.
            options.inJustDecodeBounds = true;
            //计算缩放比
            BitmapFactory.decodeFile(picturePath, options);

            if (options.outWidth < options.outHeight) {
                int scale = options.outHeight / targetWidth;
            }

            // The screen width is passed as the required width and targetWidth as the required
            // height.
            options.inSampleSize = calculateInSampleSize(options, outWidth, targetWidth);
            options.inJustDecodeBounds = false;
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.outConfig = Bitmap.Config.RGBA_F16;
            Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
            // decodeFile returns null for a missing or undecodable file, which is reported as a
            // null result.
            if (bitmap == null || bitmap.isRecycled()) {
                return null;
            }
            float scaleNum = 1;
            int height;
            int width;
            // For quarter turns the width and height are swapped, so the checks below compare the
            // image as it will look after rotation.
            if (degree == 90 || degree == 270) {
                height = bitmap.getWidth();
                width = bitmap.getHeight();
            } else {
                height = bitmap.getHeight();
                width = bitmap.getWidth();
            }
            // The image is only scaled up, and only when it is smaller than both limits. For
            // example, with a 1080 screen width and targetWidth 1920, a 540x960 portrait image
            // gets scaleNum = 1920/960 = 2.
            if (width < screenWidth && height < targetWidth) {
                if (width < height) {
                    scaleNum = scaleNum * ((targetWidth * 1.0f) / height);
                } else {
                    scaleNum = scaleNum * ((screenWidth * 1.0f) / width);
                }
            }
            //执行旋转操作
            Matrix matrix = new Matrix();
            matrix.postScale(scaleNum, scaleNum);//长和宽放大缩小的比例
            // Scaling is applied first and rotation second, and createBitmap applies both in one
            // pass with filtering.
            matrix.postRotate(degree);
            Bitmap bmp1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can hand back the source itself when the matrix changes nothing, so the
            // source is recycled only when a new bitmap was made.
            if (!bitmap.isRecycled() && bitmap != bmp1) {
                bitmap.recycle();
            }
            return bmp1;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception, including one thrown while reading or transforming, gives a null
            // result.
            return null;
        }
    }


    public static boolean hasInvalidBitmap(Bitmap... bitmaps) {
        // A null or empty argument counts as having no invalid bitmap. The loop stops at the first
        // null or recycled entry.
        boolean has = false;
        if (bitmaps != null) {
            if (bitmaps.length > 0) {
                for (int i = 0; i < bitmaps.length; i++) {
                    if (bitmaps[i] == null || (bitmaps[i].isRecycled())) {
                        has = true;
                        break;
                    }
                }
            }
        }

        return has;
    }

    public static boolean allWidthsEqual(Bitmap... bitmaps) {
        HashSet hashSetW = new HashSet();
        HashSet hashSetH = new HashSet();
        boolean equal = false;
        // The result depends only on the widths. Heights are gathered just for the log line. A
        // null element throws NullPointerException, and an empty array gives false.
        for (int i = 0; i < bitmaps.length; i++) {
            hashSetW.add(bitmaps[i].getWidth());
            hashSetH.add(bitmaps[i].getHeight());
        }

        Logger.exi(Logger.ljl, "BitmapHelper-isMoreThanWdithEqual-1902-", hashSetW.size(), "hashSetH", hashSetH.size());
        if(hashSetW.size()==1){
            equal = true;
        }

        return equal;
    }


    /**
     * 读取图片属性：旋转的角度
     *
     * @param path 图片绝对路径
     * @return degree旋转的角度
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
// 读取图片中相机方向信息
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            Logger.exi(Logger.ljl, "BitmapHelper-readPictureDegree-390-", "the orientation is", ori);
            // Only the three pure rotation tags map to an angle. Flip or transpose orientations,
            // and files that cannot be read, leave the result at 0.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }


    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && (!bitmap.isRecycled());
    }

    public static void recycleAll(Bitmap... bitmaps) {
        if (bitmaps != null) {
            if (bitmaps.length > 0) {
                for (int i = 0; i < bitmaps.length; i++) {
                    //recyle 的时候需要做判空
                    if (bitmaps[i] != null && (!bitmaps[i].isRecycled())) {
                        bitmaps[i].recycle();
                    }
                }
            }
        }

    }


    public static void recycleList(List<Bitmap> bitmaps) {
        if (bitmaps != null) {
            if (bitmaps.size() > 0) {
                for (Bitmap bitmap : bitmaps) {
                    // The list still holds the recycled bitmaps afterwards. Callers must not draw
                    // them again.
                    if (isValid(bitmap)) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }


    /**
     * 保存照片至手机相册
     *
     * @return 保存文件的绝对路径，图片无效或写入失败时为空字符串
     */
    @SuppressLint("SimpleDateFormat")
    public static String saveBitmapToGallery(Context context, Bitmap bmp) {
        // Returns an empty string, not null, for a null or recycled bitmap.
        if (!isValid(bmp)) {
            return "";
        }
        FileOutputStream fos = null;
        // 拼接文件夹名称+file存储路径
        File file = new File(Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator);
        // 如果没有该文件夹，就创建一个，创建多层目录使用file.mkdirs()
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.format(new Date(currentTime));
        // The file name is the current time in milliseconds, so two saves in the same millisecond
        // target the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file1 = new File(file, fileName);
        try {
            fos = new FileOutputStream(file1);
            // Quality 100 is the highest JPEG setting the compress call accepts.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();

            // 通知更新android媒体数据库的图片
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(file1.getPath()))));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A write failure yields an empty string instead of the path. The media
        // scan broadcast above is sent only after a successful flush.
        return file1.getAbsolutePath();
    }
}
