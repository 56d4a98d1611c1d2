package app.parking.tags

/**
 * Tags a successful extend-or-restart of a parking session with the path that succeeded:
 * [sessionTag] when the running session was extended, [valueTag] when an expired one was
 * restarted.
 */
enum class SuccessTag {
    valueTag,
    sessionTag,
}
