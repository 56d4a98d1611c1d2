package ui

/**
 * The same host activity under the name some callers import it by.
 */
typealias HostActivity = host.HostActivity
