/*
 * Acts as a lifecycle observer that forwards each state change to one of two static methods,
 * chosen by kind. Kind 0 casts target to NavController and calls NavController.a. Any other kind
 * casts target to androidx.savedstate.a_2 and calls its a method.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;

public final class LifecycleDispatchObserver implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public LifecycleDispatchObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // A target whose type does not match kind causes a ClassCastException on each event.
        switch (kind) {
            case 0: {
                NavController.a((NavController) target, source, event);
                break;
            }
            default: {
                androidx.savedstate.a_2.a((androidx.savedstate.a_2) target, source, event);
                break;
            }
        }
    }
}
