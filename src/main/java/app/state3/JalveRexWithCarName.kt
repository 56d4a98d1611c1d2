/*
 * Pairs a wash subscription with the name shown for its car.
 */
package app.state3

import dk.brarono.jalverex.entities.VelteTecSubscription

data class JalveRexWithCarName(
    val subscription: VelteTecSubscription,
    val carName: String,
)
