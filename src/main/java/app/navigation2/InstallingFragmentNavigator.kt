/*
 * Replaces the default fragment navigator and lets an InstallHelper take over navigation to
 * fragments that still need installing. navigate checks each back-stack entry in turn. When the
 * entry is a FragmentDestination whose fragment name the helper says needs installing, it goes to
 * performInstall and no navigation happens. Every other entry goes to the normal FragmentNavigator
 * one entry at a time. The fragment name is read in FragmentDestination.onInflate, so the check
 * applies only to destinations made by createDestination.
 */
package app.navigation2

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import app.splitinstall.InstallExtras
import app.splitinstall.InstallHelper
import app.styles.ActivityUtils

/**
 * Fragment navigator that lets [helper] handle the destinations whose name it accepts;
 * all other entries are navigated to as usual.
 */
@Navigator.Name("fragment")
class InstallingFragmentNavigator(
    context: Context,
    manager: FragmentManager,
    containerId: Int,
    private val helper: InstallHelper
) : FragmentNavigator(context, manager, containerId) {

    override fun createDestination(): FragmentNavigator.Destination = FragmentDestination(this)

    override fun navigate(
        entries: List<NavBackStackEntry>,
        state: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        entries.forEach { entry ->
            val destination = entry.destination
            // Extras that are not InstallExtras become null here; when they are InstallExtras,
            // super receives their destinationExtras() instead.
            val extras = navigatorExtras as? InstallExtras
            // A null fragmentName or a false needsInstall makes the let result something other
            // than true, so the entry falls through to normal navigation.
            if (
                destination !is FragmentDestination ||
                destination.fragmentName?.let {
                    if (helper.needsInstall(it)) {
                        helper.performInstall(entry, extras, it)
                        true
                    } else {
                        false
                    }
                } != true
            ) {
                super.navigate(
                    listOf(entry),
                    state,
                    if (extras != null) extras.destinationExtras() else navigatorExtras
                )
            }
        }
    }

    /**
     * NavDestination specific to [InstallingFragmentNavigator]
     */
    class FragmentDestination(fragmentNavigator: Navigator<out FragmentNavigator.Destination>) :
        FragmentNavigator.Destination(fragmentNavigator) {

        /**
         * Name read from the destination's attributes.
         */
        var fragmentName: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            return other != null &&
                other is FragmentDestination &&
                super.equals(other) &&
                fragmentName == other.fragmentName
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            // A null fragmentName hashes to 0 through Kotlin's nullable hashCode.
            result = 31 * result + fragmentName.hashCode()
            return result
        }

        override fun onInflate(context: Context, attrs: AttributeSet) {
            super.onInflate(context, attrs)
            context.obtainStyledAttributes(
                attrs,
                ActivityUtils.DESTINATION_ATTRS, 0, 0
            ).apply {
                // Reads index 0 of DESTINATION_ATTRS, and the typed array is recycled right after.
                fragmentName = getString(0)
            }.recycle()
        }

    }
}
