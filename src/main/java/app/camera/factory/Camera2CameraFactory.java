package app.camera.factory;

import android.content.Context;

import androidx.camera.camera2.internal.q_2;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.t_2;
import androidx.camera.core.impl.y_2;
import androidx.camera.core.r_2;

/**
 * Builds a new q_2 on each call. InitializationException from the constructor reaches the caller
 * unchanged.
 */
public final class Camera2CameraFactory implements t_2.a_2 {
    @Override
    public q_2 a(Context context, y_2 config, r_2 selector) throws InitializationException {
        return new q_2(context, config, selector);
    }
}
