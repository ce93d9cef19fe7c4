/*
 * Serves as the CameraX surface manager provider that builds a camera2 device surface manager from
 * the context, camera manager and camera ids it is given.
 */
package app.camera.factory;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2DeviceSurfaceManager;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;

import java.util.Set;

/**
 * Builds a Camera2DeviceSurfaceManager for the given camera ids on each call.
 */
public final class CameraXCameraFactory implements CameraDeviceSurfaceManager.Provider {
    @Override
    public Camera2DeviceSurfaceManager newInstance(Context context, Object cameraManager, Set<String> cameraIds) throws InitializationException {
        try {
            return new Camera2DeviceSurfaceManager(context, cameraManager, cameraIds);
        } catch (CameraUnavailableException exception) {
            // This call converts CameraUnavailableException into the InitializationException the
            // provider interface declares, keeping the original as the cause.
            throw new InitializationException(exception);
        }
    }
}
