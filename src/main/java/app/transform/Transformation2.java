/*
 * A cache key that can also transform a resource for a target width and height.
 */
package app.transform;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation2<T> extends Key {
    Resource transform(
    com.bumptech.glide.GlideContext context,
    Resource resource,
    int width, int height);
}
