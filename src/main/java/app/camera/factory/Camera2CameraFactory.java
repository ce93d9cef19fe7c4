/*
 * Serves as the CameraX CameraFactory.Provider that constructs the camera2 internal camera
 * factory. All arguments, including the open retry timeout and the stream spec calculator, are
 * passed through unchanged.
 */
package app.camera.factory;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraThreadConfig;
import androidx.camera.core.internal.StreamSpecsCalculator;

/**
 * Builds a new Camera2CameraFactory on each call. InitializationException from the constructor reaches the caller
 * unchanged.
 */
public final class Camera2CameraFactory implements CameraFactory.Provider {
    @Override
    public androidx.camera.camera2.internal.Camera2CameraFactory newInstance(Context context, CameraThreadConfig config,
            CameraSelector selector, long openRetryTimeout, CameraXConfig cameraXConfig,
            StreamSpecsCalculator streamSpecsCalculator) throws InitializationException {
        // The fully qualified name is needed because this class has the same simple name as the
        // factory it builds, so the bare name would refer to this class.
        return new androidx.camera.camera2.internal.Camera2CameraFactory(context, config, selector, openRetryTimeout,
                cameraXConfig, streamSpecsCalculator);
    }
}
