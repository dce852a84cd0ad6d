package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;

/**
 * Loads pictures into image views through Glide.
 */
public final class ImageLoaderUtils {
    private ImageLoaderUtils() {
    }

    /** Loads the picture at path, decoded at width x height and cropped to the view. */
    public static void displayOverrideWH(Context context, String path, ImageView imageView, int width, int height,
            int placeholder, int error) {
        Glide.with(context).load(path).override(width, height).centerCrop()
                .placeholder(placeholder).error(error).into(imageView);
    }

    /** Loads the picture at path, decoded at width x height, with corners of the given radius (px). */
    public static void loadRoundNormalImage(Context context, String path, ImageView imageView, int width, int height,
            int radius) {
        Glide.with(context).load(path).override(width, height)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, radius))).into(imageView);
    }

    /** Loads a file fitted into the view, with corners of the given radius (px). */
    public static void displayFile(ImageView imageView, File file, int placeholder, int error, Context context,
            int radius) {
        Glide.with(context).load(file).transform(new RoundedCorners(Math.max(1, radius)))
                .placeholder(placeholder).error(error).into(imageView);
    }

    /** Loads the picture behind a content or file uri, fitted into the view. */
    public static void displayUri(Context context, Uri uri, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(uri).placeholder(placeholder).error(error).into(imageView);
    }
}
