package b8;

import androidx.annotation.NonNull;

import com.dranemex.module.allanor.database.ImageEntry;

/**
 * A tap on one stored repair result (PicResultDetailAdapter).
 */
public interface ImageResultCallback {
    void onCompletedItemClick(@NonNull ImageEntry item);
}
