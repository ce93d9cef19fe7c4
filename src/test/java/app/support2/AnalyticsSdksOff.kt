package app.support2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Crashlytics and the Facebook/Firebase event loggers need their Gradle-plugin resources, merged
 * manifest and SDK set-up, which the tests' host lacks. Tests that reach SessionStore use this
 * shadow (@Config(shadows, instrumentedPackages = ["com.google.firebase.crashlytics"])) and
 * [inertAnalyticsLogger] so that user changes log nowhere.
 */
@Implements(FirebaseCrashlytics::class)
class ShadowFirebaseCrashlytics {

    @Implementation
    fun setUserId(identifier: String) {}

    @Implementation
    fun setCustomKey(key: String, value: String) {}

    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseCrashlytics =
            ReflectionHelpers.callConstructor(FirebaseCrashlytics::class.java, ClassParameter.from(CrashlyticsCore::class.java, null))
    }
}

/** An AnalyticsLogger that SessionStore can hold; its SDK loggers are never made (nor used by it). */
fun inertAnalyticsLogger(): AnalyticsLogger {
    val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
    return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, AnalyticsLogger::class.java) as AnalyticsLogger
}
