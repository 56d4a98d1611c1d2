/*
 * Checks a password against fixed rules and an optional caller regex, collecting every rule it
 * breaks into one PasswordState, or PasswordOk when none apply.
 */
package app.password

class PasswordStateResolver {

    fun checkPassword(password: String, userPresentablePasswordRegex: Regex?): PasswordState {
        // An empty password short-circuits, so its state contains EMPTY and nothing else.
        if (password.isEmpty())
            return PasswordState(setOf(PasswordProblem.EMPTY))

        val answer = mutableSetOf<Any>()
        if (password.length < 8)
            answer.add(PasswordProblem.TOO_SHORT)

        // Problems accumulate, so "12345" gets both TOO_SHORT and ONLY_DIGITS.
        if (Regex("^\\d+\$").matchEntire(password) != null)
            answer.add(PasswordProblem.ONLY_DIGITS)

        if (Regex("^[a-zA-Z]+\$").matchEntire(password) != null)
            answer.add(PasswordProblem.ONLY_LETTERS)

        // The custom rule is only checked once the basic rules pass
        if (answer.isEmpty() && userPresentablePasswordRegex != null && userPresentablePasswordRegex.matchEntire(password) == null)
            answer.add(PasswordProblem.NOT_MATCHING_RULES)

        if (answer.isEmpty())
            // PasswordOk is added only when no problem was found, so it never appears together
            // with a problem.
            answer.add(PasswordOk)

        return PasswordState(answer)
    }

}
