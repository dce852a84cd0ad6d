package cache;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;

/**
 * Lets a gallery screen give back the decoded pictures it kept in memory when it closes.
 */
public class ImageCacheHelper {

    public void release() {
        Glide.get(Utils.getApp()).clearMemory();
    }
}
