/*
 * Defers one of two AdsMediaSource callbacks as a Runnable; the constructor used fixes the kind,
 * and run() dispatches on that kind either to AdsMediaSource.b or to the listener's static a.
 */
package com.google.android.exoplayer2.source.ads;

public final class d_2 implements Runnable {
    public final int a;
    public final AdsMediaSource.ComponentListener b;
    /**
     * Holds the AdsMediaSource for kind 0 or the AdPlaybackState for kind 1, and run() casts it to
     * match.
     */
    public final Object c;

    public d_2(AdsMediaSource.ComponentListener listener, AdPlaybackState adPlaybackState) {
        this.a = 1;
        this.b = listener;
        this.c = adPlaybackState;
    }

    @Override
    public final void run() {
        int kind = this.a;
        AdsMediaSource.ComponentListener componentListener = this.b;
        Object payload = this.c;
        switch (kind) {
            case 0:
                AdsMediaSource.b((AdsMediaSource) payload, componentListener);
                return;
            default:
                AdsMediaSource.ComponentListener.a(componentListener, (AdPlaybackState) payload);
                return;
        }
    }

    public d_2(AdsMediaSource adsMediaSource, AdsMediaSource.ComponentListener componentListener) {
        this.a = 0;
        this.c = adsMediaSource;
        this.b = componentListener;
    }
}
