/*
 * Loads images into ImageViews through Glide, applying a shared placeholder and optional rounded
 * corners. It also offers helpers that return bitmaps, blur a file's image, convert between image
 * files and Base64, and write Base64 images to a cache file. Every member sits in a stateless
 * companion object, so calls share no state and need no order. The suspend loaders turn Glide's
 * target callbacks into a return value through a CompletableDeferred. The two launch-based helpers
 * chain work across IO and Main: blurImageFromPath loads then blurs, and loadAndCacheBase64Image
 * writes a cache file then displays it. File downloads are passed straight to ImageDownloader.
 */
package com.dranemex.module.allanor.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Base64
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import com.dranemex.module.allanor.R
import com.dranemex.module.allanor.util.CacheDirectoryHelper
import com.dranemex.module.allanor.util.DisplayUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 图片加载工具类，提供多种图片加载和处理方法
 */
class ImageLoader {
    /**
     * Members are called as ImageLoader.loadUrl(...) and so on; nothing is instantiated or cached
     * between calls.
     */
    companion object {
        /**
         * 加载圆角图片
         *
         * @param context 上下文对象
         * @param bitmap 图片资源
         * @param view 目标ImageView
         * @param radius 圆角半径
         */
        fun loadRoundedBitmap(context: Context, bitmap: Bitmap, view: ImageView, radius: Int) {
            // The radius goes through DisplayUtils.dipToPixel because Glide's RoundedCorners takes
            // its radius in pixels.
            val targetRadius = DisplayUtils.dipToPixel(context, radius)
            Glide.with(context)
                .load(bitmap)
                .placeholder(R.drawable.ic_default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(RoundedCorners(targetRadius))
                .into(view)
        }

        /**
         * 加载本地资源图片
         *
         * @param context 上下文对象
         * @param resId 资源ID
         * @param view 目标ImageView
         */
        fun loadResource(context: Context, resId: Int, view: ImageView) {
            Glide.with(context)
                .load(resId)
                .placeholder(R.drawable.ic_default_img)
                .into(view)
        }

        /**
         * 加载网络图片
         *
         * @param context 上下文对象
         * @param url 图片URL
         * @param view 目标ImageView
         * @param action 图片显示后的回调，可能为空
         */
        fun loadUrl(context: Context, url: String, view: ImageView, action: (() -> Unit)?) {
            // A CustomTarget is used instead of into(view) so the drawable can be set by hand and
            // action run right after it appears. The no-arg CustomTarget asks Glide for the
            // original size. action is not called if the load fails, because onLoadFailed is not
            // overridden.
            Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ic_default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        view.setImageDrawable(resource)
                        action?.invoke()
                    }

                    // Left empty, so when Glide clears the request the view keeps whatever
                    // drawable it last showed.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }

        /**
         * 加载网络圆角图片
         *
         * @param context 上下文对象
         * @param url 图片URL
         * @param view 目标ImageView
         * @param radius 圆角半径
         */
        fun loadRoundedUrl(context: Context, url: String, view: ImageView, radius: Int) {
            val targetRadius = DisplayUtils.dipToPixel(context, radius)
            Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ic_default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(RoundedCorners(targetRadius))
                .into(view)
        }

        /**
         * 下载文件，带进度回调
         *
         * @param fileName 文件名
         * @param url 文件URL
         * @param progressListener 下载进度回调
         * @param completionListener 下载完成回调
         */
        fun downloadFile(fileName: String, url: String, progressListener: (Int) -> Unit, completionListener: (Boolean, File) -> Unit) {
            // Passes all four arguments to ImageDownloader.instance unchanged; progress and
            // completion behaviour come entirely from that class.
            ImageDownloader.instance.download(fileName, url, progressListener, completionListener)
        }

        /**
         * 加载本地文件路径位图，如果图片尺寸有效，则使用Glide进行处理
         *
         * @param context 上下文对象
         * @param path 图片文件路径
         * @param maxWidth 最大宽度
         * @param maxHeight 最大高度
         * @return 加载的位图，超出尺寸或加载失败时为空
         */
        suspend fun loadBitmapIfWithinBounds(context: Context, path: String, maxWidth: Int, maxHeight: Int): Bitmap? {
            // 检查图片宽高是否在限制范围内
            val options = BitmapFactory.Options()
            // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth
            // and outHeight. Both become -1 if decoding fails, so an unreadable file passes the
            // check below and ends as null from the Glide load instead.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            val width = options.outWidth
            val height = options.outHeight
            // Example: with a limit of 1080x1920, a 1200x800 image fails on width and returns null
            // without any Glide request.
            if (width > maxWidth || height > maxHeight) {
                return null
            }
            // The deferred bridges Glide's callbacks to this suspend function. Only the first
            // complete call takes effect, so a clear arriving after success does not replace the
            // bitmap.
            val deferred = CompletableDeferred<Bitmap?>()
            glideWith(context)
                .asBitmap()
                .load(path)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        deferred.complete(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        deferred.complete(null)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        deferred.complete(null)
                    }
                })
            return deferred.await()
        }

        /**
         * The default limit is 5 * 1024 * 1024 = 5,242,880 bytes. File.length() returns 0 for a
         * missing path, so that case passes this check and yields null through onLoadFailed.
         */
        suspend fun loadBitmapIfUnderSize(context: Context, path: String, maxFileSize: Long = 5 * 1024 * 1024): Bitmap? {
            // 获取图片文件大小
            val fileSize = File(path).length()
            if (fileSize > maxFileSize) {
                return null
            }
            val deferred = CompletableDeferred<Bitmap?>()
            glideWith(context)
                .asBitmap()
                .load(path)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        deferred.complete(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        deferred.complete(null)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        deferred.complete(null)
                    }
                })
            return deferred.await()
        }

        /**
         * Shared by the two suspend loaders; it ties each request to the given context's lifecycle
         * as Glide.with does.
         */
        private fun glideWith(context: Context): RequestManager = Glide.with(context)

        /**
         * 将本地文件路径的图像应用高斯模糊效果
         *
         * @param context  上下文对象
         * @param imagePath 图片文件路径
         * @param blurRadius   模糊半径
         * @param callback 回调，参数为模糊后的Bitmap，可能为空
         */
        fun blurImageFromPath(context: Context, imagePath: String, blurRadius: Float, callback: BitmapCallback) {
            // Glide's submit().get() blocks and must not run on the main thread, so the load and
            // blur run under Dispatchers.IO. The outer Main launch delivers the callback on the
            // main thread.
            GlobalScope.launch(Dispatchers.Main) {
                val blurredBitmap = withContext(Dispatchers.IO) {
                    try {
                        // SIZE_ORIGINAL decodes at full resolution, so the blur works on every
                        // source pixel.
                        val originalBitmap = Glide.with(context)
                            .asBitmap()
                            .load(imagePath)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get()
                        // 对原始图像进行高斯模糊处理
                        blur(context, originalBitmap, blurRadius)
                    } catch (e: Exception) {
                        // This also catches failures thrown inside blur, such as a radius outside
                        // the range ScriptIntrinsicBlur accepts, so the callback then receives
                        // null.
                        null // 处理异常时返回null
                    }
                }
                // 将模糊后的Bitmap回调给调用者
                callback.onResult(blurredBitmap)
            }
        }

        /**
         * 将图像转为base64数据
         *
         * @param filePath 图片路径
         * @return String?
         */
        suspend fun convertImageToBase64(filePath: String): String? = withContext(Dispatchers.IO) {
            try {
                // decodeFile returns null for a missing or undecodable file. Any exception raised
                // while decoding or encoding ends in the catch and a null result.
                val bitmap = BitmapFactory.decodeFile(filePath)
                // PNG is lossless, so the quality value of 100 does not change the output.
                encodeToBase64(bitmap, Bitmap.CompressFormat.PNG, 100)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Runs on Dispatchers.IO. Returns the absolute path of the written file, or null if
         * decoding or writing throws.
         */
        suspend fun saveBase64ImageToCache(context: Context, base64EncodedImage: String): String? =
            withContext(Dispatchers.IO) {
                try {
                    // 将Base64データをデコード
                    val decodedBytes = Base64.decode(base64EncodedImage, Base64.DEFAULT)
                    // キャッシュディレクトリとファイル名を指定
                    val cacheDir =
                        CacheDirectoryHelper.getCacheDirectory(context)
                    // The name comes from the current time in milliseconds and always ends in
                    // .jpg, whatever format the decoded bytes hold.
                    val fileName = "img_${System.currentTimeMillis()}.jpg" // ここではJPGを仮定しています
                    val file = File(cacheDir, fileName)
                    // デコードしたデータをファイルに保存
                    val fos = FileOutputStream(file)
                    // use closes the stream even when write throws; that exception still reaches
                    // the catch below.
                    fos.use { it.write(decodedBytes) }
                    // A fixed marker is logged only after the bytes are written.
                    LogUtils.e("saveBase64ImageToCache--end-")
                    // 保存したファイルのパスを返す
                    file.absolutePath
                } catch (e: Exception) {
                    e.printStackTrace()
                    // エラーハンドリング
                    null
                }
            }

        /**
         * 将Base64图像保存到缓存并显示到ImageView
         *
         * @param context 上下文对象
         * @param base64 Base64编码的图像
         * @param onSuccess 成功回调，参数为缓存文件路径
         * @param onError 失败回调
         * @param imageView 目标ImageView
         */
        fun loadAndCacheBase64Image(
            context: Context,
            base64: String,
            onSuccess: (String) -> Unit,
            onError: (Exception) -> Unit,
            imageView: ImageView
        ) {
            // Runs on the IO dispatcher, so onError and onSuccess are invoked on a background
            // thread, not the main thread.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val filePath = saveBase64ImageToCache(context, base64)
                    if (filePath == null) {
                        onError(Exception("Failed to save image to cache."))
                        return@launch
                    }
                    // Glide's into(imageView) must be called on the main thread, hence the switch
                    // just for starting the request.
                    withContext(Dispatchers.Main) {
                        Glide.with(context)
                            .load(File(filePath))
                            .placeholder(R.drawable.ic_default_img)
                            .into(imageView)
                    }
                    // Called once the Glide request has been started, not when the image has
                    // finished displaying.
                    onSuccess(filePath)
                } catch (e: Exception) {
                    onError(e)
                }
            }
        }

        /**
         * 对给定的Bitmap应用高斯模糊效果
         *
         * @param context 上下文对象
         * @param src     原始Bitmap对象
         * @param radius  模糊半径
         * @return 模糊处理后的Bitmap
         */
        private fun blur(context: Context, src: Bitmap, radius: Float): Bitmap {
            // 创建目标Bitmap对象
            val dstBitmap = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
            // 创建RenderScript对象
            val renderScript = RenderScript.create(context)
            // finally destroys the RenderScript context even when creating the script, the
            // allocations or the blur itself throws.
            try {
                // 创建ScriptIntrinsicBlur对象
                val scriptIntrinsicBlur =
                    ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
                // 创建输入Allocation对象
                val allIn = Allocation.createFromBitmap(renderScript, src)
                // 创建输出Allocation对象
                val allOut = Allocation.createFromBitmap(renderScript, dstBitmap)
                // 设置模糊半径
                scriptIntrinsicBlur.setRadius(radius)
                // 设置输入Allocation
                scriptIntrinsicBlur.setInput(allIn)
                // 执行模糊操作
                scriptIntrinsicBlur.forEach(allOut)
                // 将处理后的结果复制到目标Bitmap对象
                allOut.copyTo(dstBitmap)
            } finally {
                // 销毁RenderScript对象，释放资源
                renderScript.destroy()
            }
            // The result is a new bitmap the same size as src; src itself is only read.
            return dstBitmap
        }


        /**
         * 将位图转换为Base64编码的字符串
         *
         * @param bitmap  要转换的位图
         * @param format  位图的压缩格式
         * @param quality 位图的压缩质量 (0-100)
         * @return 位图的Base64编码形式
         */
        private fun encodeToBase64(
            bitmap: Bitmap,
            format: Bitmap.CompressFormat,
            quality: Int
        ): String {
            val byteArrayOutputStream = ByteArrayOutputStream()
            // compress writes the encoded image into the in-memory stream, so the whole encoded
            // image is held in memory at once.
            bitmap.compress(format, quality, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            // Base64.DEFAULT wraps the output with line breaks, so callers get a multi-line string
            // rather than one continuous line.
            return Base64.encodeToString(byteArray, Base64.DEFAULT)
        }
    }
}
