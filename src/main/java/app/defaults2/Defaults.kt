/*
 * An empty interface whose companion object gives extension functions a receiver to target.
 */
package app.defaults2

interface Defaults {
    companion object
}
