/*
 * Uses coil's GlobalLifecycle singleton as its lifecycle, so every instance returns the same
 * lifecycle object.
 */
package app.lifecycle.owner;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class SharedLifecycleOwner implements LifecycleOwner {
    @Override
    public Lifecycle getLifecycle() {
        return coil.request.GlobalLifecycle.INSTANCE;
    }
}
