/*
 * Names the operation, fetch or set, that a retry should repeat.
 */
package dk.brarono.profile.wash_preferences

internal enum class LastFailedAction {
  FETCH,
  SET
}
