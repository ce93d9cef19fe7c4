package app.camera.factory;

import android.content.Context;

import androidx.camera.camera2.internal.O_2;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.s_2;

import java.util.Set;

/**
 * Builds an O_2 for the given camera ids on each call.
 */
public final class CameraXCameraFactory implements s_2.a_2 {
    @Override
    public O_2 a(Context context, Object cameraManager, Set cameraIds) throws InitializationException {
        try {
            return new O_2(context, cameraManager, cameraIds);
        } catch (CameraUnavailableException exception) {
            throw new InitializationException(exception);
        }
    }
}
