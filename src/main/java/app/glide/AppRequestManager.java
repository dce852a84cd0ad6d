/*
 * Makes every request built through this manager come back as the app's own builder and options
 * types. Glide's RequestManager routes asBitmap, asDrawable, asGif, asFile, downloadOnly and the
 * load overloads through as(). This class overrides as() to create an AppRequestBuilder, so the
 * other overrides only narrow the return types by casting what super gives back. setRequestOptions
 * converts any plain RequestOptions into AppRequestOptions before storing them.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class AppRequestManager extends RequestManager {

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options that are already the app subclass are stored as they are. Anything else is
        // copied into a fresh AppRequestOptions.
        if (toSet instanceof AppRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            // Applying the plain options onto a new AppRequestOptions keeps their settings while
            // giving them the subclass type.
            super.setRequestOptions(new AppRequestOptions().apply(toSet));
        }
    }

    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @NonNull
    public AppRequestManager addDefaultRequestListener(RequestListener<Object> listener) {
        // The base method returns this manager, so the cast only restores the subclass type for
        // chained calls.
        return (AppRequestManager) super.addDefaultRequestListener(listener);
    }

    @Override
    @NonNull
    public synchronized AppRequestManager applyDefaultRequestOptions(
            @NonNull RequestOptions options) {
        // Kept synchronized like the base method, because it changes the default options that
        // later requests read.
        return (AppRequestManager) super.applyDefaultRequestOptions(options);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<Bitmap> asBitmap() {
        // The cast holds because the base class reaches as(Bitmap.class), which the override below
        // answers with an AppRequestBuilder.
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<GifDrawable> asGif() {
        return (AppRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<File> downloadOnly() {
        return (AppRequestBuilder<File>) super.downloadOnly();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    @CheckResult
    @Deprecated
    public AppRequestBuilder<Drawable> load(@Nullable URL url) {
        // Kept to match the deprecated base overload. It still returns a Drawable builder like the
        // other load calls.
        return (AppRequestBuilder<Drawable>) super.load(url);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable File file) {
        return (AppRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        // The boxed Integer is treated as a raw or drawable resource id, as the annotations mark.
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable Object model) {
        // The catch-all overload for model types that have no dedicated method. It still produces
        // a Drawable request.
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // This is the only place the manager creates builders, which is why the casts in the other
        // methods succeed.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<File> asFile() {
        return (AppRequestBuilder<File>) super.asFile();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<File> download(@Nullable Object model) {
        // Returns a File builder for the given model, so the result is the downloaded file rather
        // than a decoded image.
        return (AppRequestBuilder<File>) super.download(model);
    }

    @NonNull
    @Override
    public synchronized AppRequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Replaces the default options instead of merging them. The cast keeps chained calls on
        // the subclass.
        return (AppRequestManager) super.setDefaultRequestOptions(requestOptions);
    }
}
