package app.camera.factory;

import android.content.Context;

import androidx.camera.camera2.internal.S_2;
import androidx.camera.core.impl.UseCaseConfigFactory;

/**
 * Returns a new S_2 for the given context on every call; nothing is cached.
 */
public final class UseCaseConfigFactoryImpl implements UseCaseConfigFactory.b_2 {
    @Override
    public S_2 a(Context context) {
        return new S_2(context);
    }
}
