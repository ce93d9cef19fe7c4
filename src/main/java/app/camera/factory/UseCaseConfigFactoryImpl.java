package app.camera.factory;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2UseCaseConfigFactory;
import androidx.camera.core.impl.UseCaseConfigFactory;

/**
 * Returns a new Camera2UseCaseConfigFactory for the given context on every call; nothing is cached.
 */
public final class UseCaseConfigFactoryImpl implements UseCaseConfigFactory.Provider {
    @Override
    public Camera2UseCaseConfigFactory newInstance(Context context) {
        return new Camera2UseCaseConfigFactory(context);
    }
}
