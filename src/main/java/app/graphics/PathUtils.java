/*
 * Drawing helpers built on android.graphics. They trim a Path to a fractional window whose offset
 * may wrap, measure a matrix's scale, detect a matrix that gives two test points the same x or y,
 * save a canvas layer across API levels, close resources quietly and read display density.
 * Per-thread cached PathMeasure, Path and float[] objects let trimPath and the matrix checks run
 * without allocating, and each method overwrites its cached object before reading it.
 */
package app.graphics;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Build;

import java.io.Closeable;

import android.graphics.Paint;
import androidx.core.os.TraceCompat;

public final class PathUtils {
    public static final int NO_FLAGS = 0;
    private static final float HALF_ROOT_TWO = (float) (Math.sqrt(2) / 2);
    private static final ThreadLocal<PathMeasure> measureCache = new ThreadLocal<PathMeasure>()
    {
        @Override
        protected PathMeasure initialValue()
        {
            return new PathMeasure();
        }
    };
    private static final ThreadLocal<Path> pathCache = new ThreadLocal<Path>()
    {
        @Override
        protected Path initialValue()
        {
            return new Path();
        }
    };
    private static final ThreadLocal<Path> segmentCache = new ThreadLocal<Path>()
    {
        @Override
        protected Path initialValue()
        {
            return new Path();
        }
    };
    /**
     * Holds two points as x0, y0, x1, y1 and is shared by getMatrixScale and isMatrixDegenerate.
     */
    private static final ThreadLocal<float[]> pointsCache = new ThreadLocal<float[]>()
    {
        @Override
        protected float[] initialValue()
        {
            return new float[4];
        }
    };

    /**
     * Replaces path in place with the part between startValue and endValue, as fractions of its
     * length, shifted by offsetValue, with wrapping past either end. Example with length 100,
     * start 0.2, end 0.5 and offset 0.9: the ends become 110 and 140, which wrap to 10 and 40.
     */
    public static void trimPath(Path path, float startValue, float endValue,
        float offsetValue)
    {
        TraceCompat.beginSection("trimPath");

        PathMeasure pathMeasure = measureCache.get();
        Path trimPath = pathCache.get();
        Path segment = segmentCache.get();

        pathMeasure.setPath(path, false);

        float length = pathMeasure.getLength();

        /* A trim from 1 to 0 leaves the path untouched. */
        if (startValue == 1F && endValue == 0f)
        {
            // Every early return ends the trace section begun above, so begin and end calls stay
            // balanced.
            TraceCompat.endSection();

            return;
        }

        // Paths shorter than one unit, and windows spanning the whole length such as 0 to 1, are
        // left unchanged.
        if (length < 1f || Math.abs((endValue - startValue) - 1) < 0.01)
        {
            TraceCompat.endSection();

            return;
        }

        float scaledStart = startValue * length;
        float scaledEnd = endValue * length;
        float offset = offsetValue * length;

        float start = Math.min(scaledStart, scaledEnd) + offset;
        float end = Math.max(scaledStart, scaledEnd) + offset;

        // If the offset pushes both values beyond the length, bring them back one cycle.
        if (start >= length && end >= length)
        {
            // The int casts drop fractions, so 110.7 becomes 110 before it wraps to 10.
            start = Math.floorMod((int) start, (int) length);
            end = Math.floorMod((int) end, (int) length);
        }

        if (start < 0)
        {
            start = Math.floorMod((int) start, (int) length);
        }

        if (end < 0)
        {
            end = Math.floorMod((int) end, (int) length);
        }

        if (start == end)
        {
            // An empty window, for example start and end both at 0.3, clears the path entirely.
            path.reset();

            TraceCompat.endSection();

            return;
        }

        // Example: start 0.2, end 0.5 and offset -0.3 give -10 and 20. Start wraps to 90, which is
        // past end, so it returns to -10 and the trim covers 90 to 100 plus 0 to 20.
        if (start >= end)
        {
            // Looping back around.
            start -= length;
        }

        trimPath.reset();

        // getSegment clamps to 0 through length, so this piece covers only the part of the window
        // that lies inside the path.
        pathMeasure.getSegment(start, end, trimPath, true);

        // Example: with start 80 and end 110 on length 100, the call above gives 80 to 100 and
        // this branch adds 0 to 10.
        if (end > length)
        {
            segment.reset();

            pathMeasure.getSegment(0, end % length, segment, true);

            trimPath.addPath(segment);
        }
        else if (start < 0)
        {
            segment.reset();

            pathMeasure.getSegment(start + length, length, segment, true);

            trimPath.addPath(segment);
        }

        path.set(trimPath);

        TraceCompat.endSection();
    }

    /**
     * A null argument is ignored and checked exceptions are swallowed, but RuntimeExceptions still
     * propagate.
     */
    public static void closeQuietly(Closeable closeable)
    {
        try
        {
            if (closeable != null)
            {
                closeable.close();
            }
        }
        catch (RuntimeException rethrown)
        {
            throw rethrown;
        }
        catch (Exception ignored)
        {
        }
    }

    public static float getDisplayDensity()
    {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Examples: a uniform scale of 3 gives 3, while scaleX 2 with scaleY 0 maps the vector to
     * about (1.41, 0) and gives about 1.41.
     */
    public static float getMatrixScale(Matrix matrix)
    {
        // Length of the unit diagonal vector after mapping.
        float[] points = pointsCache.get();

        points[0] = 0;
        points[1] = 0;
        // noinspection PointlessArithmeticExpression
        points[2] = HALF_ROOT_TWO * 1;
        points[3] = HALF_ROOT_TWO * 1;
        matrix.mapPoints(points);

        float x = points[2] - points[0];
        float y = points[3] - points[1];
        float scale = (float) Math.hypot(x, y);

        return scale;
    }

    public static boolean isMatrixDegenerate(Matrix matrix)
    {
        float[] points = pointsCache.get();

        points[0] = 0;
        points[1] = 0;
        points[2] = 37394.73f;
        points[3] = 39575.234f;
        matrix.mapPoints(points);

        // For example, a scale with scaleX 0 maps both points to the same x, so it counts as
        // degenerate.
        return (points[0] == points[2] || points[1] == points[3]);
    }

    /**
     * flags is passed on only below API 23; from 23 on, the two-argument saveLayer is used and
     * flags is ignored.
     */
    public static void saveLayerCompat(Canvas canvas, RectF bounds, Paint paint, int flags)
    {
        TraceCompat.beginSection("saveLayer");

        if (Build.VERSION.SDK_INT < 23)
        {
            canvas.saveLayer(bounds, paint, flags);
        }
        else
        {
            canvas.saveLayer(bounds, paint);
        }

        TraceCompat.endSection();
    }

}
