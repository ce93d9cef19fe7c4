/*
 * A CPF is accepted only if it is 11 digits, is not one digit repeated, and ends with the two
 * check digits computed from its first nine and then its first ten digits.
 */
package textformat

object CpfValidator {

    private val weights = intArrayOf(11, 10, 9, 8, 7, 6, 5, 4, 3, 2)

    private fun computeDigit(base: String, weights: IntArray): Int {
        var sum = 0
        for (i in base.length - 1 downTo 0) {
            // isValid rejects non-digits before calling this, so toInt does not throw here.
            val digit = base.substring(i, i + 1).toInt()
            // Weights are aligned to the right end of the table, so nine digits use 10 down to 2
            // and ten digits use 11 down to 2.
            sum += digit * weights[weights.size - base.length + i]
        }

        // A remainder of 0 or 1 yields 11 or 10, and both become 0. For example, a sum of 100
        // leaves remainder 1, which gives 10 and then 0.
        val mod = 11 - sum % 11
        return if (mod > 9) 0 else mod
    }

    @JvmStatic
    fun isValid(cpf: String): Boolean {
        if (cpf.length != 11) return false
        if (!cpf.all { it.isDigit() }) return false

        // Repeated-digit numbers pass the check digits but are not valid.
        val invalidRepeats = listOf(
            "00000000000", "11111111111", "22222222222", "33333333333",
            "44444444444", "55555555555", "66666666666", "77777777777",
            "88888888888", "99999999999"
        )

        if (cpf.length != 11 || cpf in invalidRepeats) return false

        val firstDigit = computeDigit(cpf.substring(0, 9), weights)
        val secondDigit = computeDigit(cpf.substring(0, 9) + firstDigit, weights)

        return cpf == cpf.substring(0, 9) + firstDigit + secondDigit
    }
}
