/*
 * List entry wrapping one existing wash subscription and its car name.
 */
package app.state3

data class Subscription(
    val sub: JalveRexWithCarName,
) : ArrivalItem()
