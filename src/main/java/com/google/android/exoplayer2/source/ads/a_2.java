/*
 * Implements six single-method callback interfaces in one class, each method passing its argument
 * straight to a static helper, except the extension apply(), which serializes the extension to
 * bytes. The kind stored at construction steers only extract() and fromBundle(); the corner-size,
 * cache-key, task and extension methods ignore it.
 */
package com.google.android.exoplayer2.source.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class a_2 implements Bundleable.Creator, CacheKeyFactory, ShapeAppearanceModel.CornerSizeUnaryOperator, LibraryVersionComponent.VersionExtractor, Continuation, Transformer {
    // Selects which wrapped call extract() and fromBundle() make.
    public final int a;

    /**
     * Kind is stored unchecked, and unmatched values fall to the default branches, so kind 1 makes
     * extract() call FirebaseCommonRegistrar.a and fromBundle() restore a VideoSize.
     */
    public a_2(int kind) {
        this.a = kind;
    }

    @Override
    public final CornerSize apply(CornerSize cornerSize) {
        return MaskableFrameLayout.b(cornerSize);
    }

    @Override
    public final String buildCacheKey(DataSpec dataSpec) {
        return com.google.android.exoplayer2.upstream.cache.a_2.a(dataSpec);
    }

    @Override
    public final String extract(Object context) {
        switch (this.a) {
            // Only kind 4 picks the b extractor, while kind 0 and every other value use a.
            case 4:
                return FirebaseCommonRegistrar.b((Context) context);
            default:
                return FirebaseCommonRegistrar.a((Context) context);
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.a) {
            // Kind 0 restores an AdPlaybackState; kind 4 or any other value restores a VideoSize.
            case 0:
                return AdPlaybackState.a(bundle);
            default:
                return VideoSize.a(bundle);
        }
    }

    @Override
    public final Object then(Task task) {
        return FcmBroadcastProcessor.b(task);
    }

    @Override
    public final Object apply(Object extension) {
        // Throws ClassCastException if the object is not a MessagingClientEventExtension.
        return ((MessagingClientEventExtension) extension).toByteArray();
    }
}
