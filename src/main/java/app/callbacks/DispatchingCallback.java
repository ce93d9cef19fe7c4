/*
 * Implements five unrelated library callback interfaces in one class. Each interface method casts
 * the stored second and first objects to the types that callback needs, then passes them, along
 * with the callback's own arguments, to a static library method and returns its result. The type
 * field only matters in invoke, where it picks one of five DefaultAnalyticsCollector methods.
 * Callers must store objects whose types match the callback that will fire, or a
 * ClassCastException surfaces only at call time.
 */
package app.callbacks;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.io.File;
import java.util.List;
import java.util.Map;

public final class DispatchingCallback implements FileDownloadTask.Callback, SynchronizationGuard.CriticalSection,
        ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory, Continuation {
    /**
     * Only invoke reads this value: 2 to 5 each select a branch, and every other value, including
     * 0 and 1, falls to the default branch.
     */
    public final int type;
    /**
     * Always forwarded as the first argument of the static call. Its required type depends on the
     * callback that runs: DefaultTrackSelector.Parameters for create, Uploader for execute, an
     * EventTime for invoke, a ConfigFetchHandler for then.
     */
    public final Object second;
    /**
     * Payload forwarded after second, for example int[] for create, TransportContext for execute,
     * a Map for then.
     */
    public final Object first;

    /**
     * No checks are done here, so a mismatched type is not detected until the callback fires.
     */
    public DispatchingCallback(int type, Object second, Object first) {
        this.type = type;
        this.second = second;
        this.first = first;
    }

    @Override
    public final List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        // The library's format-support array and the renderer arguments are passed after the
        // stored parameters, and the list c builds is returned unchanged.
        return DefaultTrackSelector.c((DefaultTrackSelector.Parameters) this.second, (int[]) this.first, rendererIndex, trackGroup, formatSupport);
    }

    @Override
    public final Object execute() {
        // Runs as the guarded critical section, and whatever d returns becomes the section's
        // result.
        return Uploader.d((Uploader) this.second, (TransportContext) this.first);
    }

    @Override
    public final void invoke(Object listener) {
        int type = this.type;
        Object first = this.first;
        Object second = this.second;
        // Example: with type 4, second is cast to an EventTime and first to a VideoSize, and both
        // are passed to h together with the listener.
        switch (type) {
            case 2:
                DefaultAnalyticsCollector.m((AnalyticsListener.EventTime) second, (DeviceInfo) first, (AnalyticsListener) listener);
                return;
            case 3:
                DefaultAnalyticsCollector.g((AnalyticsListener.EventTime) second, (TrackSelectionParameters) first, (AnalyticsListener) listener);
                return;
            case 4:
                DefaultAnalyticsCollector.h((AnalyticsListener.EventTime) second, (VideoSize) first, (AnalyticsListener) listener);
                return;
            case 5:
                DefaultAnalyticsCollector.N((AnalyticsListener.EventTime) second, (CueGroup) first, (AnalyticsListener) listener);
                return;
            // Reached for every type outside 2 to 5, so first must then be a List.
            default:
                DefaultAnalyticsCollector.s((AnalyticsListener.EventTime) second, (List) first, (AnalyticsListener) listener);
                return;
        }
    }

    @Override
    public final void onComplete(File file) {
        ((ModelManager.TaskHandler.Companion) null).b((ModelManager.TaskHandler) this.second, (Model) this.first, file);
    }

    @Override
    public final Object then(Task task) {
        // The finished task is passed after the stored handler and Map, and e's result becomes the
        // continuation's value.
        return ConfigFetchHandler.e((ConfigFetchHandler) this.second, (Map) this.first, task);
    }
}
