/*
 * Turns on surface sharing for the given camera2 output configuration, and does nothing else.
 */
package app.camera.compat;

import android.hardware.camera2.params.OutputConfiguration;

public final class OutputConfigurationSharingHelper {
    public static void enableSharing(OutputConfiguration outputConfiguration) {
        outputConfiguration.enableSurfaceSharing();
    }
}
