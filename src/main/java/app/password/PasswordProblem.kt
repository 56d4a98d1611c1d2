package app.password

/** One rule a password breaks, as PasswordStateResolver finds it. */
enum class PasswordProblem {
    EMPTY,
    TOO_SHORT,
    ONLY_DIGITS,
    ONLY_LETTERS,
    NOT_MATCHING_RULES
}

/** The one result of a password that breaks no rule; never shares a PasswordState with a problem. */
object PasswordOk
