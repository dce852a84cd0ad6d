// Stand-in for MVPArms (com.jess.arms, not served by any registry): the image-loading strategy a ConfigModule may set; no caller loads an image through it.
package com.jess.arms.http.imageloader;

public interface BaseImageLoaderStrategy {
}
