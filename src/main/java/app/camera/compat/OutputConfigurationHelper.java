/*
 * Adds the given surface to the output configuration by delegating straight to the camera2
 * OutputConfiguration method.
 */
package app.camera.compat;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

public final class OutputConfigurationHelper {
    public static void addSurface(OutputConfiguration outputConfiguration, Surface surface) {
        outputConfiguration.addSurface(surface);
    }
}
