package textformat

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The password-recovery screen accepts a CPF only when CpfValidator does. */
class CpfValidatorTest {

    @Test
    fun acceptsCpfWithRightCheckDigits() {
        assertTrue(CpfValidator.isValid("52998224725"))
    }

    @Test
    fun refusesMalformedCpf() {
        assertFalse(CpfValidator.isValid("52998224726"))
        assertFalse(CpfValidator.isValid("5299822472"))
        assertFalse(CpfValidator.isValid("11111111111"))
    }
}
