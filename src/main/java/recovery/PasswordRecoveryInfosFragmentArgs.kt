/*
 * Writes and reads the required "email" argument as a String in a Bundle. fromBundle throws
 * IllegalArgumentException when the key is absent or holds null, so the screen fails as soon as it
 * opens without an e-mail.
 */
package recovery

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the second password-recovery screen: the e-mail typed on the first one, written
 * under "email" by ActionPasswordRecoveryEmailFragmentToPasswordRecoveryInfosFragment.
 */
data class PasswordRecoveryInfosFragmentArgs(val email: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("email", email) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasswordRecoveryInfosFragmentArgs {
            bundle.classLoader = PasswordRecoveryInfosFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("email")) {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val email = bundle.getString("email")
                ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
            return PasswordRecoveryInfosFragmentArgs(email)
        }
    }
}
