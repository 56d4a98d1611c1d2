/*
 * Wraps a plain string as a Title, with data-class value equality.
 */
package app.onboarding2

data class StringTitle(val value: String) : Title() {}
