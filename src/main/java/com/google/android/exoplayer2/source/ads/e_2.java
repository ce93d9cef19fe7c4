/*
 * Defers one of two static calls as a Runnable: kind 0 passes a MediaPeriodId to
 * AdPrepareListener.b, and any other kind passes an ImmutableMap to
 * ServerSideAdInsertionMediaSource.a.
 */
package com.google.android.exoplayer2.source.ads;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.common.collect.ImmutableMap;

public final class e_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Target and argument are untyped, so a pairing that does not match kind surfaces only when
     * run() casts and throws ClassCastException.
     */
    public e_2(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override
    public final void run() {
        int kind = this.a;
        Object argument = this.c;
        Object target = this.b;
        switch (kind) {
            case 0:
                AdsMediaSource.AdPrepareListener.b((AdsMediaSource.AdPrepareListener) target, (MediaSource.MediaPeriodId) argument);
                return;
            default:
                ServerSideAdInsertionMediaSource.a((ServerSideAdInsertionMediaSource) target, (ImmutableMap) argument);
                return;
        }
    }
}
