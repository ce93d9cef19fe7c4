package app.compat2

import platform.ExceptionSupport

/**
 * An implementation of [ExceptionSupport] that uses features available in API level 19+.
 */
open class SuppressedExceptionStrategy : ExceptionSupport() {
    /**
     * The holder object is initialized on first access, so the reflective lookup runs once per
     * process.
     */
    private object SdkVersionHolder {
        // Read reflectively; null when the field is unavailable or not positive
        val sdkInt: Int? = run {
            try {
                val buildVersionClazz = Class.forName("android.os.Build\$VERSION")
                buildVersionClazz.getField("SDK_INT")[null] as? Int
            } catch (t: Throwable) {
                null
            }?.takeIf { it > 0 }
        }
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkVersionHolder.sdkInt
        when {
            // An unknown SDK level (null) is treated as 19 or newer and uses
            // Throwable.addSuppressed.
            sdkInt == null || sdkInt >= 19 -> cause.addSuppressed(exception)
            else -> super.addSuppressed(cause, exception)
        }
    }
}
