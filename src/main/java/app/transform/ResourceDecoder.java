package app.transform;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/** Decodes resources of type Z from source data of type T. */
public interface
ResourceDecoder<T, Z> {
    /**
     * Lets callers ask whether this decoder accepts the source before decoding it.
     */
    boolean handles(T source, Options options) throws IOException;

    /**
     * May throw IOException when reading the source fails.
     */
    Resource<Z> decode(
            T source,
            int width, int height,
            Options options)
            throws IOException;
}
