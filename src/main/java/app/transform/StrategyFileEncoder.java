package app.transform;

import com.bumptech.glide.load.EncodeStrategy;

import com.bumptech.glide.load.engine.Resource;

/**
 * A file encoder for resources that also reports
 * which encode strategy it uses for the given options.
 */
public interface
StrategyFileEncoder<T> extends FileEncoder<Resource<T>> {
     /**
      * The strategy can vary with options, so it is asked per call.
      */
     EncodeStrategy getEncodeStrategy(Options options);
}
