/*
 * Holds the findings of a password check as a set: either problem values or, as
 * PasswordStateResolver builds it, PasswordOk alone.
 */
package app.password

data class PasswordState(val stateSet: Set<Any>)
