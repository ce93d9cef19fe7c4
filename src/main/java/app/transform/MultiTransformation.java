/*
 * Chains transformations so each one's output resource becomes the next one's input. The cache
 * identity (digest, equality and hash) is built from the whole ordered list. Intermediate
 * resources are recycled once a later step returns a different one, and the caller's original
 * resource is never recycled here. The constructor rejects an empty chain.
 */
package app.transform;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;

/** Applies several transformations one after another. */
public final class
MultiTransformation<T> implements Transformation2<T> {
    private final List transformations;

    @SafeVarargs
    public MultiTransformation(Transformation2<T> ... transformation) {
        if(transformation.length == 0)
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");

        // Arrays.asList wraps the varargs array, so order is kept, and equals and hashCode compare
        // the transformations element by element in that order.
        transformations = Arrays.asList(transformation);
    }

    @Override public final Resource
    transform(final com.bumptech.glide.GlideContext context, Resource resource,
              final int firstPivot, final int secondPivot) {
        Resource previous = resource;

        final List transformer = transformations;
        for(
                final Iterator iterator = transformer.iterator();
                iterator.hasNext();
        ) {
            Transformation2<T> transformation =(Transformation2)iterator.next();

            // Example with steps A and B on input R: A returns X, and nothing is recycled because
            // previous is still R. B then returns Y, and X is recycled because it differs from
            // both R and Y; Y is returned.
            final Resource transformed = transformation.transform(context, previous, firstPivot, secondPivot);

            if (
                    previous != null
                    && ! previous.equals(resource)
                    && ! previous.equals(transformed)
            ) previous.recycle(); /* Recycle intermediate results that are neither the original input
                                     nor the result of this step */

            previous = transformed;
        }

       return previous;
    }

    @Override public final void updateDigest(MessageDigest messageDigest) {
        final List transformer = transformations;
        for(
                final Iterator iterator = transformer.iterator();
                iterator.hasNext();
        ) {
            Transformation2<T> transformation =(Transformation2)iterator.next();
            transformation.updateDigest(messageDigest);
        }
    }// Updates digest for each transformation in chain.

    @Override public final boolean equals(Object o) {
        if(o instanceof MultiTransformation) {
           MultiTransformation<T> other =(MultiTransformation<T>)o;
           return transformations.equals(other.transformations);
        }else return false;
    }

    @Override public final int hashCode() { return transformations.hashCode();   }
}
