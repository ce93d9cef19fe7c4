package app.transform;

import resource.Resource2;

public interface Transformation2<T> extends Key {
    /**
     * May return the given resource itself; MultiTransformation relies on equality to avoid
     * recycling it.
     */
    Resource2 transform(
    com.bumptech.glide.e_2 context,
    Resource2 resource,
    int width, int height);
}
