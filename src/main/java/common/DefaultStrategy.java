package common;

import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;

/**
 * The image-loading strategy that GlobalConfiguration sets on the framework. No screen loads an
 * image through the framework, so it carries no loading code.
 */
public class DefaultStrategy implements BaseImageLoaderStrategy {
}
