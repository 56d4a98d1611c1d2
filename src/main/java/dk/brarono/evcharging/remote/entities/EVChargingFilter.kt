/*
 * Lists charging filters, where the lowercase none is the only value.
 */
package dk.brarono.evcharging.remote.entities

enum class EVChargingFilter {
    none,
}
